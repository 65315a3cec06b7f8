/*
 * Lists product search results page by page for a keyword delivered over EventBus. A Payload with
 * code 17 clears shown products, stores the "searchName" value, hides the status text and then
 * requests the current pageNumber; pull-up repeats the request. The fragment is its own
 * ResponseCallback and reacts only to the "searchProductDetail" tag: success posts code 101 for
 * page 1 and appends the page, while an error with nothing listed shows tvSearchProductStatus and
 * posts code 100.
 */
package com.ixrelia.beautyapp.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.ProductAdapter;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.api.impl.ProductDetailApi;
import com.ixrelia.beautyapp.data.article.SendCodeApi;
import com.ixrelia.beautyapp.data.ResponseCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchProductFragment extends RecyclerViewFragment implements ResponseCallback {

    @Bind(R.id.tv_search_product_status)
    TextView tvSearchProductStatus;

    private String searchKeyword;
    private SendCodeApi productSearcher;
    /**
     * Holds only the latest page returned; onError2 checks it for an empty screen and searchEvent
     * clears it.
     */
    private List<ProductInfoBean.ResponseBean.ProductListBean> products;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_product;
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
        // No request is made here; loading starts with the first code-17 event.
        productSearcher = new ProductDetailApi();
        adapter = new ProductAdapter(activity);
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_search_product);
    }

    @Override
    protected void initViews2() {

    }

    @Override
    public void onDestroy() {
        // Drops the reference to the last page before the base class tears down.
        products = null;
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
        // Both pull directions send the same request; pageNumber alone picks the page.
        requestProducts();
    }

    @Override
    protected void onPullUpRefresh() {
        requestProducts();
    }

    @Override
    public void onSuccess(Object object, String string) {
        if (TextUtils.equals("searchProductDetail", string)) {
            // Code 101 is posted only for page 1.
            if (pageNumber == 1) {
                EventBus.getDefault().post(Payload.create(101, null));
            }
            ProductInfoBean entity = (ProductInfoBean) object;
            showProducts(entity);
        }
    }

    @Override
    public void onError2(Object error, String string) {
        if (TextUtils.equals("searchProductDetail", string)) {
            // Example: with 8 products already listed, a failing next page changes neither the
            // status text nor the event bus.
            if (products == null || products.size() <= 0) {
                try {
                    tvSearchProductStatus.setVisibility(View.VISIBLE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so code 100 is still posted when setting the view's
                // visibility throws.
                EventBus.getDefault().post(Payload.create(100, null));
            }
        }
        // Runs for every error, whether or not the tag matches.
        finishRefresh();
    }

    private void requestProducts() {
        productSearcher.searchProducts(searchKeyword, pageNumber, this);
    }

    @Subscribe
    public void searchEvent(Payload event) {
        // Any code other than 17 is ignored.
        if (event.getCode() == 17) {
            try {
                if (products != null) {
                    products.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
                // A missing "searchName" gives an empty keyword; if getData throws, the keyword
                // keeps its previous value.
                searchKeyword = event.getData().getString("searchName", "");
                tvSearchProductStatus.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so a request is sent even when the clearing or keyword step threw.
            onPullDownRefresh();
        }
    }

    private void showProducts(ProductInfoBean productBean) {
        // Replaces products with this page's list, then appends it through appendDataLegacy with a
        // raw List cast.
        products = productBean.get_Response().getProductList();
        appendDataLegacy((List) products);
    }
}
