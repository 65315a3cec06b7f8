/*
 * One load that sends four event Strings and an int count, answered through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface ReportApi {
    void loadHotProducts(String eventId, String eventKey, String eventValue, String eventData, int count, ResponseCallback callback);
}
