package com.ixrelia.beautyapp.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.handmark.pulltorefresh.library.easyrecyclerview.widget.EasyRecyclerView;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.utils.UiHelper;

import java.util.List;

/**
 * Base of the old version's paged list screens: sets the layout, binds the views, puts the adapter
 * into the pull-to-refresh list (pull down refreshes, pull up loads the next page) and loads the
 * current page. The request callbacks hand each page to {@link #onPageLoaded(List)}.
 */
public abstract class ListviewActivity extends AppCompatActivity {

    protected BaseRecyclerAdapter adapter;

    /** Starts at 1; page 1 replaces the rows, later pages are appended. */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initAdapter();
        PullToRefreshRecycleView refreshView = getRefreshView();
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        refreshView.getRefreshableView().setAdapter(adapter);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<EasyRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<EasyRecyclerView> view) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<EasyRecyclerView> view) {
                loadNextPage();
            }
        });
        initViews();
        loadCurrentPage();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected int getPage() {
        return page;
    }

    protected void setPage(int page) {
        this.page = page;
    }

    /**
     * A page of rows, or null when the request failed: the loading view goes, the refresh ends, and
     * a failed request keeps the rows shown.
     */
    void onPageLoaded(List<?> items) {
        UiHelper.getInstance().hideLoadingView(this);
        getRefreshView().onRefreshComplete();
        if (items == null) {
            return;
        }
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    protected abstract PullToRefreshRecycleView getRefreshView();

    abstract void initViews();

    protected abstract void initAdapter();

    abstract void loadCurrentPage();

    abstract void loadNextPage();

    abstract void refreshData();

    /** Whether the screen may show rows kept from an earlier visit; both screens load afresh. */
    abstract boolean isCacheEnabled();

    abstract int getLayoutId();
}
