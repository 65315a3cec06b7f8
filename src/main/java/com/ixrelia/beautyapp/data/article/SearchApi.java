/*
 * Paged load by keyword, String type and int page, answered through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface SearchApi {
    void loadColumnArticles(String keyword, String type, int page, ResponseCallback callback);
}
