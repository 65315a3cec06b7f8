/*
 * Checks the stored isLogin flag and opens UserLoginActivity when the user is not logged in. When
 * the user is logged in, nothing happens. The callback is never answered in either case.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

/**
 * 判断用户是否登录，未登录跳转到登录页面
 */
class EmployLoginEventHandler extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "employLoginEvent";
	private Activity activity;

	public EmployLoginEventHandler(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		boolean isUserLoggedIn = PreferenceUtils.getBoolean2("isLogin");// 是否已登录
		if (!isUserLoggedIn) {
			PageJumper.startActivity(activity, UserLoginActivity.class);
		}
	}
}
