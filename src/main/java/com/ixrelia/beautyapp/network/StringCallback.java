package com.ixrelia.beautyapp.network;

/**
 * Answer of a plain-form request: the raw body, or a failure message. The same type as
 * HttpManager.StringCallback.
 */
public interface StringCallback extends HttpManager.StringCallback {
}
