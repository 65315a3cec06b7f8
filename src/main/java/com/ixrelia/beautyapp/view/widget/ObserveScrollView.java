/*
 * Extends ScrollView to pass each scroll-position change on to one optional listener, after the
 * superclass has handled it.
 */
package com.ixrelia.beautyapp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObserveScrollView extends ScrollView {

    private OnScrollViewListener scrollListener;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // l and t are the new horizontal and vertical scroll offsets, and oldl and oldt are
            // the previous ones. For example, scrolling down from 0 to 40 pixels gives t = 40 and
            // oldt = 0.
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollViewListener(OnScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * scroll view的滚动监听回调接口
     */
    public interface OnScrollViewListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
