package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Paged and unpaged calls share keyword and type; queryByKey has no page.
 */
public interface PagedQueryApi {
    void queryPaged(String keyword, String type, int page, ResponseCallback callback);
    void queryByKey(String keyword, String type, ResponseCallback callback);
    void updatePaged(String keyword, String type, int page, ResponseCallback callback);
}
