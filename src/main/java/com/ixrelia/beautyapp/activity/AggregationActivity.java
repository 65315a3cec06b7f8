/*
 * Shows a paged list of either events or hot topics inside RecyclerViewActivity's template hooks,
 * chosen by the "aggregateType" extra. initAdapter reads the extras and creates the EventApi and
 * EventTopicAdapter. setupExtraListeners sets the title and makes the first request. Pull-up and
 * swipe refresh request again through loadByAggregateType, using the base class's pageIndex.
 * Responses are routed by request id into appendData, and every callback stops the swipe spinner.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.EventTopicAdapter;
import com.ixrelia.beautyapp.bean.listmodule.ListHotTopic;
import com.ixrelia.beautyapp.bean.message.FindEventBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.AccountApi;
import com.ixrelia.beautyapp.api.impl.EventApi;
import com.ixrelia.beautyapp.exlib.fab.FloatingActionButton;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.FabScrollHelper;

public class AggregationActivity extends RecyclerViewActivity implements ResponseCallback {

  @Bind(R.id.srl_aggregation) SwipeRefreshLayout srlAggregation;

  @Bind(R.id.fab_aggregation_top) FloatingActionButton fabAggregationTop;

  @Bind(R.id.tv_title) TextView tvTitle;
  private int aggregateType;
  private String titleName;

  /**
   * Resets the page to 1 before reloading, so the refresh starts over from the first page.
   */
  private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override public void onRefresh() {
      setPageIndex(1);
      loadFirstPage();
    }
  };

  private void handleEventList(FindEventBean event) {
    appendData(event.get_Response().getActivityList());
  }

  private void handleHotTopic(ListHotTopic topic) {
    appendData(topic.getResponse().getHotTopic());
  }

  private AccountApi presenter;

  /**
   * 33 requests events and 34 requests hot topics. Any other value sends no request, so no
   * callback follows and the spinner started in initAdapter keeps running.
   */
  private void loadByAggregateType() {
    switch (aggregateType) {
      case 33:
        presenter.loadEventList(String.valueOf(pageIndex), "11", this);
        break;
      case 34:
        presenter.loadHotTopicList(String.valueOf(pageIndex), "11", this);
        break;
    }
  }

  /**
   * The two request ids are checked separately, and the swipe spinner is stopped whichever one
   * arrives.
   */
  @Override public void onSuccess(Object response, String requestId) {
    if (TextUtils.equals(requestId, "eventListData")) {
      handleEventList((FindEventBean) response);
    }

    if (TextUtils.equals(requestId, "hotTopicList")) {
      handleHotTopic((ListHotTopic) response);
    }
    stopRefreshing(srlAggregation);
  }

  /**
   * Both refresh indicators, the pull-up one and the swipe spinner, are ended so neither stays
   * visible after a failure.
   */
  @Override public void onError2(Object error, String requestId) {
    finishRefresh();
    stopRefreshing(srlAggregation);
  }

  @OnClick(R.id.iv_go_back) public void currentGoBack() {
    finish();
  }

  @Override protected int getContentLayoutId() {
    return R.layout.activity_aggregation;
  }

  @Override protected boolean isGridLayout() {
    return false;
  }

  @Override protected int getGridSpanCount() {
    return 0;
  }

  /**
   * The list only loads more by pulling from the end; refreshing from the top goes through the
   * SwipeRefreshLayout instead.
   */
  @Override protected boolean isPullFromEndOnly() {
    return true;
  }

  @Override protected boolean isPullFromStartOnly() {
    return false;
  }

  @Override protected RefreshRecycleView createRefreshView() {
    return (RefreshRecycleView) findViewById(R.id.rrv_aggregation);
  }

  @Override protected void initAdapter() {
    // The spinner is shown before the first request is made in setupExtraListeners.
    startRefreshing(srlAggregation);
    final Intent intent = getIntent();
    titleName = intent.getStringExtra("titleName");
    aggregateType = intent.getIntExtra("aggregateType", 0);

    presenter = new EventApi();
    adapter = new EventTopicAdapter(this);
  }

  @Override protected void loadInitialData() {

    srlAggregation.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme),
        CommonHelper.getColorById(R.color.pink));
  }

  @Override protected void initAfterLayout() {
    // The floating button is tied to the list's scrolling through FabScrollHelper.
    FabScrollHelper.getInstance().attachToRecyclerView(fabAggregationTop, refreshView);
    srlAggregation.setOnRefreshListener(refreshListener);
  }

  @Override protected void setupExtraListeners() {
    tvTitle.setText(titleName);
    loadByAggregateType();
  }

  @Override protected void loadFirstPage() {
    loadByAggregateType();
  }

  @Override protected void loadNextPage() {
    loadByAggregateType();
  }

  @Override protected boolean usesEventBus() {
    return false;
  }

  @Override protected boolean isReverseLayout() {
    return false;
  }
}
