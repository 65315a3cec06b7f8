package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Only loadHot takes no filter; the other two take an int type.
 */
public interface TopicApi {
    void loadTop(int type, ResponseCallback callback);
    void loadByName(String name, int type, ResponseCallback callback);
    void loadHot(ResponseCallback callback);
}
