package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * Ids are ints here, and loadInviteData takes no id at all.
 */
public interface ItemByIdApi {
    void loadInviteData(ResponseCallback callback);
    void loadUnreadMessageCount(int id, ResponseCallback callback);
    void loadUserPower(int id, String name, ResponseCallback callback);
}
