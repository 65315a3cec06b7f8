/*
 * Stand-in for the WheelView of the pickerview library vendored under exlib.pickerview: shows the
 * visible items around the current one (centre row fully opaque, the others faded), moves by a
 * vertical drag of one row height per item, and reports taps on a row to the clicking listeners.
 */
package com.ixrelia.beautyapp.exlib.pickerview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.ixrelia.beautyapp.exlib.pickerview.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain LinearLayout that throws away and re-creates one row view for each visible item on every
 * change, unlike the library's wheel, which draws and scrolls its items itself. Only clicking
 * listeners can be added here, while the library's wheel also reports changing and scrolling.
 */
public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter adapter;
    private boolean cyclic;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem, false, 0);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (wrapped when cyclic, else clamped); animated slides the rows over time ms. */
    public void setCurrentItem(int index, boolean animated, int time) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else {
            index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
            int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
            if (animated && rowHeight > 0 && index != currentItem) {
                setTranslationY((index - currentItem) * rowHeight);
                animate().translationY(0).setDuration(time);
            }
            currentItem = index;
        }
        rebuild();
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        int half = visibleItems / 2;
        for (int offset = -half; offset < visibleItems - half; offset++) {
            int index = currentItem + offset;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            View row = adapter.getItem(index, this);
            row.setAlpha(offset == 0 ? 1f : 0.4f);
            if (index >= 0 && index < count) {
                final int itemIndex = index;
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(WheelView.this, itemIndex);
                        }
                    }
                });
            }
            addView(row);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    /**
     * A drag moves the current item only in whole rows while the finger is moving. There is no
     * fling and no settling back onto the centre row on release, both of which the library's wheel
     * does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            int rowHeight = getChildAt(0).getHeight();
            int steps = rowHeight > 0 ? (int) ((lastY - event.getY()) / rowHeight) : 0;
            if (steps != 0) {
                setCurrentItem(currentItem + steps, false, 0);
                lastY -= steps * rowHeight;
            }
        }
        return true;
    }
}
