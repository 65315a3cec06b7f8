/*
 * Opens LabelGatherActivity for a tag the page sends. The tag id is read from tid and the title
 * from tname. They are passed on as the extras labelId and labelTitle.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;
import android.content.Intent;

import com.ixrelia.beautyapp.activity.LabelGatherActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击标签跳转到标签聚合页
 */
class DetailsTagPush extends WebViewJavascriptBridge.BaseHandler {
	public static final String NAME = "detailsTagPush";
	private Activity activity;

	public DetailsTagPush(Activity activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		try {
			JSONObject jsonObjectTemp = new JSONObject(String.valueOf(data));
			// optString returns "" for a missing field, so the activity still starts with empty
			// extras.
			String tid = jsonObjectTemp.optString("tid");
			String title = jsonObjectTemp.optString("tname");

			Intent intent = new Intent(activity,LabelGatherActivity.class);
			intent.putExtra("labelId",tid);
			intent.putExtra("labelTitle",title);
			activity.startActivity(intent);
		} catch (JSONException e) {
			// A parse failure is only printed, and the activity is not started.
			e.printStackTrace();
		}
	}
}
