/*
 * Lists the articles or live items of one column, named by the intent extras trumpColumnTitle,
 * trumpColumnId and trumpColumnType. initAdapter reads them, builds the adapter and sends the
 * first ColumnApi request. loadFirstPage and loadNextPage send the same request with the current
 * pageIndex. Replies come back tagged requestColumnListData and are appended by showColumnData;
 * loadInitialData shows the title, and the back arrow finishes the activity.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.TrumpColumnAdapter;
import com.ixrelia.beautyapp.bean.listmodule.TrumpListBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.SearchApi;
import com.ixrelia.beautyapp.api.impl.ColumnApi;

import java.util.List;

/**
 * Purpose：王牌栏目
 */
public class TrumpColumnActivity extends RecyclerViewActivity implements ResponseCallback{
    @Bind(R.id.tv_title)
    TextView tvTitle;              //标题
    private SearchApi presenter;   //列表数据请求接口对象
    private String columnTitle;    //栏目标题
    private String columnId;       //栏目ID
    private String columnType;     //栏目类型

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_trump_column;
    }

    @Override
    protected boolean isGridLayout() {
        return false;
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
        return ((RefreshRecycleView) findViewById(R.id.rrv_trump_column));
    }

    @Override
    protected void initAdapter() {
        presenter = new ColumnApi();
        Intent intent = getIntent();
        columnTitle = intent.getStringExtra("trumpColumnTitle");
        columnId = intent.getStringExtra("trumpColumnId");
        columnType = intent.getStringExtra("trumpColumnType");
        adapter = new TrumpColumnAdapter(TrumpColumnActivity.this);
        //进入时的请求
        presenter.loadColumnArticles(columnId, columnType, pageIndex, this);
    }
    @Override
    protected void loadInitialData() {
        // columnTitle was read in initAdapter and is null if the extra was absent.
        tvTitle.setText(columnTitle);
    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void setupExtraListeners() {

    }

    @Override
    protected void loadFirstPage() {
        presenter.loadColumnArticles(columnId, columnType, pageIndex, this);
    }

    @Override
    protected void loadNextPage() {
        presenter.loadColumnArticles(columnId, columnType, pageIndex, this);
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
    public void onSuccess(Object response, String requestTag) {
        // Only replies with this tag are shown; any other tag is ignored.
        if (TextUtils.equals("requestColumnListData", requestTag)) {
            TrumpListBean trumpListBean = (TrumpListBean) response;
            showColumnData(trumpListBean);
        }
    }

    @Override
    public void onError2(Object errorMessage, String requestTag) {
        if (TextUtils.equals("requestColumnListData", requestTag)) {
            // Only a failed column request ends the refresh; other failures are ignored.
            finishRefresh();
        }
    }

    /**
     * 显示列表数据
     */
    private void showColumnData(TrumpListBean response) {
        TrumpListBean.ResponseBaseListData item = response.get_Response();
        List articles = item.getArticle();
        List lives = item.getLive();
        // Articles win whenever that list is non-null, even if it is empty; lives are used only
        // when articles is null, and when both are null nothing is appended.
        if (articles != null) {
            appendDataLegacy(articles);
        } else if (lives != null) {
            appendDataLegacy(lives);
        }
    }

    /**
     * 跳转上一个界面
     */
    @OnClick(R.id.iv_go_back)
    public void finishCurrent() {
        finish();
    }
}
