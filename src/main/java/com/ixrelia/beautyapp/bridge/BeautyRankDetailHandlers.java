/*
 * Installs the one bridge handler the rank detail page needs, QueenListToRankList, under its NAME
 * key.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

/**
 * 王后榜单详情handler
 */

public class BeautyRankDetailHandlers extends WebViewHandlers {
    @Override
    public void install(WebViewJavascriptBridge bridge, Activity activity) {
        bridge.registerHandler(QueenListToRankList.NAME, new QueenListToRankList(activity));
    }
}
