/*
 * Shows a pull-to-refresh list of products for the item whose detailId, detailCid and detailSid
 * arrive as intent extras, with three image buttons that choose the sort. initAfterLayout creates
 * the ProductHotDetailApi, which must exist before any requestData call; setupExtraListeners then
 * picks sort "5" and sends the first request. Each request passes this activity as its callback.
 * onSuccess copies the returned products and either replaces or extends the adapter's rows,
 * depending on pageIndex and clearOnLoad. Pulls at either end reload with the current sort and
 * whatever pageIndex holds.
 */
package com.ixrelia.beautyapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.ProductDetailAdapter;
import com.ixrelia.beautyapp.bean.message.ProductHotDetailBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.ReportApi;
import com.ixrelia.beautyapp.api.impl.ProductHotDetailApi;

import java.util.ArrayList;
import java.util.List;

public class HotDetailActivity extends RecyclerViewActivity implements ResponseCallback {
    /**
     * 请求接口实例
     */
    private ReportApi presenter;
    /**
     * 进入activity排序方式
     */
    private String sortType;
    /**
     * 再次点击或选择时是否清除以前数据标记
     */
    private boolean clearOnLoad = false;

    @Bind(R.id.im_score)
    ImageView im_score;
    @Bind(R.id.im_hot)
    ImageView im_hot;
    @Bind(R.id.im_time)
    ImageView im_time;
    @Bind(R.id.detail_title)
    TextView title;

    @OnClick(R.id.detail_goback)
    public void goback() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            supportFinishAfterTransition();
        }
    }

    @OnClick({R.id.im_score, R.id.im_hot, R.id.im_time})
    public void OnClick(View view) {
        // Each branch highlights the tapped image, resets the other two, and stores the sort code
        // so later page requests reuse it.
        switch (view.getId()) {
            case R.id.im_score:
                sortType = "5";
                im_score.setImageResource(R.mipmap.grade_select);
                im_hot.setImageResource(R.mipmap.hot_nomal);
                im_time.setImageResource(R.mipmap.time_nomal);
                // requestData is passed 1 and the pageIndex field is set back to 1, so the next
                // success replaces the list and later pulls continue from page 2.
                if (pageIndex > 1)
                    clearOnLoad = true;
                else
                    clearOnLoad = false;
                pageIndex = 1;
                requestData(sortType, 1);
                break;
            case R.id.im_hot:
                sortType = "1";
                im_score.setImageResource(R.mipmap.grade_nomal);
                im_hot.setImageResource(R.mipmap.hot_select);
                im_time.setImageResource(R.mipmap.time_nomal);
                // Example: after paging to pageIndex 3, tapping this image sets clearOnLoad true.
                // With pageIndex already 1 it stays false, and the pageIndex == 1 test in
                // onSuccess clears the list anyway.
                if (pageIndex > 1)
                    clearOnLoad = true;
                else
                    clearOnLoad = false;
                pageIndex = 1;
                requestData(sortType, 1);
                break;
            case R.id.im_time:
                sortType = "2";
                im_score.setImageResource(R.mipmap.grade_nomal);
                im_hot.setImageResource(R.mipmap.hot_nomal);
                im_time.setImageResource(R.mipmap.time_select);
                if (pageIndex > 1)
                    clearOnLoad = true;
                else
                    clearOnLoad = false;
                pageIndex = 1;
                requestData(sortType, 1);
                break;
        }
    }

    @Override
    public void onSuccess(Object response, String tag) {
        // Responses with any other tag are ignored; the cast expects this tag to carry a
        // ProductHotDetailBean.
        if (TextUtils.equals("producthotdetail", tag)) {
            List<ProductHotDetailBean.ResponseEntity.ProductListEntity> data = convertProducts((ProductHotDetailBean) response);
            // A null from convertProducts, when the body or product list is missing, leaves the
            // rows untouched. An empty list on page 1 still clears them, leaving no rows.
            if (data != null) {
                // pageIndex is read when the response arrives, not when the request was sent.
                // Resetting clearOnLoad means only the first response after a sort change forces a
                // clear.
                if (pageIndex == 1 || clearOnLoad) {
                    clearOnLoad = false;
                    adapter.clear();
                    appendData(data);
                } else {
                    appendData(data);
                }
            }
        }
    }

    /**
     * Builds new entities holding only pcy, pid, piu, pscroe, ptt and rnum from each returned
     * item, in the same order, so the adapter gets fresh objects rather than the response's own.
     * It returns null when the body or its product list is null, and an empty list when the list
     * has no items.
     */
    private List<ProductHotDetailBean.ResponseEntity.ProductListEntity> convertProducts(ProductHotDetailBean response) {
        if (response.get_Response() == null || response.get_Response().getProductList() == null) {
            return null;
        }
        List<ProductHotDetailBean.ResponseEntity.ProductListEntity> list = response.get_Response().getProductList();

        List<ProductHotDetailBean.ResponseEntity.ProductListEntity> productLists = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            return productLists;
        }
        for (int i = 0; i < list.size(); i++) {
            ProductHotDetailBean.ResponseEntity.ProductListEntity productListEntity = new ProductHotDetailBean.ResponseEntity.ProductListEntity();
            productListEntity.setPcy(list.get(i).getPcy());
            productListEntity.setPid(list.get(i).getPid());
            productListEntity.setPiu(list.get(i).getPiu());
            productListEntity.setPscroe(list.get(i).getPscroe());
            productListEntity.setPtt(list.get(i).getPtt());
            productListEntity.setRnum(list.get(i).getRnum());
            productLists.add(productListEntity);
        }
        return productLists;
    }

    @Override
    public void onError2(Object response, String tag) {

    }


    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    private void requestData(String sortType, int pageIndex) {
        // The three extras are read from the intent on every call, and the pageIndex argument, not
        // the field, is the value sent.
        presenter.loadHotProducts(getIntent().getStringExtra("detailId"), getIntent().getStringExtra("detailCid"),
                getIntent().getStringExtra("detailSid"), sortType, pageIndex, HotDetailActivity.this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hotdetail;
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
        return (RefreshRecycleView) findViewById(R.id.pulltorefrshlistview_hotdetaillist);
    }

    @Override
    protected void initAdapter() {
        adapter = new ProductDetailAdapter(this);
    }

    @Override
    protected void loadInitialData() {
    }

    @Override
    protected void initAfterLayout() {
        presenter = new ProductHotDetailApi();
        // BOTH allows pulling at both the start and the end of the list.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        title.setText("" + getIntent().getStringExtra("detailNavTitle"));
    }

    @Override
    protected void setupExtraListeners() {
        // "5" is the same code the im_score branch of OnClick sets.
        setSortType("5");
        requestData(getSortType(), pageIndex);
    }

    @Override
    protected void loadFirstPage() {
        // Both page loads send the current sort and the pageIndex field as it stands, so the page
        // fetched depends on how pageIndex is set before they are called.
        requestData(getSortType(), pageIndex);
    }

    @Override
    protected void loadNextPage() {
        requestData(getSortType(), pageIndex);
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
    }

    public String getSortType() {
        return sortType;
    }
}
