/*
 * Builds request signatures for the web page. handleMessage parses the data as JSON and reads the
 * request type from rd. It copies that type's fields into a map and passes the map to the matching
 * RequestBuilder buildSign method. Whatever string results, or null, is then passed to the
 * callback.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.request.RequestBuilder;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5直接获取签名参数的
 * 按请求类型rd(1021、1022、1023、1206)生成签名
 */
class BuildSignHandler extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "buildSign";
	private Activity activity;


	public BuildSignHandler(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		// Hashtable rejects null values, but optString returns an empty string for missing fields,
		// so an absent field is stored as "" instead of throwing.
		Map<String, String> parmasMap = new Hashtable<String, String>();
		// Stays null when rd is not 1021, 1022, 1023 or 1206, or when the data is not valid JSON;
		// the page then receives null.
		String response = null;
		try {
			// A null data becomes the text "null", which is not a JSON object and lands in the
			// catch.
			JSONObject jsonObjectTemp = new JSONObject(String.valueOf(data));
			String requstType = jsonObjectTemp.optString("rd");
			if("1021".equals(requstType)){
				parmasMap.put("aid", jsonObjectTemp.optString("aid"));
				parmasMap.put("ty", jsonObjectTemp.optString("ty"));
				parmasMap.put("ie", jsonObjectTemp.optString("ie"));
				parmasMap.put("ud", jsonObjectTemp.optString("ud"));//用户id
				parmasMap.put("un", jsonObjectTemp.optString("un"));//用户token
				response = RequestBuilder.getInstance().buildSign1021(parmasMap);
			}else if("1022".equals(requstType)){
				// 1022 uses rid instead of aid, drops ie, and adds olts.
				parmasMap.put("rid", jsonObjectTemp.optString("rid"));
				parmasMap.put("ty", jsonObjectTemp.optString("ty"));
				parmasMap.put("ud", jsonObjectTemp.optString("ud"));//用户id
				parmasMap.put("un", jsonObjectTemp.optString("un"));//用户token
				parmasMap.put("olts",jsonObjectTemp.optString("olts"));
				response = RequestBuilder.getInstance().buildSign1022(parmasMap);
			}else if("1023".equals(requstType)){
				// 1023 carries no user id or token, only rid, ty and olts.
				parmasMap.put("rid", jsonObjectTemp.optString("rid"));
				parmasMap.put("ty", jsonObjectTemp.optString("ty"));
				parmasMap.put("olts",jsonObjectTemp.optString("olts"));
				response = RequestBuilder.getInstance().buildSign1023(parmasMap);
			} else if("1206".equals(requstType)){
				// 1206 sends the user id and token together with id and olts.
				parmasMap.put("ud", jsonObjectTemp.optString("ud"));//用户id
				parmasMap.put("id", jsonObjectTemp.optString("id"));
				parmasMap.put("un", jsonObjectTemp.optString("un"));//用户token
				parmasMap.put("olts",jsonObjectTemp.optString("olts"));
				response = RequestBuilder.getInstance().buildSign1206(parmasMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Called outside the try, so a parse failure still answers the page, with null.
		callback.onCallback(response);
	}
}
