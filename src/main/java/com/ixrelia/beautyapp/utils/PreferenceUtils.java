/*
 * Wraps one SharedPreferences file named "appSettings", opened in mode 0 from the application
 * context on every call, with typed getters and setters. Each write uses its own editor and
 * commit(), so it finishes before the method returns; putStrings is the exception that batches
 * several strings into a single commit. Getters fall back to 0, an empty string or false when a
 * key is absent. The unsuffixed methods delegate to the "2" variants, so both names read and write
 * the same entries.
 */
package com.ixrelia.beautyapp.utils;

import android.content.SharedPreferences;

import com.ixrelia.beautyapp.base.BaseApp;

public class PreferenceUtils {

    public static int getInt2(String key) {
        return getPrefs().getInt(key, 0);
    }

    private static SharedPreferences getPrefs() {
        return BaseApp.getAppContext().getSharedPreferences("appSettings", 0);
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    public static void putString2(String key, String value) {
        getPrefs().edit().putString(key, value).commit();
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    /**
     * Keys and values are paired by index; the loop runs over str.length, so strType needs at
     * least as many entries, and all values land in one commit.
     */
    public static void putStrings(String[] strType, String[] str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        for (int i = 0; i < str.length; i++) {
            editor.putString(strType[i], str[i]);
        }
        editor.commit();
    }

    public static String getString2(String key) {
        return getPrefs().getString(key, "");
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    /**
     * 得到boolean类型参数，默认false
     */
    public static boolean getBoolean2(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void remove2(String key) {
        getPrefs().edit().remove(key).commit();
    }

    // The same accessors under the names most screens call.
    public static boolean getBoolean(String key) {
        return getBoolean2(key);
    }

    public static int getInt(String key) {
        return getInt2(key);
    }

    public static String getString(String key) {
        return getString2(key);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static void putString(String key, String value) {
        putString2(key, value);
    }
}
