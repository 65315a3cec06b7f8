/*
 * Runs the personal tab, the helper chat and the publish screen under Robolectric and checks what
 * is laid out: which side of a chat row is visible, which counts hide after logout, and whether a
 * target on a 360 by 640 dp screen can be scrolled into the window and then used. Each test starts
 * StandIns and puts the app online at its root before any screen opens. Teardown closes the opened
 * screens and logs out before stopping StandIns, so neither a session nor an activity carries into
 * the next test.
 */
package com.ixrelia.beautyapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.BeautyHelperActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.PublishCommentActivity;
import com.ixrelia.beautyapp.activity.SettingActivity;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;

/** What a user sees and reaches of the personal tab, the helper chat and the publish screen as laid out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalLayoutTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        // Going online at the root has to come before any activity is opened. Logging out here
        // starts every test with no session, whatever the previous test left behind.
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        PreferenceUtils.putBoolean("firstLoad", false);
        UserSession.getInstance().logout();
    }

    @After
    public void stopStandIns() throws Exception {
        // The order is fixed: screens are closed first, then the session is cleared, then StandIns
        // is stopped.
        AccountTest.closeAll();
        UserSession.getInstance().logout();
        standIns.stop();
    }

    /** The chat row whose text view with this id reads this text. */
    private static View row(RecyclerView rows, int id, String text) {
        // Only the rows the RecyclerView currently has attached are scanned, so a row scrolled out
        // of the list is not found. Every attached row is expected to hold a view with this id.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(id);
            if (text.contentEquals(t.getText())) return rows.getChildAt(i);
        }
        // The wanted text becomes the failure message, which shows which row was missing.
        throw new AssertionError(text);
    }

    private static boolean shown(View row, int id) {
        // isShown is false when the view or any of its ancestors is not visible, so a side hidden
        // by its container also counts as hidden.
        return row.findViewById(id).isShown();
    }

    @Test
    public void aUsersMessageRowShowsOnlyTheUsersSideAndAHelpersReplyOnlyTheHelpers() {
        AppRunner.logIn(standIns, "1");
        // The message has send_id "1", the user who is logged in, so it should render as the
        // user's own row. The helper greeting checked below is not added here; it comes from the
        // backend's data.
        standIns.backend.db().getAsJsonArray("helperMessages").add(JsonParser.parseString(
                "{\"id\":\"2\",\"content\":\"干皮用什么粉底？\",\"message_img\":\"\",\"message_type\":1,\"send_type\":1,"
                        + "\"date\":1765000100000,\"create_time\":1765000100,\"send_id\":\"1\",\"receive_id\":\"0\",\"headimg\":\"\"}"));
        BeautyHelperActivity helper = AccountTest.open(BeautyHelperActivity.class, new Intent().putExtra("typeFlag", 327683));
        // The list loads asynchronously, so the test waits until the added message is on screen
        // before reading any rows.
        AppRunner.waitFor(() -> AppRunner.texts(helper).contains("干皮用什么粉底？"));
        RecyclerView rows = ((RefreshRecycleView) helper.findViewById(R.id.rrv_beauty_helper)).getRefreshableView();

        // Each row holds the views for both sides. The user's row must show only the user's
        // portrait and text, and the reply row must show only the helper's.
        View mine = row(rows, R.id.tv_user_feedback, "干皮用什么粉底？");
        assertTrue(shown(mine, R.id.tv_user_feedback));
        assertTrue(shown(mine, R.id.civ_user_portrait));
        assertFalse(shown(mine, R.id.civ_beauty_portrait));
        assertFalse(shown(mine, R.id.tv_beauty_message));
        assertFalse(shown(mine, R.id.tv_beauty_send_time));

        View reply = row(rows, R.id.tv_beauty_message, "你好，我是美妆小助手，有问题随时问我。");
        assertTrue(shown(reply, R.id.tv_beauty_message));
        assertTrue(shown(reply, R.id.civ_beauty_portrait));
        assertFalse(shown(reply, R.id.civ_user_portrait));
        assertFalse(shown(reply, R.id.tv_user_feedback));
        assertFalse(shown(reply, R.id.tv_user_send_time));
    }

    @Test
    public void afterLogoutThePersonalTabHidesTheFollowAndFanCounts() {
        AppRunner.logIn(standIns, "1");
        HomeActivity home = AccountTest.openPersonalTab();
        TextView follows = home.findViewById(R.id.tv_attention_amount);
        // Waiting for the follow count to read "1" proves the profile had loaded, so the hidden
        // counts afterwards come from the logout and not from data that never arrived.
        AppRunner.waitFor(() -> "1".equals(follows.getText().toString()));
        assertTrue(follows.isShown());

        SettingActivity settings = AccountTest.open(SettingActivity.class, new Intent());
        AppRunner.tap(settings.findViewById(R.id.tv_setting_logout));
        // Home stays alive underneath settings, so its counts must hide in response to the logout
        // itself, without the tab being reopened.
        assertFalse(UserSession.getInstance().isLogin());
        for (int id : new int[] {R.id.tv_attention, R.id.tv_attention_amount, R.id.tv_fans, R.id.tv_fans_amount}) {
            assertFalse(home.findViewById(id).isShown());
        }
    }

    /** Scrolls the view into sight as a user's swipe would, where it lies in something that scrolls. */
    private static void scrollTo(View view) {
        // Passing the view's own bounds asks each scrolling ancestor to bring the whole view into
        // sight, and true makes it jump instead of animating. Idling the main looper lets the
        // resulting scroll and layout run before anything is measured.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
    }

    private static void assertWithinReach(Activity activity, View view) {
        // The view's centre is its top-left corner in the window plus half its size. For example,
        // with a window 640 high, a view at y 700 and 40 high has its centre at 720 and fails the
        // y check.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue("x " + x, x >= 0 && x < window.getWidth());
        assertTrue("y " + y, y >= 0 && y < window.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneThePersonalTabScrollsToTheSettingsEntryWhichOpensTheSettings() {
        HomeActivity home = AccountTest.open(HomeActivity.class, new Intent());
        AppRunner.tap(((ViewGroup) home.findViewById(R.id.ati_home)).getChildAt(3)); // the tab bar's last tab
        // The target is the title text inside the settings entry, which is what a user would
        // actually tap.
        View title = home.findViewById(R.id.pdv_self_setting).findViewById(R.id.tv_personal_type_describe);
        scrollTo(title);
        assertWithinReach(home, title);
        AppRunner.tap(title);
        // A tap only records the launch; getNextStartedActivity reads that recorded intent and
        // does not start the screen.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneThePublishScreensTextFieldIsReachedAndTakesTypedText() {
        PublishCommentActivity publish = AccountTest.open(PublishCommentActivity.class,
                new Intent().putExtra("publishType", 64).putExtra("commentTitle", "发布话题"));
        EditText field = publish.findViewById(R.id.et_publish_comment);
        scrollTo(field);
        assertWithinReach(publish, field);
        AppRunner.tap(field);
        // Focus proves that the tap reached the field once it had been scrolled into reach.
        assertTrue(field.isFocused());
        // The virtual keyboard map turns each character into down and up key events. Dispatching
        // them through the activity routes them to the focused view, so the text only arrives if
        // focus and key routing both work.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("nice".toCharArray())) {
            publish.dispatchKeyEvent(key);
        }
        assertEquals("nice", field.getText().toString());
    }
}
