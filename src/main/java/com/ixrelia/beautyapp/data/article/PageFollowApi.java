/*
 * Two paged loads that share one shape, a keyword, a String type and an int page, answered through
 * ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface PageFollowApi {
    void loadMoreProducts(String keyword, String type, int page, ResponseCallback callback);
    void loadMoreArticles(String keyword, String type, int page, ResponseCallback callback);
}
