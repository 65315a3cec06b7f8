/*
 * Shows a paged list of either products or articles, chosen by the typeFlag extra. initAdapter
 * reads the extras, creates the adapter and MoreDataApi, and requests a page. Later first-page and
 * next-page loads repeat that request through requestPage. Replies arrive through ResponseCallback
 * and are told apart by tag. Each list goes to appendDataLegacy after BaseListData's view type is
 * set to match it, and either error only calls finishRefresh.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.ContentListAdapter;
import com.ixrelia.beautyapp.bean.listmodule.ArticleShowBean;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.PageFollowApi;
import com.ixrelia.beautyapp.api.impl.MoreDataApi;

import java.util.List;

public class ContentListShowActivity extends RecyclerViewActivity implements ResponseCallback {
    /**
     * Picks both the request and the view type. The checked values are the product-list and
     * article-list codes; a missing extra gives 0, which matches neither, so no request is sent.
     */
    private int typeFlag;
    private String listTitle;
    private String requestFlag;
    private String articleProductId;
    private PageFollowApi presenter;

    @Bind(R.id.tv_title)
    TextView tvPersonalTitle;
    @Bind(R.id.tv_title_detail)
    TextView tvPersonalTitleDetail;

    @OnClick(R.id.iv_go_back)
    public void finishCurrent() {
        finish();
    }

    private void showArticles(ArticleShowBean happyMood) {
        // BaseListData's static view type is set to the article code before the list reaches
        // appendDataLegacy, the same code requestPage uses for articles.
        List articleList = happyMood.get_Response().getArticleList();
        BaseListData.setViewType(393218);
        appendDataLegacy(articleList);
    }

    private void showProducts(ProductInfoBean productBean) {
        // Same order as showArticles, with the product code, so the view type matches the list
        // being added.
        List products = productBean.get_Response().getProductList();
        BaseListData.setViewType(393217);
        appendDataLegacy(products);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_content_list_show;
    }

    @Override
    protected boolean isGridLayout() {
        boolean relation = false;
        switch (typeFlag) {
            // product list
            case 393217:
                presenter.loadMoreProducts(requestFlag,articleProductId,pageIndex,this);
                break;
            // article list
            case 393218:
                presenter.loadMoreArticles(requestFlag,articleProductId,pageIndex,this);
                relation = true;
                break;
        }
        return relation;
    }

    /**
     * Requests the page at the inherited pageIndex, passing the request flag and the article or
     * product id from the intent; the reply comes back to onSuccess or onError2.
     */
    private void requestPage() {
        switch (typeFlag) {
            case 393217:
                presenter.loadMoreProducts(requestFlag,articleProductId,pageIndex,this);
                break;
            case 393218:
                presenter.loadMoreArticles(requestFlag,articleProductId,pageIndex,this);
                break;
        }
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected boolean isPullFromEndOnly() {
        return false;
    }

    @Override
    protected boolean isPullFromStartOnly() {
        return false;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        return (RefreshRecycleView) findViewById(R.id.rrv_content_list_show);
    }

    @Override
    protected void initAdapter() {
        Intent intent = getIntent();
        presenter = new MoreDataApi();
        adapter = new ContentListAdapter(this);
        typeFlag = intent.getIntExtra("typeFlag", 0);
        listTitle = intent.getStringExtra("listShowTitle");
        requestFlag = intent.getStringExtra("requestInterfaceFlag");
        articleProductId = intent.getStringExtra("articleProductId");
        requestPage();
    }

    @Override
    protected void loadInitialData() {
        tvPersonalTitle.setText(listTitle);
    }

    @Override
    protected void initAfterLayout() {
    }

    @Override
    protected void setupExtraListeners() {
    }

    @Override
    protected void loadFirstPage() {
        requestPage();
    }

    @Override
    protected void loadNextPage() {
        requestPage();
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
    }

    @Override
    public void onSuccess(Object result, String requestTag) {
        if (TextUtils.equals("requestMoreProductData", requestTag)) {
            showProducts((ProductInfoBean) result);
        }
        if (TextUtils.equals("requestMoreArticleData", requestTag)) {
            showArticles((ArticleShowBean) result);
        }
    }

    @Override
    public void onError2(Object result, String requestTag) {
        if (TextUtils.equals("requestMoreProductData", requestTag)) {
            finishRefresh();
        }
        if (TextUtils.equals("requestMoreArticleData", requestTag)) {
            finishRefresh();
        }
    }

}
