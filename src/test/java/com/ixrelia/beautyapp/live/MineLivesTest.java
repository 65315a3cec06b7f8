/*
 * Runs the anchor's own-live screens as seed user 2: the list, the create and edit form, the
 * streaming screen and deletion. Each outcome is checked in the backend's lives array as well as
 * on screen. Forms are started from intents the list requested for a result, and the results of
 * the gallery and crop screens are fed back by hand with receiveResult. The file-URI image view
 * shadows decode a cropped cover file so the form's image views can show it.
 */
package com.ixrelia.beautyapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.activity.ChaseLiveActivity;
import com.ixrelia.beautyapp.activity.EstablishLiveActivity;
import com.ixrelia.beautyapp.activity.MineLiveListActivity;
import com.ixrelia.beautyapp.exlib.pili.HWCodecCameraStreamingActivity;
import com.ixrelia.beautyapp.exlib.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** "My lives" of the anchor 林老师 (seed user 2): list, create, edit, start streaming, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LiveScreens.FileUriImageView.class, LiveScreens.FileUriAppCompatImageView.class})
public class MineLivesTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        // Logs in as seed user 2 before each test, and created lives are expected to carry ud 2.
        AppRunner.logIn(standIns, "2");
        LiveScreens.freshClicks();
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    /** PersonalFragment opens the list with a plain intent. */
    private MineLiveListActivity myLives() {
        MineLiveListActivity list = AppRunner.start(MineLiveListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineLiveListActivity.class)).get();
        // Waits until the coming live shows, which also means the list has loaded.
        AppRunner.waitFor(() -> LiveScreens.scrollsTo(list, "林老师的底妆预告"));
        return list;
    }

    private JsonObject live(String tt) {
        // Scans the backend's lives in order, matching the title against tt; returns the first
        // match, or null, which the delete test relies on.
        for (JsonElement e : standIns.backend.db().getAsJsonArray("lives")) {
            if (e.getAsJsonObject().get("tt").getAsString().equals(tt)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Picks the start time: the picker opens ten minutes ahead and is confirmed. */
    private static void pickTime(EstablishLiveActivity form) {
        form.findViewById(R.id.rl_establish_time_group).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's confirm button is found by its text inside the dialog's own window, not the
        // form's.
        LiveScreens.find(picker.getWindow().getDecorView(), TextView.class, t -> "确定".contentEquals(t.getText())).performClick();
    }

    /** Answers the screen's last startActivityForResult. */
    private static void answer(Activity screen, int resultCode, Intent data) {
        // Takes the most recent request for a result off the screen's queue and answers it, so
        // each request is answered once.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(request.intent, resultCode, data);
    }

    @Test
    public void aNewLiveWithTimeAndCroppedCoverIsCreatedAndListed() throws Exception {
        MineLiveListActivity list = myLives();
        list.findViewById(R.id.ibn_title_enter).performClick();
        // The list starts the form for a result, and that intent is kept so the list can be
        // answered later.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        EstablishLiveActivity form = AppRunner.start(EstablishLiveActivity.class, add).get();
        assertEquals("创建直播", ((TextView) form.findViewById(R.id.tv_title_bar)).getText().toString());

        ((EditText) form.findViewById(R.id.et_live_title)).setText("林老师的眼妆课");
        ((EditText) form.findViewById(R.id.et_live_content)).setText("三步画好眼线");
        pickTime(form);

        // the user picks a photo in the gallery; the crop screen cuts it
        File photo = new File(form.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes an 800 by 600 PNG to the cache dir; this is the file the gallery answer below
            // points to.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        form.findViewById(R.id.iv_add_live_cover).performClick();
        // The gallery request is answered with the file URI, and the form then asks for the crop
        // screen.
        answer(form, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // setup() runs the crop screen through its creation, which sets its result; if the code is
        // not RESULT_OK, the assertion message shows the crop error extra.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(String.valueOf(shadowOf(cropper).getResultIntent().getSerializableExtra("com.ixrelia.beautyapp.exlib.ucrop.Error")), Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop result goes back to the form as if the crop screen had finished.
        shadowOf(form).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        form.findViewById(R.id.ibn_title_enter).performClick();
        AppRunner.waitFor(form::isFinishing);
        assertEquals("直播创建成功", ShadowToast.getTextOfLatestToast());
        JsonObject created = live("林老师的眼妆课");
        assertEquals("三步画好眼线", created.get("des").getAsString());
        assertEquals("2", created.get("ud").getAsString());
        long start = Long.parseLong(created.get("lst").getAsString());
        // The picker opened ten minutes ahead, so lst in seconds must lie within 120 of now plus
        // 600. With now at 1,000,000 s it must fall strictly between 1,000,480 and 1,000,720.
        assertTrue(Math.abs(start - (System.currentTimeMillis() / 1000 + 600)) < 120);
        String cover = created.get("iu").getAsString();
        // The cover was uploaded: its URL lies under the server's /files/ path, and the whole db
        // is printed if not.
        assertTrue(standIns.backend.db().toString(), cover.startsWith(standIns.root() + "/files/"));

        // The list gets a cancelled result for the add request and must still show the new live
        // afterwards.
        shadowOf(list).receiveResult(add, Activity.RESULT_CANCELED, null);
        AppRunner.waitFor(() -> LiveScreens.scrollsTo(list, "林老师的眼妆课"));
        // the coming-lives list shows it, and its row opens its preview page
        ChaseLiveActivity coming = AppRunner.start(ChaseLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChaseLiveActivity.class)).get();
        AppRunner.waitFor(() -> LiveScreens.scrollsTo(coming, "林老师的眼妆课"));
        LiveScreens.inRow(coming, "林老师的眼妆课", R.id.rl_subscribe_group).performClick();
        // The coming live's row opens the article screen with articleLinkUrl set to the record's
        // val.
        assertEquals(created.get("val").getAsString(), LiveScreens.next(coming, ArticleDetailActivity.class).getStringExtra("articleLinkUrl"));
    }

    @Test
    public void aLiveIsEditedFromItsCover() {
        MineLiveListActivity list = myLives();
        LiveScreens.inRow(list, "林老师的底妆预告", R.id.iv_underway_cover).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        // Tapping the cover opens the form for a result with the live id in currentLiveId.
        assertEquals("404", edit.getStringExtra("currentLiveId"));
        EstablishLiveActivity form = AppRunner.start(EstablishLiveActivity.class, edit).get();
        EditText title = (EditText) form.findViewById(R.id.et_live_title);
        // The form fills in the live's fields after opening, so the test waits for the title to
        // appear.
        AppRunner.waitFor(() -> "林老师的底妆预告".contentEquals(title.getText()));
        assertEquals("修改直播", ((TextView) form.findViewById(R.id.tv_title_bar)).getText().toString());

        title.setText("林老师的底妆课");
        form.findViewById(R.id.ibn_title_enter).performClick();
        AppRunner.waitFor(form::isFinishing);
        assertEquals("直播修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject edited = live("林老师的底妆课");
        assertEquals("404", edited.get("lid").getAsString());
        // The form never touched the start time, so the record keeps this value while its title
        // changes.
        assertEquals("1893456000", edited.get("lst").getAsString());
    }

    @Test
    public void startingALiveOpensTheStreamingScreenWithItsPushStream() {
        MineLiveListActivity list = myLives();
        LiveScreens.inRow(list, "林老师的底妆预告", R.id.iv_operate_live).performClick();
        Intent stream = LiveScreens.next(list, HWCodecCameraStreamingActivity.class);
        assertEquals("404", stream.getStringExtra("lid"));
        // The extra defaults to true when absent, so this checks that it is present and false.
        assertFalse(stream.getBooleanExtra("isStart", true));
        HWCodecCameraStreamingActivity screen = AppRunner.start(HWCodecCameraStreamingActivity.class, stream).get();
        // The first text on the streaming screen holds the push URL of live 404.
        assertTrue(AppRunner.texts(screen).get(0).contains("rtmp://127.0.0.1/live/404"));
    }

    @Test
    public void aComingLiveIsDeletedAfterConfirmingButARunningOneIsNot() {
        MineLiveListActivity list = myLives();
        LiveScreens.inRow(list, "林老师的护肤直播", R.id.rl_underway_live).performLongClick();
        // A long-click on the running live opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        LiveScreens.inRow(list, "林老师的底妆预告", R.id.rl_underway_live).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The coming live is still listed while the confirm dialog waits.
        assertTrue(LiveScreens.scrollsTo(list, "林老师的底妆预告"));
        confirm.findViewById(R.id.tv_manager_article_confirm).performClick();
        AppRunner.waitFor(() -> !confirm.isShowing());
        // After confirming, the record is gone from the backend and the row is gone from the list,
        // while the running live stays.
        assertNull(live("林老师的底妆预告"));
        assertFalse(LiveScreens.scrollsTo(list, "林老师的底妆预告"));
        assertTrue(LiveScreens.scrollsTo(list, "林老师的护肤直播"));
    }

    @Test
    public void aLiveWithoutStartTimeOrTitleIsRefused() {
        int lives = standIns.backend.db().getAsJsonArray("lives").size();
        EstablishLiveActivity form = AppRunner.start(EstablishLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EstablishLiveActivity.class)).get();
        ((EditText) form.findViewById(R.id.et_live_title)).setText("林老师的眼妆课");
        ((EditText) form.findViewById(R.id.et_live_content)).setText("三步画好眼线");
        form.findViewById(R.id.ibn_title_enter).performClick();
        // The title and content are filled in, so this refusal comes from the missing start time.
        assertEquals("请选择直播开始时间", ShadowToast.getTextOfLatestToast());

        pickTime(form);
        ((EditText) form.findViewById(R.id.et_live_title)).setText("");
        form.findViewById(R.id.ibn_title_enter).performClick();
        assertEquals("请填写直播标题", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Neither refusal closed the form or added a live.
        assertEquals(lives, standIns.backend.db().getAsJsonArray("lives").size());
    }
}
