package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * loadVideoColumns takes no filter; the other two take an int type.
 */
public interface KeywordApi {
    void loadColumnVideos(String keyword, int type, ResponseCallback callback);
    void loadVideoColumns(ResponseCallback callback);
    void loadVideos(int type, ResponseCallback callback);
}
