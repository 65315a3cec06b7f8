package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface TopicByNameApi {
    /**
     * Lookup by name alone, without the int type that TopicApi.loadColumnLives takes.
     */
    void loadPoster(String name, ResponseCallback callback);
}
