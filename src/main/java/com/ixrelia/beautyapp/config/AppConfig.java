/*
 * Holds mutable static settings that the rest of the app reads to build backend URLs and storage
 * paths. serverRoot and serverEnv feed the URL builders: each HTTP endpoint is serverRoot plus a
 * fixed path, and getWsUrl derives the chat address from the same root. getDirectory turns a type
 * name into an external-storage directory. It places the directory under the stored user id when
 * that id is positive.
 */
package com.ixrelia.beautyapp.config;

import android.os.Environment;
import android.text.TextUtils;

import com.ixrelia.beautyapp.utils.LogUtils;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import java.io.File;

public class AppConfig {

    /**
     * Only "1" and "2" are checked, and only when serverRoot is the production root; they select
     * the test chat host in getWsUrl.
     */
    public static String serverEnv = "0";

    /**
     * Root that every backend URL is built from. A root other than the production one (a server on
     * this machine, say) also carries the chat server, on the next port of the same host.
     */
    public static String serverRoot = "https://app.sample.example";

    public static boolean loggingEnabled = true;

    public static String publicDirName = "Beauty/Beauty";
    /**
     * The crash and log names start with a separator, so id + type yields a nested path such as
     * "42/Crash".
     */
    public static String crashDirName = File.separator + "Crash";

    public static String logDirName = File.separator + "Log";
    
    /**
     * A type containing this placeholder is used as a format string with the user id substituted.
     */
    private static String userDirPattern = "%1$s";
    public static String logFileSuffix = ".log";

    // Resolves a directory for the given type, placed under the current user's id when one is stored.
    public static File getDirectory(String type) {
        File dir = null;
        if (AppConfig.publicDirName.equals(type)) {
            dir = Environment.getExternalStoragePublicDirectory(AppConfig.publicDirName);
        } else {
            int id = PreferenceUtils.getInt2("userId");
            if (!AppConfig.logDirName.equals(type)) {
                LogUtils.log("Configs", "getPublicDir.UserId = " + id + ", type = " + type);
            }
            // An id of zero or below is handled as no logged-in user.
            if (id > 0) {
                if (AppConfig.crashDirName.equals(type) || AppConfig.logDirName.equals(type)) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(AppConfig.publicDirName), id + type);
                } else if (TextUtils.isEmpty(type) || !type.contains(userDirPattern)) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(AppConfig.publicDirName), id + File.separator + type);
                } else {
                    // For example, type "Beauty/%1$s/img" with id 42 resolves to "Beauty/42/img"
                    // under the storage root, not under the public directory.
                    dir = new File(Environment.getExternalStorageDirectory(), String.format(type, id));
                }
            } else {
                if (AppConfig.crashDirName.equals(type) || AppConfig.logDirName.equals(type)) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(AppConfig.publicDirName), type);
                } else {
                    // Without a user, any type other than crash or log falls back to the shared
                    // Log folder, so the requested type is discarded.
                    dir = new File(Environment.getExternalStoragePublicDirectory(AppConfig.publicDirName), "Log");
                }

            }
        }
        return dir;
    }

    public static String getWsUrl() {
        if (!"https://app.sample.example".equals(serverRoot)) {
            java.net.URI root = java.net.URI.create(serverRoot);
            int port = root.getPort() != -1 ? root.getPort()
                    : ("https".equalsIgnoreCase(root.getScheme()) ? 443 : 80);
            return "ws://" + root.getHost() + ":" + (port + 1);
        } else if ("1".equals(AppConfig.serverEnv)
                || "2".equals(AppConfig.serverEnv)) {
            return "ws://imserver-test.sample.example";
        } else {
            return "ws://imserver.sample.example";
        }        
    }
    
    /**
     * Each versioned builder returns serverRoot plus its path, ending in a slash.
     */
    public static String getBeautyV100Url() {
        return serverRoot + "/mapi/beauty/v100/"; 
    }
    
    public static String getBeautyV110Url() {
        return serverRoot + "/mapi/beauty/v110/"; 
    }
    
    public static String getBeautyV130Url() {
        return serverRoot + "/mapi/beauty/v130/"; 
    }
    
    public static String getBeautyV150Url() {
        return serverRoot + "/mapi/beauty/v150/"; 
    }
    
    public static String getServerUrl() {
        return serverRoot + "/mserver/index.php"; 
    }
}
