/*
 * Lists live replays page by page in a pull-to-refresh RecyclerView. Each paging hook adjusts the
 * page number and then calls loadReplays. That method sets a fixed title and requests the page,
 * parsing the reply with LiveListTypeToken and handing it to LiveListCallback.
 */
package com.ixrelia.beautyapp.activitys;

import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.adapter.LiveAdapter;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.FabScrollHelper;
import com.ixrelia.beautyapp.utils.UiHelper;
import com.ixrelia.beautyapp.exlib.fab.FloatingActionButton;

/**
 * Second Live Activity
 */
public class SecondLiveActivity extends ListviewActivity {

    @Bind(R.id.titlebar_text_title)
    TextView title;
    @Bind(R.id.home_lanmu_iv_collect)
    FloatingActionButton fab;

    @Override
    protected PullToRefreshRecycleView getRefreshView() {
        return (PullToRefreshRecycleView) findViewById(R.id.second_live_lv_pull);
    }

    @Override
    void initViews() {
        //LoadingView
        UiHelper.getInstance().setLoadingView(this, R.id.second_detail_loading_fl);
        FabScrollHelper.getInstance().attachToRecyclerView(fab, getRefreshView());
    }

    @Override
    protected void initAdapter() {
        adapter = new LiveAdapter(getApplicationContext());

    }

    @Override
    void loadCurrentPage() {
        loadReplays(getPage());
    }

    @Override
    void loadNextPage() {
        // The page is incremented before loading, so the request is for the new page.
        setPage(getPage() + 1);
        loadReplays(getPage());
    }

    @Override
    void refreshData() {
        // A refresh goes back to page 1 before reloading.
        setPage(1);
        loadReplays(getPage());
    }

    @Override
    boolean isCacheEnabled() {
        return false;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_second_live;
    }

    private void loadReplays(int page) {
        // The title is set again on every load even though it never changes.
        title.setText("回顾直播");
        HttpClient.getInstance().request(AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().buildLiveParams(page),
                new LiveListTypeToken(this).getType(), new LiveListCallback(this));
    }
}
