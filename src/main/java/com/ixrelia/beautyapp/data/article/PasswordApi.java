package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

/**
 * logout needs only the id; the two password calls also pass content.
 */
public interface PasswordApi {
    void resetPassword(String id, String content, ResponseCallback callback);
    void logout(String id, ResponseCallback callback);
    void changePassword(String id, String content, ResponseCallback callback);
}
