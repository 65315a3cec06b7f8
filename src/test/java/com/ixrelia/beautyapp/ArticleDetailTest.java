package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.activity.ContentListShowActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.PhotoGalleryActivity;
import com.ixrelia.beautyapp.activity.ProductDetailActivity;
import com.ixrelia.beautyapp.activity.TopicHomepageActivity;
import com.ixrelia.beautyapp.live.activity.LivePlaybackActivity;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.pili.pldroid.player.widget.PLVideoView;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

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
import cn.sharesdk.wechat.friends.Wechat;
import standin.StandIns;

/** Reading an article opened from the home feed: likes, collects, comments and the page's bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        PreferenceUtils.putBoolean("firstLoad", false);
        logIn("seed-token-1");
    }

    @After
    public void stopStandIns() throws Exception {
        TopicsTest.closeHomes();
        PreferenceUtils.putBoolean("isLogin", false);
        standIns.stop();
    }

    private static void logIn(String token) {
        PreferenceUtils.putBoolean("isLogin", true);
        PreferenceUtils.putInt2("userId", 1);
        PreferenceUtils.putString("userToken", token);
        PreferenceUtils.putString("userName", "小美");
    }

    /** The article "新手底妆三步法" as its row in the newest feed opens it. */
    private ArticleDetailActivity openFromHome() {
        HomeActivity home = TopicsTest.openHome();
        FeedsTest.waitShows(home, "新手底妆三步法");
        View row = FeedsTest.textView(home, "新手底妆三步法");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.rl_newest_article_group).performClick();
        Intent intent = FeedsTest.started();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("articleId"));
        ArticleDetailActivity article = AppRunner.start(ArticleDetailActivity.class, intent).get();
        AppRunner.waitFor(() -> ReflectionHelpers.getField(article, "shareUrl") != null);
        return article;
    }

    /** Delivers a message of the page to the bridge, as its script does. */
    private static void fromPage(ArticleDetailActivity article, String handler, String dataJson) {
        WebViewJavascriptBridge bridge = ReflectionHelpers.getField(article, "jsBridge");
        bridge.handleMessage("{\"handlerName\":\"" + handler + "\",\"callbackId\":\"cb_1\",\"data\":" + dataJson + "}");
        ShadowLooper.idleMainLooper();
    }

    private void comment(ArticleDetailActivity article, String text) {
        ((EditText) article.findViewById(R.id.et_comment)).setText(text);
        article.findViewById(R.id.tv_comment_send).performClick();
    }

    private int stored(String collection) {
        return standIns.backend.db().has(collection) ? standIns.backend.db().getAsJsonArray(collection).size() : 0;
    }

    @Test
    public void anArticleIsLikedCollectedCommentedRepliedAndVotedOn() {
        ArticleDetailActivity article = openFromHome();
        article.findViewById(R.id.ib_like).performClick();
        article.findViewById(R.id.ib_collect).performClick();
        AppRunner.waitFor(() -> stored("likes") == 1 && stored("collects") == 1);
        assertEquals("102", standIns.backend.db().getAsJsonArray("collects").get(0).getAsJsonObject().get("id").getAsString());
        // a reply to the comment the page shows
        fromPage(article, "detailBackComment", "\"{userName=小美, id=1}\"");
        comment(article, "底妆学到了");
        AppRunner.waitFor(() -> stored("comments") == 2);
        JsonObject reply = standIns.backend.db().getAsJsonArray("comments").get(1).getAsJsonObject();
        assertEquals("底妆学到了", reply.get("cnt").getAsString());
        assertEquals("1", reply.get("rid").getAsString());
        assertEquals("102", reply.get("aid").getAsString());
        // a vote of the page
        fromPage(article, "clickVoteArtical", "{\"uid\":\"1\",\"actid\":\"701\",\"ok\":\"1\",\"options\":\"2\"}");
        AppRunner.waitFor(() -> stored("votes") == 1);
        // the page's "more products" of the article
        fromPage(article, "getRelevantProduct", "\"{\\\"articleID\\\":\\\"102\\\"}\"");
        Intent more = FeedsTest.started();
        assertEquals(ContentListShowActivity.class.getName(), more.getComponent().getClassName());
        ContentListShowActivity list = AppRunner.start(ContentListShowActivity.class, more).get();
        FeedsTest.waitShows(list, "柔雾粉底液");
    }

    @Test
    public void aShortCommentIsRefusedBeforeItIsSent() {
        ArticleDetailActivity article = openFromHome();
        comment(article, "好");
        assertEquals(article.getString(R.string.article_reply_prompt), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored("comments"));
    }

    @Test
    public void aRepeatedCommentIsRefusedByTheServer() {
        ArticleDetailActivity article = openFromHome();
        comment(article, "很实用的三步");
        AppRunner.waitFor(() -> stored("comments") == 2);
        comment(article, "很实用的三步");
        String repeat = article.getString(R.string.article_reply_repeat);
        AppRunner.waitFor(() -> repeat.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, stored("comments"));
    }

    @Test
    public void aCommentWithAnExpiredTokenShowsTheServersMessage() {
        logIn("expired-token");
        ArticleDetailActivity article = openFromHome();
        comment(article, "很实用的三步");
        AppRunner.waitFor(() -> "token invalid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) article.findViewById(R.id.et_comment)).getText().toString());
        assertEquals(1, stored("comments"));
    }

    /** The live or replay of the stand-in as a feed row of lives opens it (PageJumper.jumpToLiveOrArticle). */
    private HomeActivity home;

    private ArticleDetailActivity openLive(String lid, String state, int full, String playback) {
        if (home == null) home = TopicsTest.openHome();
        JsonObject live = standIns.backend.db().getAsJsonArray("lives").get(Integer.parseInt(lid) - 401).getAsJsonObject();
        PageJumper.jumpToLiveOrArticle(home, lid, state, "", full, live.get("share").getAsJsonObject().get("shu").getAsString(), playback);
        Intent intent = FeedsTest.started();
        assertEquals(lid, intent.getStringExtra("articleId"));
        ArticleDetailActivity article = AppRunner.start(ArticleDetailActivity.class, intent).get();
        AppRunner.waitFor(() -> ReflectionHelpers.getField(article, "shareUrl") != null);
        return article;
    }

    @Test
    public void aComingLiveIsSharedBookedAndCancelled() {
        ArticleDetailActivity article = openLive("401", "2", 1, "");
        OnekeyShare.getSharedContents().clear();
        article.findViewById(R.id.ib_title_share).performClick();
        android.widget.PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.share_wechat).performClick();
        java.util.HashMap<String, String> shared = OnekeyShare.getSharedContents().get(0);
        assertEquals(Wechat.NAME, shared.get("platform"));
        assertEquals("林老师的护肤直播", shared.get("title"));
        assertEquals(standIns.root() + "/share/live/401", shared.get("url"));
        fromPage(article, "clickBook", "{}");
        AppRunner.waitFor(() -> stored("subscriptions") == 1);
        assertEquals("401", standIns.backend.db().getAsJsonArray("subscriptions").get(0).getAsJsonObject().get("lid").getAsString());
        fromPage(article, "clickCancelBook", "{}");
        AppRunner.waitFor(() -> stored("subscriptions") == 0);
    }

    @Test
    public void thePagesPicturesProductAndAuthorOpenTheirScreens() {
        ArticleDetailActivity article = openFromHome();
        fromPage(article, "clickShowBigImage", "\"{\\\"currentPosition\\\":1,\\\"pictureLinkList\\\":[a.png,b.png]}\"");
        Intent gallery = FeedsTest.started();
        assertEquals(PhotoGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        PhotoGalleryActivity photos = AppRunner.start(PhotoGalleryActivity.class, gallery).get();
        assertEquals(1, ((android.support.v4.view.ViewPager) photos.findViewById(R.id.vp_photo_gallery)).getCurrentItem());
        fromPage(article, "clickProductTransfer", "\"{\\\"productId\\\":\\\"302\\\"}\"");
        Intent product = FeedsTest.started();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("302", product.getStringExtra("productId"));
        fromPage(article, "userAvatarClick", "\"{\\\"userId\\\":\\\"1\\\",\\\"eId\\\":\\\"0\\\",\\\"userRole\\\":\\\"0\\\"}\"");
        Intent author = FeedsTest.started();
        assertEquals(TopicHomepageActivity.class.getName(), author.getComponent().getClassName());
        TopicHomepageActivity home = AppRunner.start(TopicHomepageActivity.class, author).get();
        FeedsTest.waitShows(home, "换季脸干怎么办？");
    }

    @Test
    public void aVideoPlaysAndAReplayOpensThePlaybackScreen() {
        String video = standIns.root() + "/files/v402.mp4";
        ArticleDetailActivity article = openLive("402", "3", 0, video);
        PLVideoView player = (PLVideoView) article.findViewById(R.id.pl_video_view);
        assertEquals(video, player.getVideoPath());
        AppRunner.waitFor(player::isPlaying);
        player.reportCompletion();
        AppRunner.waitFor(() -> "Play Completed !".equals(ShadowToast.getTextOfLatestToast()));
        ArticleDetailActivity replay = openLive("402", "3", 1, video);
        fromPage(replay, "clickLiveTransfer", "{}");
        Intent playback = FeedsTest.started();
        assertEquals(LivePlaybackActivity.class.getName(), playback.getComponent().getClassName());
        LivePlaybackActivity screen = AppRunner.start(LivePlaybackActivity.class, playback).get();
        FeedsTest.waitShows(screen, "Coco");
    }
}
