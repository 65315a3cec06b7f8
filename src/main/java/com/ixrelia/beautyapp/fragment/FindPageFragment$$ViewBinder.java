/*
 * Binds FindPageFragment's views. bind looks up the required tab layout by id and stores it in
 * tlFindPageTab, and it routes debounced clicks on the search button to enterProductSearch. unbind
 * clears only the tab field, so the button's click listener stays attached.
 */
package com.ixrelia.beautyapp.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class FindPageFragment$$ViewBinder<T extends FindPageFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tlFindPageTab = finder.castView((View) finder.findRequiredView(source, R.id.tl_find_page_tab, "field 'tlFindPageTab'"), R.id.tl_find_page_tab, "field 'tlFindPageTab'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.ibn_find_page_search, "method 'enterProductSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterProductSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tlFindPageTab = null;
  }
}
