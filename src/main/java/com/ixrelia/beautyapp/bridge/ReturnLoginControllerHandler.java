/*
 * When the user is not logged in, opens UserLoginActivity with startActivityForResult and request
 * code 0. The login outcome therefore comes back to the hosting activity's onActivityResult. When
 * the user is logged in, nothing happens.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;
import android.content.Intent;

import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

/**
 *响应后登陆操作
 */
class ReturnLoginControllerHandler extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "returnLoginController";
	private Activity activity;

	public ReturnLoginControllerHandler(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		//是否已登录
		boolean isUserLoggedIn = PreferenceUtils.getBoolean2("isLogin");
		if(!isUserLoggedIn){
			Intent intent = new Intent(activity, UserLoginActivity.class);
			activity.startActivityForResult(intent,0);
		}
	}
}
