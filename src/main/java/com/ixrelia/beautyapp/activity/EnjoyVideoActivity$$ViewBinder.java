/*
 * Binds the video list screen's title, swipe-refresh layout and floating button to the activity's
 * fields, and sends back-button clicks to finishCurrent. bind looks up each view by id in source
 * and casts it to the field's type, and unbind sets the same three fields back to null.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class EnjoyVideoActivity$$ViewBinder<T extends EnjoyVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.srl_enjoy_video, "field 'srlEnjoyVideo'");
    target.srlEnjoyVideo = finder.castView(view, R.id.srl_enjoy_video, "field 'srlEnjoyVideo'");
    view = finder.findRequiredView(source, R.id.fab_enjoy_video_peak, "field 'fabEnjoyVideoPeak'");
    target.fabEnjoyVideoPeak = finder.castView(view, R.id.fab_enjoy_video_peak, "field 'fabEnjoyVideoPeak'");
    // The back button gets only a listener and no field, so unbind has nothing to clear for it;
    // the debouncing listener drops clicks that follow too quickly.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'finishCurrent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrent();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.srlEnjoyVideo = null;
    target.fabEnjoyVideoPeak = null;
  }
}
