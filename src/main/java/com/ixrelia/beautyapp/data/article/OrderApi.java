package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.net.HttpClient;

/**
 * Save, delete and load each come in two-key and three-key forms.
 */
public interface OrderApi {
    void saveByKey(String id, String content, ResponseCallback callback);
    void saveWithKeys(String id, String content, String extra, ResponseCallback callback);
    void deleteByKey(String id, String content, ResponseCallback callback);
    void deleteWithKeys(String id, String content, String extra, ResponseCallback callback);
    void loadByKey(String id, String content, ResponseCallback callback);
    void loadByTwoKeys(String id, String content, String extra, ResponseCallback callback);
    void loadPagedByKey(String id, String content, int type, ResponseCallback callback);
    /**
     * Here content is an int, unlike the String content in the other methods.
     */
    void loadListByType(String id, int content, ResponseCallback callback);

    /**
     * Results come through HttpClient.HttpCallback<String>, not ResponseCallback.
     */
    void uploadImage(String token, String filePath, String p, String fileName, HttpClient.HttpCallback<String> callback);
}
