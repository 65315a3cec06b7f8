package com.ixrelia.beautyapp.utils;

import android.util.Log;

import com.ixrelia.beautyapp.config.AppConfig;

/**
 * Logcat output for the app; nothing is written while AppConfig.loggingEnabled is false.
 */
public class LogUtils {

    private static final String TAG = "BeautyApp";

    public static void log(String tag, String msg) {
        if (AppConfig.loggingEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg, Throwable t) {
        if (AppConfig.loggingEnabled) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (AppConfig.loggingEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    // Messages received on the heartbeat socket.
    public static void logMessage(String msg) {
        log("Message", msg);
    }

    public static void print(String msg) {
        log(TAG, msg);
    }

    /**
     * Called on the crash path before the process ends. Logcat keeps no open file or buffer of
     * ours, so there is nothing to flush or close.
     */
    public static void release() {
    }
}
