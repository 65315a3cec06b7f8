/*
 * Application subclass that runs once per process before any activity. It records the application
 * context, the main thread's id and a main Handler for static access. It installs a crash handler
 * whose callback logs, releases the logger and kills the process. It then starts ShareSDK, Umeng
 * analytics and push registration, and stores the current network class in
 * UserSession.networkType.
 */
package com.ixrelia.beautyapp.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Process;
import android.telephony.TelephonyManager;

import cn.sharesdk.framework.ShareSDK;

import com.ixrelia.beautyapp.utils.CrashHandler;
import com.ixrelia.beautyapp.utils.LogUtils;
import com.ixrelia.beautyapp.utils.PushManager;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.umeng.analytics.MobclickAgent;

public class BaseApp extends Application
{
    private static Context appContext;
    /**
     * Set from Process.myTid(), so isMainThread expects a value from Process.myTid(), not
     * Thread.getId().
     */
    private static int mainThreadId;
    private static Handler mainHandler;

    public static Context getAppContext()
    {
        return appContext;
    }

    public static Handler getMainHandler()
    {
        return mainHandler;
    }

    public static boolean isMainThread(int threadId)
    {
        return mainThreadId == threadId;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        appContext = getApplicationContext();
        mainThreadId = Process.myTid();
        // Created inside onCreate, which runs on the main thread, so this Handler posts to the
        // main looper.
        mainHandler = new Handler();
        CrashHandler crashHandler = new CrashHandler("BaseApp");
        crashHandler.install(2000L, new AppCrashCallback());
        initThirdParty();
        updateNetworkType(this);

    }

    /**
     * Releases LogUtils after a final log line; exceptions are swallowed so a failure here raises
     * nothing new inside the crash callback.
     */
    private void cleanUpLogger()
    {
        LogUtils.log("BaseApp", " destroy");
        try
        {
            LogUtils.release();
        } catch (Exception e)
        {
            // ignored
        }


    }

    private void initThirdParty()
    {
        ShareSDK.initSDK(appContext);

        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);

        // A failed push registration is printed and swallowed so it cannot abort application
        // startup.
        try
        {
            PushManager.getInstance().registerPush();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void updateNetworkType(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active or available network, or one that is neither Wi-Fi nor mobile,
        // UserSession.networkType keeps whatever value it already had.
        if (info != null && info.isAvailable())
        {
            info.getTypeName();
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
            { //WiFi
                // Wi-Fi is stored as 1, apart from the 0, 2, 3 and 4 that mapNetworkType yields
                // for mobile; an LTE connection, for example, stores 4.
                UserSession.networkType = 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
            {//MOBILE
                TelephonyManager mTelephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                int networkType = mTelephonyManager.getNetworkType();
                UserSession.networkType = mapNetworkType(networkType);
            }
        }
    }

    /**
     * 2G types (GPRS, EDGE, CDMA, 1xRTT, IDEN) give 2, 3G types (UMTS, EVDO, HSDPA, HSUPA, HSPA,
     * EHRPD, HSPAP) give 3, LTE gives 4, and every other type, unknown included, gives 0.
     */
    private int mapNetworkType(int networkType)
    {
        int res;
        switch (networkType)
        {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                res = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                res = 4;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                res = 3;
                break;
            default:
                res = 0;
        }
        return res;
    }


    /**
     * 程序意外关闭捕获器
     */
    private class AppCrashCallback implements CrashHandler.CrashCallback
    {

        @Override
        public void onCrash(Thread thread, Throwable ex)
        {
            LogUtils.log("BaseApp", "thread = " + thread, ex);
            cleanUpLogger();
        }

        @Override
        public void onCrashHandled(Thread thread, Throwable ex)
        {
            // Kills this process by its own pid after logging it, so the app ends rather than
            // continuing after the crash.
            int myPid = Process.myPid();
            LogUtils.log("BaseApp", " onTerminate myPid" + myPid);
            Process.killProcess(myPid);
        }
    }
}
