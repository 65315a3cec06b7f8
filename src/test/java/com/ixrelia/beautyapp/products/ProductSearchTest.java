/*
 * Robolectric tests of product search against a StandIns backend: the search screen's hot tags and
 * history, the results screen's four tabs for products, articles, lives and topics, and the toasts
 * for blank keywords. Setup clears the static search history and gives topic 902 a picture before
 * any screen loads. Keyboard entry is simulated by setting the text and sending an Enter key-down,
 * and each started screen is taken from its intent and started by hand.
 */
package com.ixrelia.beautyapp.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.ProductSearchActivity;
import com.ixrelia.beautyapp.activity.SearchDetailActivity;
import com.ixrelia.beautyapp.utils.CommonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Product search: hot tags, typed keywords, history, the four result tabs, and blank keywords. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // a tall phone: the lists fit on the screen
public class ProductSearchTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        Screens.logout();
        // searchHistory is static, so without clearing it a keyword from an earlier test would
        // stay in the history and the row count checked below would not be 1.
        ProductSearchActivity.searchHistory.clear();
        // the topic that mentions lipstick comes with a picture, as the topic list shows the first one
        for (com.google.gson.JsonElement t : standIns.backend.db().getAsJsonArray("topics")) {
            // Topic 902 is matched by its id as a string, and its picture URL is built on this
            // test's backend root so the image is requested from the same server.
            if (t.getAsJsonObject().get("id").getAsString().equals("902")) {
                t.getAsJsonObject().getAsJsonArray("pic").add(standIns.root() + "/files/t902.png");
            }
        }
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    /**
     * Sets the field and sends a single Enter key-down, the way a keyboard's search key is
     * simulated here; no key-up follows.
     */
    private static void enter(EditText field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void aHotTagListsItsMatchesInTheFourTabsAndATypedKeywordSearchesAgain() {
        ActivityController<ProductSearchActivity> controller = AppRunner.start(ProductSearchActivity.class, new Intent());
        ProductSearchActivity search = controller.get();
        EditText field = (EditText) search.findViewById(R.id.et_product_search);
        // The hint ending in 精华 shows the hot keywords have loaded, so the 口红 tag is looked for
        // only after that.
        AppRunner.waitFor(() -> String.valueOf(field.getHint()).endsWith("精华"));
        Screens.waitText(search, "口红").performClick();
        Intent open = Screens.started(search, SearchDetailActivity.class);
        assertEquals("口红", open.getStringExtra("searchName"));

        SearchDetailActivity results = AppRunner.start(SearchDetailActivity.class, open).get();
        Screens.waitText(results, "丝绒口红");            // products
        Screens.waitText(results, "口红试色：秋冬十色");   // articles
        Screens.waitText(results, "Coco 的口红回放");     // lives
        Screens.waitText(results, "今日口红分享");         // topics
        // A keyword typed on the results screen replaces the results: 水润精华 appears and no TextView
        // still reads 丝绒口红.
        enter((EditText) results.findViewById(R.id.et_product_detail_search), "精华");
        Screens.waitText(results, "水润精华");
        assertTrue(Screens.withText(results, "丝绒口红").isEmpty());

        // back on the search screen, the keyword is in the history
        controller.pause().stop();
        // The history is expected to hold 口红 once the search screen has stopped, and
        // restart().resume() then brings the screen back to show it.
        AppRunner.waitFor(() -> ProductSearchActivity.searchHistory.contains("口红"));
        controller.restart().resume();
        Screens.waitText(search, "口红");
        // Exactly one row: the keyword typed on the results screen is not expected in this history
        // list.
        assertEquals(1, ((android.widget.ListView) search.findViewById(R.id.lv_search_content)).getAdapter().getCount());
    }

    /**
     * Each screen refuses a blank keyword with its own toast, search_name_null on the search
     * screen and search_null on the results screen.
     */
    @Test
    public void aBlankKeywordIsRefusedOnBothSearchScreens() {
        ProductSearchActivity search = AppRunner.start(ProductSearchActivity.class, new Intent()).get();
        // Two spaces are refused just like an empty field.
        enter((EditText) search.findViewById(R.id.et_product_search), "  ");
        // Idling the main looper lets the toast posted by the key handling appear before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(CommonHelper.getStringById(R.string.search_name_null), ShadowToast.getTextOfLatestToast());
        // No next started activity means the results screen was not opened.
        assertNull(shadowOf(search).peekNextStartedActivity());

        SearchDetailActivity results = AppRunner.start(SearchDetailActivity.class,
                new Intent().putExtra("searchName", "口红")).get();
        enter((EditText) results.findViewById(R.id.et_product_detail_search), "");
        ShadowLooper.idleMainLooper();
        assertEquals(CommonHelper.getStringById(R.string.search_null), ShadowToast.getTextOfLatestToast());
    }
}
