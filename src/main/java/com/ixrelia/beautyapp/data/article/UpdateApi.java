/*
 * A single parameterless load answered through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface UpdateApi {
    void loadNewestArea(ResponseCallback callback);
}
