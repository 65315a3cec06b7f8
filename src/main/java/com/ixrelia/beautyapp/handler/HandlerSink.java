package com.ixrelia.beautyapp.handler;

import android.os.Handler;
import android.os.Message;

/**
 * MessageSink that hands each message to a Handler (the activity's UI thread).
 */
public class HandlerSink implements MessageSink {

    private final Handler handler;

    public HandlerSink(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void send(Message message) {
        handler.sendMessage(message);
    }
}
