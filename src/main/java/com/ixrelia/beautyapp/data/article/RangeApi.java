package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface RangeApi {
    /**
     * Argument order is the request's product id, then the channel id, then the page.
     */
    void loadChannelArticles(String productId, int chid, int ie, ResponseCallback callback);
}
