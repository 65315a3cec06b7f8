/*
 * Handles the page's "getReportDetail" call by reading "commID" from the JSON data and opening
 * CommentDetailActivity with it as the "rid" extra; it never replies.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;
import android.content.Intent;

import com.ixrelia.beautyapp.activity.CommentDetailActivity;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge.BaseHandler;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试用报告详情
 */
class TryOutReportDetailHandler extends BaseHandler {

    public static final String NAME = "getReportDetail";

    private Activity activity;
    public TryOutReportDetailHandler(Activity activity) {
        name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, ResponseCallback callback) {
        try {
            // String.valueOf turns null data into "null", which is not a JSON object, so the catch
            // logs it and nothing opens.
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            // optString gives "" for a missing key, so the activity still starts, with an empty
            // id.
            String commId = jsonObject.optString("commID");
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            intent.putExtra("rid", commId);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
