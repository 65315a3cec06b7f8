package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Add and remove take only the item id; no quantity is passed.
 */
public interface CartApi {
    void addToCart(String id, ResponseCallback callback);
    void removeFromCart(String id, ResponseCallback callback);
}
