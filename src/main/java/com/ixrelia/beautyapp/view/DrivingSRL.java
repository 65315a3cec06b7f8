/*
 * Tracks each gesture from ACTION_DOWN and, once a move is clearly sideways, refuses interception
 * for the rest of it so child views keep the drag; every other event goes to SwipeRefreshLayout's
 * own intercept check.
 */
package com.ixrelia.beautyapp.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 类 名: DrivingSRL
 * 描 述: 下拉刷新布局; 横向拖动 (轮播图、横向列表) 交给子控件, 只有纵向拖动才拦截
 */
public class DrivingSRL extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public DrivingSRL(Context context) {
        this(context, null);
    }

    public DrivingSRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once horizontal, the gesture is never intercepted again, even if the finger
                // later turns vertical.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with a touch slop of 8px: dx 20, dy 5 marks the gesture horizontal; dx
                // 20, dy 25 or dx 6, dy 1 leaves the decision to super.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
