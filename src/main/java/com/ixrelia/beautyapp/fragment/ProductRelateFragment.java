/*
 * Lists products related to one shown elsewhere in a paginated pull-up list. Nothing loads on
 * creation: an EventBus payload with code 272 supplies the ids and triggers page 1, and each
 * pull-up then asks for the next page with the same ids. Answers come back through callback, which
 * appends rows or, on a failure with nothing listed, shows tvProductRelateStatus.
 */
package com.ixrelia.beautyapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.ProductSelectAdapter;
import com.ixrelia.beautyapp.api.impl.ProductApi;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.PagedQueryApi;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProductRelateFragment extends RecyclerViewFragment {
    private PagedQueryApi relatePresenter;

    /**
     * Holds only the most recently received page, not every row shown.
     */
    private List<ProductInfoBean.ResponseBean.ProductListBean> productList;

    @Bind(R.id.tv_product_relate_status)
    TextView tvProductRelateStatus;

    private String productId;
    private String productNormId;
    private String brandId;
    /**
     * brandId and grandId are read without a default, so they are null when the event Bundle lacks
     * them; they are the only ids sent with the request.
     */
    private String grandId;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_product_relate;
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
        return false;
    }

    @Override
    protected void initPresenter() {
        relatePresenter = new ProductApi();
        adapter = new ProductSelectAdapter(activity);
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_product_relate);
    }

    @Override
    protected void initViews2() {
    }

    @Override
    protected void bindListeners() {

    }

    @Subscribe
    public void productDetailEvent(Payload payload) {
        // Any exception while reading the payload or starting the request is printed and
        // swallowed.
        try {
            switch (payload.getCode()) {
                // 通知相关单品刷新数据
                case 272:
                    Bundle bundle = payload.getData();
                    productId = bundle.getString("productId", "");
                    productNormId = bundle.getString("productNormId", "");
                    brandId = bundle.getString("brandId");
                    grandId = bundle.getString("grandId");
                    // Reloads with the new ids starting again from page 1.
                    pageNumber = 1;
                    onPullDownRefresh();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFirstShow() {

    }

    @Override
    protected void loadOnCreate() {

    }

    /**
     * Both pull directions send the same request, so pageNumber alone decides which page is
     * fetched.
     */
    @Override
    protected void onPullDownRefresh() {
        // 获取相关产品的数据
        relatePresenter.loadRelatedProducts(brandId, grandId, pageNumber, callback);
    }

    @Override
    protected void onPullUpRefresh() {
        // 获取相关产品的数据
        relatePresenter.loadRelatedProducts(brandId, grandId, pageNumber, callback);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isPaginated() {
        return true;
    }

    /**
     * On success, a tag other than requestRelate is ignored. On error, the refresh ends whatever
     * the tag.
     */
    private ResponseCallback callback = new ResponseCallback() {

        @Override
        public void onSuccess(Object data, String tag) {
            if (TextUtils.equals("requestRelate", tag)) {
                showRelateProducts((ProductInfoBean) data);
            }
        }

        @Override
        public void onError2(Object data, String tag) {
            if (TextUtils.equals("requestRelate", tag)) {
                // The status text appears only when no page has arrived yet or the last page
                // received was empty.
                if (productList == null || productList.size() <= 0) {
                    tvProductRelateStatus.setVisibility(View.VISIBLE);
                }
            }
            finishRefresh();
        }
    };

    /**
     * appendData clears the list on page 1 and, because this fragment is paginated, turns pulling
     * off when page 1 has 3 or fewer products.
     */
    private void showRelateProducts(ProductInfoBean productInfoBean) {
        productList = productInfoBean.get_Response().getProductList();
        appendData(productList);
    }
}
