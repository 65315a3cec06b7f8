/*
 * Follow-list and fan-list loads with an identical shape: an int type, a String id and a String
 * page.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface RankingApi {
    void loadFollowList(int type, String id, String page, ResponseCallback callback);
    void loadFanList(int type, String id, String page, ResponseCallback callback);
}
