/*
 * One call that takes a String id and an int type and answers through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface LikeApi {
    void loadStaffVideos(String id, int type, ResponseCallback callback);
}
