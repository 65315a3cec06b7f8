/*
 * Two calls with the same shape, one String id plus a ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface CartApi {
    void loginWithPlatform(String id, ResponseCallback callback);
    void registerWithMobile(String id, ResponseCallback callback);
}
