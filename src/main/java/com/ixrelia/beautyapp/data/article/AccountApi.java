package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface AccountApi {
    /**
     * login and register take the same id and content parameter pair.
     */
    void login(String id, String content, ResponseCallback callback);
    void register(String id, String content, ResponseCallback callback);
}
