/*
 * Article and live actions answered through ResponseCallback, each taking a String id and content.
 * The collect, uncollect and like calls add a third String, loadGraphicDetail adds an int type,
 * and loadVideoDetail takes an int as its second argument.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.net.HttpClient;

public interface OrderApi {
    void cancelLiveSubscription(String id, String content, ResponseCallback callback);
    void uncollectArticle(String id, String content, String extra, ResponseCallback callback);
    void loadShareData(String id, String content, ResponseCallback callback);
    void toggleArticleLike(String id, String content, String extra, ResponseCallback callback);
    void subscribeLive(String id, String content, ResponseCallback callback);
    void collectArticle(String id, String content, String extra, ResponseCallback callback);
    void loadGraphicDetail(String id, String content, int type, ResponseCallback callback);
    void loadVideoDetail(String id, int content, ResponseCallback callback);

    /**
     * This is the only call here that reports through HttpClient.HttpCallback of String instead of
     * ResponseCallback.
     */
    void submitVote(String token, String filePath, String p, String fileName, HttpClient.HttpCallback<String> callback);
}
