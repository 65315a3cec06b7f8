package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Only loadUserTopics takes an int type; the other two take a second String.
 */
public interface CommentApi {
    void loadUserTopics(String id, int type, ResponseCallback callback);
    void toggleFollow(String id, String content, ResponseCallback callback);
    void loadStaffInfo(String id, String content, ResponseCallback callback);
}
