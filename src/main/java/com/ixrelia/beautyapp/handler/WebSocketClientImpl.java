/*
 * One field holds the current client; connect swaps it, while send and close act on whatever it
 * holds.
 */
package com.ixrelia.beautyapp.handler;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * DataView on Java-WebSocket. Each connect closes the previous connection and opens a new one;
 * a replaced connection's events are dropped. Events arrive on the socket's own thread.
 */
public class WebSocketClientImpl implements DataView {

    /**
     * volatile because the socket's thread reads it in each callback while connect may replace it
     * from another thread.
     */
    private volatile WebSocketClient client;

    @Override
    public void connect(String url, final DataCallback callback) {
        if (client != null) {
            client.close();
        }
        client = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // Here this is the anonymous client; comparing it to the field drops events of a
                // client that connect has since replaced.
                if (this == WebSocketClientImpl.this.client) callback.onOpen();
            }

            @Override
            public void onMessage(String message) {
                if (this == WebSocketClientImpl.this.client) callback.onMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (this == WebSocketClientImpl.this.client) callback.onClose(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                if (this == WebSocketClientImpl.this.client) callback.onError(ex);
            }
        };
        client.connect();
    }

    @Override
    public void send(String message) {
        // Messages sent before the connection opens or after it closes are dropped silently, not
        // queued.
        if (client != null && client.isOpen()) {
            client.send(message);
        }
    }

    @Override
    public void close() {
        // The field is kept, so this client's onClose still passes the identity check and reaches
        // the callback.
        if (client != null) {
            client.close();
        }
    }
}
