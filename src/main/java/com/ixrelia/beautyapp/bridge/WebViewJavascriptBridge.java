/*
 * Connects native code and a WebView page in both directions through JSON messages. Only pages
 * whose host passes checkIsInjectedHost get this object exposed as NativeJavascriptBridge. Their
 * handleMessage calls are decoded with Gson and run on the WebView's thread. A message either
 * completes a pending native callback by its response id or goes to a handler registered by name.
 * Native calls go through sendData, which holds messages in a startup queue until onPageFinished
 * injects the bundled script and flushes the queue; after that, messages go out at once as
 * JavaScript commands. The bridge is enabled only through determineInjectJavascriptBridge, which
 * shouldOverrideUrlLoading also calls.
 */
package com.ixrelia.beautyapp.bridge;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.ixrelia.beautyapp.DebugFlags;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

/**
 * This class provides easy interface to communicate with Javascript/HTML.
 */
public class WebViewJavascriptBridge {

	//Debug
	private static final String TAG = "JSBridge";

	//Interfaces
	public static interface MessageHandler {
		static final String TAG = "MessageHandler";

		/**
		 * callback is null when the page sent no callback id; calling it queues a reply that
		 * carries that id.
		 */
		public void handleMessage(Object data, ResponseCallback callback);
	}

	public static interface ResponseCallback {
		public void onCallback(Object responseData);
	}

	/**
	 * Subclass constructors set the public name field; registration uses the name passed to
	 * registerHandler, not this field.
	 */
	public static abstract class BaseHandler implements MessageHandler {
		public String name;

		@Override
		public abstract void handleMessage(Object data, ResponseCallback callback);

		/**
		 * Replies with a Status object, which Gson serializes into the response, for example
		 * {"status":"success"}; nothing is sent when the page asked for no reply.
		 */
		protected void notifyStatus(ResponseCallback callback, String status) {
			if (null != callback) {
				Status s = new Status();
				s.status = status;
				callback.onCallback(s);
			}
		}

		public final String uniqueName() {
			return name;
		}
	}

	/** standard status for the handler */
	static class Status {
		public static final String STATUS_SUCCESS = "success";
		public static final String STATUS_FAILURE = "failure";
		public static final String STATUS_CANCEL = "cancel";
		public String status;
	}

	static class Error {
		static final int ERROR_NO_HANDLER = 1;
		static final int ERROR_INVALID_PARAM = 2;

		public int errCode;
		public String message;
	}

	//Message Structure
	private static class Message {
		public String callbackId;
		public Object data;
		public String handlerName;
		public String responseId;
		public Object responseData;
	}

	private static final String BRIDGE_INTERFACE_NAME = "NativeJavascriptBridge";
	private static final String INJECT_HOST = "beautyapp.example";
	private static final Gson GSON = new Gson();
	private Context mContext;
	/**
	 * Collects outgoing messages until onPageFinished flushes it; once it is null, messages are
	 * dispatched immediately.
	 */
	private Queue<Message> mStartupMessageQueue = new LinkedList<Message>();
	/**
	 * Holds pending native calls, keyed by callback id, and drops each one when the page answers
	 * it.
	 */
	private HashMap<String, ResponseCallback> mResponseCallbacks = new HashMap<String, ResponseCallback>();
	private HashMap<String, MessageHandler> mMessageHandlers = new HashMap<String, MessageHandler>();
	/**
	 * Counter for callback ids: the first call that has a callback gets "android_cb_1".
	 */
	private long mUniqueId = 0;
	/**
	 * Handles page messages that have no handler name.
	 */
	private MessageHandler mHandler;
	private WebView mWebView;
	/**
	 * True only while the current URL's host passes checkIsInjectedHost; it gates incoming
	 * messages and the flush.
	 */
	private boolean mBridgeEnable;

	public WebViewJavascriptBridge(WebView webView) {
		this(webView, null);
	}

	public WebViewJavascriptBridge(WebView webView, MessageHandler handler) {
		mHandler = null != handler ? handler : new LogHandler();
		mBridgeEnable = false;

		mWebView = webView;
		mContext = mWebView.getContext();
	}


