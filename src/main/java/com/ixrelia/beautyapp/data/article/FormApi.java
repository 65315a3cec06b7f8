/*
 * Sends a String-to-Object Hashtable of fields and answers through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

import java.util.Hashtable;

public interface FormApi {
    void saveUserAddress(Hashtable<String, Object> params, ResponseCallback callback);
}
