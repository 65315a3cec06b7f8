/*
 * Connects ChaseLiveActivity's title, swipe-refresh layout and floating action button to their ids
 * under source, and routes back-button clicks to finishCurrent through a debouncing listener;
 * unbind clears the three fields. A missing id makes the required lookup fail during bind.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class ChaseLiveActivity$$ViewBinder<T extends ChaseLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.srl_chase_live, "field 'srlChaseLive'");
    target.srlChaseLive = finder.castView(view, R.id.srl_chase_live, "field 'srlChaseLive'");
    view = finder.findRequiredView(source, R.id.fab_chase_live_peak, "field 'fabChaseLivePeak'");
    target.fabChaseLivePeak = finder.castView(view, R.id.fab_chase_live_peak, "field 'fabChaseLivePeak'");
    // The back button view is kept only long enough to attach its listener.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'finishCurrent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.finishCurrent();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.srlChaseLive = null;
    target.fabChaseLivePeak = null;
  }
}
