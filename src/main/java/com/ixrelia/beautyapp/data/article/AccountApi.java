package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface AccountApi {
    /**
     * loadEventList and loadHotTopicList take the same id and content parameter pair.
     */
    void loadEventList(String id, String content, ResponseCallback callback);
    void loadHotTopicList(String id, String content, ResponseCallback callback);
}
