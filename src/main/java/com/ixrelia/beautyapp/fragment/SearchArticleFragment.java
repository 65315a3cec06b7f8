/*
 * Lists article search results page by page for a keyword that arrives over EventBus. A Payload
 * with code 17 clears any shown articles, stores its "searchName" value as the keyword, requests
 * the current pageNumber and hides the status text; pull-up repeats that request. The fragment
 * passes itself as the ResponseCallback, and only results tagged "searchArticleData" are handled:
 * success posts code 201 for page 1 and appends the returned list, while an error with nothing
 * listed posts code 200 and shows tvSearchArticleStatus.
 */
package com.ixrelia.beautyapp.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.SearchArticleAdapter;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.bean.message.SearchArticleBean;
import com.ixrelia.beautyapp.api.impl.SearchArticleApi;
import com.ixrelia.beautyapp.data.article.StatusApi;
import com.ixrelia.beautyapp.data.ResponseCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchArticleFragment extends RecyclerViewFragment implements ResponseCallback {

    @Bind(R.id.tv_search_article_status)
    TextView tvSearchArticleStatus;

    private String searchKeyword;
    private StatusApi articleSearcher;
    /**
     * Holds only the most recent page returned, not the whole list; onError2 reads it to decide
     * whether anything is on screen, and the code-17 handler clears it.
     */
    private List<SearchArticleBean.ResponseBean.ArticleListBean> articles;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_article;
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
        // No request is made here; nothing loads until a code-17 event supplies a keyword.
        articleSearcher = new SearchArticleApi();
        adapter = new SearchArticleAdapter(activity);
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_article_search);
    }

    @Override
    protected void initViews2() {

    }

    @Override
    public void onDestroy() {
        // Drops the reference to the last page before the base class tears down.
        articles = null;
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
        // Pull-down and pull-up send the same request; which page comes back depends only on
        // pageNumber.
        requestArticles();
    }

    @Override
    protected void onPullUpRefresh() {
        requestArticles();
    }

    @Override
    public void onSuccess(Object object, String string) {
        if (TextUtils.equals("searchArticleData", string)) {
            // Code 201 is posted for the first page only, so later pages add rows without posting
            // it again.
            if (pageNumber == 1) {
                EventBus.getDefault().post(Payload.create(201, null));
            }
            SearchArticleBean entity = (SearchArticleBean) object;
            showArticles(entity);
        }
    }

    @Override
    public void onError2(Object error, String string) {
        if (TextUtils.equals("searchArticleData", string)) {
            // Example: after page 1 returned 10 articles, a failing page 2 leaves the list and the
            // status text alone and only finishes the refresh.
            if (articles == null || articles.size() <= 0) {
                // The code-200 event is posted before the view is touched, so it still goes out
                // when tvSearchArticleStatus is null and the NullPointerException is caught.
                try {
                    EventBus.getDefault().post(Payload.create(200, null));
                    tvSearchArticleStatus.setVisibility(View.VISIBLE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every error, whether or not the tag matches.
        finishRefresh();
    }

    private void requestArticles() {
        articleSearcher.searchArticles(searchKeyword, pageNumber, this);
    }

    @Subscribe
    public void searchArticleEvent(Payload event) {
        try {
            switch (event.getCode()) {
                // Code 17 starts a new search; every other code is ignored.
                case 17:
                    // articles is null before the first result and after onDestroy, and then
                    // neither the list nor the adapter is cleared.
                    if (articles != null) {
                        articles.clear();
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A Payload without "searchName" sets the keyword to an empty string; if
                    // getData returns null, the exception is caught below and no request is sent.
                    searchKeyword = event.getData().getString("searchName", "");
                    onPullDownRefresh();
                    tvSearchArticleStatus.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showArticles(SearchArticleBean articleBean) {
        // Replaces articles with this page's list, then passes that same list to appendDataLegacy
        // through a raw List cast.
        articles = articleBean.get_Response().getArticleList();
        appendDataLegacy((List) articles);
    }

}
