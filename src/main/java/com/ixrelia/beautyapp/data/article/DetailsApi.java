/*
 * A single call that sends two Strings and delivers the outcome to ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface DetailsApi {
    void bindMobile(String id, String content, ResponseCallback callback);
}
