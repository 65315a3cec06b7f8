package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * loadPopular takes no filter; the other two take an int type.
 */
public interface KeywordApi {
    void loadByKeyword(String keyword, int type, ResponseCallback callback);
    void loadPopular(ResponseCallback callback);
    void loadRecent(int type, ResponseCallback callback);
}
