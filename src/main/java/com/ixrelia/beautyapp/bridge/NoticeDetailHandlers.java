/*
 * Handler set for notice detail pages, following the WebViewHandlers install contract.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

public class NoticeDetailHandlers extends WebViewHandlers {


    @Override
    public void install(WebViewJavascriptBridge bridge, Activity activity) {
    }
}
