/*
 * Static version of the OL feast handler set, so callers need no instance. It registers three
 * handlers on the given bridge: user info, soft keyboard call and login check.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

/**
 * OL饭Handler集合
 */
public class OLFeastHandlers {

    public static void install(WebViewJavascriptBridge bridge, Activity activity) {
        // 获取用户信息
        bridge.registerHandler(GetUserInfoEventHandler.NAME, new GetUserInfoEventHandler(activity));
        // 唤起键盘
        bridge.registerHandler(CallSoftKeyboardHandle.NAME, new CallSoftKeyboardHandle(activity));
        //判断用户是否登录
        bridge.registerHandler(EmployLoginEventHandler.NAME, new EmployLoginEventHandler(activity));
    }
}
