/*
 * Binds the title and subtitle TextViews of ContentListShowActivity from the layout and gives the
 * back icon a debounced click that calls finishCurrent. unbind clears both text fields but leaves
 * the listener in place.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class ContentListShowActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.ContentListShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so the layout must contain tv_title and tv_title_detail or binding
    // fails with the quoted description.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvPersonalTitle'");
    target.tvPersonalTitle = finder.castView(view, R.id.tv_title, "field 'tvPersonalTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_detail, "field 'tvPersonalTitleDetail'");
    target.tvPersonalTitleDetail = finder.castView(view, R.id.tv_title_detail, "field 'tvPersonalTitleDetail'");
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'finishCurrent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.finishCurrent();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvPersonalTitle = null;
    target.tvPersonalTitleDetail = null;
  }
}
