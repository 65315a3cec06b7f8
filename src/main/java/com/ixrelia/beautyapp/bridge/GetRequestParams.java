/*
 * Packages the page's request fields into a signed request the page can post itself. It builds
 * {"_Request": data plus un, "_Header": header}. It then returns {"r": Base64 of that text, "s":
 * its signature} through the callback.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;
import android.util.Base64;

import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装请求字段
 */
class GetRequestParams extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "getRequestParams";
	private Activity activity;

	public GetRequestParams(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {

		try {
			JSONObject rob = new JSONObject();
			
			JSONObject requestJson = new JSONObject();
			JSONObject dataJson = new JSONObject(data.toString());
			// Sets un from the stored userToken, replacing any un the page sent.
			dataJson.put("un", PreferenceUtils.getString2("userToken"));
			requestJson.put("_Request", dataJson);
			// The header is built from the application context, so it does not depend on the
			// hosting activity.
			requestJson.put("_Header", RequestBuilder.getInstance().buildHeader(BaseApp.getAppContext()));
			
			String param = requestJson.toString();
            String base64Str = (String) Base64.encodeToString(param.getBytes(), Base64.NO_WRAP);
            // The signature covers the plain JSON text, the same text that was Base64-encoded
            // above.
            String sign = SignUtils.sign(param);
            
            rob.put("r", base64Str.trim());
            rob.put("s", sign.trim());
			callback.onCallback(rob.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			// On invalid input JSON the page receives "{}" instead of no reply.
			callback.onCallback(new JSONObject().toString());
		}
	}
}
