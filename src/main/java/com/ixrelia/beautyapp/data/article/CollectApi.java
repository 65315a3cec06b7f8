/*
 * One lookup by String id and int type, reported through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface CollectApi {
    void loadUserTopics(String id, int type, ResponseCallback callback);
}
