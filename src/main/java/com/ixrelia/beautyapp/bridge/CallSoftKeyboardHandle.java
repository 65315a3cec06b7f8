/*
 * Handles the page's request to raise the comment keyboard by checking the stored isLogin flag.
 * When the user is not logged in, it opens UserLoginActivity. When the user is logged in, nothing
 * happens and the callback is not used.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;

/**
 * 评论弹出业务
 */
class CallSoftKeyboardHandle extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "callSoftKeyboard";
	private Activity activity;

	public CallSoftKeyboardHandle(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		boolean isUserLoggedIn = PreferenceUtils.getBoolean2("isLogin");// 是否已登录
		if(!isUserLoggedIn) {
		    PageJumper.startActivity(activity,UserLoginActivity.class);
		}
	}

}
