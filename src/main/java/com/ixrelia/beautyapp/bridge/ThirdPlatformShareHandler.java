/*
 * Answers the page's "thirdPlatformShare" call by posting a fixed-code Payload with no body on the
 * default EventBus, which leaves the share to its subscribers, then replies with an empty string.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge.BaseHandler;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge.ResponseCallback;
import com.ixrelia.beautyapp.config.Payload;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方平台分享
 */
class ThirdPlatformShareHandler extends BaseHandler {

	public static final String NAME = "thirdPlatformShare";

	private Activity activity;
	public ThirdPlatformShareHandler(Activity activity) {
		name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, ResponseCallback callback) {
		EventBus.getDefault().post(Payload.create(196625, null));
		// A null callback means the page sent no callback id, so no reply is queued.
		if (callback != null) {
			callback.onCallback("");
		}
	}

}
