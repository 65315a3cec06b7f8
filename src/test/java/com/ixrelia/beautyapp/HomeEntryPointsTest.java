package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.LabelGatherActivity;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandIns;

/** How Home is entered besides the launcher: deep links, push notifications, and its update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntryPointsTest {
    private StandIns standIns;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        // The update-dialog tests rely on these two values;
        // theSameAnOptionalOrAnIgnoredVersionShowsNoDialog is the only test that overrides them.
        PreferenceUtils.putBoolean("neglectUpdate", false);
        PreferenceUtils.putString("neglectVersion", "");
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    /**
     * Opens Home as a view intent carrying the link, and returns the created activity so a test
     * can read what it started.
     */
    private HomeActivity openLink(String link) {
        return AppRunner.start(HomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).get();
    }

    @Test
    public void deepLinksOpenTheScreenTheyName() {
        Intent article = shadowOf(openLink("beautyapp://open?action=ar&id=101&val=" + Uri.encode(standIns.root() + "/share/article/101")))
                .getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("articleId"));
        Intent staff = shadowOf(openLink("beautyapp://open?action=ehp&id=201&role=1")).getNextStartedActivity();
        assertEquals(StaffHomepageActivity.class.getName(), staff.getComponent().getClassName());
        assertEquals("201", staff.getStringExtra("staffId"));
        Intent trial = shadowOf(openLink("beautyapp://open?action=try&id=501")).getNextStartedActivity();
        assertEquals(FreeDetailActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("501", trial.getStringExtra("tryid"));
        // The title is URI-encoded in the link and is expected back decoded in the labelTitle
        // extra.
        Intent label = shadowOf(openLink("beautyapp://open?action=tpl&id=801&title=" + Uri.encode("换季护肤"))).getNextStartedActivity();
        assertEquals(LabelGatherActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("换季护肤", label.getStringExtra("labelTitle"));
    }

    @Test
    public void anUnknownOrIgnoredDeepLinkActionStaysOnHome() {
        // Each call opens a new Home, and a null next intent means it started nothing; action lv
        // is expected to be ignored just as an unknown action is.
        assertNull(shadowOf(openLink("beautyapp://open?action=nosuch&id=101")).getNextStartedActivity());
        assertNull(shadowOf(openLink("beautyapp://open?action=lv&id=401")).getNextStartedActivity());
    }

    @Test
    public void aPushIsShownAndItsClickGoesHomeThenToTheTrial() {
        // Waits until a device token is stored, which marks push registration as done before a
        // message is delivered.
        AppRunner.waitFor(() -> !PreferenceUtils.getString2("deviceToken").isEmpty());
        UMessage message = new UMessage();
        message.title = "试用上新";
        message.text = "水润精华免费试用";
        // The custom payload is JSON, with type try and id 501; the click is expected to route it
        // to the trial screen with tryid 501.
        message.custom = "{\"type\":\"try\",\"id\":\"501\"}";
        PushAgent.getInstance(app).deliver(message);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the title of the first posted notification from the shadow NotificationManager.
        assertEquals("试用上新", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());

        PushAgent.getInstance(app).click(message);
        // The click first brings Home forward, and the trial screen comes later, so the test waits
        // for a second started activity.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppRunner.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent trial = shadowOf(app).getNextStartedActivity();
        assertEquals(FreeDetailActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("501", trial.getStringExtra("tryid"));
    }

    @Test
    public void aPushWithoutATypeOnlyBringsHomeForward() {
        UMessage message = new UMessage();
        message.custom = "{\"id\":\"501\"}";
        PushAgent.getInstance(app).click(message);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Runs the main looper two seconds ahead, so any delayed start would have happened before
        // the null check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void serverVersion(String version, int isu) {
        JsonObject update = standIns.backend.db().getAsJsonObject("update");
        update.addProperty("version", version);
        update.addProperty("isu", isu);
        update.addProperty("des", "修复已知问题");
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() {
        serverVersion("1.1.0", 1);
        // A bare link with no action just opens Home, which triggers the update check.
        openLink("beautyapp://open");
        // The dialog shows only after the update response arrives, so the test waits for it to
        // exist and be showing.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_update_describe)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString().endsWith("1.1.0"));
        // ignore this version, later, update in the market and update now each read as their own choice
        java.util.Set<String> choices = new java.util.HashSet<>();
        // Collects the texts of the four choice views into a set, so a size of 4 proves no two
        // labels are equal.
        for (int id : new int[] {R.id.cb_update_neglect, R.id.tv_update_delay, R.id.tv_market_update, R.id.tv_update_now}) {
            choices.add(((TextView) dialog.findViewById(id)).getText().toString());
        }
        assertEquals(4, choices.size());
    }

    @Test
    public void theSameAnOptionalOrAnIgnoredVersionShowsNoDialog() {
        // Three cases run in turn. Version 1.0.0 with isu 1, version 1.1.0 with isu 0, and 1.1.0
        // with isu 1 while that version is stored as ignored are each expected to show no dialog.
        serverVersion("1.0.0", 1);
        assertNoDialog();
        serverVersion("1.1.0", 0);
        assertNoDialog();
        serverVersion("1.1.0", 1);
        PreferenceUtils.putBoolean("neglectUpdate", true);
        PreferenceUtils.putString("neglectVersion", "1.1.0");
        assertNoDialog();
    }

    private void assertNoDialog() {
        // Clears the dialog left over from an earlier case in the same test, so getLatestDialog
        // only sees dialogs from this open.
        ShadowDialog.reset();
        AppRunner.online(standIns.root());
        HomeActivity home = openLink("beautyapp://open");
        // the update check goes out before the feed's requests; once the feed shows, it is answered
        AppRunner.waitFor(() -> AppRunner.texts(home).contains("新手底妆三步法"));
        // Runs the looper a little further, so a dialog posted from the answered check would
        // already be showing when the assertion runs.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
