/*
 * Supplies the single Binder that LiveHeartbeatService returns from onBind. It holds the shared
 * ConnectionManager, a listener, and the user and room ids that heartbeat messages read back.
 */
package com.ixrelia.beautyapp.live.server;

import android.os.Binder;

import com.ixrelia.beautyapp.live.socket.ConnectionListener;
import com.ixrelia.beautyapp.live.socket.ConnectionManager;

/**
 *
 * 通知事件指定类
 *
 */
public class HeartbeatBinder extends Binder {

    private ConnectionManager connectionManager;
    private ConnectionListener listener;
    private String userId;
    private String roomId;

    private HeartbeatBinder() {
        connectionManager = ConnectionManager.getInstance();
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class Holder {
        private static final HeartbeatBinder INSTANCE = new HeartbeatBinder();
    }

    public static HeartbeatBinder getInstance() {
        return HeartbeatBinder.Holder.INSTANCE;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }
}
