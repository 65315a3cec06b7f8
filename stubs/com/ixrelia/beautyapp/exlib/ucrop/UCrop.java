/*
 * Stand-in for the uCrop library vendored under exlib.ucrop: builds the request (source and
 * destination Uri, aspect ratio, maximum size, compression options) and starts UCropActivity, which
 * crops without user interaction. The result comes back with request code REQUEST_CROP: RESULT_OK
 * with the output Uri, or RESULT_ERROR with the Throwable.
 */
package com.ixrelia.beautyapp.exlib.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.ixrelia.beautyapp.exlib.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.ixrelia.beautyapp.exlib.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.ixrelia.beautyapp.exlib.ucrop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.ixrelia.beautyapp.exlib.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.ixrelia.beautyapp.exlib.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.ixrelia.beautyapp.exlib.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.ixrelia.beautyapp.exlib.ucrop.MaxSizeY";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The crop keeps this width to height ratio. */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** The output is scaled down to fit within width by height. */
    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.optionBundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent == null ? null : (Uri) intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return intent == null ? null : (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    /** How the output file is written. */
    public static class Options {
        static final String EXTRA_COMPRESSION_FORMAT_NAME = "com.ixrelia.beautyapp.exlib.ucrop.CompressionFormatName";
        static final String EXTRA_COMPRESSION_QUALITY = "com.ixrelia.beautyapp.exlib.ucrop.CompressionQuality";

        private final Bundle optionBundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        /** 0 to 100. */
        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }
    }
}
