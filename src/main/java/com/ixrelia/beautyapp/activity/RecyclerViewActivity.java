/*
 * Base for screens that show a pull-to-refresh RecyclerView page by page. A subclass supplies the
 * layout, the refresh container, the adapter, the layout options and the page loaders, then hands
 * each loaded page to appendData. initViews captures the container, adapter and layout flags,
 * setupRecyclerView (run from initListeners) builds a grid or linear layout and picks the pull
 * mode, and loadData attaches the pull listener. Pulling down sets pageIndex to 1 and calls
 * loadFirstPage; pulling up saves the item count, raises pageIndex and calls loadNextPage.
 * appendData then replaces or extends the list, and finishRefresh ends the refresh and takes the
 * page back when no rows came.
 */
package com.ixrelia.beautyapp.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.handmark.pulltorefresh.library.easyrecyclerview.widget.EasyRecyclerView;
import com.handmark.pulltorefresh.library.easyrecyclerview.widget.decorator.EasyDividerItemDecoration;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.view.widget.SpacingItemDecoration;

import java.util.List;

/**
 * Title: RecyclerViewActivity
 * Description: RecyclerView列表页总管
 */
public abstract class RecyclerViewActivity<T> extends BaseActivity {

    /**
     * Built by createRefreshView in initViews; setupRecyclerView, appendData and loadData do
     * nothing with it while it is null.
     */
    protected RefreshRecycleView refreshView;// 列表容器

    /**
     * Set by the subclass in initAdapter; appendData and setupRecyclerView return early while it
     * is null, and the pull-up listener needs it non-null.
     */
    protected BaseRecyclerAdapter adapter;// 列表数据适配器

    /**
     * Starts at 1. A value of 1 means the next appendData replaces the list instead of extending
     * it. A pull-up that brought no rows takes back the page it added.
     */
    protected int pageIndex = 1;
    /**
     * Set in the pull-up listener, then compared and reset to -1 by finishRefresh, so each pull-up
     * is checked once.
     */
    private int countBeforePullUp = -1;// 上拉开始时的条目数，没有上拉时为-1

    /**
     * Copied from the subclass in initViews and read by setupRecyclerView; a value of 0 or 1 gives
     * 2 columns, 3 gives 3.
     */
    private static int gridSpanCount;
    private static boolean gridLayout;// 是否按网格样式布局
    private static boolean pullFromEndOnly;// 是否只能从底部上拉刷新
    private static boolean pullFromStartOnly;// 是否只能从上部下拉刷新
    /**
     * The mode after the pull flags are applied, kept so that appendData can turn pulling back on
     * after a short first page disabled it; stays null if setupRecyclerView returned early.
     */
    private PullToRefreshBase.Mode setupMode;// setupRecyclerView设置的刷新模式

    /**
     * 扩展方法，用于子类界面初始化配置。
     *
     * @return 内容版面控件ID
     */
    protected abstract int getContentLayoutId();

    /**
     * 扩展方法，是否按网格样式布局。
     *
     * @return true 表示按网格样式布局
     */
    protected abstract boolean isGridLayout();

    /**
     * 扩展方法，设置列表网格样式布局时网格跨度值。
     *
     * @return 网格跨度值
     */
    protected abstract int getGridSpanCount();

    /**
     * 扩展方法，是否只能从底部上拉刷新。
     *
     * @return true 表示只能从底部上拉刷新
     */
    protected abstract boolean isPullFromEndOnly();

    /**
     * 扩展方法，是否只能从列表上部下拉刷新。
     *
     * @return true 表示只能从列表上部下拉刷新
     */
    protected abstract boolean isPullFromStartOnly();

    /**
     * 扩展方法，用于子类创建列表容器。
     *
     * @return 列表容器
     */
    protected abstract RefreshRecycleView createRefreshView();

    /**
     * 扩展方法，用于子类初始化列表.
     */
    protected abstract void initAdapter();

    /**
     * 扩展方法，用于子类加载初始化数据。
     */
    protected abstract void loadInitialData();

    /**
     * 扩展方法，用于子类ui更新。
     */
    protected abstract void initAfterLayout();

    /**
     * 扩展方法，定义额外的事件监听器。
     */
    protected abstract void setupExtraListeners();

    /**
     * 扩展方法，用于子类加载列表首页数据。
     */
    protected abstract void loadFirstPage();

    /**
     * 扩展方法，用于子类加载列表下一页数据。
     */
    protected abstract void loadNextPage();

    /**
     * 扩展方法，返回值用于isEventBusEnabled。
     *
     * @return true 表示启用事件总线
     */
    protected abstract boolean usesEventBus();

    /**
     * 扩展方法，是否反向布局。
     *
     * @return true表示反向布局
     */
    protected abstract boolean isReverseLayout();

    /**
     * 初始化页面布局
     */
    private void initRefreshView() {
        refreshView = createRefreshView();
    }

