/*
 * Measures and empties the app's internal cache directory, and the external one when external
 * storage is mounted. Each directory tree is walked recursively, and byte totals are turned into
 * short size strings.
 */
package com.ixrelia.beautyapp.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 获取或清理缓存Util
 */
public class CacheUtils {

    /**
     * 获取目录大小
     */
    public static long getDirSize(File file) {
        long size = 0;
        try {
            // 递归计算目录内容的总大小
            File[] children = file.listFiles();
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    size = size + getDirSize(children[i]);
                } else {
                    size = size + children[i].length();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        // Below 1024 bytes the text is "0K". Otherwise the value is shown in the largest unit that
        // stays at or above 1, with two decimals rounded half up (mode 4), so 1536 bytes gives
        // "1.50KB".
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, 4).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, 4).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, 4).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, 4).toPlainString() + "TB";
    }

    /**
     * 获得缓存的大小
     */
    public static String getCacheSize(Context context) {
        long total = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            total = total + getDirSize(context.getExternalCacheDir());
        }

        return formatSize(total);
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        // Deletes the cache directories themselves as well as their contents; the success flag is
        // ignored.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }
    /**
     * 递归删除目录
     */
    private static boolean deleteDir(File dir) {
        // Children are deleted first because a directory must be empty before it can be deleted.
        // The walk stops at the first failed delete and returns false, and a null dir also gives
        // false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }
}
