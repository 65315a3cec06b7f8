/*
 * Shows one home-page channel's articles in a RecyclerView that loads more on pull-up.
 * initPresenter creates the adapter and the ChannelApiImpl requester, reads the "channelPlace"
 * argument, sends the first page request and registers a receiver for the "refreshChannelData"
 * broadcast. requestChannelPage maps channelPlace to a numeric channel id. Results come back
 * through onSuccess, where ad entries have their flags reset before the list is appended.
 * channelPlace is also overwritten by HomepageFragment's static page listener, so a broadcast
 * refresh requests the page index last reported by that listener.
 */
package com.ixrelia.beautyapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.ChannelListAdapter;
import com.ixrelia.beautyapp.api.impl.ChannelApiImpl;
import com.ixrelia.beautyapp.bean.listmodule.HomepageChannelBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.RangeApi;

import java.util.List;

public class ChannelListFragment extends RecyclerViewFragment implements ResponseCallback {
    /**
     * The same object as the inherited adapter, kept with its concrete type so the scroll listener
     * can call the adapter's video and ad methods.
     */
    public ChannelListAdapter mAdapter;

    private RangeApi channelRequester;
    /**
     * Selects the channel; only the values 1 to 6 lead to a request.
     */
    private int channelPlace;

    /**
     * Clears the click and track flags on every entry whose type is "ad" or "adv", then appends
     * the whole list, ads included. This assumes the response has non-null data and a non-null
     * article list.
     */
    private void handleChannelData(HomepageChannelBean bean) {
        List<HomepageChannelBean.DataEntity.ArticlesEntity> articles = bean.getData().getArticles();
        for (int i = 0; i < articles.size(); i++) {
            if ("ad".equals(articles.get(i).getType()) || "adv".equals(articles.get(i).getType())) {
                articles.get(i).setClickAD(false);
                articles.get(i).setTrack(false);
            }
        }
        appendDataLegacy(articles);
    }

    // Requests the channel that belongs to the selected tab
    private void requestChannelPage() {
        // Example: channelPlace 3 requests channel 2015 at the current pageNumber. Any value
        // outside 1 to 6, such as 0, matches no case, so nothing is sent and no callback follows.
        switch (channelPlace) {
            case 1:
                channelRequester.loadChannelArticles("1005", 2014, pageNumber, this);
                break;
            case 2:
                channelRequester.loadChannelArticles("1005", 2013, pageNumber, this);
                break;
            case 3:
                channelRequester.loadChannelArticles("1005", 2015, pageNumber, this);
                break;
            case 4:
                channelRequester.loadChannelArticles("1005", 2016, pageNumber, this);
                break;
            case 5:
                channelRequester.loadChannelArticles("1005", 2018, pageNumber, this);
                break;
            case 6:
                channelRequester.loadChannelArticles("1005", 2017, pageNumber, this);
                break;
        }
    }

    @Override
    public void onSuccess(Object data, String TAG) {
        // A result with any other tag is dropped.
        if (TextUtils.equals(TAG, "requestChannelData")) {
            handleChannelData((HomepageChannelBean) data);
        }
    }

    @Override
    public void onError2(Object error, String TAG) {
        // Only ends the refresh indicator; the list stays as it was and nothing is retried.
        finishRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_channel_list;
    }

    @Override
    protected boolean isPullUpEnabled() {
        return true;
    }

    @Override
    protected boolean isPullDownEnabled() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isGridMode() {
        return false;
    }

    @Override
    protected void initPresenter() {
        adapter = new ChannelListAdapter(activity);
        mAdapter = (ChannelListAdapter) adapter;
        channelRequester = new ChannelApiImpl();
        // The fragment must be created with arguments; if the "channelPlace" key is absent, getInt
        // returns 0, which requestChannelPage ignores.
        channelPlace = getArguments().getInt("channelPlace");
        requestChannelPage();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshChannelData");
        // Registered on the activity, so it must be unregistered in onDestroyView to stay paired.
        activity.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        // Returns null while the fragment has no view yet.
        return null == getView() ? null : (RefreshRecycleView) getView().findViewById(R.id.rrv_channel_show);
    }

    @Override
    protected void initViews2() {
        // The listener slot is a single static field, so only the fragment that ran this last
        // receives page changes.
        HomepageFragment.setPageListener(new HomepageFragment.OnPageSelectedListener() {
            @Override
            public void onPageSelected2(int position) {
                // Stores the home ViewPager index unchanged; index 0 matches no case in
                // requestChannelPage.
                channelPlace = position;
            }
        });
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refreshChannelData".equals(intent.getAction())) {
                recyclerView.getRefreshableView().scrollToPosition(0);
                // The page must be reset before requestChannelPage, because that method reads
                // pageNumber.
                setPageNumber(1);
                requestChannelPage();
            }
        }
    };

    @Override
    public void onDestroyView() {
        activity.unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    @Override
    protected void bindListeners() {
        recyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Total vertical scroll in pixels; the adapter uses it to decide whether to pause
                // video.
                int offset = recyclerView.computeVerticalScrollOffset();
                mAdapter.pauseVideoOnScroll(offset);
                // Only a downward scroll of more than 20 pixels in one callback counts toward ad
                // exposure.
                if (dy > 20) {
                    mAdapter.trackAdExposure();
                }
            }
        });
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
        // Requests at the current pageNumber; this method does not change pageNumber itself.
        requestChannelPage();
    }

    @Override
    protected boolean isPaginated() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }
}
