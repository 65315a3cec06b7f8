/*
 * Base for fragments built around one pull-to-refresh list: subclasses supply the layout, list
 * widget, adapter, mode flags and load hooks, and the base class wires them together and tracks
 * the page. initViews takes the adapter and flags from the subclass, initData finds the list and
 * runs initViews2, and initListeners lays out the list and binds listeners. initAdapters starts
 * the first load and connects pull gestures to onPullDownRefresh and onPullUpRefresh. Loaded pages
 * come back through appendData, which clears on page 1 and ends the refresh in finishRefresh,
 * where pageNumber and countBeforePullUp let an empty pull-up be retried.
 */
package com.ixrelia.beautyapp.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.handmark.pulltorefresh.library.easyrecyclerview.widget.EasyRecyclerView;
import com.handmark.pulltorefresh.library.easyrecyclerview.widget.decorator.EasyDividerItemDecoration;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseFragment;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.view.widget.SpacingItemDecoration;

import java.util.List;

public abstract class RecyclerViewFragment<T> extends BaseFragment {
    /**
     * These four fields are static, so every instance of every subclass shares them, and
     * configureRecyclerView reads whatever the most recent initViews stored.
     */
    private static boolean gridMode;
    private static int gridSpanCount;
    private static boolean pullUpEnabled;
    private static boolean pullDownEnabled;
    /**
     * Starts at 1. Pull-down and onDestroyView reset it to 1, and pull-up adds 1; a pull-up that
     * brought no rows takes it back.
     */
    protected int pageNumber = 1;
    protected RefreshRecycleView recyclerView;
    /**
     * Created by the subclass in initPresenter; configureRecyclerView, appendData, finishRefresh
     * and the pull-up listener all use it.
     */
    protected BaseRecyclerAdapter adapter;
    /** The mode set up with the list; a longer first page restores it after a short one. */
    private PullToRefreshBase.Mode configuredMode;
    /** The row count when the pending pull-up started, or -1. */
    private int countBeforePullUp = -1;

    /**
     * 获取布局文件
     *
     * @return
     */
    protected abstract int getContentLayoutId();

    private void initRecyclerView() {
        recyclerView = findRecyclerView();
    }

    /**
     * 列表显示方式
     *
     * @return
     */
    protected abstract boolean isGridMode();

    /**
     * 网格列表列数
     *
     * @return
     */
    protected abstract int getGridSpanCount();

    /**
     * 是否支持向上滑动加载
     *
     * @return
     */
    protected abstract boolean isPullUpEnabled();

    /**
     * 是否支持向下滑动刷新
     *
     * @return
     */
    protected abstract boolean isPullDownEnabled();

