/*
 * Exercises the live screen against the chat server held by StandIns. It covers opening a live
 * from the list, joining and rejoining the room, sending and receiving comments, likes,
 * heartbeats, booking, sharing, and refusing guests and blank text. Each test starts as a guest
 * with the chat service registered and ButterKnife clicks re-armed, and logs in itself where
 * needed. Chat state is read from two sides: the screen's messages through the adapter of
 * live_listview, and the server's members, chat log and heartbeat log. A second WebSocket client
 * built with frame plays another viewer.
 */
package com.ixrelia.beautyapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.ChaseLiveActivity;
import com.ixrelia.beautyapp.activity.LiveActivity;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.exlib.PeriscopeLayout.PeriscopeLayout;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.service.Msg;
import com.ixrelia.beautyapp.utils.PushManager;
import com.pili.pldroid.player.widget.PLVideoView;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.ChatServer;
import standin.StandIns;

/** Watching a live: opened from the live list, chat against the chat stand-in, booking, sharing. */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchTest {
    /**
     * The live opened from the list; it names the chat room and is part of every frame's
     * signature.
     */
    private static final String ROOM = "403";
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        ShadowLooper.idleMainLooper(); // the push registration BaseApp started hands over the device token
        // Every test starts as a guest; the guest test depends on this, and the other tests log in
        // themselves where they need to.
        UserSession.getInstance().logout();
        LiveScreens.chatService();
        // Re-arms ButterKnife's click debounce left by an earlier test, so the first tap of this
        // test is not dropped.
        LiveScreens.freshClicks();
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    private ChaseLiveActivity liveList(String title) {
        ChaseLiveActivity list = AppRunner.start(ChaseLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChaseLiveActivity.class)).get();
        // Scrolls until the row is shown, since the row may be off screen or not loaded yet.
        AppRunner.waitFor(() -> LiveScreens.scrollsTo(list, title));
        return list;
    }

    /** Taps the live in the list; the screen asks for the live's info (1019) and opens it. */
    private ActivityController<LiveActivity> openLive() {
        ChaseLiveActivity list = liveList("王医生的敏感肌答疑");
        LiveScreens.inRow(list, "王医生的敏感肌答疑", R.id.iv_live_cover).performClick();
        Intent intent = LiveScreens.next(list, LiveActivity.class);
        // The list hands over the live id in the id extra, and it must be the room that is checked
        // against the chat server.
        assertEquals(ROOM, intent.getStringExtra("id"));
        return AppRunner.start(LiveActivity.class, intent);
    }

    private static List<Msg> messages(LiveActivity live) {
        ListView list = (ListView) live.findViewById(R.id.live_listview);
        List<Msg> out = new ArrayList<>();
        // Copies every adapter item as a Msg in adapter order; an item of another type would fail
        // the cast.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add((Msg) list.getAdapter().getItem(i));
        return out;
    }

    private static boolean shows(LiveActivity live, String comment) {
        // Only messages with status code 1000 count as shown comments, so notices with other codes
        // never match.
        for (Msg m : messages(live)) if (m.getStatusCode() == 1000 && comment.equals(m.getComment())) return true;
        return false;
    }

    private static int connectedNotices(LiveActivity live) {
        int n = 0;
        // Counts status-999 notices; the tests expect one after joining and a second after the
        // socket reconnects.
        for (Msg m : messages(live)) if (m.getStatusCode() == 999) n++;
        return n;
    }

    private static void send(LiveActivity live, String text) {
        ((EditText) live.findViewById(R.id.comment_ed)).setText(text);
        // tap idles the main looper after the click, so a following send is not lost to the click
        // debounce.
        LiveScreens.tap(live.findViewById(R.id.send_comment));
    }

    /** Another viewer in the room, signing its frames as the app does. */
    private static WebSocketClient otherViewer(String name, String ud) throws Exception {
        WebSocketClient client = new WebSocketClient(URI.create(AppConfig.getWsUrl())) {
            public void onOpen(ServerHandshake handshake) {
            }

            public void onMessage(String message) {
            }

            public void onClose(int code, String reason, boolean remote) {
            }

            public void onError(Exception ex) {
            }
        };
        // Fails the test unless the socket opens within five seconds.
        assertTrue(client.connectBlocking(5, TimeUnit.SECONDS));
        // Right after connecting, sends a type-1001 frame with push type 1 and an empty message,
        // before any comment frame.
        client.send(frame(1001, 1, ud, name, ""));
        return client;
    }

    private static String frame(int type, int pushType, String ud, String name, String message) throws Exception {
        // The same timestamp goes into both the digest and _DateTime.
        long now = System.currentTimeMillis();
        StringBuilder secure = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA1").digest(
                (ChatServer.SECURE_KEY + now + ROOM).getBytes(StandardCharsets.UTF_8))) {
            // Each digest byte becomes two uppercase hex digits. Masking with 0xff turns a
            // negative byte such as -1 into 255, which prints as FF, so the 20 SHA-1 bytes make 40
            // characters.
            secure.append(String.format("%02X", b & 0xff));
        }
        // The frame has three parts: envelope fields with the room, time and signature; a header
        // with the push type, the message type and _ExtMsg._LiveType; and a body with the sender's
        // id, name, empty icon and text.
        JsonObject f = new JsonObject();
        f.addProperty("_Type", "app");
        f.addProperty("_Items", "Beauty");
        f.addProperty("_RoomId", ROOM);
        f.addProperty("_DateTime", now);
        f.addProperty("_Secure", secure.toString());
        JsonObject header = new JsonObject();
        header.addProperty("_PushType", pushType);
        header.addProperty("_MsgType", type);
        JsonObject ext = new JsonObject();
        ext.addProperty("_LiveType", "1");
        header.add("_ExtMsg", ext);
        f.add("_Header", header);
        JsonObject body = new JsonObject();
        body.addProperty("_UserId", ud);
        body.addProperty("_UserName", name);
        body.addProperty("_UserIcon", "");
        body.addProperty("_Message", message);
        f.add("_Body", body);
        return f.toString();
    }

    @Test
    public void aViewerJoinsTheRoomChatsSeesOthersLikesAndKeepsTheHeartbeat() throws Exception {
        AppRunner.logIn(standIns, "1");
        // Logged in as seed user 1 before opening, so comments go out under the name 小美.
        LiveActivity live = openLive().get();
        assertEquals("王医生", ((TextView) live.findViewById(R.id.live_username)).getText().toString());
        PLVideoView stream = (PLVideoView) live.findViewById(R.id.video_view_live);
        assertEquals("rtmp://127.0.0.1/live/403", stream.getVideoPath());
        AppRunner.waitFor(stream::isPlaying);
        AppRunner.waitFor(() -> standIns.chat.members(ROOM) == 1);
        AppRunner.waitFor(() -> connectedNotices(live) == 1);

        send(live, "请问换季泛红怎么办");
        // Checked right after the tap and before the server's log: the screen shows the sent
        // comment by itself.
        assertTrue(shows(live, "请问换季泛红怎么办"));
        AppRunner.waitFor(() -> standIns.chat.chatLog.contains(ROOM + ":小美:请问换季泛红怎么办"));

        WebSocketClient other = otherViewer("Coco", "3");
        other.send(frame(1000, 0, "3", "Coco", "我也想问"));
        AppRunner.waitFor(() -> shows(live, "我也想问"));
        // The count of two online covers the logged-in user and the second client.
        assertEquals("2人在线", ((TextView) live.findViewById(R.id.live_count)).getText().toString());

        // The listener is set on PeriscopeLayout just before the tap, so hearts holds only the
        // views added by the like.
        List<View> hearts = new ArrayList<>();
        ((PeriscopeLayout) live.findViewById(R.id.live_periscopeLayout)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    public void onChildViewAdded(View parent, View child) {
                        hearts.add(child);
                    }

                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        LiveScreens.tap(live.findViewById(R.id.live_like));
        AppRunner.waitFor(() -> "1".contentEquals(((TextView) live.findViewById(R.id.live_like_count)).getText()));
        // One tap adds exactly one child view to the layout and raises the like count to 1.
        assertEquals(1, hearts.size());

        AppRunner.waitFor(() -> standIns.chat.heartbeatLog.contains(ROOM));
        other.closeBlocking();
    }

    @Test
    public void aDroppedSocketReconnectsAndLeavingTheScreenLeavesTheRoom() {
        // Stays a guest here, since joining the room needs no login.
        ActivityController<LiveActivity> controller = openLive();
        LiveActivity live = controller.get();
        AppRunner.waitFor(() -> standIns.chat.members(ROOM) == 1 && connectedNotices(live) == 1);

        // Closes the app's socket from the server side; the screen must reconnect by itself,
        // adding a second connected notice and rejoining.
        standIns.chat.drop(ROOM);
        AppRunner.waitFor(() -> connectedNotices(live) == 2 && standIns.chat.members(ROOM) == 1);

        controller.pause().stop().destroy();
        AppRunner.waitFor(() -> standIns.chat.members(ROOM) == 0);
    }

    @Test
    public void aComingLiveIsBookedAndTheBookingCancelledFromTheList() {
        // The device token handed over during setup; the booking must carry the same value.
        String tk = PushManager.getInstance().getDeviceToken();
        ChaseLiveActivity list = liveList("林老师的底妆预告");
        ImageButton book = LiveScreens.inRow(list, "林老师的底妆预告", R.id.ibn_subscribe_choose);

        book.performClick();
        // The booking is read straight from the backend's subscriptions array rather than from the
        // screen.
        AppRunner.waitFor(() -> standIns.backend.db().getAsJsonArray("subscriptions").size() == 1);
        JsonObject booking = standIns.backend.db().getAsJsonArray("subscriptions").get(0).getAsJsonObject();
        assertEquals("404", booking.get("lid").getAsString());
        assertEquals(tk, booking.get("tk").getAsString());
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(list.getString(R.string.article_make_success), ShadowToast.getTextOfLatestToast());

        // A second tap on the same button cancels: the subscription is removed and the cancel
        // toast is shown.
        book.performClick();
        AppRunner.waitFor(() -> standIns.backend.db().getAsJsonArray("subscriptions").size() == 0);
        AppRunner.waitFor(() -> list.getString(R.string.article_make_cancel).equals(ShadowToast.getTextOfLatestToast()));

        // a booked live shows as booked when the list is opened again
        book.performClick();
        // Booked again so the reopened list has a subscription to show.
        AppRunner.waitFor(() -> standIns.backend.db().getAsJsonArray("subscriptions").size() == 1);
        ChaseLiveActivity again = liveList("林老师的底妆预告");
        AppRunner.waitFor(() -> !again.isFinishing());
        ImageButton booked = LiveScreens.inRow(again, "林老师的底妆预告", R.id.ibn_subscribe_choose);
        // The button's drawable must come from the selected-subscribe mipmap, which means the list
        // marked this live as booked when it loaded.
        assertEquals(R.mipmap.ic_subscribe_selected, shadowOf(booked.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theLiveIsSharedWithItsShareInfo() {
        LiveActivity live = openLive().get();
        OnekeyShare.getSharedContents().clear();
        LiveScreens.tap(live.findViewById(R.id.share_image));
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.share_wechat).performClick();
        AppRunner.waitFor(() -> OnekeyShare.getSharedContents().size() == 1);
        assertEquals("王医生的敏感肌答疑", OnekeyShare.getSharedContents().get(0).get("title"));
    }

    @Test
    public void anEmptyMessageIsNotSentAndAGuestIsSentToLogin() {
        LiveActivity live = openLive().get();
        AppRunner.waitFor(() -> standIns.chat.members(ROOM) == 1);
        send(live, "你好");
        // A guest's send starts the login screen instead of posting.
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(live).getNextStartedActivity().getComponent().getClassName());

        AppRunner.logIn(standIns, "1");
        // A whitespace-only message must not be sent, so only the following message reaches the
        // log.
        send(live, "   ");
        send(live, "你好");
        AppRunner.waitFor(() -> standIns.chat.chatLog.size() == 1);
        assertEquals(ROOM + ":小美:你好", standIns.chat.chatLog.get(0));
        int shown = 0;
        // Counts the status-1000 messages on screen; neither the guest attempt nor the blank text
        // may have added one.
        for (Msg m : messages(live)) if (m.getStatusCode() == 1000) shown++;
        assertEquals(1, shown);
    }
}
