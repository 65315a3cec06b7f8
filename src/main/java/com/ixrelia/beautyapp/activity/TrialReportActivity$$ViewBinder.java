/*
 * Hooks the report_goback view so a click calls goback on the target, through a debouncing
 * listener that drops rapid repeat clicks; unbind has nothing to clear because no view is stored.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class TrialReportActivity$$ViewBinder<T extends TrialReportActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_goback, "method 'goback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.goback();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
