/*
 * Connects BindMobileActivity's view fields to its layout and clears them again. bind looks up
 * each id under source, casts it into the matching target field and wires the back button to
 * currentFinish, while unbind clears those fields. Each lookup is required, so a layout missing
 * one of these ids fails during bind rather than leaving a null field.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method, so a failed lookup
   * or cast reports which binding broke; one view variable is reused for every id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_bind_num, "field 'etBindNum'");
    target.etBindNum = finder.castView(view, R.id.et_bind_num, "field 'etBindNum'");
    view = finder.findRequiredView(source, R.id.et_bind_auth_code, "field 'etBindAuthCode'");
    target.etBindAuthCode = finder.castView(view, R.id.et_bind_auth_code, "field 'etBindAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_gain_verify_code, "field 'tvGainVerifyCode'");
    target.tvGainVerifyCode = finder.castView(view, R.id.tv_gain_verify_code, "field 'tvGainVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_again_verify_time, "field 'tvAgainVerifyTime'");
    target.tvAgainVerifyTime = finder.castView(view, R.id.tv_again_verify_time, "field 'tvAgainVerifyTime'");
    view = finder.findRequiredView(source, R.id.btn_complete_bind, "field 'btnCompleteBind'");
    target.btnCompleteBind = finder.castView(view, R.id.btn_complete_bind, "field 'btnCompleteBind'");
    view = finder.findRequiredView(source, R.id.rl_publish_loading, "field 'rlPublishLoading'");
    target.rlPublishLoading = finder.castView(view, R.id.rl_publish_loading, "field 'rlPublishLoading'");
    view = finder.findRequiredView(source, R.id.tv_publish_loading, "field 'tvPublishLoading'");
    target.tvPublishLoading = finder.castView(view, R.id.tv_publish_loading, "field 'tvPublishLoading'");
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'currentFinish'");
    // The debouncing listener drops further taps until the main thread has handled the first, so a
    // quick double tap calls currentFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.currentFinish();
      }
    });
  }

  /**
   * Only the field references are cleared; the back button's click listener set in bind stays on
   * its view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etBindNum = null;
    target.etBindAuthCode = null;
    target.tvGainVerifyCode = null;
    target.tvAgainVerifyTime = null;
    target.btnCompleteBind = null;
    target.rlPublishLoading = null;
    target.tvPublishLoading = null;
  }
}
