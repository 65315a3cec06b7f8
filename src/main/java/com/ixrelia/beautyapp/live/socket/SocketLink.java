/*
 * Minimal contract for a link that can send text and be closed.
 */
package com.ixrelia.beautyapp.live.socket;

/**
 *
 * 连接socket基础
 * 1.关闭
 * 2.发送数据
 *
 */
public interface SocketLink {

    public void close();

    public void send(String text);
}
