/*
 * Opens the product detail page for the productId the web page sends. The second jump argument is
 * always an empty string.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表点击进行跳转到产品详情
 */

class ClickProductTransferHandler extends WebViewJavascriptBridge.BaseHandler {

    public static final String NAME = "clickProductTransfer";

    private Activity activity;

    public ClickProductTransferHandler(Activity activity) {
        this.name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            // A missing productId becomes "", and the jump is still attempted with it.
            String productId = jsonObject.optString("productId");
            ActivityJumpHelper.valueOf(ActivityJumpHelper.PRODUCT_DETAIL.toString())
                    .noClickEnter(activity,productId, "");
        } catch (JSONException e) {
            // On invalid JSON the error is only printed, and no page is opened or answered.
            e.printStackTrace();
        }
    }
}
