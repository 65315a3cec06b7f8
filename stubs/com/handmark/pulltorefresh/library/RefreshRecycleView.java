package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the pull-to-refresh library's RefreshRecycleView, the name most of the app
 * imports: the same view as the first commit's PullToRefreshRecycleView, which does the work.
 */
public class RefreshRecycleView extends PullToRefreshRecycleView {

    public RefreshRecycleView(Context context) {
        super(context);
    }

    public RefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
