/*
 * Lists the user's trial applications in the refreshable recycler view that RecyclerViewActivity
 * provides. It fetches each page through HttpClient with parameters from RequestBuilder.
 * setupExtraListeners, loadFirstPage and loadNextPage all call loadFreeList with the inherited
 * pageIndex. The callback checks pageIndex again when the response arrives. Page 1 replaces the
 * adapter contents, later pages append, and an empty page 1 shows a hint text instead.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.FreeTrialAdapter2;
import com.ixrelia.beautyapp.bean.ixrelia.Trylist;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;

import java.util.List;

/**
 * 类描述：我的试用界面
 */
public class MyFreeListActivity extends RecyclerViewActivity {

    /**
     * The page argument only goes into the request parameters; handleTrylist reads the pageIndex
     * field when the reply lands, so a change in between affects clearing.
     */
    private void loadFreeList(final int page) {
        HttpClient client = HttpClient.getInstance();

        // The anonymous TypeToken subclass keeps Trylist as the target type, so finish(Object) can
        // cast the parsed object straight to Trylist.
        client.request(AppConfig.getBeautyV130Url(), RequestBuilder.getInstance().buildMyTryListParams(page), new TypeToken<Trylist>() {
        }.getType(), new HttpClient.HttpCallback() {
            @Override
            public void finish(Object object) {
                handleTrylist((Trylist) object);
            }

            @Override
            public void finish(List list) {
            }

            public void handleTrylist(Trylist trylist) {
                // Looked up on each response, so tv_no_use must exist in activity_my_freelist.
                TextView textView = (TextView) findViewById(R.id.tv_no_use);
                // Null data means no rows. The refresh indicator is completed, and the hint is
                // shown only when this was the first page, for example pageIndex 1; for page 3 it
                // stays hidden.
                if (trylist.getData() == null) {
                    refreshView.onRefreshComplete();
                    //第一页没有数据时显示提示
                    if (pageIndex == 1) {
                        adapter.clear();
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("您还未申请任何试用");
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    textView.setVisibility(View.GONE);
                    // On page 1 the old rows are cleared first, so a pull from the top replaces
                    // the list rather than stacking a second copy on it.
                    if (pageIndex == 1) {
                        adapter.clear();
                        appendData(trylist.getData().getCollection());
                    } else {
                        appendData(trylist.getData().getCollection());
                    }
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_freelist;
    }

    @OnClick(R.id.my_freelist_goback)
    public void goback() {
        finish();
    }

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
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
        return (RefreshRecycleView) findViewById(R.id.pulltorefrshlistview_my_freelist);
    }

    @Override
    protected void initAdapter() {
        adapter = new FreeTrialAdapter2(this);
    }

    @Override
    protected void loadInitialData() {

    }

    @Override
    protected void initAfterLayout() {
        // Mode.BOTH enables pulling from the top and from the bottom.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void setupExtraListeners() {
        loadFreeList(pageIndex);
    }

    @Override
    protected void loadFirstPage() {
        loadFreeList(pageIndex);
    }

    @Override
    protected void loadNextPage() {
        loadFreeList(pageIndex);
    }

}
