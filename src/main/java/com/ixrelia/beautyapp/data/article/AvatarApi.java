/*
 * Both calls report through ResponseCallback: uploadPicture pairs an int type with a File, and
 * submitTrialReport sends a raw Hashtable.
 */
package com.ixrelia.beautyapp.data.article;

import com.ixrelia.beautyapp.data.ResponseCallback;

import java.io.File;
import java.util.Hashtable;

public interface AvatarApi {
    void uploadPicture(int type, File file, ResponseCallback callback);
    void submitTrialReport(Hashtable data, ResponseCallback callback);
}
