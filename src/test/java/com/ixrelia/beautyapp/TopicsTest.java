package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrelia.beautyapp.activity.CareUserListActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.HotLabelActivity;
import com.ixrelia.beautyapp.activity.ProductSelectActivity;
import com.ixrelia.beautyapp.view.BroadsideBarView;
import com.ixrelia.beautyapp.activity.LabelGatherActivity;
import com.ixrelia.beautyapp.activity.PublishCommentActivity;
import com.ixrelia.beautyapp.activity.TopicDetailActivity;
import com.ixrelia.beautyapp.activity.TopicHomepageActivity;
import com.ixrelia.beautyapp.fragment.FindPageFragment;
import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import standin.StandIns;

/** Topics from the topic plaza: a topic's page, a user's topic homepage, a label's posts, publishing. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        // Set before any splash runs, because openHome takes the splash's next started intent to
        // be Home.
        PreferenceUtils.putBoolean("firstLoad", false);
        PreferenceUtils.putBoolean("isLogin", true);
        // User id 1 is the id that myTopicIsDeletedFromItsPagesMenu waits to see as the topic's
        // author, which makes that topic the signed-in user's own.
        PreferenceUtils.putInt2("userId", 1);
        PreferenceUtils.putString("userToken", "seed-token-1");
        PreferenceUtils.putString("userName", "小美");
        // The global singleton outlives a test, so labels or products picked in an earlier test
        // would otherwise still be selected, for example at index 0 of selectedLabelData.
        ForeverGlobalVariable.getInstance().selectedLabelData.clear();
        ForeverGlobalVariable.getInstance().selectedPNameData.clear();
    }

    @After
    public void stopStandIns() throws Exception {
        closeHomes();
        PreferenceUtils.putBoolean("isLogin", false);
        standIns.stop();
    }

    /**
     * Static so that the static helpers, which other test classes call too, can record the screens
     * they open; each entry is cleared by closeHomes.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<HomeActivity>> homes = new java.util.ArrayList<>();

    /** The home screen after the splash, destroyed by closeHomes() (later tests reset the tab fragments it holds). */
    static HomeActivity openHome() {
        com.ixrelia.beautyapp.activity.SplashActivity splash = AppRunner.launch();
        // Uses peek so the intent stays in the queue for the getNextStartedActivity call on the
        // next line.
        AppRunner.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        homes.add(AppRunner.start(HomeActivity.class, shadowOf(splash).getNextStartedActivity()));
        return homes.get(homes.size() - 1).get();
    }

    static void closeHomes() {
        // Copies the list and clears it first, so it is empty afterwards even if destroying one
        // controller throws.
        java.util.List<org.robolectric.android.controller.ActivityController<HomeActivity>> open = new java.util.ArrayList<>(homes);
        homes.clear();
        for (org.robolectric.android.controller.ActivityController<HomeActivity> home : open) home.pause().stop().destroy();
    }

    /** The topic plaza of the find tab. */
    static HomeActivity openPlaza() {
        HomeActivity home = openHome();
        // Tab index 2 of Home's static pager is the find tab, and below it page 1 of the
        // fragment's private static contentPager is the plaza.
        HomeActivity.viewPager.setCurrentItem(2);
        ((android.support.v4.view.ViewPager) ReflectionHelpers.getStaticField(FindPageFragment.class, "contentPager")).setCurrentItem(1);
        // A seeded topic's text appearing is the sign that the plaza has loaded its data.
        FeedsTest.waitShows(home, "今日口红分享");
        return home;
    }

    /**
     * A linear scan of the db's topics, comparing the id as a string; returns null when no topic
     * has the id, and the deletion test relies on that null.
     */
    private JsonObject topic(String id) {
        for (com.google.gson.JsonElement t : standIns.backend.db().getAsJsonArray("topics")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) return t.getAsJsonObject();
        }
        return null;
    }

    private static HashMap<String, String> shareOnWechat() {
        // Clearing the recorded shares first makes index 0 the share made by this click.
        OnekeyShare.getSharedContents().clear();
        // The share panel is taken to be the most recent popup window the application has shown.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.share_wechat).performClick();
        HashMap<String, String> shared = OnekeyShare.getSharedContents().get(0);
        assertEquals(Wechat.NAME, shared.get("platform"));
        return shared;
    }

    @Test
    public void aTopicIsLikedSharedAndCommented() {
        HomeActivity home = openPlaza();
        FeedsTest.textView(home, "今日口红分享").performClick();
        Intent intent = FeedsTest.started();
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        TopicDetailActivity page = AppRunner.start(TopicDetailActivity.class, intent).get();
        // "7" is the seeded like count of topic 902; one click on like must raise it to 8, both in
        // the db and on screen.
        FeedsTest.waitShows(page, "7");
        page.findViewById(R.id.ibn_topic_like).performClick();
        AppRunner.waitFor(() -> topic("902").get("lkn").getAsInt() == 8);
        assertEquals("8", ((android.widget.TextView) page.findViewById(R.id.tv_topic_like_num)).getText().toString());
        // Waits until the page has filled in its share title, so that the share click below has a
        // title to send.
        AppRunner.waitFor(() -> ReflectionHelpers.getField(page, "shareTitle") != null);
        page.findViewById(R.id.ibn_topic_share).performClick();
        assertEquals("今日口红分享", shareOnWechat().get("title"));
        page.findViewById(R.id.et_topic_comment).performClick();
        Intent editor = FeedsTest.started();
        // The comment editor is started with publishType 48, the same value
        // aCommentWithoutTextIsRefused passes to open it directly.
        assertEquals(48, editor.getIntExtra("publishType", 0));
        PublishCommentActivity publish = AppRunner.start(PublishCommentActivity.class, editor).get();
        ((EditText) publish.findViewById(R.id.et_publish_comment)).setText("这个色号好看");
        publish.findViewById(R.id.tv_publish_comment_send).performClick();
        AppRunner.waitFor(() -> publish.isFinishing());
        JsonArray comments = standIns.backend.db().getAsJsonArray("comments");
        // The newest comment is the last element of the db's array.
        JsonObject comment = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("这个色号好看", comment.get("cnt").getAsString());
        assertEquals("902", comment.get("tid").getAsString());
    }

    @Test
    public void myTopicIsDeletedFromItsPagesMenu() {
        HomeActivity home = openPlaza();
        FeedsTest.textView(home, "换季脸干怎么办？").performClick();
        TopicDetailActivity page = AppRunner.start(TopicDetailActivity.class, FeedsTest.started()).get();
        // The page must first learn that the author is user 1 (the signed-in user) before its menu
        // offers control of the topic.
        AppRunner.waitFor(() -> "1".equals(ReflectionHelpers.getField(page, "authorId")));
        page.findViewById(R.id.ibn_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_control_topic).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_manager_article_confirm).performClick();
        // Deletion is shown by topic 901 leaving the db and by the page finishing.
        AppRunner.waitFor(() -> topic("901") == null && page.isFinishing());
    }

    @Test
    public void aUsersTopicHomepageShowsTheUserTopicsFollowsAndFans() {
        // Seeds user 5 with eid 205; eid, not ud, is the value the follow later records in the
        // db's follows.
        JsonObject user = JsonParser.parseString("{\"ud\":\"5\",\"mob\":\"13800000005\",\"un\":\"seed-token-5\",\"ue\":\"阿桃\","
                + "\"ul\":\"\",\"ux\":\"2\",\"ilv\":0,\"sjs\":\"\",\"role\":\"0\",\"eid\":\"205\"}").getAsJsonObject();
        standIns.backend.db().getAsJsonArray("users").add(user);
        // A deep copy is made so that the new topic 905 can change id, author and text without
        // altering seed topic 901.
        JsonObject post = topic("901").deepCopy();
        post.addProperty("id", "905");
        post.addProperty("ud", "5");
        post.addProperty("cnt", "阿桃的早八妆");
        post.add("user", JsonParser.parseString("{\"ud\":\"5\",\"eid\":\"205\",\"role\":\"0\",\"up\":\"\",\"usr\":\"阿桃\"}"));
        standIns.backend.db().getAsJsonArray("topics").add(post);
        HomeActivity home = openPlaza();
        FeedsTest.waitShows(home, "阿桃的早八妆");
        android.view.View row = FeedsTest.textView(home, "阿桃的早八妆");
        while (row.findViewById(R.id.rl_topic_author_group) == null) row = (android.view.View) row.getParent();
        // Clicking the author area of the row opens that author's topic homepage.
        row.findViewById(R.id.rl_topic_author_group).performClick();
        Intent intent = FeedsTest.started();
        assertEquals(TopicHomepageActivity.class.getName(), intent.getComponent().getClassName());
        TopicHomepageActivity page = AppRunner.start(TopicHomepageActivity.class, intent).get();
        FeedsTest.waitShows(page, "阿桃的早八妆");
        FeedsTest.waitShows(page, "阿桃");
        page.findViewById(R.id.ibn_staff_attention).performClick();
        // The follow is seen in the db when the serialised follows contain "205", user 5's eid.
        AppRunner.waitFor(() -> followsText().contains("\"205\""));
        page.findViewById(R.id.tv_fans).performClick();
        Intent fans = FeedsTest.started();
        assertEquals(CareUserListActivity.class.getName(), fans.getComponent().getClassName());
        CareUserListActivity list = AppRunner.start(CareUserListActivity.class, fans).get();
        // The fans list shows the signed-in user's name, which confirms that the follow just made
        // was stored.
        FeedsTest.waitShows(list, "小美");
        // following again takes the follow back
        page.findViewById(R.id.ibn_staff_attention).performClick();
        // Success here is "205" no longer appearing in the follows.
        AppRunner.waitFor(() -> !followsText().contains("\"205\""));
    }

    /**
     * Serialises the follows while holding the db object's monitor, so the read cannot interleave
     * with other code that synchronises on the same object.
     */
    private String followsText() {
        synchronized (standIns.backend.db()) {
            return standIns.backend.db().getAsJsonArray("follows").toString();
        }
    }

    /** The label #换季护肤 as a topic of the plaza shows it. */
    static LabelGatherActivity openLabel() {
        // "换季脸干怎么办？" is a seeded topic carrying the label; its row is found by climbing parents
        // from the text view until one holds the label group.
        HomeActivity home = openPlaza();
        android.view.View row = FeedsTest.textView(home, "换季脸干怎么办？");
        while (row.findViewById(R.id.tgm_topic_label) == null) row = (android.view.View) row.getParent();
        ((ViewGroup) row.findViewById(R.id.tgm_topic_label)).getChildAt(0).performClick();
        // The first label in that group opens the label's gathering page.
        Intent intent = FeedsTest.started();
        assertEquals(LabelGatherActivity.class.getName(), intent.getComponent().getClassName());
        LabelGatherActivity page = AppRunner.start(LabelGatherActivity.class, intent).get();
        FeedsTest.waitShows(page, "换季脸干怎么办？");
        return page;
    }

    @Test
    public void aLabelShowsItsPostsAndEventAndIsShared() {
        // Adds a second event, 702, under the same aid 701, so that the page must list two events.
        standIns.backend.db().getAsJsonArray("events").add(JsonParser.parseString("{\"id\":\"702\",\"aid\":\"701\",\"tt\":\"粉底节投票\"}"));
        LabelGatherActivity page = openLabel();
        FeedsTest.waitShows(page, "活动：口红节投票");
        FeedsTest.waitShows(page, "活动：粉底节投票");
        page.findViewById(R.id.ibn_share).performClick();
        assertEquals("换季护肤", shareOnWechat().get("title"));
        page.findViewById(R.id.iv_topic_plaza).performClick();
        Intent editor = FeedsTest.started();
        // The publisher opened from a label page gets publishType 64, and the label is preselected
        // in the global selected labels.
        assertEquals(64, editor.getIntExtra("publishType", 0));
        assertEquals("换季护肤", ForeverGlobalVariable.getInstance().selectedLabelData.get(0));
    }

    /** Starts the screen the publisher asked for and hands its result back. */
    private Intent picked;

    /**
     * Keeps the started intent in picked, because Robolectric only delivers a result through
     * receiveResult against the intent that was started for it.
     */
    private <T extends android.app.Activity> T pick(PublishCommentActivity publish, int viewId, Class<T> type) {
        publish.findViewById(viewId).performClick();
        Intent intent = picked = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppRunner.start(type, intent).get();
    }

    @Test
    public void aPostWithAPictureLabelsAndAProductIsPublishedUnderItsLabel() throws Exception {
        // Publishing from a label page is what makes the new post carry that label first, with tid
        // 801.
        LabelGatherActivity label = openLabel();
        label.findViewById(R.id.iv_topic_plaza).performClick();
        PublishCommentActivity publish = AppRunner.start(PublishCommentActivity.class, FeedsTest.started()).get();
        // Sending before any picture is chosen must be refused with the no-picture toast.
        publish.findViewById(R.id.tv_publish_comment_send).performClick();
        assertEquals(publish.getString(R.string.publish_no_picture), ShadowToast.getTextOfLatestToast());
        // a picture from the picker
        pickPicture(publish, "look.jpg", 9);
        // a second label among the hot labels
        HotLabelActivity hot = pick(publish, R.id.rl_choice_label, HotLabelActivity.class);
        FeedsTest.waitShows(hot, "#口红");
        FeedsTest.textView(hot, "#口红").performClick();
        assertTrue(hot.isFinishing());
        // The result is delivered as CANCELED with no data, yet the chosen label is expected to
        // show on the publisher anyway.
        shadowOf(publish).receiveResult(picked, android.app.Activity.RESULT_CANCELED, null);
        FeedsTest.waitShows(publish, "#口红");
        // The test continues only after the label has been laid out with a non-zero height.
        AppRunner.waitFor(() -> FeedsTest.textView(publish, "#口红").getHeight() > 0); // laid out with a height
        // and a label typed new
        EditText typed = (EditText) pick(publish, R.id.rl_choice_label, HotLabelActivity.class).findViewById(R.id.et_hot_label);
        typed.setText("早八妆");
        // The typed label is submitted with the Enter key, and then the publisher receives a
        // CANCELED result as before.
        typed.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        shadowOf(publish).receiveResult(picked, android.app.Activity.RESULT_CANCELED, null);
        FeedsTest.waitShows(publish, "#早八妆");
        // a product: the A-Z bar over the brands, then a keyword search
        ProductSelectActivity products = pick(publish, R.id.rl_enter_set_product, ProductSelectActivity.class);
        FeedsTest.waitShows(products, "Mira");
        BroadsideBarView bar = (BroadsideBarView) products.findViewById(R.id.bbv_product_brand);
        // A touch at 12.5/27 of the bar's height lands in the middle of slot 12 (counting from 0),
        // if the bar is split into 27 equal slots.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 12.5f / 27, 0));
        EditText keyword = (EditText) products.findViewById(R.id.et_product_select);
        keyword.setText("粉底");
        keyword.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        FeedsTest.waitShows(products, "柔雾粉底液");
        android.view.View product = FeedsTest.textView(products, "柔雾粉底液");
        while (!(product.getParent() instanceof android.support.v7.widget.RecyclerView)) product = (android.view.View) product.getParent();
        product.findViewById(R.id.rl_product_select).performClick();
        AppRunner.waitFor(products::isFinishing);
        shadowOf(publish).receiveResult(picked, android.app.Activity.RESULT_CANCELED, null);
        FeedsTest.waitShows(publish, "柔雾粉底液");
        ((EditText) publish.findViewById(R.id.et_publish_comment)).setText("换季用这瓶粉底");
        publish.findViewById(R.id.tv_publish_comment_send).performClick();
        AppRunner.waitFor(publish::isFinishing);
        JsonArray topics = standIns.backend.db().getAsJsonArray("topics");
        JsonObject post = topics.get(topics.size() - 1).getAsJsonObject();
        assertEquals("换季用这瓶粉底", post.get("cnt").getAsString());
        // The tags keep the order in which they were chosen: the page's label (801), the hot label
        // (802), then the typed label (803).
        assertEquals("[{\"tid\":\"801\",\"tname\":\"换季护肤\"},{\"tid\":\"802\",\"tname\":\"口红\"},{\"tid\":\"803\",\"tname\":\"早八妆\"}]", post.get("tags").toString());
        assertEquals("[302]", post.get("pids").toString());
        assertTrue(post.getAsJsonArray("pic").get(0).getAsString().startsWith(standIns.root() + "/files/"));
        // the label's page reloads and shows it
        FeedsTest.waitShows(label, "换季用这瓶粉底");
    }

    @Test
    public void aCommentWithoutTextIsRefused() {
        // The editor is opened directly with the intent the topic page builds: publishType 48 and
        // article 902.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishCommentActivity.class)
                .putExtra("publishType", 48).putExtra("articleId", "902");
        PublishCommentActivity publish = AppRunner.start(PublishCommentActivity.class, intent).get();
        ((EditText) publish.findViewById(R.id.et_publish_comment)).setText(" ");
        publish.findViewById(R.id.tv_publish_comment_send).performClick();
        // A single space counts as no text, so sending shows the prompt toast and the screen stays
        // open.
        assertEquals(publish.getString(R.string.publish_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
    }

    /** Chooses one picture through the photo picker, as the publish screen's album entry starts it. */
    public static void pickPicture(PublishCommentActivity publish, String name, int max) throws java.io.IOException {
        // Writes a real 40×30 JPEG into the cache, so the picker result points to a file that
        // exists.
        java.io.File picture = new java.io.File(publish.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>();
        chosen.add(picture.getPath());
        // The picker intent is built with the library's own factory method a, passing max as the
        // picture limit.
        Intent picker = cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity.a(publish, null, max, null, false);
        publish.startActivityForResult(picker, 1);
        // Delivers RESULT_OK against the intent just started with request code 1, so the publisher
        // handles it as a picker reply with the file in the selected-images list.
        shadowOf(publish).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", chosen));
    }
}
