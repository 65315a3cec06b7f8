/*
 * Lists live and video search results page by page for a keyword delivered over EventBus. A
 * Payload with code 17 clears any shown entries, stores its "searchName" value as the keyword,
 * requests the current pageNumber and hides the status text; pull-up repeats that request. The
 * fragment is its own ResponseCallback and handles only results tagged "searchVideoData": success
 * posts code 301 for page 1 and appends the page, while an error with nothing listed shows
 * tvSearchLiveStatus at once and posts code 300 300 ms later.
 */
package com.ixrelia.beautyapp.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.SearchLiveAdapter;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.bean.listmodule.SearchVideoBean;
import com.ixrelia.beautyapp.api.impl.SearchVideoApi;
import com.ixrelia.beautyapp.data.article.VerifyApi;
import com.ixrelia.beautyapp.data.ResponseCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchLiveFragment extends RecyclerViewFragment implements ResponseCallback {

    @Bind(R.id.tv_search_live_status)
    TextView tvSearchLiveStatus;

    private String searchKeyword;
    private VerifyApi liveSearcher;
    /**
     * Holds only the latest page returned; onError2 checks it for an empty screen and the code-17
     * handler clears it.
     */
    private List<SearchVideoBean.ResponseData.LiveData> lives;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_live;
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
        return true;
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
    protected boolean isPaginated() {
        return true;
    }

    @Override
    protected void initPresenter() {
        // Only the searcher and adapter are created here; the first request waits for a code-17
        // event.
        liveSearcher = new SearchVideoApi();
        adapter = new SearchLiveAdapter(activity);
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_live_search);
    }

    @Override
    protected void initViews2() {

    }

    @Override
    public void onDestroy() {
        // Drops the reference to the last page before the base class tears down.
        lives = null;
        super.onDestroy();
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void onFirstShow() {
    }

    @Override
    protected void loadOnCreate() {
    }

    @Override
    protected void onPullDownRefresh() {
        // Both pull directions send the same request for the current pageNumber.
        requestLives();
    }

    @Override
    protected void onPullUpRefresh() {
        requestLives();
    }

    @Override
    public void onSuccess(Object object, String string) {
        if (TextUtils.equals("searchVideoData", string)) {
            // Code 301 goes out only for the first page; later pages just append.
            if (pageNumber == 1) {
                EventBus.getDefault().post(Payload.create(301, null));
            }
            SearchVideoBean entity = (SearchVideoBean) object;
            showLives(entity);
        }
    }

    @Override
    public void onError2(Object error, String string) {
        if (TextUtils.equals("searchVideoData", string)) {
            // Example: if page 1 returned 5 entries and page 2 fails, lives still holds those 5,
            // so no event is posted and the status text stays hidden.
            if (lives == null || lives.size() <= 0) {
                try {
                    // post the failure event after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(Payload.create(300, null));
                        }
                    }, 300L);
                    // The status text changes immediately, while code 300 is posted later by the
                    // Runnable; nothing cancels that Runnable, so it posts even if the fragment is
                    // destroyed during the delay.
                    tvSearchLiveStatus.setVisibility(View.VISIBLE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every error, whether or not the tag matches.
        finishRefresh();
    }

    private void requestLives() {
        liveSearcher.searchVideos(searchKeyword, pageNumber, this);
    }

    @Subscribe
    public void searchLiveEvent(Payload event) {
        try {
            switch (event.getCode()) {
                // Code 17 starts a new search; every other code is ignored.
                case 17:
                    if (lives != null) {
                        lives.clear();
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A missing "searchName" gives an empty keyword; a null getData throws, is
                    // caught below, and no request is sent.
                    searchKeyword = event.getData().getString("searchName", "");
                    onPullDownRefresh();
                    tvSearchLiveStatus.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showLives(SearchVideoBean liveBean) {
        // Replaces lives with this page's list, then appends it through appendDataLegacy with a
        // raw List cast.
        lives = liveBean.getResponse().getLive();
        appendDataLegacy((List) lives);
    }

}
