/*
 * Extends ViewPager to ask its parent not to intercept touches once the finger moves, and records
 * the gesture's start point. It also logs the arguments of the nested-scroll start, pre-scroll and
 * scroll calls before passing them unchanged to the superclass.
 */
package com.ixrelia.beautyapp.view.widget;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class DrivingViewPager extends ViewPager implements NestedScrollingChild {

    //按下时的触摸点
    private int touchStartX;
    private int touchStartY;
    //累积值
    private int accumulatedX;
    private int accumulatedY;

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // The log reads consumed[0] and offsetInWindow[0], so both arrays must be non-null with at
        // least one element. Otherwise this throws before the call is forwarded.
        Log.i("DrivingViewPager","dx"+dx+"dyConsumed"+dy+"consumed"+consumed[0]+"offsetInWindow"+offsetInWindow[0]);
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        Log.i("DrivingViewPager","dxConsumed"+dxConsumed+"dyConsumed"+dyConsumed+"dxUnconsumed"+dxUnconsumed+"dyUnconsumed"+dyUnconsumed);
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        switch (event.getAction())
        {
            // The request is made only on move events. The down event is left to the parent's
            // normal interception.
            case MotionEvent.ACTION_MOVE:
                //让父类不要干涉该控件的触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_DOWN:
                // Start coordinates are kept in fields so that they outlast the down event.
                touchStartX = (int) event.getX();
                touchStartY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Accumulated values are cleared when the finger lifts.
                accumulatedX = 0;
                accumulatedY = 0;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        Log.i("DrivingViewPager","axes"+axes);
        return super.startNestedScroll(axes);
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
    }

    /**
     * Passes a null Context to the superclass.
     */
    protected DrivingViewPager() {
        super(null);
    }

    public DrivingViewPager(Context context) {
        super(context);
    }

    public DrivingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
