/*
 * Drives the personal tab and the screens it opens under Robolectric, against the JSON db held by
 * StandIns' backend, and checks both what the screens show and what the db holds afterwards. Setup
 * starts StandIns, puts the app online at its root, logs out, and keeps user1, the db's first
 * user, so tests can read the fields the app wrote. A launched screen is first checked with
 * started and then opened by hand with AccountTest.open, and its outcome is handed back with
 * receiveResult, because Robolectric records launches without running them. Teardown closes the
 * screens, logs out and stops StandIns, in that order.
 */
package com.ixrelia.beautyapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.TopicsTest;
import com.ixrelia.beautyapp.activity.AddressActivity;
import com.ixrelia.beautyapp.activity.CareUserListActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.PersonalCompileActivity;
import com.ixrelia.beautyapp.activity.PersonalListActivity;
import com.ixrelia.beautyapp.activity.PublishCommentActivity;
import com.ixrelia.beautyapp.activity.SettingActivity;
import com.ixrelia.beautyapp.activity.TopicHomepageActivity;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.exlib.ucrop.UCropActivity;
import com.ixrelia.beautyapp.exlib.pickerview.wheel.WheelView;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.view.widget.PersonalCompileView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** The personal tab, the profile, the address and the personal lists, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    private StandIns standIns;
    private JsonObject user1;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        PreferenceUtils.putBoolean("firstLoad", false);
        UserSession.getInstance().logout();
        // Gson returns the element inside the db's own tree, so later reads of user1 see whatever
        // the backend has written there since.
        user1 = standIns.backend.db().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @After
    public void stopStandIns() throws Exception {
        AccountTest.closeAll();
        UserSession.getInstance().logout();
        standIns.stop();
    }

    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the oldest recorded launch, so each call consumes exactly
        // one launch. This helper expects the click before it to have recorded a launch.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void theTabShowsTheUserTheirCountsAndDotsAndOpensEachEntry() throws Exception {
        HomeActivity home = AccountTest.openPersonalTab();
        // Before login, tapping the messages entry leads to the login screen instead of the
        // messages.
        home.findViewById(R.id.pdv_self_message).performClick();
        started(home, UserLoginActivity.class);
        AppRunner.logIn(standIns, "1");
        TextView follows = home.findViewById(R.id.tv_attention_amount);
        AppRunner.waitFor(() -> "1".equals(follows.getText().toString()));
        assertTrue(AppRunner.texts(home).contains("小美"));
        // The dots appear only after the unread data arrives, so the test waits for them rather
        // than checking at once.
        AppRunner.waitFor(() -> home.findViewById(R.id.pdv_self_message).findViewById(R.id.iv_personal_inform_point).isShown());
        View inform = home.findViewById(R.id.pdv_self_inform).findViewById(R.id.iv_personal_inform_point);
        assertTrue(inform.isShown());
        home.findViewById(R.id.pdv_self_inform).performClick();
        Intent notices = started(home, PersonalListActivity.class);
        assertEquals(327685, notices.getIntExtra("typeFlag", 0));
        PersonalListActivity list = AccountTest.open(PersonalListActivity.class, notices);
        AppRunner.waitFor(() -> AppRunner.texts(list).contains("社区公约更新"));
        // Coming back from the notices, even with RESULT_CANCELED, is enough for home to clear the
        // notice dot.
        shadowOf(home).receiveResult(notices, Activity.RESULT_CANCELED, null);
        assertFalse(inform.isShown());
        home.findViewById(R.id.pdv_self_setting).performClick();
        started(home, SettingActivity.class);
        home.findViewById(R.id.tv_fans).performClick();
        Intent fans = started(home, CareUserListActivity.class);
        assertEquals(327688, fans.getIntExtra("typeFlag", 0));
        // The fans entry on the user's own tab passes the logged-in user's id "1" as otherUserId.
        assertEquals("1", fans.getStringExtra("otherUserId"));
    }

    @Test
    public void anOrdinaryUsersHomepageShowsTheirName() {
        AppRunner.logIn(standIns, "1"); // no expert id
        HomeActivity home = AccountTest.openPersonalTab();
        AppRunner.waitFor(() -> home.findViewById(R.id.pdv_self_homepage).isShown()); // the user's rights have come
        home.findViewById(R.id.pdv_self_homepage).performClick();
        TopicHomepageActivity mine = AccountTest.open(TopicHomepageActivity.class, started(home, TopicHomepageActivity.class));
        AppRunner.waitFor(() -> AppRunner.texts(mine).contains("小美"));
    }

    @Test
    public void theProfileChangesNameAndGenderOnTheServer() throws Exception {
        AppRunner.logIn(standIns, "1");
        HomeActivity home = AccountTest.openPersonalTab();
        home.findViewById(R.id.civ_user_icon).performClick();
        Intent edit = started(home, PersonalCompileActivity.class);
        PersonalCompileActivity compile = AccountTest.open(PersonalCompileActivity.class, edit);
        compile.findViewById(R.id.pcv_personal_nickname).performClick();
        // The latest dialog is the nickname editor that the click has just shown.
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((EditText) nickname.findViewById(R.id.tv_compile_nickname)).setText("小美美");
        nickname.findViewById(R.id.tv_confirm_compile).performClick();
        AppRunner.waitFor(() -> !nickname.isShowing());
        // The new name reaching user1's "ue" field shows the change was saved on the server and
        // not only on screen.
        assertEquals("小美美", user1.get("ue").getAsString());
        compile.findViewById(R.id.pcv_personal_gender).performClick();
        Dialog gender = ShadowDialog.getLatestDialog();
        ((WheelView) gender.findViewById(R.id.wheel_view_compile_gender)).setCurrentItem(0, false, 0);
        gender.findViewById(R.id.tv_compile_confirm).performClick();
        AppRunner.waitFor(() -> !gender.isShowing());
        assertEquals("1", user1.get("ux").getAsString());

        // Handing the edit result back to home makes it show the new nickname without being
        // reopened.
        shadowOf(home).receiveResult(edit, Activity.RESULT_CANCELED, null);
        assertTrue(AppRunner.texts(home).contains("小美美"));
    }

    @Test
    @Config(shadows = com.ixrelia.beautyapp.live.LiveScreens.FileUriImageView.class)
    public void aPickedAndCroppedAvatarIsUploadedAndShown() throws Exception {
        AppRunner.logIn(standIns, "1");
        PersonalCompileActivity compile = AccountTest.open(PersonalCompileActivity.class, new Intent());
        File photo = new File(compile.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800 by 600 PNG is written to the cache directory to serve as the picked photo.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        compile.findViewById(R.id.pcv_personal_icon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(compile).getNextStartedActivityForResult();
        // The pick launch wraps a GET_CONTENT intent inside EXTRA_INTENT, so the action has to be
        // read from the wrapped intent.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Returning the file's URI as the pick result is what leads the screen to launch the
        // cropper next.
        shadowOf(compile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(compile).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The cropper is built and run by hand, and its own result code and intent are passed
        // back, because the recorded launch never runs it.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(compile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppRunner.waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String stored = user1.get("ul").getAsString();
        // The stored icon lies under the root's /files/ path, which shows the upload went through
        // StandIns.
        assertTrue(stored, stored.startsWith(standIns.root() + "/files/"));
        assertEquals(stored, UserSession.getInstance().getUserIcon());
        Bitmap shown = ((BitmapDrawable) ((PersonalCompileView) compile.findViewById(R.id.pcv_personal_icon))
                .getCivCompileIcon().getDrawable()).getBitmap();
        // The 800 by 600 picture comes back 600 by 600, square at its shorter side.
        assertEquals(600, shown.getWidth());
        assertEquals(600, shown.getHeight());
    }

    @Test
    public void aNicknameWithSpecialCharactersIsRefused() throws Exception {
        AppRunner.logIn(standIns, "1");
        PersonalCompileActivity compile = AccountTest.open(PersonalCompileActivity.class, new Intent());
        compile.findViewById(R.id.pcv_personal_nickname).performClick();
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((EditText) nickname.findViewById(R.id.tv_compile_nickname)).setText("小美#");
        nickname.findViewById(R.id.tv_confirm_compile).performClick();
        // A refused nickname shows a toast and leaves "ue" at "小美", the value user1 starts with.
        assertEquals(compile.getString(R.string.personal_compile_nickname_special), ShadowToast.getTextOfLatestToast());
        assertEquals("小美", user1.get("ue").getAsString());
    }

    private static void pickFirstArea(AddressActivity address) {
        // Idling first lets the screen finish its pending setup before the area picker is opened.
        ShadowLooper.idleMainLooper();
        address.findViewById(R.id.adress_choose_area).performClick();
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // The confirm button is found by its text "确定" anywhere in the dialog's tree. Confirming
        // without turning the wheels accepts the first area, which is shown as "北京市\t北京市".
        for (View v : AppRunnerViews.all(picker.getWindow().getDecorView())) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    @Test
    public void theAddressIsPickedFromTheAreaListAndSavedToTheServer() throws Exception {
        AppRunner.logIn(standIns, "1");
        PersonalCompileActivity compile = AccountTest.open(PersonalCompileActivity.class, new Intent());
        compile.findViewById(R.id.pcv_personal_address).performClick();
        // The address screen is launched asynchronously, so peekNextStartedActivity, which does
        // not consume the launch, is polled until started can take it.
        AppRunner.waitFor(() -> shadowOf(compile).peekNextStartedActivity() != null);
        AddressActivity address = AccountTest.open(AddressActivity.class, started(compile, AddressActivity.class));
        pickFirstArea(address);
        assertEquals("北京市\t北京市", ((TextView) address.findViewById(R.id.tv_address_area)).getText().toString());
        AccountTest.type(address, R.id.et_address_name, "小美");
        AccountTest.type(address, R.id.et_address_tel, "13800000001");
        AccountTest.type(address, R.id.et_address_adr, "东城区 1 号");
        ShadowLooper.idleMainLooper();
        address.findViewById(R.id.adress_commit).performClick();
        // The screen finishing after commit marks the save as done, so the db fields can be read.
        AppRunner.waitFor(address::isFinishing);
        assertEquals("北京市", user1.get("addr_provi").getAsString());
        assertEquals("东城区 1 号", user1.get("addr_ads").getAsString());
    }

    @Test
    public void anAddressForATrialGoesBackAsTheResultAndEmptyFieldsAreRefused() {
        // Opened with an empty intent and no login, this screen's commit ends in an activity
        // result carrying addressInfo.
        AddressActivity address = AccountTest.open(AddressActivity.class, new Intent());
        ShadowLooper.idleMainLooper();
        address.findViewById(R.id.adress_commit).performClick();
        // An empty form is refused first, then the five-digit phone "12345" is refused, and only
        // the eleven-digit number lets the commit pass.
        assertEquals("请输入完整的收货信息~", ShadowToast.getTextOfLatestToast());
        pickFirstArea(address);
        AccountTest.type(address, R.id.et_address_name, "小美");
        AccountTest.type(address, R.id.et_address_tel, "12345");
        AccountTest.type(address, R.id.et_address_adr, "东城区 1 号");
        ShadowLooper.idleMainLooper();
        address.findViewById(R.id.adress_commit).performClick();
        assertEquals("请输入正确的手机号~", ShadowToast.getTextOfLatestToast());
        AccountTest.type(address, R.id.et_address_tel, "13800000001");
        ShadowLooper.idleMainLooper();
        address.findViewById(R.id.adress_commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        assertTrue(shadowOf(address).getResultIntent().getSerializableExtra("addressInfo").toString() != null);
    }

    @Test
    public void myListsShowTheirItemsAndMyTopicIsSwipedAway() throws Exception {
        JsonObject db = standIns.backend.db();
        // One collect entry is added for user "1", and the first topic is given a single picture
        // under the root's files path.
        db.add("collects", JsonParser.parseString("[{\"ud\":\"1\",\"id\":\"102\",\"iid\":\"102\",\"type\":\"1\"}]"));
        JsonObject topic = db.getAsJsonArray("topics").get(0).getAsJsonObject();
        topic.add("pic", JsonParser.parseString("[\"" + standIns.root() + "/files/t.png\"]"));
        AppRunner.logIn(standIns, "1");
        // Each pair holds a typeFlag and a title that must appear in the list opened with it.
        String[][] lists = {{"327681", "新手底妆三步法"}, {"327682", "春季保湿精华横评"}, {"327683", "欢迎来到美妆社区"},
                {"327685", "社区公约更新"}, {"327686", "换季脸干怎么办？"}};
        PersonalListActivity list = null;
        for (String[] l : lists) {
            list = AccountTest.open(PersonalListActivity.class, new Intent().putExtra("typeFlag", Integer.parseInt(l[0])));
            PersonalListActivity shown = list;
            AppRunner.waitFor(() -> AppRunner.texts(shown).contains(l[1]));
            if (l[0].equals("327681")) { // a collection is taken off by a long press on its picture
                shown.findViewById(R.id.iv_collection_show).performLongClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_manager_article_confirm).performClick();
                // The long-press delete counts only once the collect entry is gone from the db.
                AppRunner.waitFor(() -> db.getAsJsonArray("collects").size() == 0);
            }
            if (!l[0].equals("327686")) AccountTest.closeAll(); // the row type is shared by all lists
        }
        // The loop leaves the last list, opened with 327686, open, and that list is the one
        // swiped.
        PersonalListActivity topics = list;
        RecyclerView rows = ((RefreshRecycleView) topics.findViewById(R.id.rrv_content_detail)).getRefreshableView();
        // The touch starts at 90% of the width, halfway down the first row. Eight moves of 10%
        // each then carry it left. With a width of 360 it starts at 324 and lifts at 36, with
        // event times 0 to 90.
        float x = rows.getWidth() * 0.9f, y = rows.getChildAt(0).getBottom() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) rows.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x - i * rows.getWidth() * 0.1f, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, x - rows.getWidth() * 0.8f, y, 0));
        // The test relies on the swipe bringing up a confirm dialog.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is matched by its string text, since its id is not used here.
        for (View v : AppRunnerViews.all(confirm.getWindow().getDecorView())) {
            if (v instanceof TextView && topics.getString(R.string.manager_article_confirm).contentEquals(((TextView) v).getText())) v.performClick();
        }
        // The deletion counts once the db's topics array is down to one entry and the topic is
        // gone from the list.
        AppRunner.waitFor(() -> standIns.backend.db().getAsJsonArray("topics").size() == 1);
        AppRunner.waitFor(() -> !AppRunner.texts(topics).contains("换季脸干怎么办？"));
        // publishing a topic from here reloads the list with it
        topics.findViewById(R.id.ibn_publish_topic).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(topics).getNextStartedActivityForResult();
        // The editor launch is only recorded, so the publish screen is started by hand with the
        // recorded intent.
        PublishCommentActivity publish = AppRunner.start(PublishCommentActivity.class, editor.intent).get();
        TopicsTest.pickPicture(publish, "mine.jpg", 9);
        ((EditText) publish.findViewById(R.id.et_publish_comment)).setText("我的新话题");
        publish.findViewById(R.id.tv_publish_comment_send).performClick();
        AppRunner.waitFor(publish::isFinishing);
        // Passing publish's result code back to the list is what makes it reload and show the new
        // topic.
        shadowOf(topics).receiveResult(editor.intent, shadowOf(publish).getResultCode(), null);
        AppRunner.waitFor(() -> AppRunner.texts(topics).contains("我的新话题"));
    }

    @Test
    public void aFollowedUserIsUnfollowedAndFollowedAgainFromTheFollowList() throws Exception {
        AppRunner.logIn(standIns, "1");
        CareUserListActivity care = AccountTest.open(CareUserListActivity.class, new Intent()
                .putExtra("typeFlag", 327687).putExtra("otherUserId", "1"));
        AppRunner.waitFor(() -> AppRunner.texts(care).contains("林老师"));
        // follows is the db's live array, so its size tracks each tap: the first tap unfollows and
        // empties it, and the second tap follows again.
        JsonArray follows = standIns.backend.db().getAsJsonArray("follows");
        care.findViewById(R.id.ibn_care_user).performClick();
        AppRunner.waitFor(() -> follows.size() == 0);
        care.findViewById(R.id.ibn_care_user).performClick();
        AppRunner.waitFor(() -> follows.size() == 1);
    }

    @Test
    public void withNoFansTheFanListSaysSo() throws Exception {
        AppRunner.logIn(standIns, "1");
        CareUserListActivity care = AccountTest.open(CareUserListActivity.class, new Intent()
                .putExtra("typeFlag", 327688).putExtra("otherUserId", "1"));
        // An empty fan list shows this message instead of rows.
        AppRunner.waitFor(() -> AppRunner.texts(care).contains("您还没有粉丝哦！"));
    }

    /** All views under a root, depth first. */
    static final class AppRunnerViews {
        /**
         * The root is added before its children, so the result is in depth-first pre-order. A view
         * that is not a ViewGroup yields a list holding only itself.
         */
        static java.util.List<View> all(View root) {
            java.util.List<View> out = new java.util.ArrayList<>();
            out.add(root);
            if (root instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) root).getChildAt(i)));
            }
            return out;
        }
    }
}
