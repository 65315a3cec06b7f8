package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface RangeApi {
    /**
     * Argument order is keyword, then page, then type; both ints are adjacent.
     */
    void loadChannelArticles(String keyword, int page, int type, ResponseCallback callback);
}
