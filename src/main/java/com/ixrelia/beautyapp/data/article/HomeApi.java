package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Only loadCategory takes a parameter; the others pass just a callback.
 */
public interface HomeApi {
    void loadHome(ResponseCallback callback);
    void loadCategory(int type, ResponseCallback callback);
    void loadBanner(ResponseCallback callback);
}
