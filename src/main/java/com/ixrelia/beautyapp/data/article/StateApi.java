/*
 * Loads answered through ResponseCallback. Four of them take only an int type, while
 * loadMessageList takes three ints: a type, an id and a fromPage value.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface StateApi {
    void loadArticleNotices(int type, ResponseCallback callback);
    void loadCollectedArticles(int type, ResponseCallback callback);
    void loadUserTopics(int type, ResponseCallback callback);
    void loadFollowedArticles(int type, ResponseCallback callback);
    void loadMessageList(int type, int id, int fromPage, ResponseCallback callback);
}
