package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge.BaseHandler;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge.ResponseCallback;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击头像
 */
class UserAvatarClick extends BaseHandler {
    public static final String NAME = "userAvatarClick";

    private Activity activity;
    public UserAvatarClick(Activity activity) {
        name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, ResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            String userId = jsonObject.optString("userId");
            String eId = jsonObject.optString("eId");
            String userRole = jsonObject.optString("userRole");

            // Role "0" opens the topic homepage with the user id. Any other role opens the staff
            // homepage of eId with the role as a number; a role that is no number ("" when the key
            // is absent) throws, which the bridge logs.
            if ("0".equals(userRole)) {
                ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_HOMEPAGE.toString()).noClickEnter(activity, eId, userId);
            } else {
                ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).noClickEnter(activity, eId, Integer.parseInt(userRole));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
