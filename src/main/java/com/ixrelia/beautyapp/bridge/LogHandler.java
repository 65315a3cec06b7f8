/*
 * Fallback handler named "Default", used for messages with no handler of their own. It logs the
 * missing handler name and, when a callback exists, replies with an Error carrying
 * ERROR_NO_HANDLER. setMissedHandlerName needs to run before handleMessage; otherwise the text
 * reads "null".
 */
package com.ixrelia.beautyapp.bridge;

import android.util.Log;

/**
 * h5默认的js回调方法
 */
class LogHandler extends WebViewJavascriptBridge.BaseHandler {

	private String mMissedHandlerName; // 当h5拨打某个未定义的方法时会为此成员指定，用于日志过程中的标记

	public LogHandler() {
		this.name = "Default";
	}

	@Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		Log.e("MessageHandler", "no handler implementation for " + mMissedHandlerName);

		// Messages sent without a callback are only logged.
		if (null != callback) {
			WebViewJavascriptBridge.Error error = new WebViewJavascriptBridge.Error();
			error.errCode = WebViewJavascriptBridge.Error.ERROR_NO_HANDLER;
			error.message = "no handler implementation for " + mMissedHandlerName;

			callback.onCallback(error);
		}

	}

	public void setMissedHandlerName(String handlerName) {
		mMissedHandlerName = handlerName;
	}

}