	/***
	 * 检测是否注入js执行
	 * @param url
	 * @return
	 */
	public static final boolean checkIsInjectedHost(String url) {
		boolean result = false;
		if (null != url) {

			if (DebugFlags.debugEnabled){
				return true;
			}

			Uri uri = Uri.parse(url);
			// accept the host itself or its subdomains only
			if (null != uri && null != uri.getHost()
					&& (uri.getHost().equals(INJECT_HOST) || uri.getHost().endsWith("." + INJECT_HOST))) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * 将消息发送给WebView中的js
	 * @param message
     */
	private void dispatchMessage(Message message) {
		String messageJSON = GSON.toJson(message);
		//escape special characters for json string
		messageJSON = messageJSON.replace("\\", "\\\\");
		messageJSON = messageJSON.replace("\"", "\\\"");
		messageJSON = messageJSON.replace("'", "\\'");
		messageJSON = messageJSON.replace("\n'", "\\\n'");
		messageJSON = messageJSON.replace("\r'", "\\\r'");
		messageJSON = messageJSON.replace("\f'", "\\\f'");
		messageJSON = messageJSON.replace("\u2028'", "\\u2028'");
		messageJSON = messageJSON.replace("\u2029'", "\\u2029'");

		// Calls the page-side _handleMessageFromAndroid with the escaped JSON as its only
		// argument.
		final String javascriptCommand =
				String.format("WebViewJavascriptBridge._handleMessageFromAndroid('%s');", messageJSON);
		Log.d(TAG, "dispatchMessage executing:" + javascriptCommand);
		executeJsOnWebView(mWebView, javascriptCommand);
	}

	/**
	 * 加载js代码
	 * @param webView
	 * @param js
     */
	public static void executeJsOnWebView(final WebView webView, final String js) {
		// On the main thread the script runs at once; from any other thread it is posted to the
		// WebView. API 19 and later use evaluateJavascript, older versions load a javascript: URL.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			if (Build.VERSION.SDK_INT >= 19) {
				webView.evaluateJavascript(js, null);
			} else {
				webView.loadUrl("javascript:" + js);
			}
		} else {
			webView.post(new Runnable() {
				@Override
				public void run() {
					if (Build.VERSION.SDK_INT >= 19) {
						webView.evaluateJavascript(js, null);
					} else {
						webView.loadUrl("javascript:" + js);
					}
				}
			});
		}
	}

	/**
	 * 加载jsBridge代码
     */
	private void injectWebViewJavascriptBridge() {
		try {
			// Reads the bundled asset, Base64-encodes it without line breaks so it fits in one JS
			// string, and has the page decode it with atob into a new script element in head; any
			// failure is only logged.
			InputStream open = mContext.getAssets().open("WebViewJavascriptBridge.js");
			byte[] scriptFile = new byte[open.available()];
			open.read(scriptFile);
			open.close();
			String base64File = Base64.encodeToString(scriptFile, Base64.NO_WRAP);
			String js = "(function() {" +
					"var parent = document.getElementsByTagName('head').item(0);" +
					"var script = document.createElement('script');" +
					"script.type = 'text/javascript';" +
					// Tell the browser to BASE64-decode the string into your script !!!
					"script.innerHTML = window.atob('" + base64File + "');" +
					"parent.appendChild(script)" +
					"})()";
			executeJsOnWebView(mWebView, js);
		} catch (Exception e) {
			Log.e(TAG, "inject WebViewJavascriptBridge error!");
		}
	}

	private void queueMessage(Message message) {
		// A non-null queue means the first flush has not happened yet.
		if (null != mStartupMessageQueue) {
			mStartupMessageQueue.offer(message);
		} else {
			dispatchMessage(message);
		}
	}

	private void sendData(Object data, ResponseCallback responseCallback, String handlerName) {
		Message message = new Message();
		if (null != data) {
			message.data = data;
		}

		if (null != responseCallback) {
			// Only calls that expect a reply register a callback; the page sends its id back as
			// responseId.
			String callbackId = "android_cb_" + (++mUniqueId);
			mResponseCallbacks.put(callbackId, responseCallback);
			message.callbackId = callbackId;
		}

		if (null != handlerName) {
			message.handlerName = handlerName;
		}
		queueMessage(message);
	}

	/**
	 * 根据HandlerName来匹配相应的handler
	 * @param handlerName
     */
	public void callHandler(String handlerName) {
		callHandler(handlerName, null, null);
	}

	public void callHandler(String handlerName, Object data) {
		callHandler(handlerName, data, null);
	}

	public void callHandler(String handlerName, Object data, ResponseCallback responseCallback) {
		sendData(data, responseCallback, handlerName);
	}

