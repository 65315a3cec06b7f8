package com.ixrelia.beautyapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ixrelia.beautyapp.base.BaseApp;

/**
 * Runtime permission checks and requests. The checks return PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED (denied when any permission of the group is missing). Request codes, as the
 * screens' onRequestPermissionsResult read them: 2 phone state (needed to start), 4 camera,
 * 7 storage (album, cached splash ads; the splash goes on without it), 5 camera with microphone
 * for live streaming (no screen answers it; the user taps again).
 */
public class PermissionUtils {

    private static final String[] REQUIRED = {Manifest.permission.READ_PHONE_STATE};
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] LIVE = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private static int check(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(BaseApp.getAppContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return PackageManager.PERMISSION_DENIED;
            }
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    public static int checkRequiredPermission() {
        return check(REQUIRED);
    }

    public static int checkOptionalPermission() {
        return check(STORAGE);
    }

    public static void requestRequiredPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, REQUIRED, 2);
    }

    public static void requestOptionalPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, STORAGE, 7);
    }

    public static int getCameraPermission() {
        return check(CAMERA);
    }

    public static int getAlbumPermission() {
        return check(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static int getStoragePermission() {
        return check(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static int checkStoragePermission() {
        return getStoragePermission();
    }

    // Camera and microphone, both needed to stream a live.
    public static int checkPermission() {
        return check(LIVE);
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, CAMERA, 4);
    }

    public static void requestAlbumPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, STORAGE, 7);
    }

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, LIVE, 5);
    }

    // The first (or only) permission of the request was granted.
    public static boolean isGranted(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    // Every permission of the request was granted; an empty result (request cancelled) is not.
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
