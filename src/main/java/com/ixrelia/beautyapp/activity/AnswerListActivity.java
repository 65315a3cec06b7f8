/*
 * A RecyclerViewActivity subclass that supplies only its layout and fixed configuration answers: a
 * linear, non-reversed list without EventBus. Neither pull-only flag is set. createRefreshView
 * returns null and every setup and loading hook is empty, so this class creates no adapter and
 * requests no data.
 */
package com.ixrelia.beautyapp.activity;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;

public class AnswerListActivity extends RecyclerViewActivity {

  @Override protected int getContentLayoutId() {
    return R.layout.activity_answer_list;
  }

  @Override protected boolean isGridLayout() {
    return false;
  }

  @Override protected int getGridSpanCount() {
    return 0;
  }

  @Override protected boolean isPullFromEndOnly() {
    return false;
  }

  @Override protected boolean isPullFromStartOnly() {
    return false;
  }

  /**
   * Returns null instead of looking up a view from the layout.
   */
  @Override protected RefreshRecycleView createRefreshView() {
    return null;
  }

  @Override protected void initAdapter() {

  }

  @Override protected void loadInitialData() {

  }

  @Override protected void initAfterLayout() {

  }

  @Override protected void setupExtraListeners() {

  }

  @Override protected void loadFirstPage() {

  }

  @Override protected void loadNextPage() {

  }

  @Override protected boolean usesEventBus() {
    return false;
  }

  @Override protected boolean isReverseLayout() {
    return false;
  }
}
