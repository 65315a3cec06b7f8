/*
 * Publishing calls answered through ResponseCallback. Three send a String-to-Object Hashtable,
 * publishArticleComment sends a raw Hashtable together with a List of Files, uploadFile sends one
 * File with an int type, and loadUserAddress takes only the callback.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

public interface FormUploadApi {
    void publishArticleComment(Hashtable params, List<File> files, ResponseCallback callback);
    void publishEventEntry(Hashtable<String, Object> params, ResponseCallback callback);
    void loadUserAddress(ResponseCallback callback);
    void uploadFile(int fileType, File file, ResponseCallback callback);
    void publishTopic(Hashtable<String, Object> params, ResponseCallback callback);
    void publishTopicComment(Hashtable<String, Object> params, ResponseCallback callback);
}
