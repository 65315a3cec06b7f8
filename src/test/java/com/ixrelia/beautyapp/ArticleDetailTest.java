/*
 * Robolectric tests of ArticleDetailActivity run against the StandIns backend, checking both what
 * the screen shows or starts and what the backend stored. Each test starts a fresh backend and
 * logs in through saved preferences, then opens an article from the home feed, a live through
 * PageJumper, or an event through a topic label. fromPage plays the page's JavaScript side by
 * handing raw messages to the activity's bridge, sentToPage reads back what the bridge sends to
 * the page, and stored counts a backend collection so waitFor can poll until writes land.
 */
package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixrelia.beautyapp.activity.AddressActivity;
import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.activity.PublishCommentActivity;
import com.ixrelia.beautyapp.activity.ContentListShowActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.PhotoGalleryActivity;
import com.ixrelia.beautyapp.activity.ProductDetailActivity;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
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
    /**
     * Started anew before each test and stopped after it.
     */
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        // firstLoad false keeps the first-launch guide from opening over the home screen.
        PreferenceUtils.putBoolean("firstLoad", false);
        logIn("seed-token-1");
    }

    @After
    public void stopStandIns() throws Exception {
        TopicsTest.closeHomes();
        // Clearing isLogin keeps the saved login from carrying into the next test.
        PreferenceUtils.putBoolean("isLogin", false);
        standIns.stop();
    }

    /**
     * Writes the saved-login preferences directly, unlike AppRunner.logIn, which goes through
     * UserSession; the tests vary only the token.
     */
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
        // Polls until the activity's shareUrl field is set, which the tests take as the article
        // having loaded.
        AppRunner.waitFor(() -> ReflectionHelpers.getField(article, "shareUrl") != null);
        return article;
    }

    /** Delivers a message of the page to the bridge, as its script does. */
    private static void fromPage(ArticleDetailActivity article, String handler, String dataJson) {
        WebViewJavascriptBridge bridge = ReflectionHelpers.getField(article, "jsBridge");
        // dataJson is spliced in raw, so callers pass either a JSON object or a JSON string whose
        // content the handler parses itself; every message uses the same callbackId.
        bridge.handleMessage("{\"handlerName\":\"" + handler + "\",\"callbackId\":\"cb_1\",\"data\":" + dataJson + "}");
        // Runs whatever the handler posted to the main looper before the caller checks results.
        ShadowLooper.idleMainLooper();
    }

    private void comment(ArticleDetailActivity article, String text) {
        ((EditText) article.findViewById(R.id.et_comment)).setText(text);
        article.findViewById(R.id.tv_comment_send).performClick();
    }

    private int stored(String collection) {
        // A missing collection counts as 0, so waits can start before the backend has created it.
        return standIns.backend.db().has(collection) ? standIns.backend.db().getAsJsonArray(collection).size() : 0;
    }

    @Test
    public void anArticleIsLikedCollectedCommentedRepliedAndVotedOn() {
        ArticleDetailActivity article = openFromHome();
        android.widget.ImageView liked = article.findViewById(R.id.iv_heart_broken_left);
        // The liked mark is hidden until the like is made.
        assertFalse(liked.isShown());
        AppRunner.tap(article.findViewById(R.id.ib_like));
        AppRunner.tap(article.findViewById(R.id.ib_collect));
        // Like and collect are taps through the window's touch dispatch, and the wait covers both
        // requests reaching the backend.
        AppRunner.waitFor(() -> stored("likes") == 1 && stored("collects") == 1);
        assertEquals("102", standIns.backend.db().getAsJsonArray("collects").get(0).getAsJsonObject().get("id").getAsString());
        AppRunner.waitFor(() -> liked.getAlpha() == 1f); // the liked mark shows over the like button
        assertTrue(liked.isShown() && liked.getDrawable() != null);
        // a reply to the comment the page shows: the comment box widens for it
        fromPage(article, "detailBackComment", "\"{userName=小美, id=1}\"");
        // 400ms of looper time lets the widening finish before text goes in.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        comment(article, "底妆学到了");
        // Two comments means the reply joined the one seeded comment.
        AppRunner.waitFor(() -> stored("comments") == 2);
        // and shrinks back after it: a finger on the field opens the comment editor
        View field = article.findViewById(R.id.et_comment);
        // The tap is repeated until an activity start is queued, since the field opens the editor
        // only after the box has shrunk back; peek does not consume the intent, so
        // FeedsTest.started below still finds it.
        AppRunner.waitFor(() -> {
            AppRunner.tap(field);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        assertEquals(PublishCommentActivity.class.getName(), FeedsTest.started().getComponent().getClassName());
        JsonObject reply = standIns.backend.db().getAsJsonArray("comments").get(1).getAsJsonObject();
        assertEquals("底妆学到了", reply.get("cnt").getAsString());
        assertEquals("1", reply.get("rid").getAsString());
        assertEquals("102", reply.get("aid").getAsString());
        // a vote of the page
        fromPage(article, "clickVoteArtical", "{\"uid\":\"1\",\"actid\":\"701\",\"ok\":\"1\",\"options\":\"2\"}");
        AppRunner.waitFor(() -> stored("votes") == 1);
        // the page's "more products" of the article
        fromPage(article, "getRelevantProduct", "\"{\\\"articleID\\\":\\\"102\\\"}\"");
        // The article id in the message leads to a list screen, which is then started so its
        // loaded products can be checked.
        Intent more = FeedsTest.started();
        assertEquals(ContentListShowActivity.class.getName(), more.getComponent().getClassName());
        ContentListShowActivity list = AppRunner.start(ContentListShowActivity.class, more).get();
        FeedsTest.waitShows(list, "柔雾粉底液");
    }

    @Test
    public void aShortCommentIsRefusedBeforeItIsSent() {
        ArticleDetailActivity article = openFromHome();
        // A one-character comment is refused on the device: the prompt toast is already the latest
        // without any wait, and the single seeded comment stays alone.
        comment(article, "好");
        assertEquals(article.getString(R.string.article_reply_prompt), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored("comments"));
    }

    @Test
    public void aRepeatedCommentIsRefusedByTheServer() {
        ArticleDetailActivity article = openFromHome();
        comment(article, "很实用的三步");
        AppRunner.waitFor(() -> stored("comments") == 2);
        // The same text is sent again; the wait is for the server's repeat toast, and the count
        // stays at two.
        comment(article, "很实用的三步");
        String repeat = article.getString(R.string.article_reply_repeat);
        AppRunner.waitFor(() -> repeat.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, stored("comments"));
    }

    @Test
    public void aCommentWithAnExpiredTokenShowsTheServersMessage() {
        // Overrides the token saved in startStandIns before the article opens.
        logIn("expired-token");
        ArticleDetailActivity article = openFromHome();
        comment(article, "很实用的三步");
        // The toast shows the backend's own message text.
        AppRunner.waitFor(() -> "token invalid".equals(ShadowToast.getTextOfLatestToast()));
        // The field is emptied even though the comment was refused.
        assertEquals("", ((EditText) article.findViewById(R.id.et_comment)).getText().toString());
        assertEquals(1, stored("comments"));
    }

    /** The live or replay of the stand-in as a feed row of lives opens it (PageJumper.jumpToLiveOrArticle). */
    private HomeActivity home;

    private ArticleDetailActivity openLive(String lid, String state, int full, String playback) {
        // One home screen serves every openLive call within a test.
        if (home == null) home = TopicsTest.openHome();
        // Lives are indexed from 401: lid 401 is row 0 and 402 is row 1.
        JsonObject live = standIns.backend.db().getAsJsonArray("lives").get(Integer.parseInt(lid) - 401).getAsJsonObject();
        // state, full and playback pass through unchanged; the share URL is read from the live
        // row's share.shu.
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
        // Clears earlier records so index 0 below is this tap's share.
        OnekeyShare.getSharedContents().clear();
        article.findViewById(R.id.ib_title_share).performClick();
        // The share button opens a popup whose share_wechat button, once clicked, should record
        // exactly this share.
        android.widget.PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.share_wechat).performClick();
        java.util.HashMap<String, String> shared = OnekeyShare.getSharedContents().get(0);
        assertEquals(Wechat.NAME, shared.get("platform"));
        assertEquals("林老师的护肤直播", shared.get("title"));
        // The shared link is the live's share URL from the backend.
        assertEquals(standIns.root() + "/share/live/401", shared.get("url"));
        fromPage(article, "clickBook", "{}");
        AppRunner.waitFor(() -> stored("subscriptions") == 1);
        assertEquals("401", standIns.backend.db().getAsJsonArray("subscriptions").get(0).getAsJsonObject().get("lid").getAsString());
        String booked = article.getString(R.string.article_make_success), cancelled = article.getString(R.string.article_make_cancel);
        AppRunner.waitFor(() -> booked.equals(ShadowToast.getTextOfLatestToast()));
        fromPage(article, "clickCancelBook", "{}");
        AppRunner.waitFor(() -> stored("subscriptions") == 0 && cancelled.equals(ShadowToast.getTextOfLatestToast()));
        // a booking the server refuses (the live is gone) is not reported as made
        standIns.backend.db().getAsJsonArray("lives").remove(0);
        fromPage(article, "clickBook", "{}");
        // Waits for any toast other than the cancel one, then checks that it is not the booking
        // success.
        AppRunner.waitFor(() -> !cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(booked, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePagesPicturesProductAndAuthorOpenTheirScreens() {
        ArticleDetailActivity article = openFromHome();
        // currentPosition 1 of a two-picture list must open the gallery on its second page.
        fromPage(article, "clickShowBigImage", "\"{\\\"currentPosition\\\":1,\\\"pictureLinkList\\\":[a.png,b.png]}\"");
        Intent gallery = FeedsTest.started();
        assertEquals(PhotoGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        PhotoGalleryActivity photos = AppRunner.start(PhotoGalleryActivity.class, gallery).get();
        assertEquals(1, ((android.support.v4.view.ViewPager) photos.findViewById(R.id.vp_photo_gallery)).getCurrentItem());
        fromPage(article, "clickProductTransfer", "\"{\\\"productId\\\":\\\"302\\\"}\"");
        Intent product = FeedsTest.started();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("302", product.getStringExtra("productId"));
        // userRole 0 opens the topic homepage of user 1; userRole 1 below opens the staff page,
        // with staffId taken from eId and positionFlag 1.
        fromPage(article, "userAvatarClick", "\"{\\\"userId\\\":\\\"1\\\",\\\"eId\\\":\\\"0\\\",\\\"userRole\\\":\\\"0\\\"}\"");
        Intent author = FeedsTest.started();
        assertEquals(TopicHomepageActivity.class.getName(), author.getComponent().getClassName());
        TopicHomepageActivity home = AppRunner.start(TopicHomepageActivity.class, author).get();
        // The homepage has loaded once this title from the backend appears.
        FeedsTest.waitShows(home, "换季脸干怎么办？");
        fromPage(article, "userAvatarClick", "\"{\\\"userId\\\":\\\"2\\\",\\\"eId\\\":\\\"201\\\",\\\"userRole\\\":\\\"1\\\"}\"");
        Intent expert = FeedsTest.started();
        assertEquals(StaffHomepageActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("201", expert.getStringExtra("staffId"));
        assertEquals(1, expert.getIntExtra("positionFlag", 0));
    }

    @Test
    public void aVideoPlaysAndAReplayOpensThePlaybackScreen() {
        String video = standIns.root() + "/files/v402.mp4";
        // state 3 with full 0 and a playback link plays the video inside the article screen.
        ArticleDetailActivity article = openLive("402", "3", 0, video);
        PLVideoView player = (PLVideoView) article.findViewById(R.id.pl_video_view);
        assertEquals(video, player.getVideoPath());
        AppRunner.waitFor(player::isPlaying);
        // Ends playback directly on the player so the completion toast can be awaited.
        player.reportCompletion();
        AppRunner.waitFor(() -> "Play Completed !".equals(ShadowToast.getTextOfLatestToast()));
        // The same live is opened again with full 1; now the page's clickLiveTransfer message
        // starts the playback screen.
        ArticleDetailActivity replay = openLive("402", "3", 1, video);
        fromPage(replay, "clickLiveTransfer", "{}");
        Intent playback = FeedsTest.started();
        assertEquals(LivePlaybackActivity.class.getName(), playback.getComponent().getClassName());
        LivePlaybackActivity screen = AppRunner.start(LivePlaybackActivity.class, playback).get();
        FeedsTest.waitShows(screen, "Coco");
    }
    /** The comment editor the page's comment box opens, as the page starts it. */
    private static PublishCommentActivity openEditor(ArticleDetailActivity article, int publishType) {
        // The box's click starts the editor; the tests expect publishType 16 when it comes from a
        // plain article and 32 when it comes from an event entry.
        article.findViewById(R.id.et_comment).performClick();
        Intent editor = FeedsTest.started();
        assertEquals(PublishCommentActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(publishType, editor.getIntExtra("publishType", 0));
        return AppRunner.start(PublishCommentActivity.class, editor).get();
    }

    /** What the page's bridge has handed (or queued) to the page. */
    private static String sentToPage(ArticleDetailActivity article) {
        WebViewJavascriptBridge bridge = ReflectionHelpers.getField(article, "jsBridge");
        // Messages still held in the bridge's startup queue are serialised to JSON when that queue
        // exists.
        Object queue = ReflectionHelpers.getField(bridge, "mStartupMessageQueue");
        if (queue != null) return new com.google.gson.Gson().toJson(queue);
        // Otherwise the WebView's last loaded URL, as Robolectric records it, is returned as text.
        return String.valueOf(shadowOf((android.webkit.WebView) ReflectionHelpers.getField(article, "webView")).getLastLoadedUrl());
    }

    @Test
    public void aCommentWithAPictureIsPostedAndAddedToThePage() throws Exception {
        // a plain article: no event behind it (the seed's rows carry their own id as iid)
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> c : standIns.backend.db().entrySet()) {
            if (!c.getValue().isJsonArray()) continue;
            for (com.google.gson.JsonElement e : c.getValue().getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("iid") && "102".equals(e.getAsJsonObject().get("iid").getAsString())) e.getAsJsonObject().addProperty("iid", "0");
            }
        }
        ArticleDetailActivity article = openFromHome();
        PublishCommentActivity publish = openEditor(article, 16);
        TopicsTest.pickPicture(publish, "base.jpg", 6);
        ((EditText) publish.findViewById(R.id.et_publish_comment)).setText("三步法上脸很服帖");
        publish.findViewById(R.id.tv_publish_comment_send).performClick();
        // The editor finishes once the post has gone through.
        AppRunner.waitFor(publish::isFinishing);
        JsonObject comment = standIns.backend.db().getAsJsonArray("comments").get(stored("comments") - 1).getAsJsonObject();
        assertEquals("三步法上脸很服帖", comment.get("cnt").getAsString());
        assertEquals("102", comment.get("aid").getAsString());
        // The picture was uploaded first: the comment stores a URL under the backend's /files/
        // path.
        assertTrue(comment.getAsJsonArray("pics").get(0).getAsString().startsWith(standIns.root() + "/files/"));
        String page = sentToPage(article);
        // The page learns of the new comment through a commentAdd message that contains its text.
        assertTrue(page, page.contains("commentAdd") && page.contains("三步法上脸很服帖"));
    }

    @Test
    public void anEventEntryIsSentWithTheAddressSetOnTheWay() {
        android.app.Activity label = TopicsTest.openLabel();
        FeedsTest.waitShows(label, "活动：口红节投票");
        label.findViewById(R.id.rl_topic_event).performClick();
        Intent intent = FeedsTest.started();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ArticleDetailActivity event = AppRunner.start(ArticleDetailActivity.class, intent).get();
        PublishCommentActivity publish = openEditor(event, 32);
        // no address yet: the editor asks for one
        String noAddress = publish.getString(R.string.publish_prompt_address);
        // The prompt toast may appear only after loading, so it is awaited.
        AppRunner.waitFor(() -> noAddress.equals(ShadowToast.getTextOfLatestToast()));
        publish.findViewById(R.id.rl_address_prompt).performClick();
        // The address screen is started for a result; the test runs it by hand from that intent.
        Intent goAddress = shadowOf(publish).getNextStartedActivityForResult().intent;
        AddressActivity address = AppRunner.start(AddressActivity.class, goAddress).get();
        ((EditText) address.findViewById(R.id.et_address_name)).setText("小美");
        ((EditText) address.findViewById(R.id.et_address_tel)).setText("13800000001");
        ((android.widget.TextView) address.findViewById(R.id.tv_address_area)).setText("广东省\t广州市");
        ((EditText) address.findViewById(R.id.et_address_adr)).setText("天河路1号");
        address.findViewById(R.id.adress_commit).performClick();
        AppRunner.waitFor(address::isFinishing);
        // The result is delivered as cancelled with no data, yet the editor is expected to show
        // the new phone number, so the address does not come from this result.
        shadowOf(publish).receiveResult(goAddress, android.app.Activity.RESULT_CANCELED, null);
        FeedsTest.waitShows(publish, "13800000001");
        ((EditText) publish.findViewById(R.id.et_publish_comment)).setText("报名口红节");
        publish.findViewById(R.id.tv_publish_comment_send).performClick();
        AppRunner.waitFor(publish::isFinishing);
        JsonObject entry = standIns.backend.db().getAsJsonArray("comments").get(stored("comments") - 1).getAsJsonObject();
        assertEquals("报名口红节", entry.get("cnt").getAsString());
        // acid must match the eventId that the label row put in the article intent.
        assertEquals(intent.getStringExtra("eventId"), entry.get("acid").getAsString());
        assertEquals("小美", entry.get("ue").getAsString());
        // The tab between 广东省 and 广州市 is dropped: together with 天河路1号 the address is stored as
        // 广东省广州市天河路1号.
        assertEquals("广东省广州市天河路1号", entry.get("ads").getAsString());
        assertEquals("13800000001", entry.get("tel").getAsString());
        String page = sentToPage(event);
        assertTrue(page, page.contains("commentAdd") && page.contains("报名口红节"));
    }
}
