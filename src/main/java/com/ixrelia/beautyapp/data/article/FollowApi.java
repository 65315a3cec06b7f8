package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * The id-based pair takes a type; the by-name pair takes only the name.
 */
public interface FollowApi {
    void followUser(String id, int type, ResponseCallback callback);
    void unfollowUser(String id, int type, ResponseCallback callback);
    void followByName(String name, ResponseCallback callback);
    void unfollowByName(String name, ResponseCallback callback);
}
