package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface TypedLoadApi {
    /**
     * Despite its name, this takes a keyword and page, not a type.
     */
    void loadBrandProducts(String keyword, int page, ResponseCallback callback);
    void loadBrands(ResponseCallback callback);
}
