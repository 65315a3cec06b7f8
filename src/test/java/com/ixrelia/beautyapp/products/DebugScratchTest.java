package com.ixrelia.beautyapp.products;

import android.support.v4.view.ViewPager;
import com.ixrelia.beautyapp.AppRunner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.SplashActivity;
import com.ixrelia.beautyapp.fragment.factory.MainTabFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class DebugScratchTest {
    @Test
    public void debug() throws Exception {
        StandIns standIns = StandIns.start();
        AppRunner.online(standIns.root());
        Screens.logout();
        SplashActivity splash = AppRunner.launch();
        HomeActivity home = AppRunner.start(HomeActivity.class, Screens.started(splash, HomeActivity.class)).get();
        ((ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(1);
        long end = System.currentTimeMillis() + 8000;
        try { AppRunner.waitFor(() -> System.currentTimeMillis() > end); } catch (AssertionError e) {}
        Object tab = MainTabFactory.fragments.get(1);
        System.out.println("DBG tab " + tab + " added=" + ((android.support.v4.app.Fragment) tab).isAdded());
        Object adapter = ReflectionHelpers.getField(tab, "adapter");
        System.out.println("DBG adapter " + adapter + " count=" + ((android.support.v7.widget.RecyclerView.Adapter) adapter).getItemCount());
        System.out.println("DBG texts " + AppRunner.texts(home));
        Object rv = ReflectionHelpers.getField(tab, "recyclerView");
        android.view.View v = (android.view.View) rv;
        while (v != null) { System.out.println("DBG up " + v); v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null; }
        android.view.View inner = ((com.handmark.pulltorefresh.library.RefreshRecycleView) rv).getRefreshableView();
        System.out.println("DBG inner " + inner + " children=" + ((android.view.ViewGroup) inner).getChildCount());
        standIns.stop();
    }
}
