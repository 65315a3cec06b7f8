package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

import java.io.File;

public interface AgreementApi {
    /**
     * uploadByName sends only Strings; uploadImageFile sends a File.
     */
    void uploadByName(String name, String type, ResponseCallback callback);
    void uploadImageFile(File file, ResponseCallback callback);
    void loadAgreement(ResponseCallback callback);
}
