package com.ixrelia.beautyapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.BeautyHelperActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.SettingActivity;
import com.ixrelia.beautyapp.activity.UserFeedbackActivity;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Feedback from the settings and the chat with the beauty helper, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndHelperTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        PreferenceUtils.putBoolean("firstLoad", false);
        // Every test here runs with a session for user 1; the helper test later switches to user
        // 3.
        AppRunner.logIn(standIns, "1");
    }

    @After
    public void stopStandIns() throws Exception {
        AccountTest.closeAll();
        UserSession.getInstance().logout();
        standIns.stop();
    }

    /**
     * Feedback is reached through the settings screen, whose started intent is opened as the
     * feedback screen.
     */
    private UserFeedbackActivity openFeedback() {
        SettingActivity settings = AccountTest.open(SettingActivity.class, new Intent());
        settings.findViewById(R.id.tv_setting_feedback).performClick();
        return AccountTest.open(UserFeedbackActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void feedbackShowsTheRepliesAndSendsANewMessage() {
        standIns.backend.db().getAsJsonArray("feedback").add(JsonParser.parseString(
                "{\"cnt\":\"感谢反馈，已记录\",\"uid\":\"1\",\"pt\":\"1765000000\"}"));
        UserFeedbackActivity feedback = openFeedback();
        AppRunner.waitFor(() -> AppRunner.texts(feedback).contains("感谢反馈，已记录"));
        AccountTest.type(feedback, R.id.et_user_feedback, "希望增加夜间模式");
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        AppRunner.waitFor(() -> AppRunner.texts(feedback).contains("希望增加夜间模式"));
        JsonArray stored = standIns.backend.db().getAsJsonArray("feedback");
        // Three entries are expected: 1 seeded reply + 1 sent message + 1 automatic reply; the
        // sent message sits at index 1.
        AppRunner.waitFor(() -> stored.size() == 3);
        assertEquals("希望增加夜间模式", stored.get(1).getAsJsonObject().get("cnt").getAsString());
        // the service's reply shows below the message, which shows once
        String reply = standIns.backend.db().getAsJsonObject("feedbackAutoReply").get("cnt").getAsString();
        AppRunner.waitFor(() -> AppRunner.texts(feedback).contains(reply));
        // The sent message must show exactly once, not a second time when the reply reloads the
        // list.
        assertEquals(1, java.util.Collections.frequency(AppRunner.texts(feedback), "希望增加夜间模式"));
        assertAtTheEnd(com.ixrelia.beautyapp.FeedsTest.textView(feedback, "希望增加夜间模式"));
        // and both are there when the feedback is opened again
        UserFeedbackActivity again = openFeedback();
        AppRunner.waitFor(() -> AppRunner.texts(again).contains("希望增加夜间模式") && AppRunner.texts(again).contains(reply));
    }

    @Test
    public void anEmptyFeedbackIsRefused() {
        UserFeedbackActivity feedback = openFeedback();
        AccountTest.type(feedback, R.id.et_user_feedback, "   ");
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The seed db holds no feedback, so a size of 0 shows that nothing was stored.
        assertEquals(0, standIns.backend.db().getAsJsonArray("feedback").size());
    }

    @Test
    public void theHelperChatShowsTheRepliesAndSendsText() {
        HomeActivity home = AccountTest.openPersonalTab();
        home.findViewById(R.id.pdv_self_message).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BeautyHelperActivity.class.getName(), next.getComponent().getClassName());
        BeautyHelperActivity helper = AccountTest.open(BeautyHelperActivity.class, next);
        AppRunner.waitFor(() -> AppRunner.texts(helper).contains("你好，我是美妆小助手，有问题随时问我。"));
        View keyboard = helper.findViewById(R.id.fk_helper_keyboard);
        // The input bar is the keyboard view's first child, and within it the text field is child
        // 0 and the send button child 2; a change to that layout would break these casts.
        ViewGroup bar = (ViewGroup) ((ViewGroup) keyboard).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText("干皮用什么粉底？");
        ((Button) bar.getChildAt(2)).performClick();
        String reply = standIns.backend.db().getAsJsonObject("helperAutoReply").get("content").getAsString();
        AppRunner.waitFor(() -> AppRunner.texts(helper).contains(reply)); // the helper's reply, below the message shown once
        assertEquals(1, java.util.Collections.frequency(AppRunner.texts(helper), "干皮用什么粉底？"));
        JsonArray messages = standIns.backend.db().getAsJsonArray("helperMessages");
        // The message and its reply are the last two stored entries, in that order.
        assertEquals("干皮用什么粉底？", messages.get(messages.size() - 2).getAsJsonObject().get("content").getAsString());
        assertEquals(reply, messages.get(messages.size() - 1).getAsJsonObject().get("content").getAsString());
        // Opening the chat is expected to mark the first message in the db as read.
        assertTrue(standIns.backend.db().getAsJsonArray("messages").get(0).getAsJsonObject().get("read_status").getAsInt() == 1);
        assertEquals("刚刚", sendTime(helper, "干皮用什么粉底？", R.id.tv_user_send_time)); // dated just now
        // 52 hours back: (2 × 24 + 4) × 3,600,000 ms = 187,200,000 ms. The 1000L keeps the product
        // in long arithmetic.
        long twoDaysAgo = System.currentTimeMillis() - (2 * 24 + 4) * 60 * 60 * 1000L; // then two days and four hours pass
        // Rewrites the stored date directly in the db so that a reopened chat sees the message as
        // two days old.
        messages.get(messages.size() - 2).getAsJsonObject().addProperty("date", twoDaysAgo);
        // opened again, the message shows on my side, as text alone
        BeautyHelperActivity again = AccountTest.open(BeautyHelperActivity.class, next);
        AppRunner.waitFor(() -> AppRunner.texts(again).contains("干皮用什么粉底？"));
        View mine = com.ixrelia.beautyapp.FeedsTest.textView(again, "干皮用什么粉底？");
        assertEquals(R.id.tv_user_feedback, mine.getId());
        assertFalse(((View) mine.getParent()).findViewById(R.id.iv_user_picture).isShown());
        assertAtTheEnd((TextView) mine);
        // Past a day, the time label shows the date as yyyy-MM-dd instead of a relative time.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(twoDaysAgo)),
                sendTime(again, "干皮用什么粉底？", R.id.tv_user_send_time)); // its day, not hours
        // the greeting at the top, then my message, then the newest (the reply) at the bottom
        assertTrue(top(again, "你好，我是美妆小助手，有问题随时问我。") < top(again, "干皮用什么粉底？"));
        assertTrue(top(again, "干皮用什么粉底？") < top(again, reply));
        // the year-old greeting's time label reads its day
        long greeted = messages.get(0).getAsJsonObject().get("date").getAsLong(); // ms
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(greeted)),
                sendTime(again, "你好，我是美妆小助手，有问题随时问我。", R.id.tv_beauty_send_time));
        // a second user on the device sees the greeting, and none of the first user's chat
        AppRunner.logIn(standIns, "3");
        BeautyHelperActivity other = AccountTest.open(BeautyHelperActivity.class, next);
        AppRunner.waitFor(() -> AppRunner.texts(other).contains("你好，我是美妆小助手，有问题随时问我。"));
        assertFalse(AppRunner.texts(other).contains("干皮用什么粉底？"));
    }

    /** My text lies at the end of its view, beside my portrait. */
    private static void assertAtTheEnd(TextView mine) {
        assertEquals(R.id.tv_user_feedback, mine.getId());
        // The right edge of the text's first line must equal the layout's width, within 1 pixel,
        // which means the text is aligned to the end.
        assertEquals(mine.getLayout().getWidth(), mine.getLayout().getLineRight(0), 1f);
    }

    /** The time label of the chat row that shows this text. */
    private static String sendTime(android.app.Activity activity, String text, int label) {
        // The row is the direct parent of the text view, and the time label is looked up within
        // that row.
        View row = (View) com.ixrelia.beautyapp.FeedsTest.textView(activity, text).getParent();
        return ((TextView) row.findViewById(label)).getText().toString();
    }

    private static int top(android.app.Activity activity, String text) {
        int[] at = new int[2];
        com.ixrelia.beautyapp.FeedsTest.textView(activity, text).getLocationOnScreen(at);
        // Index 1 of the location is the view's y on screen.
        return at[1];
    }

    @Test
    public void aPictureChosenInThePickerIsUploadedAndSentToTheHelper() throws Exception {
        BeautyHelperActivity helper = AccountTest.open(BeautyHelperActivity.class, new Intent().putExtra("typeFlag", 327683));
        java.io.File picture = new java.io.File(helper.getCacheDir(), "face.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>();
        chosen.add(picture.getPath());
        // The picker is built with a limit of 1, and RESULT_OK is then delivered against that
        // intent with the file in the selected-images list.
        Intent picker = cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity.a(helper, null, 1, null, false);
        helper.startActivityForResult(picker, 1); // as the picture panel's album entry starts it
        shadowOf(helper).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", chosen));
        JsonArray messages = standIns.backend.db().getAsJsonArray("helperMessages");
        AppRunner.waitFor(() -> messages.size() == 3);
        assertTrue(messages.get(1).getAsJsonObject().get("message_img").getAsString().startsWith(standIns.root() + "/files/"));
    }
}
