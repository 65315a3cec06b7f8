package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.activity.StaffListActivity;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.HashMap;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;

/** The experts list, an expert's homepage with its tabs, following and sharing, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StaffFromStandInTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        // Logs out before each test, so only a test that calls saveLogin runs as a logged-in user.
        UserSession.getInstance().logout();
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    /**
     * Starts the homepage with positionFlag 1, then waits for a 关注 text and more than six texts in
     * all, a sign that the expert's data has filled the screen.
     */
    private StaffHomepageActivity openHomepage(String staffId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StaffHomepageActivity.class)
                .putExtra("staffId", staffId).putExtra("positionFlag", 1);
        StaffHomepageActivity home = AppRunner.start(StaffHomepageActivity.class, open).get();
        AppRunner.waitFor(() -> AppRunner.texts(home).contains("关注") && AppRunner.texts(home).size() > 6);
        return home;
    }

    @Test
    public void theExpertListOpensAnExpertsHomepageWithItsTabs() {
        // The intent action selects which list StaffListActivity loads; this test uses
        // expertActivity, and the offline test uses fashionActivity.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StaffListActivity.class).setAction("expertActivity");
        StaffListActivity list = AppRunner.start(StaffListActivity.class, open).get();
        AppRunner.waitFor(() -> AppRunner.texts(list).contains("林老师"));
        assertTrue(AppRunner.texts(list).contains("资深彩妆师"));
        assertTrue(AppRunner.texts(list).contains("王医生"));
        GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.prgv_expert_list)).getRefreshableView();
        // Clicking the first cell's portrait is expected to start the homepage of the first seed
        // expert.
        grid.getChildAt(0).findViewById(R.id.civ_expert_head_portrait).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(StaffHomepageActivity.class.getName(), next.getComponent().getClassName());

        StaffHomepageActivity home = AppRunner.start(StaffHomepageActivity.class, next).get();
        AppRunner.waitFor(() -> AppRunner.texts(home).contains("春季保湿精华横评")
                && AppRunner.texts(home).contains("林老师的护肤直播"));
        assertTrue(AppRunner.texts(home).contains("林老师的主页"));
        assertTrue(AppRunner.texts(home).contains("十年彩妆经验，专注底妆与护肤。"));
    }

    @Test
    public void theNextPageOfExpertsKeepsTheGridWhereItWas() {
        // Adds twenty experts with ids 300 to 319, so the list has more than one page to load.
        for (int i = 0; i < 20; i++) {
            JsonObject expert = new JsonObject();
            for (String[] kv : new String[][] {{"ud", "" + (300 + i)}, {"eid", "" + (300 + i)}, {"etype", "1"},
                    {"ue", "专家" + i}, {"ul", ""}, {"rne", "化妆师"}}) {
                expert.addProperty(kv[0], kv[1]);
            }
            standIns.backend.db().getAsJsonArray("users").add(expert);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StaffListActivity.class).setAction("expertActivity");
        StaffListActivity list = AppRunner.start(StaffListActivity.class, open).get();
        PullToRefreshGridView pull = (PullToRefreshGridView) list.findViewById(R.id.prgv_expert_list);
        GridView grid = pull.getRefreshableView();
        // The first page holds 12 experts. The test then selects the last one and waits for the
        // grid to scroll.
        AppRunner.waitFor(() -> grid.getCount() == 12);
        grid.setSelection(11);
        AppRunner.waitFor(() -> grid.getFirstVisiblePosition() > 0);
        FeedsTest.pullUp(pull);
        // Once the pull-up has loaded more than 12 items, the first visible position must still be
        // past 0, meaning the grid did not jump back to the top.
        AppRunner.waitFor(() -> grid.getCount() > 12);
        ShadowLooper.idleMainLooper();
        assertTrue(grid.getFirstVisiblePosition() > 0);
    }

    @Test
    public void aLoggedInUserFollowsAnExpertAndTheServerStoresIt() throws Exception {
        // Logs in as user 4, whose ud has to reach the backend's follow record.
        UserSession.getInstance().saveLogin(new JSONObject("{\"ud\":4,\"un\":\"seed-token-4\",\"ue\":\"王医生\"}"));
        StaffHomepageActivity home = openHomepage("202");
        home.findViewById(R.id.ibn_staff_attention).performClick();
        AppRunner.waitFor(() -> follows("4", "202"));
    }

    @Test
    public void followingWhileLoggedOutOpensTheLogin() {
        StaffHomepageActivity home = openHomepage("202");
        home.findViewById(R.id.ibn_staff_attention).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Besides opening the login screen, no follow stored under ud 0 may exist for expert 202.
        assertTrue(!follows("0", "202"));
    }

    @Test
    public void theExpertIsSharedThroughThePlatformPanel() {
        StaffHomepageActivity home = openHomepage("201");
        // Clears the recorded shares, so index 0 below is the share made by this click.
        OnekeyShare.getSharedContents().clear();
        home.findViewById(R.id.ibn_share).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.share_wechat).performClick();
        HashMap<String, String> shared = OnekeyShare.getSharedContents().get(0);
        assertEquals(Wechat.NAME, shared.get("platform"));
        assertEquals("林老师", shared.get("title"));
        assertEquals(standIns.root() + "/share/staff/201", shared.get("url"));
        assertEquals(standIns.root() + "/files/u2.png", shared.get("imageUrl"));
        // Choosing a platform is expected to dismiss the panel.
        assertTrue(!panel.isShowing());
    }

    @Test
    public void anUnreachableServerShowsTheListsEndNote() {
        AppRunner.offline();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StaffListActivity.class).setAction("fashionActivity");
        StaffListActivity list = AppRunner.start(StaffListActivity.class, open).get();
        View over = list.findViewById(R.id.ll_expert_over);
        // With the app offline, the end-of-list note is expected to become visible.
        AppRunner.waitFor(() -> over.getVisibility() == View.VISIBLE);
    }

    /**
     * Compares both fields as strings, so a numeric ud stored by the backend still matches "4"; it
     * returns true at the first match.
     */
    private boolean follows(String ud, String eid) {
        // Holds the db object's monitor during the scan, which keeps out any other code that locks
        // the same object until the scan ends.
        synchronized (standIns.backend.db()) {
            for (JsonElement f : standIns.backend.db().getAsJsonArray("follows")) {
                if (f.getAsJsonObject().get("ud").getAsString().equals(ud) && f.getAsJsonObject().get("eid").getAsString().equals(eid)) return true;
            }
            return false;
        }
    }
}
