/*
 * Binds MineSampleActivity's title bar, title text, swipe layout, tab layout and view pager to its
 * fields. It does this by finding each required id and casting the view to the field's type. The
 * iv_go_back view gets a debouncing click listener that calls currentFinish. unbind nulls the five
 * view fields, and the back button's listener stays attached.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class MineSampleActivity$$ViewBinder<T extends MineSampleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if activity_mine_sample lacks this id; the quoted field name appears
    // in that error message.
    view = finder.findRequiredView(source, R.id.rl_mine_sample_title, "field 'rlMineSampleTitle'");
    target.rlMineSampleTitle = finder.castView(view, R.id.rl_mine_sample_title, "field 'rlMineSampleTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.srl_mine_sample, "field 'srlMineSample'");
    target.srlMineSample = finder.castView(view, R.id.srl_mine_sample, "field 'srlMineSample'");
    view = finder.findRequiredView(source, R.id.tl_mine_sample, "field 'tlMineSample'");
    target.tlMineSample = finder.castView(view, R.id.tl_mine_sample, "field 'tlMineSample'");
    view = finder.findRequiredView(source, R.id.vp_mine_sample, "field 'vpMineSample'");
    target.vpMineSample = finder.castView(view, R.id.vp_mine_sample, "field 'vpMineSample'");
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'currentFinish'");
    // Repeated quick taps are collapsed, so finish is requested once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentFinish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the click listener set in bind is not removed.
    target.rlMineSampleTitle = null;
    target.tvTitle = null;
    target.srlMineSample = null;
    target.tlMineSample = null;
    target.vpMineSample = null;
  }
}
