/*
 * Robolectric tests that drive the app's product tab against a local backend started by StandIns,
 * whose JSON data a test may change before any screen loads. Before each test the backend starts,
 * the app is pointed at its root, and any user is logged out. openProductTab launches the splash
 * screen, takes the HomeActivity it starts, switches the pager to its second page and waits for
 * the month lists. From there one test follows search, the full category list and a hot list whose
 * sort buttons reorder its titles. The other test opens a product's detail and its article and
 * trial links, checking each started intent and then starting that screen by hand.
 */
package com.ixrelia.beautyapp.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.google.gson.JsonObject;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.ContentListShowActivity;
import com.ixrelia.beautyapp.activity.FreeDetailActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.HotDetailActivity;
import com.ixrelia.beautyapp.activity.HotTypeProductActivity;
import com.ixrelia.beautyapp.activity.ProductDetailActivity;
import com.ixrelia.beautyapp.activity.ProductSearchActivity;
import com.ixrelia.beautyapp.activity.SplashActivity;
import com.ixrelia.beautyapp.fragment.factory.MainTabFactory;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

/** The product tab, its categories and hot lists, and a product's detail, on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // a tall phone: the whole hot list fits on the screen
public class ProductLibraryTest {
    /**
     * A fresh backend for each test, started in startStandIns and stopped in stopStandIns, so data
     * a test adds never reaches the next one.
     */
    private StandIns standIns;
    /**
     * Kept so teardown can destroy the home screen; it stays null when a test never opens the
     * product tab.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        // The app is sent online to this test's backend root, and logging out afterwards starts
        // every test with no user in the session.
        AppRunner.online(standIns.root());
        Screens.logout();
    }

    @After
    public void stopStandIns() throws Exception {
        if (home != null) home.pause().stop().destroy(); // later tests reset the tab fragments it holds
        standIns.stop();
    }

    /** The app from its launcher to the product tab, once its month list is shown. */
    private HomeActivity openProductTab() {
        // The splash screen is launched first and the HomeActivity it starts is taken from it, so
        // reaching home from the launcher is part of opening the tab.
        SplashActivity splash = AppRunner.launch();
        // Storing the controller in the field lets stopStandIns tear it down even when a later
        // assertion fails.
        this.home = AppRunner.start(HomeActivity.class, Screens.started(splash, HomeActivity.class));
        HomeActivity home = this.home.get();
        ((ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(1);
        // the user scrolls down past the banner and the hot categories to the month lists
        RecyclerView list = ((RefreshRecycleView) home.findViewById(R.id.rv_list_product_library)).getRefreshableView();
        // The scroll waits until the adapter holds more than three items, so the last position it
        // scrolls to is a loaded row.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 3);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The month list's heading appearing is the sign the tab is ready, and callers then look
        // up product names inside it.
        Screens.waitText(home, "护肤月榜");
        return home;
    }

    /**
     * Gathers the texts of every TextView with the given id across the whole window, depth-first
     * in layout order, so the order of a list's rows can be compared with an expected list.
     */
    private static List<String> titles(android.app.Activity activity, int id) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // A view with the id that is not a TextView is skipped, but its children are still
        // searched.
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /**
     * Waits until the shown titles equal the expected list in exactly that order; on timeout it
     * rethrows with the titles and every text on screen, so a failure shows the order that
     * actually appeared.
     */
    private static void waitTitles(HotDetailActivity list, List<String> expected) {
        try {
            AppRunner.waitFor(() -> titles(list, R.id.hotdetail_correlation_title).equals(expected));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + titles(list, R.id.hotdetail_correlation_title) + " " + AppRunner.texts(list));
        }
    }

    /**
     * The same two products are expected in swapped order after the hot sort and back in the first
     * order after the time sort, which shows both buttons change the list.
     */
    @Test
    public void theProductTabOpensCategoriesAndHotListsSortedByScoreHotOrTime() {
        HomeActivity home = openProductTab();
        // The tab fragment is read from MainTabFactory's static list at index 1, the page the
        // pager was switched to, and its header views are private fields fetched by reflection.
        Object tab = MainTabFactory.fragments.get(1);
        View hotHeader = ReflectionHelpers.getField(tab, "hotHeaderView");
        ((View) ReflectionHelpers.getField(tab, "headerView")).findViewById(R.id.et_product_entry).performClick();
        // Only the started intent is checked here; ProductSearchTest covers the search screen
        // itself.
        Screens.started(home, ProductSearchActivity.class);
        hotHeader.findViewById(R.id.tv_product_all).performClick();
        HotTypeProductActivity types = AppRunner.start(HotTypeProductActivity.class,
                Screens.started(home, HotTypeProductActivity.class)).get();
        Screens.waitText(types, "彩妆");
        Screens.waitText(types, "精华").performClick();
        Intent hot = Screens.started(types, HotDetailActivity.class);
        // The tapped category reaches the hot list as the detailId extra, and the test expects
        // 2075 for 精华.
        assertEquals("2075", hot.getStringExtra("detailId"));

        HotDetailActivity list = AppRunner.start(HotDetailActivity.class, hot).get();
        waitTitles(list, java.util.Arrays.asList("水润精华", "柔雾粉底液"));
        list.findViewById(R.id.im_hot).performClick();
        waitTitles(list, java.util.Arrays.asList("柔雾粉底液", "水润精华"));
        list.findViewById(R.id.im_time).performClick();
        waitTitles(list, java.util.Arrays.asList("水润精华", "柔雾粉底液"));
        // Prices are checked by membership, not position, since only one row's price is asserted.
        assertTrue(titles(list, R.id.hotdetail_correlation_price).contains("￥260/30ml"));
    }

    @Test
    public void aProductOfTheTabShowsItsDetailCommentsExperiencesRelatedTrialsAndArticles() {
        JsonArray articles = standIns.backend.db().getAsJsonArray("articles");
        for (String aid : new String[] {"105", "106"}) { // four articles on the product show "more"
            // Each copy is deep, so changing its ids and title leaves the original article as it
            // was, and both aid and id are replaced so no copy shares an identifier with the
            // original.
            JsonObject a = articles.get(0).getAsJsonObject().deepCopy();
            a.addProperty("aid", aid);
            a.addProperty("id", aid);
            a.addProperty("tt", "精华文章" + aid);
            articles.add(a);
        }
        // The tab is opened only after the data change, so the product screen reads the enlarged
        // article list.
        HomeActivity home = openProductTab();
        TextView name = Screens.waitText(home, "水润精华");
        ((View) name.getParent()).findViewById(R.id.iv_product_greet_month).performClick();
        Intent open = Screens.started(home, ProductDetailActivity.class);
        assertEquals("301", open.getStringExtra("productId"));

        // the product's answer comes before the screen's first frame; its short introduction shows whole
        ActivityController<ProductDetailActivity> screen = Robolectric.buildActivity(ProductDetailActivity.class, open).create().start().postCreate(null).resume();
        ProductDetailActivity detail = screen.get();
        TextView intro = detail.findViewById(R.id.rtv_product_introduce);
        // Waiting for the introduction text before visible() makes the data arrive ahead of the
        // first layout, the case this test covers.
        AppRunner.waitFor(() -> intro.length() > 0);
        screen.visible();
        Screens.waitText(detail, "¥199/30ml");
        assertTrue(intro.getText().toString(), intro.getText().toString().startsWith("玻尿酸保湿精华"));
        assertEquals("水润精华", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(5, ((ProperRatingBar) detail.findViewById(R.id.prb_product)).getRating());
        Screens.waitText(detail, "保湿力很稳定。");                 // comments
        Screens.waitText(detail, "早晚各一次，两周后不再起皮。");    // experiences
        RecyclerView related = ((RefreshRecycleView) detail.findViewById(R.id.rrv_product_relate)).getRefreshableView();
        AppRunner.waitFor(() -> related.getAdapter().getItemCount() == 2); // same brand: itself and the lipstick
        // Scrolling to the second row makes the recycler lay it out, so its name can then be found
        // among the views.
        related.scrollToPosition(1);
        Screens.waitText(detail, "丝绒口红");
        Screens.waitText(detail, "春季保湿精华横评");                // articles on it, four of them
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rv_product_preview)).getAdapter().getItemCount());
        Screens.waitText(detail, "水润精华免费试用");                // its trial

        detail.findViewById(R.id.tv_check_more).performClick();
        Intent more = Screens.started(detail, ContentListShowActivity.class);
        // ContentListShowActivity gets the product id and the flag 1907 as extras, and is then
        // started by hand to confirm that one of the added copies, 精华文章106, appears in its list.
        assertEquals("301", more.getStringExtra("articleProductId"));
        assertEquals("1907", more.getStringExtra("requestInterfaceFlag"));
        Screens.waitText(AppRunner.start(ContentListShowActivity.class, more).get(), "精华文章106");

        detail.findViewById(R.id.iv_tryout_apply).performClick();
        // The apply button on the trial row opens that campaign's detail with tryid 501.
        assertEquals("501", Screens.started(detail, FreeDetailActivity.class).getStringExtra("tryid"));
    }
}
