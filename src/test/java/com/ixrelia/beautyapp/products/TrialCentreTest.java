/*
 * Robolectric tests of the trial campaigns, run as user 1 against a StandIns backend whose JSON
 * applications list is read to see what was stored. A campaign from FreeListActivity leads to
 * FreeDetailActivity, which must be shared before its apply button opens ProductApplyActivity.
 * pickAddress fills in AddressActivity and hands its result back, and submit clicks the title-bar
 * action to send the form. Applications then show under my trials in MineSampleActivity, whose all
 * and won lists are checked, and incomplete forms must be refused with nothing stored.
 */
package com.ixrelia.beautyapp.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.AddressActivity;
import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.activity.FreeListActivity;
import com.ixrelia.beautyapp.activity.MineSampleActivity;
import com.ixrelia.beautyapp.activity.ProductApplyActivity;
import com.ixrelia.beautyapp.utils.CommonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandIns;

/** The trial centre: campaigns, a campaign's detail, applying with an address, and my trials. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // a tall phone: the lists fit on the screen
public class TrialCentreTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        Screens.logout();
        // Logging out first clears any session left over, so only user 1 is logged in.
        AppRunner.logIn(standIns, "1");
    }

    @After
    public void stopStandIns() throws Exception {
        // Logging out in teardown keeps user 1's session from reaching the next test.
        Screens.logout();
        standIns.stop();
    }

    /**
     * Counts stored applications whose ud and tryid both match as strings, so a duplicate
     * submission would count 2.
     */
    private int applicationsOf(String ud, String tryid) {
        int n = 0;
        for (JsonElement e : standIns.backend.db().getAsJsonArray("applications")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("ud").getAsString().equals(ud) && a.get("tryid").getAsString().equals(tryid)) n++;
        }
        return n;
    }

    /**
     * Sets the reason and clicks tv_title_detail, the form's submit action; idling the main looper
     * lets any validation toast show before the caller reads it.
     */
    private static void submit(ProductApplyActivity apply, String reason) {
        ((EditText) apply.findViewById(R.id.et_product_apply)).setText(reason);
        apply.findViewById(R.id.tv_title_detail).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills the address screen that the apply screen opened and hands its result back. */
    private static void pickAddress(ProductApplyActivity apply) {
        apply.findViewById(R.id.rl_choose_address).performClick();
        // The address screen is started from the intent the apply screen sent, so its result can
        // be routed back against that same request.
        Intent open = Screens.started(apply, AddressActivity.class);
        AddressActivity address = AppRunner.start(AddressActivity.class, open).get();
        ((EditText) address.findViewById(R.id.et_address_name)).setText("小美");
        ((EditText) address.findViewById(R.id.et_address_tel)).setText("13800000001");
        ((TextView) address.findViewById(R.id.tv_address_area)).setText("上海\t上海"); // as the city picker sets it
        ((EditText) address.findViewById(R.id.et_address_adr)).setText("南京路 2 号");
        address.findViewById(R.id.adress_commit).performClick();
        // A finishing address screen shows the entries passed its checks.
        assertTrue(address.isFinishing());
        // Robolectric does not carry results between activities by itself, so the address screen's
        // result intent is handed to the apply screen against the original request.
        shadowOf(apply).receiveResult(open, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        // The shown address joins area and street with the area's tab dropped: "上海\t上海" and "南京路 2
        // 号" give "上海上海南京路 2 号".
        Screens.waitText(apply, "上海上海南京路 2 号");
    }

    /**
     * Follows one campaign from the list to my trials; the apply button opens the form only on the
     * second tap, after the share popup's WeChat entry has been tapped.
     */
    @Test
    public void aCampaignSharedIsAppliedForWithAnAddressAndShowsUnderMyTrials() {
        FreeListActivity list = AppRunner.start(FreeListActivity.class, new Intent().putExtra("listType", 0)).get();
        // Waiting for the text 20 on the campaign row means the list has loaded before the picture
        // is tapped.
        Screens.waitText(list, "20");
        list.findViewById(R.id.freelist_image).performClick(); // the campaign's picture
        Intent open = Screens.started(list, FreeDetailActivity.class);
        assertEquals("501", open.getStringExtra("tryid"));

        FreeDetailActivity detail = AppRunner.start(FreeDetailActivity.class, open).get();
        Screens.waitText(detail, "水润精华免费试用");
        Screens.waitText(detail, "199/30ml");
        TextView apply = Screens.waitText(detail, "立即申请");
        apply.performClick();                                   // first the campaign is shared
        Screens.inNewestWindow(R.id.share_wechat).performClick();
        apply.performClick();
        Intent applyIntent = Screens.started(detail, ProductApplyActivity.class);
        assertEquals("501", applyIntent.getStringExtra("tryId"));

        ProductApplyActivity form = AppRunner.start(ProductApplyActivity.class, applyIntent).get();
        pickAddress(form);
        submit(form, "干皮想试试这款精华");
        // Waiting for exactly one stored application also catches a double submit, before the
        // finish and success toast are checked.
        AppRunner.waitFor(() -> applicationsOf("1", "501") == 1);
        AppRunner.waitFor(() -> form.isFinishing());
        assertEquals(CommonHelper.getStringById(R.string.product_apply_submit_success), ShadowToast.getTextOfLatestToast());

        // After a successful submit the form starts FreeListActivity, which is started here to
        // reach my trials.
        FreeListActivity back = AppRunner.start(FreeListActivity.class, Screens.started(form, FreeListActivity.class)).get();
        back.findViewById(R.id.freelist_mine).performClick();
        MineSampleActivity mine = AppRunner.start(MineSampleActivity.class, Screens.started(back, MineSampleActivity.class)).get();
        Screens.waitListed(mine.findViewById(R.id.rrv_sample_entire), "水润精华免费试用");
    }

    @Test
    public void myTrialsShowTheWonOnesAndAllApplied() {
        // The entry uses the same ud and tryid fields that applicationsOf reads, as if user 1 had
        // applied to 501 without going through the form.
        standIns.backend.db().getAsJsonArray("applications").add(new com.google.gson.JsonParser()
                .parse("{\"ud\": \"1\", \"tryid\": \"501\", \"cnt\": \"想试试\"}"));
        FreeListActivity list = AppRunner.start(FreeListActivity.class, new Intent().putExtra("listType", 0)).get();
        list.findViewById(R.id.freelist_mine).performClick();
        MineSampleActivity mine = AppRunner.start(MineSampleActivity.class, Screens.started(list, MineSampleActivity.class)).get();
        Screens.waitListed(mine.findViewById(R.id.rrv_sample_entire), "水润精华免费试用");
        List<String> all = Screens.textsUnder(mine.findViewById(R.id.rrv_sample_entire));
        assertTrue(all.contains("丝绒口红试用"));
        Screens.waitListed(mine.findViewById(R.id.rrv_sample_win), "丝绒口红试用");
        List<String> won = Screens.textsUnder(mine.findViewById(R.id.rrv_sample_win));
        // The won list must hold only won campaigns, so the applied-for 501 is absent while 丝绒口红试用
        // is present.
        assertFalse(won.contains("水润精华免费试用"));
        assertTrue(won.contains(CommonHelper.getStringById(R.string.sample_submit_report))); // ended and won: write a report
    }

    @Test
    public void anApplicationWithoutAnAddressOrAReasonIsRefused() {
        // The form is opened directly with tryId 501, skipping the share step.
        ProductApplyActivity form = AppRunner.start(ProductApplyActivity.class, new Intent().putExtra("tryId", "501")).get();
        submit(form, "干皮想试试这款精华");                      // no address yet
        assertEquals(CommonHelper.getStringById(R.string.product_apply_info_null), ShadowToast.getTextOfLatestToast());
        pickAddress(form);
        submit(form, "");                                       // no reason
        assertEquals(CommonHelper.getStringById(R.string.product_apply_info_null), ShadowToast.getTextOfLatestToast());
        submit(form, "试试");                                   // too short a reason
        assertEquals(CommonHelper.getStringById(R.string.product_apply_submit_null), ShadowToast.getTextOfLatestToast());
        // After three refusals the form is still open and the backend holds no application for
        // user 1 and campaign 501.
        assertFalse(form.isFinishing());
        assertEquals(0, applicationsOf("1", "501"));
    }
}
