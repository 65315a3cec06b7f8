/*
 * Single search call that takes a String id and an int type, with the result reported through
 * ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface BindApi {
    void searchTopics(String id, int type, ResponseCallback callback);
}
