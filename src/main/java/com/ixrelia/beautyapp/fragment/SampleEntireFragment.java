/*
 * Shows the user's sample trials as a paginated list with an empty-state text. initPresenter
 * creates the API and adapter and at once requests the current page, which is 1 at start. Pull-up
 * requests the page the base class has just raised, and the swipe layout requests page 1. Every
 * answer stops the swipe spinner; rows go through appendData, and tvSampleEntire is shown when
 * page 1 is empty or a request fails.
 */
package com.ixrelia.beautyapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.SampleTrialAdapter;
import com.ixrelia.beautyapp.api.impl.SampleComPactListApi;
import com.ixrelia.beautyapp.bean.common.SampleBean;
import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.data.article.SampleApi;
import com.ixrelia.beautyapp.model.BaseModel.EntityHolder;
import com.ixrelia.beautyapp.model.CompactModel.SampleComPact;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.List;

public class SampleEntireFragment extends RecyclerViewFragment {
    private SampleApi samplePresenter;

    @Bind(R.id.tv_sample_entire)
    TextView tvSampleEntire;

    @Bind(R.id.srl_sample_entire)
    SwipeRefreshLayout srlSampleEntire;

    /**
     * Swipe refresh passes page 1 straight to loadSamples.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadSamples(1);
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_sample_entire;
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
    protected boolean isPullUpEnabled() {
        return true;
    }

    @Override
    protected boolean isPullDownEnabled() {
        // With pull-down off, the list ends in PULL_FROM_END mode, and pull-down belongs to
        // srlSampleEntire.
        return false;
    }

    @Override
    protected void initPresenter() {
        samplePresenter = new SampleComPactListApi();
        adapter = new SampleTrialAdapter(activity);

        startRefreshing(srlSampleEntire);
        loadSamples(pageNumber);
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_sample_entire);
    }

    @Override
    protected void initViews2() {
        //设置下拉进度的颜色
        srlSampleEntire.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));

    }

    @Override
    protected void bindListeners() {
        srlSampleEntire.setOnRefreshListener(refreshListener);
    }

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
        loadSamples(pageNumber);
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isPaginated() {
        return true;
    }

    private void loadSamples(int page) {
        samplePresenter.loadMyTrials(page, new RequestUtils.ResultListener<SampleComPact>() {
            @Override
            public void onSuccess(EntityHolder<SampleComPact> data) {
                // The empty text is hidden first and shown again only when page 1 came back empty.
                tvSampleEntire.setVisibility(View.GONE);
                stopRefreshing(srlSampleEntire);
                if (pageNumber == 1 && data.data.sampleList.size() <= 0) {
                    tvSampleEntire.setVisibility(View.VISIBLE);
                }
                List<SampleBean> sampleList = data.data.sampleList;
                // On page 1, appendData clears the list and turns pulling off for 3 or fewer
                // samples; for example, 2 samples means no further page is requested.
                appendData(sampleList);
            }

            @Override
            public void onError(String msg) {
                stopRefreshing(srlSampleEntire);
                // Both failure paths show the empty text even when rows are already listed.
                tvSampleEntire.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                stopRefreshing(srlSampleEntire);
                tvSampleEntire.setVisibility(View.VISIBLE);
            }
        });
    }
}
