package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Stand-in for ShareSDK's Platform: one sign-in platform, got from ShareSDK.getPlatform. No
 * platform is contacted. authorize() answers onComplete with the account a test handed to
 * ShareSDK.setAccount for this platform, and onCancel when there is none; the answer comes
 * asynchronously on the main thread. The platform is valid while it holds an account token.
 */
public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb();

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(db.getToken());
    }

    /** Whether the platform's own client app is installed. */
    public boolean isClientValid() {
        String pkg = "QQ".equals(name) || "QZone".equals(name) ? "com.tencent.mobileqq"
                : "SinaWeibo".equals(name) ? "com.sina.weibo"
                : "Wechat".equals(name) || "WechatMoments".equals(name) ? "com.tencent.mm" : null;
        Context context = ShareSDK.context();
        if (pkg == null || context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Chooses between client-app and web sign-in; the stand-in has neither to choose. */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void removeAccount() {
        db = new PlatformDb();
    }

    public void authorize() {
        ShareSDK.post(new Runnable() {
            @Override
            public void run() {
                PlatformDb account = ShareSDK.accountOf(name);
                if (account != null) {
                    db = account;
                }
                if (listener == null) {
                    return;
                }
                if (account != null) {
                    listener.onComplete(Platform.this, ACTION_AUTHORIZING, account.toMap());
                } else {
                    listener.onCancel(Platform.this, ACTION_AUTHORIZING);
                }
            }
        });
    }
}
