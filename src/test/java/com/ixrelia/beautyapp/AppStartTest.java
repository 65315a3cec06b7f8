/*
 * Robolectric tests of app start-up, with the server root pointed at a closed local port. They
 * cover the first launch, where the splash starts both the home screen and the guide and the guide
 * closes after its last page; a splash backed out of before its delay ends; and a later launch
 * that goes straight home, where tab clicks switch the pager.
 */
package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ixrelia.beautyapp.activity.GuideActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.SplashActivity;
import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.view.tab.AlphaTabsIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app starts as Android starts it: the real BaseApp, then the launcher from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchOpensHomeWithTheGuideOverItAndTheLastSwipeClosesTheGuide() {
        AppRunner.offline();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApp);
        SplashActivity splash = AppRunner.launch();
        assertEquals(SplashActivity.class, splash.getClass());

        // Advances the main looper by three seconds so the splash's pending work runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent guide = shadowOf(splash).getNextStartedActivity();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The first launch sets firstLoad to false, so later launches skip the guide.
        assertTrue(!PreferenceUtils.getBooleanWithDefault("firstLoad", true));

        ActivityController<GuideActivity> guideController = AppRunner.start(GuideActivity.class, guide);
        ViewPager pages = (ViewPager) guideController.get().findViewById(R.id.vp_guide);
        assertEquals(5, pages.getAdapter().getCount());
        // Jumps without animation to index 3, the fourth of five pages.
        pages.setCurrentItem(3, false);
        pages.beginFakeDrag();
        // A negative drag of half the width pulls the pager toward index 4, the last page, which
        // is what closes the guide.
        pages.fakeDragBy(-pages.getWidth() / 2f);
        pages.endFakeDrag();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(guideController.get().isFinishing());
    }

    @Test
    public void aSplashLeftDuringItsDelayOpensNothingLater() {
        AppRunner.offline();
        // firstLoad false rules out the guide, so only the home screen could be started.
        PreferenceUtils.putBoolean("firstLoad", false);
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = AppRunner.start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The back press and destroy happen before the looper is advanced, so any start still
        // pending from the splash would show up after the three seconds.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void laterLaunchWithoutAnAdGoesHomeWhoseFourTabsSwitch() {
        AppRunner.offline();
        PreferenceUtils.putBoolean("firstLoad", false);
        SplashActivity splash = AppRunner.launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one activity was started: the guide is skipped.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        HomeActivity home = AppRunner.start(HomeActivity.class, next).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_home);
        AlphaTabsIndicator tabs = (AlphaTabsIndicator) home.findViewById(R.id.ati_home);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, tabs.getChildCount());
        // Clicking the third and fourth tab views moves the pager to items 2 and 3.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertNotNull(home.getSupportFragmentManager().getFragments());
    }
}
