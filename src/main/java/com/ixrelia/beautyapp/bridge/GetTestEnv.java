/*
 * Tells the page whether the app points at a test server environment by reading
 * AppConfig.serverEnv. The answer is sent back as a JSON object with the single key TESTENV.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取测试环境
 */
class GetTestEnv extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "getTestEnv";
	private Activity activity;

	public GetTestEnv(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {

		try {
			JSONObject jsonObject = new JSONObject();
			// For a serverEnv of "1" or "2" the page gets {"TESTENV":"2"}. Any other value,
			// including null, gives {"TESTENV":""}.
			if ("1".equals(AppConfig.serverEnv) || "2".equals(AppConfig.serverEnv)) {
				jsonObject.put("TESTENV", "2");
				callback.onCallback(jsonObject.toString());
			} else {
				jsonObject.put("TESTENV", "");
				callback.onCallback(jsonObject.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
