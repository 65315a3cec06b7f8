/*
 * Android service that gives clients the shared HeartbeatBinder and builds signed heartbeat JSON
 * for a WebSocket link. sendHeartbeat assembles header, body and room fields, and signMessage
 * stamps a timestamp and a SHA-1 digest onto the same object. The text is written only while
 * ConnectionManager reports a connection. heartbeatTask repeats this every five seconds until the
 * connection drops. onCreate must run before any heartbeat so connectionManager and the binder's
 * listener are set, and onDestroy closes the socket and shuts down the task manager.
 */
package com.ixrelia.beautyapp.live.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.ixrelia.beautyapp.live.socket.ConnectionListener;
import com.ixrelia.beautyapp.live.socket.ConnectionManager;
import com.ixrelia.beautyapp.live.socket.SocketLink;
import com.ixrelia.beautyapp.live.socket.WebSocketLink;
import com.ixrelia.beautyapp.utils.TaskManager;

import io.dcloud.common.util.AESHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 1.定时发送心跳包
 *
 */
public class LiveHeartbeatService extends Service {

    //服务绑定对象
    private HeartbeatBinder binder = HeartbeatBinder.getInstance();
    
    //socket
    private SocketLink socketLink = new WebSocketLink();
    private ConnectionListener listener = new ConnectionListener() {};

    //socket连接状态管理
    private ConnectionManager connectionManager;
    
    //条件发送心跳包
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // The connection is rechecked before each send, so the loop ends at most one
            // five-second sleep after the state leaves connected; because it sleeps in place, it
            // must run on a worker thread, not the main thread.
            while (connectionManager != null && connectionManager.isConnected()) {
                sendHeartbeat();
                SystemClock.sleep(5000);
            }
        }
    };
    //socket
    private TaskManager taskSocket;


    //发送心跳包
    private void sendHeartbeat() {
        JSONObject jsonSend = new JSONObject();
        JSONObject jsonHeader = new JSONObject();
        JSONObject jsonSub = new JSONObject();
        try {
            jsonHeader.put("_PushType", 1);
            jsonHeader.put("_MsgType", 1004);
            jsonSend.put("_Type", "app");
            jsonSub.put("_UserId", binder.getUserId());
            // Signing happens before _Items, _RoomId, _Header and _Body are added. The digest
            // therefore covers only a fixed string, the timestamp and the binder's room id, not
            // the payload.
            signMessage(jsonSend);
            jsonSend.put("_Items", "Beauty");
            jsonSend.put("_RoomId", binder.getRoomId());
            jsonSend.put("_Header", jsonHeader);
            jsonSend.put("_Body", jsonSub);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The state is checked again here because sendHeartbeat can be called outside the loop.
        if (connectionManager != null && connectionManager.isConnected()) {
            socketLink.send(String.valueOf(jsonSend));
        }
    }

    //设置签名
    private void signMessage(JSONObject jsMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        String secure = null;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            // SHA1 is a MessageDigest algorithm that every Java platform must provide, so this
            // wrapping into RuntimeException is not expected to fire.
            throw new RuntimeException(e);
        }
        digest.update(("SECRET_KEY_PLACEHOLDER" + currentTimeMillis + binder.getRoomId()).getBytes());
        // The digest bytes become an uppercase hex string. The same millisecond value that went
        // into the hash is written as _DateTime next to _Secure.
        secure = AESHelper.byte2hex(digest.digest()).toString().toUpperCase();
        try {
            jsMsg.put("_DateTime", currentTimeMillis);
            jsMsg.put("_Secure", secure);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        taskSocket = new TaskManager("TaskManagerSocket");
        connectionManager = ConnectionManager.getInstance();
        binder.setListener(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps Service's default return value; a start request does nothing extra here.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (socketLink != null) {
            socketLink.close();
        }
        if(taskSocket!=null){
            taskSocket.shutdown();
        }
        super.onDestroy();
    }
}
