package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's PushAgent: no push server is contacted. Registration answers
 * with a device token made once per install (a random UUID kept in SharedPreferences), and
 * enabling always succeeds; both answers come asynchronously on the main thread. Messages reach
 * the app's handlers only when a test hands one in through {@link #deliver} or {@link #click}.
 */
public class PushAgent {
    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";
    private static PushAgent instance;

    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new PushAgent(app);
        }
        instance.context = app;
        return instance;
    }

    /** Start-of-app statistics; the stand-in has none to send. */
    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public void enable(final IUmengCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Test hook: hands a pushed message to the message handler, as if it had arrived. */
    public void deliver(UMessage msg) {
        if (messageHandler != null) {
            messageHandler.handleMessage(context, msg);
        }
    }

    /** Test hook: hands a tapped notification's message to the click handler. */
    public void click(UMessage msg) {
        if (clickHandler != null) {
            clickHandler.dealWithCustomAction(context, msg);
        }
    }

    private synchronized String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
