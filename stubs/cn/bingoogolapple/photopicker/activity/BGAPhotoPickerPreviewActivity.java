/*
 * Stand-in for the BGAPhotoPicker library's BGAPhotoPickerPreviewActivity. This app never starts
 * the preview screen; it only reads a preview result (the obfuscated a(Intent)), so that reader is
 * all there is: the chosen paths under the key the picker uses.
 */
package cn.bingoogolapple.photopicker.activity;

import android.content.Intent;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity {

    /** The chosen paths from a preview result, or null without one. */
    public static ArrayList<String> a(Intent intent) {
        return BGAPhotoPickerActivity.getSelectedImages(intent);
    }
}
