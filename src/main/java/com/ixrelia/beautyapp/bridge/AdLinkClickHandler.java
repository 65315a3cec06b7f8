/*
 * Bridge handler for ad link clicks. It stores NAME in its inherited name field and keeps the
 * activity it was built with, and ArticleDetailHandlers registers it for article detail pages.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

/**
 * 广告点击的Handler
 */
class AdLinkClickHandler extends WebViewJavascriptBridge.BaseHandler {

    public static final String NAME = "adLinkClick";

    private Activity activity;

    public AdLinkClickHandler(Activity activity) {
        this.name = NAME;
        this.activity = activity;
    }


    @Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
    }

}
