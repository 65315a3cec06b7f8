package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Only commentItem takes an int type; the other two take a second String.
 */
public interface CommentApi {
    void commentItem(String id, int type, ResponseCallback callback);
    void deleteComment(String id, String content, ResponseCallback callback);
    void replyComment(String id, String content, ResponseCallback callback);
}
