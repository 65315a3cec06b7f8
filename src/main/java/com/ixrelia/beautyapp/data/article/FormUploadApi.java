package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

/**
 * Hashtable arguments throw on a null key or value when they are filled.
 */
public interface FormUploadApi {
    /**
     * This takes a raw Hashtable, unlike the typed maps the other methods take.
     */
    void submitWithFiles(Hashtable params, List<File> files, ResponseCallback callback);
    void submitForm(Hashtable<String, Object> params, ResponseCallback callback);
    void loadInfo(ResponseCallback callback);
    void uploadFile(int fileType, File file, ResponseCallback callback);
    void updateForm(Hashtable<String, Object> params, ResponseCallback callback);
    void deleteForm(Hashtable<String, Object> params, ResponseCallback callback);
}
