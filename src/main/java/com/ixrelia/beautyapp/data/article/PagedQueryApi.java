package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Paged and unpaged calls share keyword and type; loadProductDetail has no page.
 */
public interface PagedQueryApi {
    void loadProductReviews(String keyword, String type, int page, ResponseCallback callback);
    void loadProductDetail(String keyword, String type, ResponseCallback callback);
    void loadRelatedProducts(String keyword, String type, int page, ResponseCallback callback);
}
