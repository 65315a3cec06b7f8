/*
 * Drives screens of the app on Robolectric against a local backend started by StandIns: the find
 * tab's hot topics list, the paged events list, an online event web page, the beauty ranking page
 * and two screens started with no extras. Each test opens a screen, clicks a view or feeds a
 * message into the page's JavascriptBridge through fromPage, and reads the intent that was started
 * next through FeedsTest.started. The backend is started before each test and the app's server
 * root is pointed at it. After each test the server is stopped and the login flag is reset, so
 * every test starts logged out.
 */
package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrelia.beautyapp.activity.AggregationActivity;
import com.ixrelia.beautyapp.activity.AnswerListActivity;
import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.activity.BeautyRankDetailActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.HotTopicActivity;
import com.ixrelia.beautyapp.activity.LabelGatherActivity;
import com.ixrelia.beautyapp.activity.OLFeastDetailActivity;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.sharesdk.onekeyshare.OnekeyShare;
import standin.StandIns;

/** The find tab's hot topics list, an online event page, the beauty ranking's links, and the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class EventPagesTest {
    /**
     * The backend of one test; it is replaced before each test and stopped after it.
     */
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        // Points the app's requests at this test's backend, whose port differs from run to run.
        AppRunner.online(standIns.root());
        // With firstLoad false and isLogin false, the app starts as a returning user who is not
        // logged in.
        PreferenceUtils.putBoolean("firstLoad", false);
        PreferenceUtils.putBoolean("isLogin", false);
    }

    @After
    public void stopStandIns() throws Exception {
        // Home screens opened through TopicsTest.openHome are closed before the backend stops.
        TopicsTest.closeHomes();
        PreferenceUtils.putBoolean("isLogin", false);
        standIns.stop();
    }

    /**
     * Feeds one message into the bridge as if the web page had sent it; the data JSON is inserted
     * raw, so callers must pass valid JSON text, either an object or a quoted string.
     */
    private static void fromPage(WebViewJavascriptBridge bridge, String handler, String dataJson) {
        // Every message uses the callback id cb_1; no test here reads the callback.
        bridge.handleMessage("{\"handlerName\":\"" + handler + "\",\"callbackId\":\"cb_1\",\"data\":" + dataJson + "}");
        // Runs the work the handler posted to the main looper, so the started intent or toast
        // exists before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theHotTopicsListOpensALabel() {
        HomeActivity home = TopicsTest.openHome();
        // Page 2 of the home pager is the find tab that holds the hot topics area.
        HomeActivity.viewPager.setCurrentItem(2);
        FeedsTest.waitShows(home, "#换季护肤");
        home.findViewById(R.id.fdv_hot_area).findViewById(R.id.ibn_find_detail).performClick();
        Intent hot = FeedsTest.started();
        // The hot area's detail button opens AggregationActivity with aggregateType 34, while the
        // events area uses 33.
        assertEquals(34, hot.getIntExtra("aggregateType", 0));
        AggregationActivity list = AppRunner.start(AggregationActivity.class, hot).get();
        FeedsTest.waitShows(list, "#换季护肤");
        android.view.View row = FeedsTest.textView(list, "#换季护肤");
        while (row.findViewById(R.id.iv_hot_topic_preview) == null) row = (android.view.View) row.getParent();
        row.findViewById(R.id.iv_hot_topic_preview).performClick();
        Intent label = FeedsTest.started();
        assertEquals(LabelGatherActivity.class.getName(), label.getComponent().getClassName());
        // The label id comes from the hot topic record in the backend's data.
        assertEquals("801", label.getStringExtra("labelId"));
    }

    @Test
    public void aFailedPullUpOfTheEventsIsAskedAgain() throws Exception {
        // Eleven copies of the first seeded event, with ids 711 to 721, are appended so the events
        // list runs past its first page.
        JsonArray events = standIns.backend.db().getAsJsonArray("events");
        for (int i = 1; i <= 11; i++) {
            JsonObject event = events.get(0).getAsJsonObject().deepCopy();
            event.addProperty("id", String.valueOf(710 + i));
            event.addProperty("tt", "彩妆活动" + i);
            events.add(event);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AggregationActivity.class)
                .putExtra("titleName", "活动").putExtra("aggregateType", 33);
        AggregationActivity list = AppRunner.start(AggregationActivity.class, open).get();
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) list.findViewById(R.id.rrv_aggregation);
        RecyclerView rows = (RecyclerView) pull.getRefreshableView();
        // The first page fills 11 rows; the 12th row can only come from a later pull-up.
        AppRunner.waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the next pull-up's request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.serverRoot = "http://127.0.0.1:" + closed.getLocalPort();
        }
        FeedsTest.pullUp(pull);
        // Waits until the failed load has ended before restoring the real server root.
        AppRunner.waitFor(() -> !pull.isRefreshing());
        AppConfig.serverRoot = standIns.root();
        FeedsTest.pullUp(pull);
        // The retried pull-up still brings the missing row, so the list grows from 11 to 12.
        AppRunner.waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void anOnlineEventSendsTheEnvironmentIsSharedAndAsksForALogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OLFeastDetailActivity.class)
                .putExtra("olEventLink", standIns.root() + "/share/event/701")
                .putExtra("olEventShareLink", standIns.root() + "/share/event/701?s=1")
                .putExtra("olEventTitle", "口红节投票")
                .putExtra("olEventCover", standIns.root() + "/files/e701.png");
        OLFeastDetailActivity page = AppRunner.start(OLFeastDetailActivity.class, intent).get();
        // The event's WebView is added at runtime as the first child of this frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_show_event_web_view)).getChildAt(0);
        assertEquals(standIns.root() + "/share/event/701", shadowOf(web).getLastLoadedUrl());
        // The page is loaded with an extra OLENV header; the test only checks that it
        // Base64-decodes to a non-empty string.
        String env = shadowOf(web).getLastAdditionalHttpHeaders().get("OLENV");
        assertTrue(new String(Base64.decode(env, Base64.NO_WRAP)).length() > 0);
        // The recorded shares are cleared first, so index 0 below is the share made by this click.
        OnekeyShare.getSharedContents().clear();
        page.findViewById(R.id.ibn_share).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.share_wechat).performClick();
        // The share uses olEventShareLink, not the olEventLink the page was loaded from.
        assertEquals(standIns.root() + "/share/event/701?s=1", OnekeyShare.getSharedContents().get(0).get("url"));
        WebViewJavascriptBridge bridge = OLFeastDetailActivity.bridge;
        // The page asking for a login starts UserLoginActivity.
        fromPage(bridge, "employLoginEvent", "{}");
        Intent login = FeedsTest.started();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // A cancelled login result makes the event page show its login prompt toast.
        shadowOf(page).receiveResult(login, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("请登录您的账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRankingOfTheBeautyRankOpensAsAnArticle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeautyRankDetailActivity.class)
                .putExtra("beautyLinkUrl", standIns.root() + "/share/poster/9003");
        BeautyRankDetailActivity page = AppRunner.start(BeautyRankDetailActivity.class, intent).get();
        // The bridge is a static field of BeautyRankDetailActivity and is read by reflection.
        WebViewJavascriptBridge bridge = ReflectionHelpers.getStaticField(BeautyRankDetailActivity.class, "bridge");
        String rank = standIns.root() + "/share/rank/5";
        // The data is a quoted string, so the handler receives its payload as text holding rankid,
        // queenId and queenTitle.
        fromPage(bridge, "queenListToRankList", "\"{\\\"rankid\\\":" + rank + ",\\\"queenId\\\":\\\"5\\\",\\\"queenTitle\\\":\\\"口红榜\\\"}\"");
        Intent article = FeedsTest.started();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The rank URL becomes the article's link and queenId becomes its articleId.
        assertEquals(rank, article.getStringExtra("articleLinkUrl"));
        assertEquals("5", article.getStringExtra("articleId"));
        ArticleDetailActivity detail = AppRunner.start(ArticleDetailActivity.class, article).get();
        // The article page then loads and shows the ranking's title.
        FeedsTest.waitShows(detail, "口红榜");
    }

    @Test
    public void theHotTopicAndAnswerListScreensStart() {
        // Both screens are started with an empty Intent, so they must cope with having no extras.
        HotTopicActivity hot = AppRunner.start(HotTopicActivity.class, new Intent()).get();
        FeedsTest.waitShows(hot, hot.getString(R.string.hot_topic_title));
        AnswerListActivity answers = AppRunner.start(AnswerListActivity.class, new Intent()).get();
        assertTrue(!answers.isFinishing());
    }
}
