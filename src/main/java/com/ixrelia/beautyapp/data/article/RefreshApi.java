/*
 * Two parameterless search loads, each answered through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface RefreshApi {
    void loadSearchHint(ResponseCallback callback);
    void loadHotSearchWords(ResponseCallback callback);
}