    /**
     * Does nothing unless both the list and the adapter exist. The mode ends as BOTH when neither
     * flag is set, PULL_FROM_END for pull-up only, PULL_FROM_START for pull-down only, and
     * DISABLED when both are set. For example, the fragments here with pull-up only end on
     * PULL_FROM_END.
     */
    private void configureRecyclerView() {
        if (recyclerView != null && adapter != null) {
            if (gridMode) {
                // A span count of 0 or 1 becomes 2 columns; a span count of 3 stays 3.
                recyclerView.getRefreshableView().setLayoutManager(new GridLayoutManager(activity, gridSpanCount <= 1 ? 2 : gridSpanCount));
                recyclerView.getRefreshableView().addItemDecoration(new SpacingItemDecoration(CommonHelper.dpToPx(2)));
            } else {
                recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            }

            recyclerView.setScrollingWhileRefreshingEnabled(true);
            recyclerView.setMode(PullToRefreshBase.Mode.BOTH);

            recyclerView.getRefreshableView().addItemDecoration(new EasyDividerItemDecoration(getActivity(),
                    LinearLayoutManager.VERTICAL, R.drawable.bg_recycler_view_divider));
            recyclerView.setRefreshing();

            if (pullUpEnabled) {
                // 表示loadmore模式
                recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
            if (pullDownEnabled) {
                // 表示refresh模式
                recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (pullUpEnabled && pullDownEnabled) {
                recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            // Saved after the flags are applied, so appendData can switch back from DISABLED when
            // a later first page is long enough.
            configuredMode = recyclerView.getMode();

            recyclerView.getRefreshableView().setAdapter(adapter);
        }
    }

    protected void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    protected int getPageNumber() {
        return pageNumber;
    }

    protected abstract void initPresenter();

    protected abstract RefreshRecycleView findRecyclerView();

    protected abstract void initViews2();

    protected abstract void bindListeners();

    /**
     * 初次显示
     */
    protected abstract void onFirstShow();

    /**
     * 加载数据
     */
    protected abstract void loadOnCreate();

    /**
     * 下拉刷新调用
     */
    protected abstract void onPullDownRefresh();

    /**
     * 向上加载
     */
    protected abstract void onPullUpRefresh();

    /**
     * Passed on to the base fragment through isEventBusEnabled.
     */
    protected abstract boolean usesEventBus();

    /**
     * 是否支持分页
     */
    protected abstract boolean isPaginated();

    /**
     * 结束刷新控件动画
     */
    protected void finishRefresh() {
        if (recyclerView != null) {
            recyclerView.onRefreshComplete();
            recyclerView.getRefreshableView().smoothScrollBy(1,1);
        }
        // A pull-up that failed or brought no rows asks for the same page again next time.
        if (countBeforePullUp >= 0 && adapter.getItemCount() <= countBeforePullUp && pageNumber > 1) {
            // Example: with 20 rows, a pull-up records 20 and sets page 2. An empty or failed page
            // leaves 20 rows, so the page returns to 1 and the next pull-up asks for page 2 again.
            setPageNumber(pageNumber - 1);
        }
        // Reset on every call, so only the first finish after a pull-up is compared.
        countBeforePullUp = -1;
    }

    @Override
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    /**
     * A null list only ends the refresh animation and keeps the existing items. On page 1 the
     * adapter is cleared first, and a paginated first page of 3 or fewer items turns pulling off;
     * a longer first page restores the mode set up with the list.
     * For example, 3 items means no further page is requested.
     */
    protected void appendData(List<T> listData) {
        // Returns before touching any refresh state when the list or the adapter is missing.
        if (recyclerView == null || adapter == null) {
            return;
        }
        if (listData == null) {
            recyclerView.onRefreshComplete();
        } else {
            if (pageNumber == 1) {
                adapter.clear();
                if (listData.size() <= 3 && isPaginated()) {
                    // 停止支持滑动事件
                    recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                } else if (configuredMode != null) {
                    recyclerView.setMode(configuredMode);
                }
            }
            // Items are added after the page-1 clear, so page 1 replaces the list and later pages
            // extend it.
            adapter.addAll(listData);
            adapter.notifyDataSetChanged();
            finishRefresh();
        }
    }

    @Override
    protected void initViews() {
        initPresenter();
        // The flags are read once here and stored in the shared static fields that
        // configureRecyclerView uses.
        gridMode = isGridMode();
        gridSpanCount = getGridSpanCount();
        pullUpEnabled = isPullUpEnabled();
        pullDownEnabled = isPullDownEnabled();
    }


    @Deprecated
    protected void appendDataLegacy(List<BaseListData> listData) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        if (listData == null) {
            recyclerView.onRefreshComplete();
        } else {
            if (pageNumber == 1) {
                clearAdapter();
                if (listData.size() <= 3 && isPaginated()) {
                    // 停止支持滑动事件
                    recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                } else if (configuredMode != null) {
                    recyclerView.setMode(configuredMode);
                }
            }

            adapter.addAll(listData);
            adapter.notifyDataSetChanged();
            finishRefresh();
        }
    }

    @Override
    protected void initData() {
        // The list widget is looked up before initViews2 runs, so subclass view setup can already
        // use recyclerView.
        initRecyclerView();
        initViews2();
    }

    @Override
    protected void initListeners() {
        // configureRecyclerView attaches the adapter, so initPresenter must already have created
        // it or the list stays unconfigured.
        configureRecyclerView();
        bindListeners();
    }

    @Override
    protected void loadDataOnVisible() {
        onFirstShow();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return usesEventBus();
    }

    @Override
    protected void initAdapters() {
        loadOnCreate();
        if (recyclerView != null) {
            recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<EasyRecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<EasyRecyclerView> refreshView) {
                    // The page is reset before the subclass reloads, so appendData treats the
                    // answer as page 1.
                    setPageNumber(1);
                    onPullDownRefresh();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<EasyRecyclerView> refreshView) {
                    // The row count is recorded before the page advances, and finishRefresh
                    // compares against it to roll back a page that added nothing.
                    countBeforePullUp = adapter.getItemCount();
                    setPageNumber(getPageNumber() + 1);
                    onPullUpRefresh();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view loads from page 1.
        setPageNumber(1);
    }

    /**
     * Unlike the clear inside appendData, this also notifies the adapter; a missing adapter is
     * ignored.
     */
    protected void clearAdapter() {
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
