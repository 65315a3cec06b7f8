/*
 * Binds TrumpColumnActivity: tv_title is stored in tvTitle, and a click on iv_go_back calls
 * finishCurrent through a debouncing listener. unbind clears only tvTitle, since the click handler
 * keeps no field on the target.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class TrumpColumnActivity$$ViewBinder<T extends TrumpColumnActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Both lookups are required, so a layout missing either id fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'finishCurrent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.finishCurrent();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