    /**
     * 初始化列表布局
     */
    private void setupRecyclerView() {
        // Both the container and the adapter must exist, so initViews has to run first; the layout
        // flags it fills are read below.
        if (refreshView == null || adapter == null)
            return;
        if (gridLayout) {
            refreshView.getRefreshableView().setLayoutManager(
                    new GridLayoutManager(this, gridSpanCount > 1 ? gridSpanCount : 2));
            // Grid items get a 2 dp spacing decoration, and the divider further down is added in
            // both layouts.
            refreshView.getRefreshableView().addItemDecoration(
                    new SpacingItemDecoration(CommonHelper.dpToPx(2)));
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // Reverse layout together with stack from end puts item 0 at the bottom and starts the
            // view there.
            if (isReverseLayout()) {
                layoutManager.setReverseLayout(true);
                layoutManager.setStackFromEnd(true);
            }
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            refreshView.getRefreshableView().setLayoutManager(layoutManager);
        }
        refreshView.setScrollingWhileRefreshingEnabled(true);// 刷新的时候允许滑动
        // BOTH is the starting mode; the flags below narrow it, and both flags together turn
        // pulling off.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);// 上下拉刷新
        refreshView.getRefreshableView().addItemDecoration(
                new EasyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.bg_recycler_view_divider));// 列表分隔线
        // The refresh indicator stays on until onRefreshComplete is called from appendData or
        // finishRefresh.
        refreshView.setRefreshing();// 设置列表自动刷新状态
        if (pullFromEndOnly)// 只能从底部上拉刷新
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        if (pullFromStartOnly)// 只能从上部下拉刷新
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if (pullFromEndOnly && pullFromStartOnly)// 下拉上拉都不允许刷新
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        setupMode = refreshView.getMode();
        refreshView.getRefreshableView().setAdapter(adapter);
    }

    /**
     * 设置页码
     *
     * @param pageIndex 页码
     */
    protected void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 添加列表数据。
     *
     * @param t 列表数据对象
     */
    protected void appendData(List<T> t) {
        // A null list only stops the refresh indicator; the rows and the mode stay unchanged.
        if (refreshView == null || adapter == null)
            return;
        if (t == null)
            refreshView.onRefreshComplete();
        else {
            // Page 1 replaces the list, so clearData empties it before the new rows are added.
            if (pageIndex == 1) {// 加载的是首页数据
                clearData();
                // A first page of 3 or fewer items turns pulling off. For example, 3 items disable
                // it and 4 restore the mode from setupRecyclerView.
                if (t.size() <= 3)// 数据量过少，禁用刷新
                    refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
                else if (setupMode != null)
                    refreshView.setMode(setupMode);
            }
            // Later pages go after the existing rows; finishRefresh then compares the new count
            // with the one saved at pull-up.
            adapter.addAll(t);
            adapter.notifyDataSetChanged();
            finishRefresh();
        }
    }

    /**
     * 添加列表数据。
     *
     * @param t 列表数据对象
     */
    @Deprecated
    protected void appendDataLegacy(List<BaseListData> t) {
        // Same steps as appendData for lists of BaseListData, including the 3-item rule for a
        // first page.
        if (refreshView == null || adapter == null)
            return;
        if (t == null)
            refreshView.onRefreshComplete();
        else {
            if (pageIndex == 1) {// 加载的是首页数据
                clearData();
                if (t.size() <= 3)// 数据量过少，禁用刷新
                    refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
                else if (setupMode != null)
                    refreshView.setMode(setupMode);
            }
            adapter.addAll(t);
            adapter.notifyDataSetChanged();
            finishRefresh();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Whether the event bus is used is left to the subclass through usesEventBus.
        return usesEventBus();
    }

    @Override
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    @Override
    protected void initViews() {
        initRefreshView();
        initAdapter();
        // The flags are captured after the container and adapter exist and before
        // setupRecyclerView reads them.
        gridLayout = isGridLayout();// 覆写isGridLayout方法控制是否网格布局
        gridSpanCount = getGridSpanCount();
        pullFromEndOnly = isPullFromEndOnly();
        pullFromStartOnly = isPullFromStartOnly();
    }

    @Override
    protected void initData() {
        loadInitialData();
    }

    @Override
    protected void initListeners() {
        // Layout and pull mode are set here, after initViews has supplied the container, adapter
        // and flags.
        setupRecyclerView();
        initAfterLayout();
    }

    @Override
    protected void loadData() {
        setupExtraListeners();
        if (refreshView != null)
            refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<EasyRecyclerView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<EasyRecyclerView> refreshView) {
                    // Pull-down always restarts at page 1, so the next appendData clears the list.
                    setPageIndex(1);
                    loadFirstPage();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<EasyRecyclerView> refreshView) {
                    // The count is saved before the page number rises, so that finishRefresh can
                    // tell whether the next page added any rows.
                    countBeforePullUp = adapter.getItemCount();
                    setPageIndex(getPageIndex() + 1);
                    loadNextPage();
                }
            });
    }

    /**
     * 清空列表数据。
     */
    protected void clearData() {
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 完成列表下拉刷新、上拉加载事件。
     */
    protected void finishRefresh() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
            refreshView.getRefreshableView().smoothScrollBy(1, 1);// 轻微滚动列表
        }
        // A pull-up that failed or brought no rows asks for the same page again next time.
        if (countBeforePullUp >= 0 && adapter.getItemCount() <= countBeforePullUp && pageIndex > 1) {
            // Worked case: 20 rows before the pull-up and page raised from 2 to 3; an empty list
            // leaves 20 rows, so the page returns to 2, while 5 new rows (25) keep page 3. The
            // pageIndex > 1 test keeps it from going below 1.
            setPageIndex(pageIndex - 1);
        }
        // Reset so that a later pull-down refresh is not measured against this pull-up.
        countBeforePullUp = -1;
    }

    /**
     * 获取页码。
     */
    protected int getPageIndex() {
        return pageIndex;
    }

    /**
     * 页面销毁时重置页码。
     */
    @Override
    protected void onDestroy() {
        setPageIndex(1);
        super.onDestroy();
    }

}
