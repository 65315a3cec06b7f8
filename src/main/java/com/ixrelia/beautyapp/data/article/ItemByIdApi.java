package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Ids are ints here, and loadDefaultById takes no id at all.
 */
public interface ItemByIdApi {
    void loadDefaultById(ResponseCallback callback);
    void loadById(int id, ResponseCallback callback);
    void loadByIdAndName(int id, String name, ResponseCallback callback);
}
