package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * sendVerifyCode needs only the id; the two password calls also pass content.
 */
public interface PasswordApi {
    void checkBindingState(String id, String content, ResponseCallback callback);
    void sendVerifyCode(String id, ResponseCallback callback);
    void loginWithVerifyCode(String id, String content, ResponseCallback callback);
}
