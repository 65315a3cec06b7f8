/*
 * Keeps a row of AlphaTabView children in step by fading their icon alpha when a tab is clicked
 * and, if a ViewPager is attached, while its pages are swiped or selected. setupTabs collects the
 * children, gives each a click listener and, when a pager is set, adds a page-change listener.
 * setupTabs runs either lazily, from getCurrentItemView or setOnTabChangedListener, or directly
 * from setViewPager. The click listener, the pager listener and state restore all share
 * currentItem and the tabViews list. Restoring state indexes tabViews directly, so setup must
 * already have run by then.
 */
package com.ixrelia.beautyapp.view.tab;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AlphaTabsIndicator extends LinearLayout {
    //是否初始化完成
    private boolean initialized;
    //tabs数目
    private int tabCount;
    //当前的index
    private int currentItem=0;
    //tabview集合
    private List<AlphaTabView> tabViews;
    //监听器
    private OnTabChangedListener onTabChangedListener;
    //viewpager
    private ViewPager viewPager;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化一些数据
     */
    private void ensureInitialized() {
        // The initialized flag makes the lazy path run setupTabs at most once; setViewPager does
        // not check it and calls setupTabs itself.
        if (!initialized) {
            setupTabs();
        }
    }

    /**
     * 初始化一些数据
     */
    private void setupTabs() {
        initialized = true;
        // A new list is built on each setup, so running setup a second time replaces the tab list
        // rather than appending the same children again.
        tabViews = new ArrayList<>();
        tabCount = getChildCount();
        if (viewPager != null) {
            // When a pager is set, it must already have an adapter, and the adapter's page count
            // must equal the number of child views; otherwise setup throws before any listener is
            // attached.
            if (viewPager.getAdapter() == null) throw new NullPointerException("ViewPager the adapter is null");
            if (viewPager.getAdapter().getCount() != tabCount)
                throw new IllegalArgumentException("LinearLayout the child view amount must the viewPager count item the same");
            viewPager.addOnPageChangeListener(new TabPageChangeListener());
        }
        for (int i = 0; i < tabCount; i++) {
            // Every child must be an AlphaTabView, because both listeners call setIconAlpha on the
            // entries of tabViews.
            if (!(getChildAt(i) instanceof AlphaTabView)) {
                throw new IllegalArgumentException("TabIndicator the child view to must is alphaTabView");
            }
            AlphaTabView tabView = (AlphaTabView) getChildAt(i);
            tabViews.add(tabView);
            tabView.setOnClickListener(new TabClickListener(i));
        }
        // Only the tab at currentItem (0 unless restored) starts fully visible; with no children
        // this get throws IndexOutOfBoundsException.
        tabViews.get(currentItem).setIconAlpha(1);
    }

    /**
     * 重置所有透明度
     */
    private void resetIconAlphas() {
        for (int i = 0; i < tabCount; i++) {
            AlphaTabView tabView = tabViews.get(i);
            tabView.setIconAlpha(0);
        }
    }
    /**
     * 获取当前的view
     */
    public AlphaTabView getCurrentItemView(){
        ensureInitialized();
        return  tabViews.get(currentItem);
    }


    /**
     * 锁定状态恢复
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The Bundle comes from onSaveInstanceState below; its wrapped parent state is unwrapped
        // so the superclass receives exactly what it saved.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            this.currentItem = bundle.getInt("stateItem");
            resetIconAlphas();
            tabViews.get(currentItem).setIconAlpha(1);
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }
    /**
     * 锁定状态保存
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("stateItem", currentItem);
        return bundle;
    }


    public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        this.onTabChangedListener = onTabChangedListener;
        ensureInitialized();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        setupTabs();
    }

    /**
     * ViewPager的滑动监听
     */
    private class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener{
        @Override
        public void onPageScrolled(int position,
                                   float positionOffset, int positionOffsetPixels) {
            // An offset of 0 means the page has settled, and there is no right-hand neighbour to
            // fade. For position 1 at offset 0.3, tab 1 gets alpha 0.7 and tab 2 gets alpha 0.3.
            if (positionOffset > 0) {
                AlphaTabView left = tabViews.get(position);
                AlphaTabView right = tabViews.get(position + 1);
                left.setIconAlpha(1 - positionOffset);
                right.setIconAlpha(positionOffset);
            }
            // While dragging, currentItem follows the left-hand page of the pair being shown.
            currentItem = position;
        }
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Clearing every tab first ensures that any partial alpha left over from a swipe is
            // removed before the selected tab is set to full.
            resetIconAlphas();
            AlphaTabView tabView = tabViews.get(position);
            tabView.setIconAlpha(1);
            currentItem = position;
        }
    }


    /**
     * Tab点击事件
     */
    private class TabClickListener implements OnClickListener{
        /**
         * Index fixed at setup time; it is the child's position in the layout and also the pager
         * page it selects.
         */
        private int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            resetIconAlphas();
            AlphaTabView tabView = tabViews.get(position);
            tabView.setIconAlpha(1);
            if (onTabChangedListener != null)
                onTabChangedListener.onTabSelected(position);
            // Passing false switches the page without the smooth-scroll animation.
            if (viewPager != null)
                viewPager.setCurrentItem(position, false);
            currentItem = position;
        }
    }
}
