/*
 * A single parameterless load whose result is answered through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface RecommendApi {
    void loadProductTypes(ResponseCallback callback);
}
