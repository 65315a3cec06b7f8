/*
 * Process-wide singleton holding a numeric socket state. reset sets the state to 1, and
 * isConnected is true only when the state equals 3.
 */
package com.ixrelia.beautyapp.live.socket;

/**
 *
 * 该类主要用来管理socket连接状态的单例
 *
 */
public class ConnectionManager {

    //连接状态，3表示已连接
    private int state;

    private ConnectionManager() {
        reset();
    }

    private static class Holder {
        private static final ConnectionManager INSTANCE = new ConnectionManager();
    }

    public static ConnectionManager getInstance() {
        return Holder.INSTANCE;
    }

    public void reset() {
        state = 1;
    }

    public boolean isConnected() {
        return state == 3;
    }
}
