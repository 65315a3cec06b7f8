/*
 * Untyped callback in which success and error each deliver an Object plus a message string.
 */
package com.ixrelia.beautyapp.data;

public interface ResponseCallback {
    void onSuccess(Object response, String msg);

    void onError2(Object error, String msg);
}
