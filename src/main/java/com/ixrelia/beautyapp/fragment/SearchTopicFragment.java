/*
 * Lists topic search results page by page for a keyword delivered over EventBus. A Payload with
 * code 17 clears shown topics, stores its "searchName" value as the keyword, requests the current
 * pageNumber and hides the status text; pull-up repeats that request. Results come back through
 * the topicCallback field rather than the fragment itself: success appends the page without
 * posting any event, and an error with nothing listed shows tvSearchTopicStatus and posts code
 * 400.
 */
package com.ixrelia.beautyapp.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.TopicAdapter;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.bean.listmodule.SearchTopicBean;
import com.ixrelia.beautyapp.api.impl.SearchTopicApi;
import com.ixrelia.beautyapp.data.article.BindApi;
import com.ixrelia.beautyapp.data.ResponseCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchTopicFragment extends RecyclerViewFragment {

    @Bind(R.id.tv_search_topic_status)
    TextView tvSearchTopicStatus;

    private String searchKeyword;
    private BindApi topicSearcher;
    /**
     * Holds only the latest page returned; the error path checks it for an empty screen and the
     * code-17 handler clears it.
     */
    private List<SearchTopicBean.ResponseBean.TopicBean> topics;

    /**
     * Passed to every searchTopics call. Only results tagged "searchTopicDetail" are handled.
     */
    private ResponseCallback topicCallback = new ResponseCallback() {
        @Override
        public void onSuccess(Object object, String string) {
            // Unlike the other search tabs, success here posts no event, even for the first page.
            if (!TextUtils.equals("searchTopicDetail", string)) return;
            SearchTopicBean entity = (SearchTopicBean) object;
            showTopics(entity);
        }

        @Override
        public void onError2(Object error, String string) {
            if (TextUtils.equals("searchTopicDetail", string)) {
                // Example: with 6 topics from page 1 still held, a failing page 2 neither shows
                // the status text nor posts code 400.
                if ((topics == null || topics.size() <= 0)) {
                    try {
                        tvSearchTopicStatus.setVisibility(View.VISIBLE);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // Posted after the try, so it goes out even when the view update threw.
                    EventBus.getDefault().post(Payload.create(400, null));
                }
            }
            // Runs for every error, whether or not the tag matches.
            finishRefresh();
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_topic;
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
        topicSearcher = new SearchTopicApi();
        // No request is made here; nothing loads until a code-17 event supplies a keyword.
        adapter = new TopicAdapter(activity);
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_topic_search);
    }

    @Override
    protected void initViews2() {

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
        // Pull-down and pull-up send the same request, for whatever pageNumber holds.
        topicSearcher.searchTopics(searchKeyword, pageNumber, topicCallback);
    }

    @Override
    protected void onPullUpRefresh() {
        topicSearcher.searchTopics(searchKeyword, pageNumber, topicCallback);
    }

    @Subscribe
    public void searchTopicEvent(Payload event) {
        try {
            switch (event.getCode()) {
                // Code 17 starts a new search; every other code is ignored.
                case 17:
                    // topics is null until the first successful page, and then the clearing is
                    // skipped.
                    if (topics != null) {
                        topics.clear();
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A missing "searchName" gives an empty keyword; a null getData throws, is
                    // caught below, and no request is sent.
                    searchKeyword = event.getData().getString("searchName", "");
                    onPullDownRefresh();
                    tvSearchTopicStatus.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showTopics(SearchTopicBean topicBean) {
        // Replaces topics with this page's list and passes it, typed, to appendData.
        topics = topicBean.getResponse().getTopic();
        appendData(topics);
    }
}