	/**
	 *  检测是否注入bridge接口
	 * @param webView
	 * @param url
     */
	public boolean determineInjectJavascriptBridge(WebView webView, String url) {
		// Runs on each navigation: a URL that does not match removes the interface and disables
		// the bridge, so that page's messages are ignored.
		if (checkIsInjectedHost(url)) {
			mBridgeEnable = true;
			mWebView.addJavascriptInterface(this, BRIDGE_INTERFACE_NAME);
		} else {
			mBridgeEnable = false;
			mWebView.removeJavascriptInterface(BRIDGE_INTERFACE_NAME);
		}

		return mBridgeEnable;
	}

	HashMap<String, MessageHandler> getAllHandlers() {
		return mMessageHandlers;
	}

	@JavascriptInterface
	public void handleMessage(final String messageJSON) {
			if (!mBridgeEnable) {
				return;
			}

			// JavaScript interface calls arrive off the UI thread, so the work is posted to the
			// WebView's thread, where the handlers and the callback map are used.
			final Message message = GSON.fromJson(messageJSON, Message.class);
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// A "Console.Log" message is logged but not consumed; it still goes through
					// the handler lookup below.
					if (null != message.handlerName
							&& message.handlerName.equals("Console.Log")) {
						showLog(String.valueOf(message.data));
					}

					//have response id
					if (!TextUtils.isEmpty(message.responseId)) {
						ResponseCallback rc = mResponseCallbacks.get(message.responseId);
						if (null != rc) {
							rc.onCallback(message.responseData);
						}
						mResponseCallbacks.remove(message.responseId);
						return;
					}


					//may send response data as the module need
					//retrieve handler
					final String handlerName = message.handlerName;
					// An empty name falls back to the default handler (the constructor's, else
					// LogHandler). An unknown non-empty name is
					// logged and dropped, with no reply to the page.
					MessageHandler handler = mHandler;
					if (!TextUtils.isEmpty(handlerName)) {
						handler = mMessageHandlers.get(handlerName);
					}

					if (null == handler) {
						Log.e(TAG, "no available handler for name: " + handlerName);
						return;
					}

					//might need the id for response
					final String callbackId = message.callbackId;
					ResponseCallback cb = null;
					if (!TextUtils.isEmpty(callbackId)) {
						// The reply becomes a message with responseId set and is queued like any
						// other outgoing message.
						cb = new ResponseCallback() {
							@Override public void onCallback(Object responseData) {
								Message responseMessage = new Message();
								responseMessage.responseId = callbackId;
								responseMessage.responseData = responseData;
								queueMessage(responseMessage);
							}
						};
					}

					// A handler's exception is logged and swallowed, and the page gets no reply.
					try {
						handler.handleMessage(message.data, cb);
					} catch (Exception e) {
						Log.d(TAG, "handler exception:" + e.toString());
					}
				}
			});
	}

	public void onPageFinished(WebView webView) {
		// Events from any other WebView are ignored.
		if (webView != mWebView) {
			return;
		}

		if (!mBridgeEnable) {
			return;
		}

		// The script is injected on every finished page, but the queue is flushed in order only
		// once; after that, messages go out directly.
		injectWebViewJavascriptBridge();
		if (null != mStartupMessageQueue) {
			for (Message queueMessage : mStartupMessageQueue) {
				dispatchMessage(queueMessage);
			}
			mStartupMessageQueue = null;
		}
	}

	public void onPageStarted(WebView webView) {
		if (webView != mWebView) {
			return;
		}
	}

	public void onReceiveError(WebView webView) {
		if (webView != mWebView) {
			return;
		}
	}

	/**
	 * A later registration under the same name replaces the earlier one.
	 */
	public void registerHandler(String handlerName, MessageHandler handler) {
		mMessageHandlers.put(handlerName, handler);
	}

	public void sendData(Object data) {
		sendData(data, null, null);
	}

	public void sendData(Object data, ResponseCallback responseCallback) {
		sendData(data, responseCallback, null);
	}

	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		determineInjectJavascriptBridge(webView, url);
		// Returns false so the WebView loads the URL itself; the call only decides again whether
		// the bridge is exposed.
		return false;
	}

	/**
	 * The page can also call this directly through NativeJavascriptBridge, and it logs at debug
	 * level.
	 */
	@JavascriptInterface
	public void showLog(String msg) {
		Log.d(TAG, msg);
	}
}
