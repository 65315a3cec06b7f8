/*
 * Staff calls on ResponseCallback, where the two list loads take a String id and an int type, and
 * the info and follow calls take only a name.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface FollowApi {
    void loadStaffArticles(String id, int type, ResponseCallback callback);
    void loadStaffVideos(String id, int type, ResponseCallback callback);
    void loadStaffInfo(String name, ResponseCallback callback);
    void toggleFollow(String name, ResponseCallback callback);
}
