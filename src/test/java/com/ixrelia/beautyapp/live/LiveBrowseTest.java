/*
 * Checks that the live and video list screens, opened with no extras, list every item, while the
 * same screens opened from a column cover list only that column's items. Each test starts screens
 * through AppRunner and finds rows by scrolling the lists with LiveScreens. It follows each
 * started intent to the next screen. A coming live's row also opens its preview page, and the URL
 * that page loads must carry the device token handed over during setup.
 */
package com.ixrelia.beautyapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.ArticleDetailActivity;
import com.ixrelia.beautyapp.activity.ChaseLiveActivity;
import com.ixrelia.beautyapp.activity.EnjoyVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIns;

/** Live shows and videos from the home shortcuts, then one column of each from the column header. */
@RunWith(RobolectricTestRunner.class)
public class LiveBrowseTest {
    /**
     * Set in the setup and stopped after each test, so no backend state carries over from one test
     * to the next.
     */
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        ShadowLooper.idleMainLooper(); // the push registration BaseApp started hands over the device token
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    /** Taps the first cover of the column header (the home ChaseLive/EnjoyVideo column adapter). */
    private static Intent openFirstColumn(Activity list, int coverId, Class<? extends Activity> screen) {
        // Lists are scrolled back first because an earlier scrollsTo may have moved the header
        // cover out of the shown views that find searches.
        LiveScreens.scrollToTop(list);
        // The cover may not be bound yet, so the code waits until a shown ImageView with that id
        // exists, then looks it up again to click it.
        AppRunner.waitFor(() -> LiveScreens.find(list.getWindow().getDecorView(), ImageView.class,
                v -> v.getId() == coverId) != null);
        LiveScreens.find(list.getWindow().getDecorView(), ImageView.class, v -> v.getId() == coverId).performClick();
        return LiveScreens.next(list, screen);
    }

    @Test
    public void liveShowsListAllLivesAndAColumnOnlyItsOwn() {
        // ShortcutAdapter starts the screen with no extras
        ChaseLiveActivity all = AppRunner.start(ChaseLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChaseLiveActivity.class)).get();
        AppRunner.waitFor(() -> LiveScreens.scrollsTo(all, "林老师的底妆预告"));
        // a coming live opens its preview page
        LiveScreens.inRow(all, "林老师的底妆预告", R.id.rl_subscribe_group).performClick();
        ArticleDetailActivity preview = AppRunner.start(ArticleDetailActivity.class, LiveScreens.next(all, ArticleDetailActivity.class)).get();
        // Reads the preview screen's private webView field to get the URL Robolectric recorded as
        // last loaded.
        String loaded = shadowOf((android.webkit.WebView) ReflectionHelpers.getField(preview, "webView")).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(standIns.root() + "/share/live?lid=404&tk=")); // the page takes the device token
        assertTrue(LiveScreens.scrollsTo(all, "王医生的敏感肌答疑"));

        Intent column = openFirstColumn(all, R.id.iv_chase_live_cover, ChaseLiveActivity.class);
        // Only the extras tell the column screen apart: typeFlag must be 1, where an absent extra
        // would read as the default 0.
        assertEquals(1, column.getIntExtra("typeFlag", 0));
        ChaseLiveActivity one = AppRunner.start(ChaseLiveActivity.class, column).get();
        AppRunner.waitFor(() -> LiveScreens.scrollsTo(one, "王医生的敏感肌答疑"));
        assertTrue(LiveScreens.scrollsTo(one, "护肤课堂"));
        assertTrue(LiveScreens.scrollsTo(one, "林老师的护肤直播"));
        // The coming live seen on the full list must not appear here, which shows that the column
        // screen filters rather than listing everything.
        assertFalse(LiveScreens.scrollsTo(one, "林老师的底妆预告"));
    }

    @Test
    public void videosListAllVideosAndAColumnOnlyItsOwn() {
        EnjoyVideoActivity all = AppRunner.start(EnjoyVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnjoyVideoActivity.class)).get();
        AppRunner.waitFor(() -> LiveScreens.scrollsTo(all, "王医生的防晒回放"));
        assertTrue(LiveScreens.scrollsTo(all, "Coco 的口红回放"));

        Intent column = openFirstColumn(all, R.id.iv_enjoy_video_cover, EnjoyVideoActivity.class);
        assertEquals(1, column.getIntExtra("typeFlag", 0));
        EnjoyVideoActivity one = AppRunner.start(EnjoyVideoActivity.class, column).get();
        // On a timeout, prints the column intent's extras and every text of the screen before
        // rethrowing, so the failure output shows what the column screen received.
        try { AppRunner.waitFor(() -> LiveScreens.scrollsTo(one, "Coco 的口红回放")); } catch (AssertionError e) { System.out.println("DEBUG " + column.getExtras() + AppRunner.texts(one)); throw e; }
        assertTrue(LiveScreens.scrollsTo(one, "彩妆回放"));
        assertFalse(LiveScreens.scrollsTo(one, "王医生的防晒回放"));
    }
}
