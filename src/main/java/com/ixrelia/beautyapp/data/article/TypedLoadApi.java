package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface TypedLoadApi {
    /**
     * Takes the brand id and the page.
     */
    void loadBrandProducts(String brandId, int page, ResponseCallback callback);
    void loadBrands(ResponseCallback callback);
}
