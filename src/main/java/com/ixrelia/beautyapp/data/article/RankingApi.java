package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

public interface RankingApi {
    /**
     * Here page is a String, unlike the int pages in other interfaces.
     */
    void loadRanking(int type, String id, String page, ResponseCallback callback);
    void loadRankingPage(int type, String id, String page, ResponseCallback callback);
}
