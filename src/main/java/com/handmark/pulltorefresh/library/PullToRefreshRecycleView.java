package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.easyrecyclerview.widget.EasyRecyclerView;

public class PullToRefreshRecycleView extends PullToRefreshBase<EasyRecyclerView> {
  public PullToRefreshRecycleView(Context context) {
    super(context);
  }

  public PullToRefreshRecycleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PullToRefreshRecycleView(Context context, Mode mode) {
    super(context, mode);
  }

  public PullToRefreshRecycleView(Context context, Mode mode, AnimationStyle animStyle) {
    super(context, mode, animStyle);
  }

  @Override public Orientation getPullToRefreshScrollDirection() {
    return Orientation.VERTICAL;
  }

  @Override protected EasyRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
    return new EasyRecyclerView(context, attrs);
  }

  /**
   * Ready only when the first laid-out child is the first adapter item and its top has not scrolled
   * above the view's top. An empty list has no first child, so pull-down never starts.
   */
  @Override protected boolean isReadyForPullStart() {
    View mFirstChild = getRefreshableView().getChildAt(0);
    return mFirstChild != null && getRefreshableView().getChildAdapterPosition(mFirstChild) == 0
        && mFirstChild.getTop() >= getRefreshableView().getTop();
  }

  /**
   * Ready only when the last laid-out child's bottom is within the view's bottom edge; with no
   * children this is false, so an empty list never starts a pull-up.
   */
  @Override protected boolean isReadyForPullEnd() {
    View lastChild = getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1);
    if (lastChild != null) {
      return getRefreshableView().getBottom() >= lastChild.getBottom();
    }
    return false;
  }
}
