package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

import java.io.File;

public interface AgreementApi {
    /**
     * updateUserInfo sends only Strings; uploadImageFile sends a File.
     */
    void updateUserInfo(String name, String type, ResponseCallback callback);
    void uploadImageFile(File file, ResponseCallback callback);
    void loadUserAddress(ResponseCallback callback);
}
