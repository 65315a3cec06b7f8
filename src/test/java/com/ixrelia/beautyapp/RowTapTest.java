/*
 * Tests that tapping a row's title opens what the row shows, through AppRunner.tap on the title's
 * view rather than performClick. Home is opened through a helper in FeedsTest, and the started
 * helper here waits for and then consumes the next intent a given activity starts. The product
 * test follows two steps, from Home's product tab to the category list and then from that list to
 * a product.
 */
package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.HotDetailActivity;
import com.ixrelia.beautyapp.activity.ProductDetailActivity;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** A finger's tap on a list row's title opens what the row shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // a tall phone: the rows are laid out on the screen
public class RowTapTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        PreferenceUtils.putBoolean("firstLoad", false);
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    /** The intent of the activity the screen started, once it has started one. */
    private static Intent started(Activity activity) {
        // Peeking first leaves the intent in place while waiting; getNextStartedActivity then
        // takes it, so a second call waits for a new start.
        AppRunner.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anArticleOfTheHomeFeedOpensWhenItsTitleIsTapped() {
        HomeActivity home = FeedsTest.openHome();
        FeedsTest.waitShows(home, "新手底妆三步法");
        AppRunner.tap(FeedsTest.textView(home, "新手底妆三步法"));
        Intent article = started(home);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The tapped title belongs to the seed article with id 102.
        assertEquals("102", article.getStringExtra("articleId"));
    }

    @Test
    public void aProductOfACategoryOpensWhenItsTitleIsTapped() {
        HomeActivity home = FeedsTest.openHome();
        ((ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(1, false); // the product tab
        // The category row's title is tapped, and the HotDetailActivity it starts is then opened
        // from that intent.
        FeedsTest.waitShows(home, "面霜");
        AppRunner.tap(FeedsTest.textView(home, "面霜"));
        HotDetailActivity list = AppRunner.start(HotDetailActivity.class, started(home)).get();
        FeedsTest.waitShows(list, "柔雾粉底液");
        AppRunner.tap(FeedsTest.textView(list, "柔雾粉底液"));
        Intent product = started(list);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product titled 柔雾粉底液 is expected to open with productId 302.
        assertEquals("302", product.getStringExtra("productId"));
    }
}
