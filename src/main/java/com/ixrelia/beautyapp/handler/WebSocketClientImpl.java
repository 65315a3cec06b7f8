package com.ixrelia.beautyapp.handler;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * DataView on Java-WebSocket. Each fetchData opens a new connection; events arrive on the
 * socket's own thread.
 */
public class WebSocketClientImpl implements DataView {

    private WebSocketClient client;

    @Override
    public void fetchData(String url, final DataCallback callback) {
        client = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                callback.onStart();
            }

            @Override
            public void onMessage(String message) {
                callback.onSuccess(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                callback.onResult(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                callback.onError(ex);
            }
        };
        client.connect();
    }

    @Override
    public void showData(String message) {
        if (client != null && client.isOpen()) {
            client.send(message);
        }
    }

    @Override
    public void showLoading() {
        if (client != null) {
            client.close();
        }
    }
}
