package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the Handmark pull-to-refresh library's PullToRefreshBase, with the members this
 * app calls. A FrameLayout holding the refreshable view and a small ProgressBar that is shown at
 * the start or end edge while refreshing. A drag along the scroll direction of at least 48dp,
 * made while isReadyForPullStart/End holds and the mode allows that end, sets refreshing on
 * release and calls the listener. setRefreshing() only shows the indicator.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Kept for the constructors; the indicator looks the same for every style. */
    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T refreshableView;
    private ProgressBar indicator;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean scrollingWhileRefreshingEnabled;
    private OnRefreshListener2<T> onRefreshListener;
    private int pullDistance;
    /** Where the current pull is measured from, along the scroll direction. */
    private float pullStart;
    /** The end a pull far enough has been made from in this gesture, or null. */
    private Mode pulled;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    private void init(Context context, AttributeSet attrs) {
        refreshableView = createRefreshableView(context, attrs);
        // The view is built from this view's attributes; sharing its id would mix up saved state.
        refreshableView.setId(View.NO_ID);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
        int size = (int) (32 * density);
        addView(indicator, new LayoutParams(size, size));
        pullDistance = (int) (48 * density);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * DISABLED also ends a running refresh.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.DISABLED) {
            onRefreshComplete();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows the indicator at the start edge (the end edge if only pulling from the end is
     * allowed). The listener is not called.
     */
    public void setRefreshing() {
        showIndicator(mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
    }

    public void onRefreshComplete() {
        refreshing = false;
        indicator.setVisibility(GONE);
    }

    /**
     * When false (the default), touches are not passed to the refreshable view while refreshing.
     */
    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshing && !scrollingWhileRefreshingEnabled) {
            return true;
        }
        if (!refreshing && mode != Mode.DISABLED) {
            trackPull(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Watches the gesture without taking it from the refreshable view. While the view can still
     * scroll that way the start point follows the finger, so only the part of the drag made at
     * the edge counts.
     */
    private void trackPull(MotionEvent ev) {
        float pos = getPullToRefreshScrollDirection() == Orientation.VERTICAL ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStart = pos;
                pulled = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = pos - pullStart;
                Mode ready = null;
                if (delta > 0 && permits(Mode.PULL_FROM_START) && isReadyForPullStart()) {
                    ready = Mode.PULL_FROM_START;
                } else if (delta < 0 && permits(Mode.PULL_FROM_END) && isReadyForPullEnd()) {
                    ready = Mode.PULL_FROM_END;
                }
                if (ready == null) {
                    pullStart = pos;
                    pulled = null;
                } else {
                    pulled = Math.abs(delta) >= pullDistance ? ready : null;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulled != null) {
                    startRefresh(pulled);
                }
                pulled = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulled = null;
                break;
        }
    }

    private boolean permits(Mode end) {
        return mode == end || mode == Mode.BOTH;
    }

    private void startRefresh(Mode from) {
        showIndicator(from);
        if (onRefreshListener != null) {
            if (from == Mode.PULL_FROM_START) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void showIndicator(Mode from) {
        refreshing = true;
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        if (from == Mode.PULL_FROM_START) {
            params.gravity = vertical ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else {
            params.gravity = vertical ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        indicator.setLayoutParams(params);
        indicator.setVisibility(VISIBLE);
    }
}
