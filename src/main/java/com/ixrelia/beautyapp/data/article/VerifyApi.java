/*
 * One search by String id and int type, answered through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface VerifyApi {
    void searchVideos(String id, int type, ResponseCallback callback);
}
