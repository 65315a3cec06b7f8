/*
 * Base for page-specific sets that register their handlers on a bridge for one activity.
 */
package com.ixrelia.beautyapp.bridge;

import android.app.Activity;

public abstract class WebViewHandlers {

	public abstract void install(WebViewJavascriptBridge webViewJavascriptBridge, Activity activity);

}
