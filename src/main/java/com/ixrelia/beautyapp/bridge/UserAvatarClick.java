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

            // Role "0" opens the topic homepage with the user id. Any other role, including ""
            // when the key is absent, opens the staff homepage with the role in place of the user
            // id.
            if ("0".equals(userRole)) {
                ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_HOMEPAGE.toString()).noClickEnter(activity, eId, userId);
            } else {
                ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).noClickEnter(activity, eId, userRole);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
