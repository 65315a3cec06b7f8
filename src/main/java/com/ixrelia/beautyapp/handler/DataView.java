package com.ixrelia.beautyapp.handler;

/**
 * A live chat connection: connect opens a WebSocket url, send sends a text frame, close closes
 * the connection.
 */
public interface DataView {

    void connect(String url, DataCallback callback);

    void send(String message);

    void close();

    /**
     * Connection events: onOpen when open, onClose when closed (code, reason, closed by the
     * remote side), onError on a failure, onMessage for each text frame received.
     */
    interface DataCallback {
        void onOpen();

        void onClose(int code, String reason, boolean remote);

        void onError(Exception error);

        void onMessage(String msg);
    }
}
