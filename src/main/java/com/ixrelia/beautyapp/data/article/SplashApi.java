/*
 * Two parameterless loads, each answered through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface SplashApi {
    void loadFindPoster(ResponseCallback callback);
    void loadFindArea(ResponseCallback callback);
}
