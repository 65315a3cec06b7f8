package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the live chat server, which can't be had here: a Java-WebSocket server on
 * 127.0.0.1. A connection logs into a room with frame 1001, signed as the app signs it
 * (_Secure = upper hex SHA1(key + _DateTime + _RoomId)); chat (1000), like (1005) and leave (9999)
 * frames are relayed to everyone in that room with the room's counters in _Response; heartbeats
 * (1004) are acknowledged with 1003. Frames from a connection that has not logged in are refused.
 */
public class ChatServer extends WebSocketServer {
    /** The key the app signs its frames with (service/HeartbeatService). */
    public static final String SECURE_KEY = "SECURE_KEY_PLACEHOLDER";

    private static class Room {
        final List<WebSocket> members = new ArrayList<>();
        int totalTimes;
        int messageNum;
        int assistNum;
    }

    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<WebSocket, String> roomOf = new HashMap<>();
    /** Every chat message relayed, as "roomId:userName:message", for whoever runs the server. */
    public final List<String> chatLog = new ArrayList<>();
    /** The room of every heartbeat received, in order. */
    public final List<String> heartbeatLog = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts the server on the given port of 127.0.0.1 and waits until it listens. */
    public static ChatServer start(int port) throws InterruptedException {
        ChatServer server = new ChatServer(port);
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("chat server did not start");
        return server;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String roomId = roomOf.remove(conn);
        if (roomId != null) rooms.get(roomId).members.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            conn.send("{\"_Error\":\"not JSON\"}");
            return;
        }
        JsonObject header = frame.getAsJsonObject("_Header");
        int type = header == null ? 0 : header.get("_MsgType").getAsInt();
        String roomId = frame.has("_RoomId") ? frame.get("_RoomId").getAsString() : null;
        if (type == 1001) {
            if (roomId == null || !secure(frame, roomId)) {
                conn.send("{\"_Error\":\"room login refused\"}");
                return;
            }
            Room room = rooms.get(roomId);
            if (room == null) rooms.put(roomId, room = new Room());
            if (!room.members.contains(conn)) room.members.add(conn);
            roomOf.put(conn, roomId);
            room.totalTimes++;
            relay(room, frame);
            return;
        }
        String joined = roomOf.get(conn);
        if (joined == null || (roomId != null && !roomId.equals(joined))) {
            conn.send("{\"_Error\":\"log into the room first\"}");
            return;
        }
        Room room = rooms.get(joined);
        switch (type) {
            case 1004:
                heartbeatLog.add(joined);
                JsonObject ack = new JsonObject();
                JsonObject ackHeader = new JsonObject();
                ackHeader.addProperty("_MsgType", 1003);
                ackHeader.addProperty("_PushType", 1);
                ack.add("_Header", ackHeader);
                ack.addProperty("_RoomId", joined);
                conn.send(ack.toString());
                break;
            case 1000:
                room.messageNum++;
                JsonObject body = frame.getAsJsonObject("_Body");
                chatLog.add(joined + ":" + body.get("_UserName").getAsString() + ":" + body.get("_Message").getAsString());
                relay(room, frame);
                break;
            case 1005:
                room.assistNum++;
                relay(room, frame);
                break;
            case 9999:
                relay(room, frame);
                room.members.remove(conn);
                roomOf.remove(conn);
                break;
            default:
                conn.send("{\"_Error\":\"unknown _MsgType " + type + "\"}");
        }
    }

    /** How many connections are logged into the room now. */
    public synchronized int members(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? 0 : room.members.size();
    }

    /** Drops every connection of the room, as a failing network would. */
    public synchronized void drop(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) return;
        for (WebSocket member : new ArrayList<>(room.members)) member.closeConnection(1006, "dropped");
    }

    /** Sends the frame, with the room's counters as _Response, to everyone in the room. */
    private void relay(Room room, JsonObject frame) {
        JsonObject response = new JsonObject();
        response.addProperty("totalTimes", String.valueOf(room.totalTimes));
        response.addProperty("messageNum", String.valueOf(room.messageNum));
        response.addProperty("assistNum", String.valueOf(room.assistNum));
        frame.add("_Response", response);
        String text = frame.toString();
        for (WebSocket member : room.members) {
            if (member.isOpen()) member.send(text);
        }
    }

    private static boolean secure(JsonObject frame, String roomId) {
        if (!frame.has("_Secure") || !frame.has("_DateTime")) return false;
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(
                    (SECURE_KEY + frame.get("_DateTime").getAsString() + roomId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02X", b & 0xff));
            return hex.toString().equals(frame.get("_Secure").getAsString());
        } catch (Exception e) {
            return false;
        }
    }
}
