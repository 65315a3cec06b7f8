package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK's UmengMessageHandler: shows a delivered message as a
 * notification built by {@link #getNotification}, which apps override. With no notification
 * built, the message is not shown.
 */
public class UmengMessageHandler {
    private static int nextId = 1;

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    /** Called by PushAgent.deliver for each message handed in. */
    public void handleMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification != null) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(nextId++, notification);
        }
    }
}
