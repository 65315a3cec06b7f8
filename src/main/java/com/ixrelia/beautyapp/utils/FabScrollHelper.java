/*
 * Wires a floating action button to a pull-to-refresh list through three listeners. A
 * FabTouchListener handles touches, a scroll listener records in FabScrollState whether the list
 * is near the top and hides the button there, and a click jumps back to the first item and hides
 * the button. Nothing here makes the button visible again.
 */
package com.ixrelia.beautyapp.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.ixrelia.beautyapp.exlib.fab.FabScrollState;
import com.ixrelia.beautyapp.exlib.fab.FabTouchListener;
import com.ixrelia.beautyapp.exlib.fab.FloatingActionButton;

public class FabScrollHelper {
    public static FabScrollHelper instance;
    public static FabScrollHelper getInstance() {
        // Created lazily on the first call and shared after that.
        if (instance == null) {
            instance = new FabScrollHelper();
        }
      return instance;
    }

    public void attachToRecyclerView(final FloatingActionButton fab,final PullToRefreshRecycleView view) {
        view.getRefreshableView().setOnTouchListener(new FabTouchListener(fab));
        view.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断滑动-距离
                if (recyclerView.computeVerticalScrollOffset() < 200) {
                    FabScrollState.atTop = true;
                    fab.setVisibility(View.GONE);
                } else {
                    FabScrollState.atTop = false;
                }
            }
        });
        //点击事件
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRefreshableView().scrollToPosition(0);
                fab.setVisibility(View.GONE);
            }
        });
    }
}
