/*
 * Loads a list by an int id and an int status, answered through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface StatusUpdateApi {
    void loadStaffList(int id, int status, ResponseCallback callback);
}
