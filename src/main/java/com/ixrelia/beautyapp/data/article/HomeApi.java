package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Only loadNewestTopics takes a parameter; the others pass just a callback.
 */
public interface HomeApi {
    void loadHotTopics(ResponseCallback callback);
    void loadNewestTopics(int type, ResponseCallback callback);
    void loadAnnouncement(ResponseCallback callback);
}
