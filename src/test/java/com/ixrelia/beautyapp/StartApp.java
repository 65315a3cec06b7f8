package com.ixrelia.beautyapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ixrelia.beautyapp.activity.GuideActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandIns;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): starts the stand-ins, runs the app
 * from its launcher in its host, swipes the guide away and prints what the Home tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns standIns = StandIns.start();
        try {
            AppRunner.online(standIns.root());
            System.out.println("Stand-ins at " + standIns.root());
            Object splash = AppRunner.launch();
            // Advances the main looper's clock by three seconds and runs the tasks that fall due,
            // which gives the splash time to start its next screens.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Each getNextStartedActivity call removes one intent from the queue, so the first is
            // taken as the guide and the second as Home; swapping these two calls would swap the
            // screens.
            Intent guide = shadowOf((android.app.Activity) splash).getNextStartedActivity();
            Intent home = shadowOf((android.app.Activity) splash).getNextStartedActivity();
            // Home is started before the guide so that it already exists and keeps loading while
            // the guide is dragged shut.
            ActivityController<HomeActivity> homeController = AppRunner.start(HomeActivity.class, home);
            ActivityController<GuideActivity> guideController = AppRunner.start(GuideActivity.class, guide);
            ViewPager pages = (ViewPager) guideController.get().findViewById(R.id.vp_guide);
            // Jumps straight to page index 3 without animation, then fakes a drag of half the
            // pager's width toward the next page; the wait below expects this drag to finish the
            // guide.
            pages.setCurrentItem(3, false);
            pages.beginFakeDrag();
            pages.fakeDragBy(-pages.getWidth() / 2f);
            pages.endFakeDrag();
            AppRunner.waitFor(() -> guideController.get().isFinishing());
            System.out.println("Guide closed; Home shows:");
            // More than ten texts is the point at which the tab is taken to have loaded its
            // content; the first texts to appear could be only the fixed labels.
            AppRunner.waitFor(() -> AppRunner.texts(homeController.get()).size() > 10);
            for (String text : AppRunner.texts(homeController.get())) {
                System.out.println("  " + text);
            }
        } finally {
            standIns.stop();
        }
    }
}
