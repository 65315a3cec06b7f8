package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.ixrelia.beautyapp.activitys.SecondDetailActivity;
import com.ixrelia.beautyapp.activitys.SecondLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/** The old version's theme and replay lists (activitys/), on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldListScreensTest {
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start();
        AppRunner.online(standIns.root());
    }

    @After
    public void stopStandIns() throws Exception {
        standIns.stop();
    }

    /**
     * Returns the RecyclerView inside the pull-to-refresh view with the given id.
     */
    private static RecyclerView rows(android.app.Activity screen, int id) {
        return ((PullToRefreshRecycleView) screen.findViewById(id)).getRefreshableView();
    }

    @Test
    public void aCategoryListsItsThemesAndAThemeItsArticles() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SecondDetailActivity.class).putExtra("type", "2013");
        SecondDetailActivity category = AppRunner.start(SecondDetailActivity.class, open).get();
        RecyclerView themes = rows(category, R.id.second_detail_lv_pull);
        // Waits for both the adapter count and a laid-out child, because the next step clicks
        // getChildAt(0), which needs a real row view.
        AppRunner.waitFor(() -> themes.getAdapter().getItemCount() == 1 && themes.getChildCount() == 1);
        assertTrue(AppRunner.texts(category).contains("护肤"));
        themes.getChildAt(0).findViewById(R.id.theme_imageview).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecondDetailActivity.class.getName(), next.getComponent().getClassName());

        // Opening the intent from the theme tap shows that theme's articles, two of them in the
        // seed.
        SecondDetailActivity theme = AppRunner.start(SecondDetailActivity.class, next).get();
        RecyclerView articles = rows(theme, R.id.second_detail_lv_pull);
        AppRunner.waitFor(() -> articles.getAdapter().getItemCount() == 2);
        assertTrue(AppRunner.texts(theme).contains("护肤精选"));
        // The loading frame is expected to be hidden once the articles are shown.
        assertEquals(View.GONE, theme.findViewById(R.id.second_detail_loading_fl).getVisibility());
    }

    @Test
    public void theReplayListShowsTheEndedLives() {
        SecondLiveActivity replays = AppRunner.start(SecondLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondLiveActivity.class)).get();
        AppRunner.waitFor(() -> AppRunner.texts(replays).contains("Coco 的口红回放"));
        assertTrue(AppRunner.texts(replays).contains("回顾直播"));
        // Only ended lives belong in the replay list, so the live titled 林老师的护肤直播 must not appear.
        assertTrue(!AppRunner.texts(replays).contains("林老师的护肤直播"));
    }

    @Test
    public void anUnreachableServerEndsTheLoadingWithNoRows() {
        // With the app offline, the request fails, and the loading frame must still be hidden
        // while the adapter stays at zero rows.
        AppRunner.offline();
        SecondLiveActivity replays = AppRunner.start(SecondLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondLiveActivity.class)).get();
        View loading = replays.findViewById(R.id.second_detail_loading_fl);
        AppRunner.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(0, rows(replays, R.id.second_live_lv_pull).getAdapter().getItemCount());
    }
}
