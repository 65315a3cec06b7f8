/*
 * One load keyed by a tag String, answered through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface TagApi {
    void loadPlaybackComments(String tag, ResponseCallback callback);
}
