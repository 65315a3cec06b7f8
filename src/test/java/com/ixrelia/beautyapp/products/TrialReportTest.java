/*
 * Robolectric tests of trial reports against a StandIns backend: reading a campaign's reports and
 * one report in full, writing a report with text and a photo, refusing incomplete reports, and
 * starting trial screens directly. openReportForm logs in user 1 and reaches the report form of
 * campaign 502 from the won list in MineSampleActivity. The photo step writes a bitmap into the
 * cache, opens the picker through the add button and its popup, and hands the chosen path back as
 * the picker's result. The stored review is then read from the backend's reviews list.
 */
package com.ixrelia.beautyapp.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.CommentDetailActivity;
import com.ixrelia.beautyapp.activity.CommentReportActivity;
import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.activity.MineSampleActivity;
import com.ixrelia.beautyapp.activity.MyFreeListActivity;
import com.ixrelia.beautyapp.activity.TrialReportActivity;
import com.ixrelia.beautyapp.activity.TryOutReportActivity;
import com.ixrelia.beautyapp.showui.homepage.tryoutcenter.TryOutCenterActivity;
import com.ixrelia.beautyapp.utils.CommonHelper;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.StandIns;

/** Trial reports: the list of a campaign, one report, writing one; and the trial screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // a tall phone: the lists fit on the screen
public class TrialReportTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        Screens.logout();
    }

    @After
    public void stopStandIns() throws Exception {
        Screens.logout();
        standIns.stop();
    }

    /** The report screen of the won, ended campaign 502, opened from my trials. */
    private CommentReportActivity openReportForm() throws Exception {
        // User 1 is logged in here because the won list that leads to the form belongs to that
        // user.
        AppRunner.logIn(standIns, "1");
        MineSampleActivity mine = AppRunner.start(MineSampleActivity.class, new Intent()).get();
        View win = mine.findViewById(R.id.rrv_sample_win);
        Screens.waitListed(win, "丝绒口红试用");
        // The first tv_sample_report under the won list is clicked, the one on the row just waited
        // for.
        win.findViewById(R.id.tv_sample_report).performClick();
        Intent open = Screens.started(mine, CommentReportActivity.class);
        // The form receives the campaign through the trialTryId extra, and 502 is the campaign
        // expected there.
        assertEquals("502", open.getStringExtra("trialTryId"));
        return AppRunner.start(CommentReportActivity.class, open).get();
    }

    @Test
    public void theReportsOfACampaignListAndOneReadsInFull() throws Exception {
        AppRunner.logIn(standIns, "3"); // Coco won campaign 501 and wrote its report
        FreeDetailActivity detail = AppRunner.start(FreeDetailActivity.class,
                new Intent().putExtra("tryid", "501").putExtra("ifneedud", true)).get();
        Screens.waitText(detail, "查看试用报告").performClick();
        TrialReportActivity reports = AppRunner.start(TrialReportActivity.class, Screens.started(detail, TrialReportActivity.class)).get();
        Screens.waitText(reports, "吸收很快，不黏。");
        // More than zero matches allows the name to appear more than once on the screen.
        assertTrue(Screens.withText(reports, "Coco").size() > 0);

        reports.findViewById(R.id.rl_comment).performClick();
        Intent open = Screens.started(reports, CommentDetailActivity.class);
        // rl_comment finds the first report row, which opens the detail with rid 601.
        assertEquals("601", open.getStringExtra("rid"));
        CommentDetailActivity one = AppRunner.start(CommentDetailActivity.class, open).get();
        Screens.waitText(one, "Coco");
        WebView web = (WebView) one.findViewById(R.id.web_detail);
        // The report body goes into the WebView through loadDataWithBaseURL, so its text is looked
        // for in the last loaded data rather than among TextViews.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("吸收很快，不黏。"));
    }

    @Test
    public void aReportWithRatingTextAndAPhotoIsUploadedAndStored() throws Exception {
        CommentReportActivity form = openReportForm();
        ((EditText) form.findViewById(R.id.et_publish_trial)).setText("颜色很正，持妆一整天。");
        // the user adds a photo from the album
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lip.png");
        // A real 40×40 PNG is written into the cache, so the picked path names a file that can be
        // decoded and uploaded.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The add-picture control is the TextView reading "+", and its popup entry opens the
        // picker.
        Screens.withText(form, "+").get(0).performClick();
        Screens.inNewestWindow(R.id.item_popup_photo).performClick();
        Intent picker = Screens.started(form, BGAPhotoPickerActivity.class);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The picked paths come back under EXTRA_SELECTED_IMAGES as one list holding the single
        // photo.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", chosen));

        form.findViewById(R.id.tv_trial_report_comment).performClick();
        // The form closes once the report is sent, so the stored review is read only after it is
        // finishing.
        AppRunner.waitFor(form::isFinishing);
        JsonArray reviews = standIns.backend.db().getAsJsonArray("reviews");
        // The new review is the last element of reviews, so its title rsub is expected to be the
        // campaign's name and rimg to hold the one photo.
        JsonObject stored = reviews.get(reviews.size() - 1).getAsJsonObject();
        assertEquals("502", stored.get("tryid").getAsString());
        assertEquals("颜色很正，持妆一整天。", stored.get("rdes").getAsString());
        assertEquals("丝绒口红试用", stored.get("rsub").getAsString());
        assertEquals(1, stored.getAsJsonArray("rimg").size());
    }

    /**
     * Text is checked before pictures: an empty form gives publish_prompt, text alone gives
     * publish_no_picture, and the form stays open both times.
     */
    @Test
    public void aReportWithoutTextOrPicturesIsRefused() throws Exception {
        CommentReportActivity form = openReportForm();
        form.findViewById(R.id.tv_trial_report_comment).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CommonHelper.getStringById(R.string.publish_prompt), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_publish_trial)).setText("颜色很正，持妆一整天。");
        form.findViewById(R.id.tv_trial_report_comment).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CommonHelper.getStringById(R.string.publish_no_picture), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /**
     * Launches directly three screens that nothing in the app starts: MyFreeListActivity for user
     * 1, TryOutReportActivity with a report id, and TryOutCenterActivity, whose title bar texts
     * are checked.
     */
    @Test
    public void theTrialScreensNothingStartsWorkWhenStarted() throws Exception {
        AppRunner.logIn(standIns, "1");
        MyFreeListActivity mine = AppRunner.start(MyFreeListActivity.class, new Intent()).get();
        Screens.waitText(mine, "10"); // campaign 502: ten samples
        TryOutReportActivity reports = AppRunner.start(TryOutReportActivity.class,
                new Intent().putExtra("tryOutReportId", "501")).get();
        Screens.waitText(reports, "吸收很快，不黏。");
        TryOutCenterActivity centre = AppRunner.start(TryOutCenterActivity.class, new Intent()).get();
        assertEquals("试用中心", ((TextView) centre.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("我的试用", ((TextView) centre.findViewById(R.id.tv_title_detail)).getText().toString());
    }
}
