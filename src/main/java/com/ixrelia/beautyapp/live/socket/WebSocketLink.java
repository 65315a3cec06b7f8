/*
 * Wraps a java_websocket client behind synchronized send and close. While no client is held, both
 * calls do nothing, because the NullPointerException is caught. close also clears the field, so
 * later sends are no-ops.
 */
package com.ixrelia.beautyapp.live.socket;

/**
 *
 * 1.发送数据
 * 2.断开Socket
 *
 */
public class WebSocketLink implements SocketLink {


    private volatile org.java_websocket.client.WebSocketClient socket;

    public WebSocketLink(){}
    
    @Override
    public synchronized void close() {
        try {
            socket.close();
        } catch (NullPointerException ignored) {

        }
        socket = null;
    }

    @Override
    public synchronized void send(String text) {
        try {
            socket.send(text);
        } catch (NullPointerException ignored) {

        }
    }
}
