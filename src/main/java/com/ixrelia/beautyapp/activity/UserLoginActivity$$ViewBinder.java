/*
 * Connects a login screen's views to an activity: bind looks up each required view by id in the
 * source, casts it to the target field's type and stores it, then hooks the go-back button to the
 * activity's currentFinish. unbind reverses the field assignments, so bind must run before the
 * fields are read and unbind only once the activity no longer needs its views.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the field or method in that error, so a layout lacking any of these views fails at
    // bind time rather than later with a null field.
    target.etLoginPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_login_phone_number, "field 'etLoginPhoneNumber'"), R.id.et_login_phone_number, "field 'etLoginPhoneNumber'");
    target.etLoginVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.et_login_verify_code, "field 'etLoginVerifyCode'"), R.id.et_login_verify_code, "field 'etLoginVerifyCode'");
    target.tvGainVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_gain_verify_code, "field 'tvGainVerifyCode'"), R.id.tv_gain_verify_code, "field 'tvGainVerifyCode'");
    target.tvAgainVerifyTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_again_verify_time, "field 'tvAgainVerifyTime'"), R.id.tv_again_verify_time, "field 'tvAgainVerifyTime'");
    target.btnMobileLogin = finder.castView((View) finder.findRequiredView(source, R.id.btn_mobile_login, "field 'btnMobileLogin'"), R.id.btn_mobile_login, "field 'btnMobileLogin'");
    target.ibnWXLogin = finder.castView((View) finder.findRequiredView(source, R.id.ibn_wx_login, "field 'ibnWXLogin'"), R.id.ibn_wx_login, "field 'ibnWXLogin'");
    target.ibnSinaLogin = finder.castView((View) finder.findRequiredView(source, R.id.ibn_sina_login, "field 'ibnSinaLogin'"), R.id.ibn_sina_login, "field 'ibnSinaLogin'");
    target.ibnQQLogin = finder.castView((View) finder.findRequiredView(source, R.id.ibn_qq_login, "field 'ibnQQLogin'"), R.id.ibn_qq_login, "field 'ibnQQLogin'");
    target.rlPublishLoading = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_loading, "field 'rlPublishLoading'"), R.id.rl_publish_loading, "field 'rlPublishLoading'");
    view = finder.findRequiredView(source, R.id.ibn_login_go_back, "method 'currentFinish'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.currentFinish();
      }
    });
  }

  /**
   * Clears the nine view fields assigned in bind so the activity stops referencing the layout's
   * views.
   */
  @Override public void unbind(T target) {
    target.etLoginPhoneNumber = null;
    target.etLoginVerifyCode = null;
    target.tvGainVerifyCode = null;
    target.tvAgainVerifyTime = null;
    target.btnMobileLogin = null;
    target.ibnWXLogin = null;
    target.ibnSinaLogin = null;
    target.ibnQQLogin = null;
    target.rlPublishLoading = null;
  }
}
