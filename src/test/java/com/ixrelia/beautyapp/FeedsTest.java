/*
 * Drives the home feed, the channel tabs and the find tab of the app on Robolectric against a
 * local backend started by StandIns, whose data each test can extend before the app reads it. The
 * static helpers are shared with the other test classes: waitShows polls until a text is on
 * screen, textView and find search the shown view tree, started takes the next started activity's
 * intent, and pullUp triggers a load-more as a pull from the end would. A typical test seeds data,
 * opens HomeActivity through openHome, waits for a text, clicks a view, checks the started intent,
 * and then starts that activity to check what it loads. Tests that make a pull-up fail point
 * AppConfig.serverRoot at a dead port and restore it afterwards.
 */
package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixrelia.beautyapp.activity.AggregationActivity;
import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.activity.BeautyRankDetailActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.NoticeDetailActivity;
import com.ixrelia.beautyapp.activity.PosterActivity;
import com.ixrelia.beautyapp.activity.SplashActivity;
import com.ixrelia.beautyapp.activity.TrumpColumnActivity;
import com.ixrelia.beautyapp.bean.listmodule.HomepageChannelBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.fragment.ChannelListFragment;
import com.ixrelia.beautyapp.fragment.FindPageFragment;
import com.ixrelia.beautyapp.fragment.factory.ChannelFragmentFactory;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.StandIns;

