package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's entry class: hands out one Platform per name. No platform is
 * contacted; sign-in only succeeds with an account a test has handed in through
 * {@link #setAccount}. stopSDK drops answers still pending.
 */
public class ShareSDK {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();
    private static final HashMap<String, PlatformDb> accounts = new HashMap<String, PlatformDb>();
    private static Context appContext;

    private ShareSDK() {
    }

    public static synchronized void initSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void stopSDK(Context context) {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public static Platform getPlatform(String name) {
        return getPlatform(appContext, name);
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        if (context != null) {
            initSDK(context);
        }
        if (name == null) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /**
     * Test hook: the account that signing in to the named platform yields; null takes it away, so
     * that sign-in is cancelled again.
     */
    public static synchronized void setAccount(String platformName, PlatformDb account) {
        if (account == null) {
            accounts.remove(platformName);
        } else {
            accounts.put(platformName, account);
        }
    }

    static synchronized PlatformDb accountOf(String platformName) {
        return accounts.get(platformName);
    }

    static synchronized Context context() {
        return appContext;
    }

    static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
