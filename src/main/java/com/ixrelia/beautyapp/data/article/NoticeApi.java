/*
 * One load by String id and int type, answered through ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface NoticeApi {
    void loadTryOutReports(String id, int type, ResponseCallback callback);
}
