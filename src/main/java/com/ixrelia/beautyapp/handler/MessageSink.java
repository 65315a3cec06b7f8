package com.ixrelia.beautyapp.handler;

import android.os.Message;

/**
 * Receiver of the live chat service's replies.
 */
public interface MessageSink {
    void send(Message message);
}
