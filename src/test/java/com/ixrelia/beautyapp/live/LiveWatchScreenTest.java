/*
 * Opens the watch screen with a live's detail in the liveWatchData extra and follows one viewer
 * through the room. The anchor name shows, the chat server counts one member and the screen shows
 * one watcher. A typed comment reaches both the chat log and the list. Destroying the screen
 * leaves the room.
 */
package com.ixrelia.beautyapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.api.impl.ContentApiImpl;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.live.activity.LiveWatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIns;

/** The newer watch screen (no caller names it yet), opened with a live's detail (1019) as its extra says. */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchScreenTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        // Registered before any screen starts, so the screen's bind to HeartbeatService gets a
        // service.
        LiveScreens.chatService();
        // Logs in seed user 1, whose name appears in the chat log entries as 小美.
        AppRunner.logIn(standIns, "1");
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    @Test
    public void theWatchScreenShowsTheAnchorJoinsTheRoomAndSendsAComment() {
        final String[] detail = new String[1];
        new ContentApiImpl().loadVideoDetail("403", 1, new ResponseCallback() {
            public void onSuccess(Object response, String tag) {
                detail[0] = (String) response;
            }

            public void onError2(Object error, String tag) {
            }
        });
        AppRunner.waitFor(() -> detail[0] != null);
        ActivityController<LiveWatchActivity> controller = AppRunner.start(LiveWatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveWatchActivity.class).putExtra("liveWatchData", detail[0]));
        LiveWatchActivity watch = controller.get();
        assertTrue(AppRunner.texts(watch).contains("王医生"));
        AppRunner.waitFor(() -> standIns.chat.members("403") == 1);
        AppRunner.waitFor(() -> AppRunner.texts(watch).contains("1人观看"));

        ((EditText) watch.findViewById(R.id.et_live_watch_comment)).setText("干皮怎么办");
        watch.findViewById(R.id.tv_live_watch_send).performClick();
        // Chat log entries join the room, the sender name and the text with colons.
        AppRunner.waitFor(() -> standIns.chat.chatLog.contains("403:小美:干皮怎么办"));
        assertTrue(LiveScreens.scrollsTo(watch, "干皮怎么办"));

        // Drives the screen through pause, stop and destroy; afterwards the member count must drop
        // back to zero and the log must still hold only the one comment.
        controller.pause().stop().destroy();
        AppRunner.waitFor(() -> standIns.chat.members("403") == 0);
        assertEquals(1, standIns.chat.chatLog.size());
    }
}
