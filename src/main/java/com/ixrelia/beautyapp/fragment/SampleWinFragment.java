/*
 * Shows a paged list of won sample trials, loading each page through a SampleListApi and passing
 * the returned SampleBean list to appendData. initPresenter creates the loader and adapter, starts
 * the srlSampleWin spinner and sends the first request, so it uses the bound view fields. Pull-up
 * asks again for the current pageNumber, while a swipe-down on srlSampleWin asks for page 1. Every
 * callback stops the spinner, and llSampleWinNull is shown when a request fails or the first page
 * comes back empty.
 */
package com.ixrelia.beautyapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.SampleTrialAdapter;
import com.ixrelia.beautyapp.bean.common.SampleBean;
import com.ixrelia.beautyapp.api.impl.SampleComPactDetailApi;
import com.ixrelia.beautyapp.data.article.SampleListApi;
import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.BaseModel.EntityHolder;
import com.ixrelia.beautyapp.model.CompactModel.SampleComPact;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.List;

public class SampleWinFragment extends RecyclerViewFragment {

    @Bind(R.id.ll_sample_win_null)
    LinearLayout llSampleWinNull;
    @Bind(R.id.srl_sample_win)
    SwipeRefreshLayout srlSampleWin;

    /**
     * Created in initPresenter; the first load, pull-up loads and swipe-down reloads all go
     * through it.
     */
    private SampleListApi sampleLoader;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_sample_win;
    }

    @Override
    protected boolean isGridMode() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * Pull-up on the list drives paging; pull-down on the list is off, and refreshing from the top
     * goes through srlSampleWin's refreshListener instead.
     */
    @Override
    protected boolean isPullUpEnabled() {
        return true;
    }

    @Override
    protected boolean isPullDownEnabled() {
        return false;
    }

    @Override
    protected boolean isPaginated() {
        return true;
    }

    @Override
    protected void initPresenter() {
        sampleLoader = new SampleComPactDetailApi();
        adapter = new SampleTrialAdapter(activity);
        // The spinner is started before the request, and each of the three callbacks in
        // loadSamples stops it again.
        startRefreshing(srlSampleWin);
        loadSamples(pageNumber);
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_sample_win);
    }

    @Override
    protected void initViews2() {
        srlSampleWin.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
    }

    @Override
    protected void bindListeners() {
        srlSampleWin.setOnRefreshListener(refreshListener);
    }

    /**
     * No work is done on first show or on create; the only initial request is the one in
     * initPresenter.
     */
    @Override
    protected void onFirstShow() {
    }

    @Override
    protected void loadOnCreate() {
    }

    @Override
    protected void onPullDownRefresh() {
    }

    @Override
    protected void onPullUpRefresh() {
        // Requests whatever pageNumber currently holds; nothing here changes it.
        loadSamples(pageNumber);
    }

    /**
     * Registered in bindListeners; a swipe-down always requests page 1, whatever pageNumber holds.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadSamples(1);
        }
    };

    /**
     * The argument is the page sent to the server, while the field of the same name is what
     * onSuccess reads when deciding whether the first page came back empty.
     */
    private void loadSamples(int pageNumber) {
        sampleLoader.loadMyWonTrials(pageNumber, new RequestUtils.ResultListener<SampleComPact>() {

            @Override
            public void onSuccess(EntityHolder<SampleComPact> result) {
                // Hiding the empty view first clears a state left by an earlier failure; it is
                // shown again only for an empty first page.
                llSampleWinNull.setVisibility(View.GONE);
                stopRefreshing(srlSampleWin);
                // Example: with pageNumber 1 and zero items the empty view is shown; with
                // pageNumber 2 and zero items it stays hidden.
                if (SampleWinFragment.this.pageNumber == 1 && result.data.sampleList.size() <= 0) {
                    llSampleWinNull.setVisibility(View.VISIBLE);
                }
                List<SampleBean> sampleList = result.data.sampleList;
                appendData(sampleList);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Failure and error are handled alike: spinner stopped and empty view shown,
                // whatever page was requested and whatever rows are already listed.
                stopRefreshing(srlSampleWin);
                llSampleWinNull.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String result) {
                stopRefreshing(srlSampleWin);
                llSampleWinNull.setVisibility(View.VISIBLE);
            }
        });
    }
}
