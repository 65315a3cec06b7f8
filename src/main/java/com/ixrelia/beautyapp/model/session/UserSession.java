package com.ixrelia.beautyapp.model.session;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.crypto.Md5Util;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Process-wide view of the logged-in user; all state lives in preferences, not in fields.
 */
public class UserSession {

    // Copies of the login kept in memory by BindMobileActivity; ShareHelper.logout resets them.
    public static String userId;
    public static String userName;
    public static String userIcon;
    public static String userToken;
    public static String userSjs;
    // 1 Wi-Fi, 2-4 mobile generations, 0 unknown; kept up to date by BaseApp.updateNetworkType.
    public static int networkType;

    private UserSession() {
    }

    /**
     * The holder class is first loaded here, so the instance is created lazily and once, under the
     * JVM's class-initialization lock.
     */
    public static UserSession getInstance() {
        return SingletonHolder.instance;
    }

    // Fallback token built from the user id when the server sends none
    private String deriveDefaultToken(int userId) {
        // Same user id always gives the same token; only the first 10 characters of the digest are
        // kept.
        String derivedToken = Md5Util.digest(userId + "xjdl29wd");
        // A blank digest yields an empty token instead of failing in substring.
        return !CommonHelper.isBlank(derivedToken) ? derivedToken.substring(0, 10) : "";
    }

    public void saveLogin(JSONObject obj) {
        // Reads 0 when "ud" is missing.
        int userId = obj.optInt("ud");
        String userName = obj.optString("ue");
        String userIcon = obj.optString("ul");
        String serverToken = obj.optString("un");
        // The server token wins; the derived one is used only when "un" is blank.
        String userToken = CommonHelper.isBlank(serverToken) ? deriveDefaultToken(userId) : serverToken;
        String userGender = obj.optString("ux");
        int userLiveFlag = obj.optInt("ilv");
        String verifyCode = obj.optString("sjs");
        // Keys and values pair by position; reordering one array without the other swaps stored
        // fields.
        String[] keys = {"userName", "userIcon", "loginType", "userToken", "userGender", "verifyCode"};
        // Login type is always stored as "100" on this path.
        String[] values = {userName, userIcon, "100", userToken, userGender, verifyCode};
        PreferenceUtils.putInt2("userId", userId);
        PreferenceUtils.putInt2("userLiveFlag", userLiveFlag);
        PreferenceUtils.putStrings(keys, values);
        // Set after the profile fields, so anything that sees isLogin true also finds the profile
        // stored.
        PreferenceUtils.putBoolean2("isLogin", true);
        // Posted last, so subscribers reading preferences see the new login.
        EventBus.getDefault().post(Payload.create(2, null));
    }

    public void logout() {
        String platformName = PreferenceUtils.getString2("platformName");
        // Third-party sign-out runs only when a platform name was stored.
        if (!TextUtils.isEmpty(platformName)) {
            Platform platform = ShareSDK.getPlatform(BaseApp.getAppContext(), platformName);
            if (platform.isValid()) {
                platform.removeAccount();
            }
        }
        // userToken, platformName and deviceToken are not cleared here.
        PreferenceUtils.remove2("accessToken");
        PreferenceUtils.remove2("userId");
        PreferenceUtils.remove2("userName");
        PreferenceUtils.remove2("userIcon");
        PreferenceUtils.remove2("loginType");
        PreferenceUtils.remove2("userGender");
        PreferenceUtils.remove2("verifyCode");
        PreferenceUtils.remove2("isLogin");
        PreferenceUtils.remove2("userLiveFlag");
    }

    public int getUserId() {
        return PreferenceUtils.getInt2("userId");
    }

    public String getUserToken() {
        return PreferenceUtils.getString2("userToken");
    }

    public String getUserName() {
        return PreferenceUtils.getString2("userName");
    }

    public String getUserGender() {
        return PreferenceUtils.getString2("userGender");
    }

    public String getUserIcon() {
        return PreferenceUtils.getString2("userIcon");
    }

    public int getUserLiveFlag() {
        return PreferenceUtils.getInt2("userLiveFlag");
    }

    public String getLoginType() {
        return PreferenceUtils.getString2("loginType");
    }

    public String getAccessToken() {
        return PreferenceUtils.getString2("accessToken");
    }

    public String getDeviceToken() {
        return PreferenceUtils.getString2("deviceToken");
    }

    public boolean isLogin() {
        // Returns false when nothing has been stored yet.
        return PreferenceUtils.getBooleanWithDefault("isLogin", false);
    }

    /**
     * Token for the user in {@link #userId}: the stored access token, else the name derived from
     * the id as saveLogin does.
     */
    public static String getToken() {
        String accessToken = PreferenceUtils.getString2("accessToken");
        if (!CommonHelper.isBlank(accessToken)) {
            return accessToken;
        }
        String derivedToken = Md5Util.digest(userId + "xjdl29wd");
        return !CommonHelper.isBlank(derivedToken) ? derivedToken.substring(0, 10) : "";
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Stable id of this install: ANDROID_ID, or a random UUID when there is none, saved on first
     * use so later calls return the same value.
     */
    public String getMarkId(Context context) {
        String markId = PreferenceUtils.getString2("markId");
        if (CommonHelper.isBlank(markId)) {
            markId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (CommonHelper.isBlank(markId)) {
                markId = UUID.randomUUID().toString();
            }
            PreferenceUtils.putString2("markId", markId);
        }
        return markId;
    }

    /**
     * The USERENV JSON sent to web pages, e.g.
     * {"ws":"client","adid":"21","apk":"0","mk":"SM-N9008V 4.1.2","os":"2","dn":"6","dt":"2"}:
     * adid is the app version code, mk the device model and Android release, dn the network type.
     */
    public String getSessionInfo(Context context) {
        JSONObject env = new JSONObject();
        try {
            int versionCode = 0;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                // keeps 0
            }
            env.put("ws", "client");
            env.put("adid", String.valueOf(versionCode));
            env.put("apk", "0");
            env.put("mk", Build.MODEL + " " + Build.VERSION.RELEASE);
            env.put("os", "2");
            env.put("dn", String.valueOf(networkType));
            env.put("dt", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return env.toString();
    }

    private static class SingletonHolder {
        private static final UserSession instance = new UserSession();
    }
}
