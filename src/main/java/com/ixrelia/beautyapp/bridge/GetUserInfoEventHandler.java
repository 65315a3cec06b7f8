/*
 * Returns the logged-in user's profile to the page as JSON. Gson serializes a map holding gender,
 * id, token, avatar and name. When the stored isLogin flag is false, an empty string is sent
 * instead. The stored values are read at each call.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.google.gson.Gson;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户信息
 */
class GetUserInfoEventHandler extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "getUserInfoEvent";
	private Activity activity;

	public GetUserInfoEventHandler(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		
		//是否已登录
		boolean isUserLoggedIn = PreferenceUtils.getBoolean2("isLogin");
		
		if(isUserLoggedIn){
			int userId = PreferenceUtils.getInt2("userId");
			String userToken = PreferenceUtils.getString2("userToken");
			String userGender = PreferenceUtils.getString2("userGender");
			String userName = PreferenceUtils.getString2("userName");
			String userIcon = PreferenceUtils.getString2("userIcon");
			Map<String, Object> map = new HashMap<String, Object>();
			// The gender value is sent under the key "six".
			map.put("six", userGender);
			// userId is an int, so Gson writes it as a JSON number, for example "id":12, not "12".
			map.put("id", userId);
			map.put("token", userToken);
			map.put("avatar", userIcon);
			map.put("name", userName);
			// The map is a HashMap, so the key order in the output is not the insertion order.
			Gson gson = new Gson();
			callback.onCallback(gson.toJson(map));
		} else{
			// A logged-out user yields an empty string, not an empty JSON object.
			callback.onCallback("");
		}
		
	}
}