/** The home feed's channels and ads, the find tab and the pages they open, on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    /**
     * The backend of one test; it is replaced before each test and stopped after it.
     */
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        // Each test gets a fresh backend, so the data added by one test is gone in the next.
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        // With firstLoad false, the app starts as a returning user.
        PreferenceUtils.putBoolean("firstLoad", false);
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    /** Waits until the screen shows the text. */
    static void waitShows(Activity activity, String text) {
        try {
            // On timeout the assertion is thrown again with every text on screen, which shows what
            // was there instead.
            AppRunner.waitFor(() -> AppRunner.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + AppRunner.texts(activity));
        }
    }

    static HomeActivity openHome() {
        // The splash screen starts the home screen on its own; the test waits for that intent and
        // then starts HomeActivity itself with it.
        SplashActivity splash = AppRunner.launch();
        // peek leaves the intent queued; the get on the next line takes it.
        AppRunner.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return AppRunner.start(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).get();
    }

    /** The shown view of the screen whose text is the given one. */
    public static TextView textView(Activity activity, String text) {
        // The search starts at the window's decor view, so it covers the whole screen and not only
        // the content view.
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no view shows " + text);
        // The cast cannot fail, because find returns only TextViews.
        return (TextView) found;
    }

    private static View find(View view, String text) {
        // isShown is false when the view or any of its ancestors is hidden, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) return null;
        // The match is on the whole text, not on part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            // Children are searched depth first in order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The intent of the activity the app started last. */
    static Intent started() {
        // Robolectric removes the intent it returns, so a second call gives the intent started
        // after it, or fails if there is none.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started");
        return next;
    }

    static void pullUp(PullToRefreshBase<?> list) {
        // Calls startRefresh with PULL_FROM_END by reflection, which starts a load-more as a
        // pull-up gesture would, without any touch events.
        ReflectionHelpers.callInstanceMethod(PullToRefreshBase.class, list, "startRefresh",
                ClassParameter.from(PullToRefreshBase.Mode.class, PullToRefreshBase.Mode.PULL_FROM_END));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aChannelTabShowsItsArticlesLoadsMoreAndItsAdOpensThePoster() throws Exception {
        // Ten extra articles in channel 2014, with aids 1101 to 1110, give the channel a second
        // page.
        for (int i = 1; i <= 10; i++) {
            standIns.backend.db().getAsJsonArray("articles").add(article(String.valueOf(1100 + i), "2014", "彩妆笔记" + i));
        }
        HomeActivity home = openHome();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tl_homepage_tab);
        tabs.getTabAt(1).select();
        // This title appears only once the tab-1 channel has loaded its first page.
        waitShows(home, "口红试色：秋冬十色");
        // the ad of the channel (seed) shows only its cover; a click opens it in the poster page
        RecyclerView list = ((PullToRefreshBase<RecyclerView>) ChannelFragmentFactory.getFragment(1).getView()
                .findViewById(R.id.rrv_channel_show)).getRefreshableView();
        // Entry 4 of the seeded articles is the ad, which is checked by its type before the test
        // relies on it.
        JsonObject ad = standIns.backend.db().getAsJsonArray("articles").get(4).getAsJsonObject();
        assertEquals("ad", ad.get("type").getAsString());
        View cover = null;
        // An ad row hides its title group, so the first row whose title is GONE is taken as the
        // ad.
        for (int i = 0; i < list.getChildCount() && cover == null; i++) {
            View title = list.getChildAt(i).findViewById(R.id.rl_article_title);
            if (title != null && title.getVisibility() == View.GONE) cover = list.getChildAt(i).findViewById(R.id.iv_channel_cover);
        }
        cover.performClick();
        Intent poster = started();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        // The poster intent carries the ad's val URL under the extra key defined by
        // SplashActivity.
        assertEquals(ad.get("val").getAsString(), poster.getStringExtra(SplashActivity.extraValKey));
        PosterActivity page = AppRunner.start(PosterActivity.class, poster).get();
        WebView web = (WebView) page.findViewById(R.id.wv_poster);
        assertEquals(ad.get("val").getAsString(), shadowOf(web).getLastLoadedUrl());
        // a pull-up that fails is asked again: the next one still brings the second page
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) list.getParent();
        // Binding port 0 and then closing the socket leaves a port with nothing listening on it,
        // so this pull-up's request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.serverRoot = "http://127.0.0.1:" + closed.getLocalPort();
        }
        pullUp(pull);
        AppRunner.waitFor(() -> !pull.isRefreshing());
        AppConfig.serverRoot = standIns.root();
        // pulling up at the end loads the second page of the channel
        int before = list.getAdapter().getItemCount();
        pullUp((PullToRefreshBase<?>) list.getParent());
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > before);
        // Scrolling to the end lays out the last row, because waitShows only sees shown views.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitShows(home, "彩妆笔记10");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aChannelRowBoundAgainShowsWhatItsNewItemHas() {
        // Two video ads of type adv with an mp4 link, and then one article, are appended after the
        // seed data.
        for (String aid : new String[] {"9005", "9006"}) {
            JsonObject video = article(aid, "2014", "视频广告" + aid);
            video.addProperty("type", "adv");
            video.addProperty("mp4", "http://127.0.0.1/files/" + aid + ".mp4");
            standIns.backend.db().getAsJsonArray("articles").add(video);
        }
        standIns.backend.db().getAsJsonArray("articles").add(article("1101", "2014", "彩妆笔记1"));
        HomeActivity home = openHome();
        ((TabLayout) home.findViewById(R.id.tl_homepage_tab)).getTabAt(1).select();
        waitShows(home, "口红试色：秋冬十色");
        ChannelListFragment channel = (ChannelListFragment) ChannelFragmentFactory.getFragment(1);
        RecyclerView list = ((PullToRefreshBase<RecyclerView>) channel.getView().findViewById(R.id.rrv_channel_show)).getRefreshableView();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // rows: 0 the live 103, 1 the image ad, 2 and 3 the video ads, 4 an article
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 2);
        // an article row bound after the video ad does not count the ad as seen
        adapter.bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        channel.mAdapter.trackAdExposure();
        // After the exposure pass, the video ad at position 2 is still not marked as tracked.
        assertFalse(((HomepageChannelBean.DataEntity.ArticlesEntity) channel.mAdapter.getDataList().get(2)).isTrack());
        // the tapped cover of one video ad is back for the next one
        View cover = row.itemView.findViewById(R.id.rl_video_cover_group);
        // Tapping hides the cover; binding the same holder to position 3 must show the cover again
        // for that ad.
        cover.performClick();
        assertEquals(View.GONE, cover.getVisibility());
        adapter.bindViewHolder(row, 3);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // the image ad shows, and then the article its author and title
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rl_channel_group).getVisibility());
        adapter.bindViewHolder(row, 4);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rl_channel_staff_info).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rl_article_title).getVisibility());
    }

    /**
     * Builds one article record of type ar in the shape the backend serves; aid is also used for
     * id and iid, and val is a share link built from aid.
     */
    private static JsonObject article(String aid, String chid, String title) {
        JsonObject a = new JsonObject();
        // iu and up are left empty for every record.
        for (String[] kv : new String[][] {{"aid", aid}, {"id", aid}, {"iid", aid}, {"chid", chid}, {"type", "ar"},
                {"tt", title}, {"iu", ""}, {"val", "http://127.0.0.1/share/article/" + aid}, {"eid", "202"},
                {"usr", "Coco"}, {"up", ""}, {"role", "2"}, {"cl", "1"}}) {
            a.addProperty(kv[0], kv[1]);
        }
        return a;
    }

    @Test
    public void theFindTabShowsItsAreasAndItsPosterOpensTheBeautyRanking() {
        HomeActivity home = openHome();
        // Page 2 of the home pager is the find tab.
        HomeActivity.viewPager.setCurrentItem(2);
        waitShows(home, "#换季护肤");
        assertTrue(AppRunner.texts(home).contains("林老师"));
        assertTrue(AppRunner.texts(home).contains("Coco"));
        home.findViewById(R.id.poster_image).performClick();
        Intent rank = started();
        assertEquals(BeautyRankDetailActivity.class.getName(), rank.getComponent().getClassName());
        // The poster link is built on the backend's own port, so the expected URL uses
        // backend.port().
        assertEquals("http://127.0.0.1:" + standIns.backend.port() + "/share/poster/9003", rank.getStringExtra("beautyLinkUrl"));
        BeautyRankDetailActivity page = AppRunner.start(BeautyRankDetailActivity.class, rank).get();
        // The ranking page's WebView is added at runtime as the first child of this frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_beauty_web_view)).getChildAt(0);
        assertEquals(rank.getStringExtra("beautyLinkUrl"), shadowOf(web).getLastLoadedUrl());
        // the events list of the find tab
        ((View) home.findViewById(R.id.fdv_event_area)).findViewById(R.id.ibn_find_detail).performClick();
        Intent events = started();
        // The events list opens as AggregationActivity with aggregateType 33.
        assertEquals(33, events.getIntExtra("aggregateType", 0));
        AggregationActivity list = AppRunner.start(AggregationActivity.class, events).get();
        waitShows(list, "口红节投票");
        // a finger on the event's picture opens the event
        View row = textView(list, "口红节投票");
        while (row.findViewById(R.id.ibn_event_preview) == null) row = (View) row.getParent();
        // The preview is pressed through AppRunner.tap instead of performClick.
        AppRunner.tap(row.findViewById(R.id.ibn_event_preview));
        Intent event = started();
        assertEquals(ArticleDetailActivity.class.getName(), event.getComponent().getClassName());
        // The event opens in ArticleDetailActivity with the event's id 701 as eventId.
        assertEquals("701", event.getStringExtra("eventId"));
    }

    @Test
    public void theTopicPlazaShowsTopicsAndItsNoticeOpensTheNoticePage() {
        HomeActivity home = openHome();
        HomeActivity.viewPager.setCurrentItem(2);
        ((android.support.v4.view.ViewPager) ReflectionHelpers.getStaticField(FindPageFragment.class, "contentPager")).setCurrentItem(1);
        waitShows(home, "今日口红分享");
        assertTrue(AppRunner.texts(home).contains("换季脸干怎么办？"));
        // The notice is loaded apart from the topics, so it is waited for on its own.
        waitShows(home, "社区公约更新：请文明发言");
        home.findViewById(R.id.rl_topic_notice).performClick();
        Intent notice = started();
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        NoticeDetailActivity page = AppRunner.start(NoticeDetailActivity.class, notice).get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_notice_web_view)).getChildAt(0);
        // The notice page loads the notice's share link on the backend's port.
        assertEquals("http://127.0.0.1:" + standIns.backend.port() + "/share/notice/1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aColumnOfTheNewestFeedOpensItsArticles() {
        HomeActivity home = openHome();
        waitShows(home, "新手底妆三步法");
        // The newest feed is the home screen's first list, shown without selecting a tab.
        RecyclerView newest = ((PullToRefreshBase<RecyclerView>) home.findViewById(R.id.rrv_newest_article)).getRefreshableView();
        // The column row sits at the end of the feed and is only laid out after scrolling there.
        newest.scrollToPosition(newest.getAdapter().getItemCount() - 1);
        // The column list may not exist yet, so the null check comes before the cast and the child
        // count.
        AppRunner.waitFor(() -> home.findViewById(R.id.rvg_trump_column) != null
                && ((RecyclerView) home.findViewById(R.id.rvg_trump_column)).getChildCount() > 0);
        RecyclerView columns = (RecyclerView) home.findViewById(R.id.rvg_trump_column);
        // The cover of the first column opens TrumpColumnActivity.
        columns.getChildAt(0).findViewById(R.id.iv_trump_cover).performClick();
        Intent column = started();
        assertEquals(TrumpColumnActivity.class.getName(), column.getComponent().getClassName());
        TrumpColumnActivity page = AppRunner.start(TrumpColumnActivity.class, column).get();
        // The column page shows both its article titles and the column's own heading.
        waitShows(page, "春季保湿精华横评");
        assertTrue(AppRunner.texts(page).contains("护肤精选"));
    }
}
