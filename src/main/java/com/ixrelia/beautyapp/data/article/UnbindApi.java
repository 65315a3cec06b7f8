package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface UnbindApi {
    /**
     * Mirrors BindApi.searchTopics: same String id and int type parameters.
     */
    void loadStaffArticles(String id, int type, ResponseCallback callback);
}
