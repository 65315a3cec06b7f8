/*
 * Handles the page's "clickVoteArtical" call by passing uid, actid, ok and options from the data,
 * with the page's callback, to ArticleDetailActivity.requestVote, which owns any reply.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge.BaseHandler;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge.ResponseCallback;

import java.util.Map;

/**
 * 点击投票
 */
class UpLoadVoteInfoHandler extends BaseHandler {
    public static final String NAME = "clickVoteArtical";

    private Activity activity;
    public UpLoadVoteInfoHandler(Activity activity) {
        name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, ResponseCallback callback) {

        try {

            // The data must be a map whose read values are strings, and the host must be an
            // ArticleDetailActivity; otherwise a cast throws, the catch logs it and no reply is
            // sent.
            Map<String, String> data1 = (Map<String, String>) data;
            String uid = data1.get("uid");
            String actId = data1.get("actid");
            String ok = data1.get("ok");
            String options = data1.get("options");
            ArticleDetailActivity activity1 = (ArticleDetailActivity)activity;
            activity1.requestVote(uid, actId, ok, options, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
