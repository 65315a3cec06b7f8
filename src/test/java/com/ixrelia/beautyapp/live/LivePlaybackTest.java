/*
 * Checks the replay screen using the detail JSON fetched through ContentApiImpl and passed in the
 * playbackData extra. The test first sees the anchor name and the first comments. It then advances
 * the main looper's clock in ten-second steps, so later comments must arrive only with their poll.
 * It shares through the popup panel, and finally opens a parsed copy of the detail without its
 * start time.
 */
package com.ixrelia.beautyapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.api.impl.ContentApiImpl;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.live.activity.LivePlaybackActivity;

import java.util.concurrent.TimeUnit;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;

/** A replay, opened with the live detail (1019) its article screen loaded. */
@RunWith(RobolectricTestRunner.class)
public class LivePlaybackTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    @Test
    public void aReplayShowsItsInfoItsCommentsInStepWithPlayAndShares() {
        // ArticleDetailActivity loads the detail of the replay and hands it on in "playbackData"
        final String[] detail = new String[1];
        // The callback only stores the raw response; an error leaves detail[0] null, so the wait
        // below never succeeds.
        new ContentApiImpl().loadVideoDetail("402", 0, new ResponseCallback() {
            public void onSuccess(Object response, String tag) {
                detail[0] = (String) response;
            }

            public void onError2(Object error, String tag) {
            }
        });
        AppRunner.waitFor(() -> detail[0] != null);
        LivePlaybackActivity replay = AppRunner.start(LivePlaybackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivePlaybackActivity.class).putExtra("playbackData", detail[0])).get();

        assertTrue(AppRunner.texts(replay).contains("Coco"));
        AppRunner.waitFor(() -> LiveScreens.scrollsTo(replay, "这个颜色好看")
                && LiveScreens.scrollsTo(replay, "干皮可以先上润唇膏"));
        // Not shown yet, because this comment belongs to a later window than the ones loaded on
        // opening.
        assertFalse(LiveScreens.scrollsTo(replay, "下一支是豆沙色"));
        // the comment 45 s into the replay comes with the poll of its 10-second window
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // After ten seconds of clock it is still missing, so one poll step does not reach it and
        // the second step must.
        assertFalse(LiveScreens.scrollsTo(replay, "下一支是豆沙色"));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        AppRunner.waitFor(() -> LiveScreens.scrollsTo(replay, "下一支是豆沙色"));

        // The recorded shares form a static list that outlives a screen, so it is cleared here to
        // make size() count only this share.
        OnekeyShare.getSharedContents().clear();
        replay.findViewById(R.id.ibn_share_playback).performClick();
        // The share button opens a popup, and its WeChat entry is clicked through the popup
        // Robolectric last recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_wechat).performClick();
        AppRunner.waitFor(() -> OnekeyShare.getSharedContents().size() == 1);
        assertEquals("Coco 的口红回放", OnekeyShare.getSharedContents().get(0).get("title"));

        // a replay whose detail gives no start time still opens, with no comments polled
        JsonObject noStart = JsonParser.parseString(detail[0]).getAsJsonObject();
        // Removes the stat field from data in a parsed copy; the detail string used above is left
        // unchanged.
        noStart.getAsJsonObject("data").remove("stat");
        LivePlaybackActivity other = AppRunner.start(LivePlaybackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivePlaybackActivity.class).putExtra("playbackData", noStart.toString())).get();
        // Ten seconds of clock give a poll the chance to run, and the screen must still show the
        // anchor afterwards.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(AppRunner.texts(other).contains("Coco"));
    }
}
