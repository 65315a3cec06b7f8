/*
 * Attaches a debouncing click listener to my_freelist_goback that calls goback on
 * MyFreeListActivity. Repeated quick taps trigger it once.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class MyFreeListActivity$$ViewBinder<T extends MyFreeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_freelist_goback, "method 'goback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goback();
      }
    });
  }

  /**
   * There are no bound fields, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
