/*
 * Opens the content list page for an article's related products. The article id comes from the
 * JSON field articleID. The page title is read from the content_show_product string resource.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接跳转到产品和定制产品的地方
 */

class CheckMoreProductHandler extends WebViewJavascriptBridge.BaseHandler {

    public static final String NAME = "getRelevantProduct";
    private Activity activity;

    public CheckMoreProductHandler(Activity activity) {
        this.name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            // optString gives "" when articleID is missing, so the jump still runs with an empty
            // id.
            String articleId = jsonObject.optString("articleID");
            // valueOf on the constant's own toString resolves back to CONTENT_LIST as long as
            // toString is not overridden. 393217 and "1908" are passed through unchanged.
            ActivityJumpHelper.valueOf(ActivityJumpHelper.CONTENT_LIST.toString()).noClickEnter(activity, 393217, articleId,
                    CommonHelper.getStringById(R.string.content_show_product), "1908");
        } catch (JSONException e) {
            // Invalid JSON is only logged, and no page opens.
            e.printStackTrace();
        }
    }
}
