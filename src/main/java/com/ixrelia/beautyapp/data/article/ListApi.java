/*
 * Two ResponseCallback loads, one filtered by an int type and one with no parameters.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface ListApi {
    void loadMonthlyProducts(int type, ResponseCallback callback);
    void loadProductFocuses(ResponseCallback callback);
}
