/*
 * Handles push registration through PushAgent. registerPush installs the notification builder and
 * click handler, enables push and registers the device. getDeviceToken returns the token held by
 * UserSession and starts a registration when that token is blank. Both registration callbacks
 * store a non-blank token in preferences under deviceToken, and failures are ignored.
 */
package com.ixrelia.beautyapp.utils;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.jumped.PushClickHandler;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class PushManager {
    private static PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * The register callback may run after this method returns, so the second read of UserSession
     * need not see the token it delivers. A blank result can come back even when registration
     * later succeeds.
     */
    public String getDeviceToken() {
        String deviceToken = UserSession.getInstance().getDeviceToken();
        if(CommonHelper.isBlank(deviceToken)) {
            PushAgent pushAgent = PushAgent.getInstance(BaseApp.getAppContext());
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    if (!CommonHelper.isBlank(deviceToken)) {
                        PreferenceUtils.putString2("deviceToken", deviceToken);
                    }
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
            deviceToken = UserSession.getInstance().getDeviceToken();
        }
        return deviceToken;
    }

    /**
     * The message and click handlers are set before enable and register, so they are in place
     * before delivery starts.
     */
    public void registerPush() {
        PushAgent pushAgent = PushAgent.getInstance(BaseApp.getAppContext());
        //通知栏消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Each notification uses the launcher icon with the message's title and text, and
                // auto-cancel removes it when tapped.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText(msg.text)
                        .setAutoCancel(true)
                        .setContentTitle(msg.title);
                return builder.build();
            }
        };
        pushAgent.setMessageHandler(messageHandler);
        pushAgent.setNotificationClickHandler(new PushClickHandler());
        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                if (!CommonHelper.isBlank(deviceToken)) {
                    PreferenceUtils.putString2("deviceToken", deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }
}
