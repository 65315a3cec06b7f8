/*
 * Extends ScrollView so that its ancestors are asked not to intercept touches on down and move
 * events. It also adds up the absolute finger travel on each axis for the current gesture and
 * clears the totals when the finger lifts.
 */
package com.ixrelia.beautyapp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DrivingScrollView extends ScrollView{

    //ScrollView移动过的距离
    private int totalDx;
    private int totalDy;
    //记录上一次触摸屏幕的x、y坐标
    private int lastX;
    private int lastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                lastX = (int)event.getX();
                lastY = (int)event.getY();
                //让父类不要干涉该控件的触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getX();
                int dy = (int) event.getY();
                // The totals add up absolute steps rather than net displacement. For example, x
                // moving 10 → 15 → 12 adds 5 and then 3, giving 8 instead of 2.
                totalDx += Math.abs(dx-lastX);
                totalDy += Math.abs(dy-lastY);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                // A lifted finger ends the gesture, so the next gesture starts counting from zero.
                totalDx = 0;
                totalDy = 0;
                break;
        }
        // Updating the last point after every event means the next move is measured against the
        // previous event, not against the down point.
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(event);
    }

    /**
     * Passes a null Context to the superclass.
     */
    protected DrivingScrollView() {
        super(null);
    }

    public DrivingScrollView(Context context) {
        super(context);
    }

    public DrivingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
