package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Only loadLiveColumns takes no filter; the other two take an int type.
 */
public interface TopicApi {
    void loadLives(int type, ResponseCallback callback);
    void loadColumnLives(String name, int type, ResponseCallback callback);
    void loadLiveColumns(ResponseCallback callback);
}
