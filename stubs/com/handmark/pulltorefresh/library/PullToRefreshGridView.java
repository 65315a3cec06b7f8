package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Stand-in for the Handmark pull-to-refresh library's PullToRefreshGridView: a PullToRefreshBase
 * around a GridView built from the layout's attributes (numColumns and the like). It starts in
 * Mode.BOTH, since StaffListActivity pages with pull-up and never sets a mode.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(Mode.BOTH);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new GridView(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /**
     * Ready when the first row is shown with its top inside the padding; an empty grid is ready,
     * so it can be pulled to load again.
     */
    @Override
    protected boolean isReadyForPullStart() {
        GridView grid = getRefreshableView();
        if (grid.getCount() == 0) {
            return true;
        }
        View first = grid.getChildAt(0);
        return grid.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= grid.getPaddingTop();
    }

    /**
     * Ready when the last item is shown with its bottom inside the padding; never for an empty grid.
     */
    @Override
    protected boolean isReadyForPullEnd() {
        GridView grid = getRefreshableView();
        View last = grid.getChildAt(grid.getChildCount() - 1);
        return grid.getCount() > 0 && grid.getLastVisiblePosition() == grid.getCount() - 1 && last != null
                && last.getBottom() <= grid.getHeight() - grid.getPaddingBottom();
    }
}
