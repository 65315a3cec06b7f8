package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.OLFeastDetailActivity;
import com.ixrelia.beautyapp.activity.SplashActivity;
import com.ixrelia.beautyapp.fragment.HomepageFragment;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIns;

/** Home and the splash filled from the backend stand-in's seed data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // a screen tall enough for the feed rows the tests look for to be laid out
public class HomeFromStandInTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
        // Stored as false before each test; the helper below expects the splash to go straight on
        // to Home.
        PreferenceUtils.putBoolean("firstLoad", false);
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    /**
     * Asserts that the splash's next activity is Home. It then starts Home from that exact intent,
     * so any extras the splash set reach Home.
     */
    private HomeActivity openHome() {
        SplashActivity splash = AppRunner.launch();
        AppRunner.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return AppRunner.start(HomeActivity.class, next).get();
    }

    @Test
    public void homeShowsTheNewestFeedOfTheSeedDataAndItsChanges() {
        JsonObject first = standIns.backend.db().getAsJsonArray("articles").get(0).getAsJsonObject();
        first.addProperty("tt", "冬季面霜推荐");
        HomeActivity home = openHome();
        AppRunner.waitFor(() -> AppRunner.texts(home).contains("新手底妆三步法"));
        assertTrue(AppRunner.texts(home).contains("冬季面霜推荐"));
        assertFalse(AppRunner.texts(home).contains("春季保湿精华横评"));
        // the banner shows the seed's focuses; the online event's opens the event page
        ViewPager banner = (ViewPager) HomepageFragment.topBanner.getChildAt(0);
        // Waits until the banner adapter holds all three seed focuses, so item 2 exists when it is
        // selected.
        AppRunner.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        assertTrue(AppRunner.texts(home).contains("春季精华横评专题"));
        // Switches to the third page without animation, so that page's views exist before the
        // image beside the 口红节投票 title is clicked.
        banner.setCurrentItem(2, false);
        ((View) FeedsTest.textView(home, "口红节投票").getParent()).findViewById(R.id.viewpagerimage).performClick();
        Intent event = FeedsTest.started();
        assertEquals(OLFeastDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(standIns.root() + "/share/event/701", event.getStringExtra("olEventLink"));
    }

    @Test
    public void theSplashShowsTheImageAdOfTheStandInThenGoesHome() {
        SplashActivity splash = AppRunner.launch();
        View adContent = splash.findViewById(R.id.iv_ad);
        AppRunner.waitFor(() -> adContent.isShown());
        // While the ad is showing, the splash must not have started anything yet; Home is expected
        // only after the ad.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        AppRunner.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshWithTheServerStoppedKeepsTheRowsAndEndsTheRefresh() throws Exception {
        // Removes the first seed ad before the app reads the ads.
        standIns.backend.db().getAsJsonArray("ads").remove(0);
        HomeActivity home = openHome();
        AppRunner.waitFor(() -> AppRunner.texts(home).contains("新手底妆三步法"));
        standIns.stop();
        // the user pulls the home tab down
        SwipeRefreshLayout pull = (SwipeRefreshLayout) home.findViewById(R.id.srl_homepage_group);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        ShadowLooper.idleMainLooper();
        // Refreshing is expected to be on once the call has run, and then to turn off even though
        // the request fails, with the old rows still showing.
        assertTrue(pull.isRefreshing());
        AppRunner.waitFor(() -> !pull.isRefreshing());
        assertTrue(AppRunner.texts(home).contains("新手底妆三步法"));
    }
}
