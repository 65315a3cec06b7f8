/*
 * Installs three handlers for OL feast detail pages: user info, keyboard call and login check.
 * These are the same three that OLFeastHandlers registers, offered here as a WebViewHandlers
 * instance.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

/**
 * OL饭详情handler集合
 */
public class OLFeastDetailHandlers extends WebViewHandlers {
    @Override
    public void install(WebViewJavascriptBridge bridge, Activity activity) {

        bridge.registerHandler(GetUserInfoEventHandler.NAME, new GetUserInfoEventHandler(activity));

        bridge.registerHandler(CallSoftKeyboardHandle.NAME, new CallSoftKeyboardHandle(activity));

        bridge.registerHandler(EmployLoginEventHandler.NAME, new EmployLoginEventHandler(activity));

    }
}
