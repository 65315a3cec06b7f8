/*
 * loadDetail takes one id and loadShareData takes a keyword and a sort order; both answer through
 * ResponseCallback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface DetailApi {
    void loadDetail(String id, ResponseCallback callback);
    void loadShareData(String keyword, String sortOrder, ResponseCallback callback);
}
