/*
 * Implements the product selection screen. It first shows brands grouped under initial letters,
 * with a letter sidebar, and then a paged product list for either a chosen brand or a typed
 * keyword. initAdapter requests the brand list; a brand chosen elsewhere arrives as a Payload
 * event, while Enter in the search box starts a keyword search. Both paths hide the brand view,
 * show refreshView, clear the adapter and call loadFirstPage, which picks the request by
 * isSearchMode. Every response goes through requestCallback, and pressing back from the product
 * list returns to the brand view rather than leaving.
 */
package com.ixrelia.beautyapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.adapter.ProductSelectAdapter2;
import com.ixrelia.beautyapp.adapter.BrandListAdapter;
import com.ixrelia.beautyapp.bean.AlphabetBean;
import com.ixrelia.beautyapp.bean.listmodule.ProductBrandBean;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.api.impl.BrandApi;
import com.ixrelia.beautyapp.api.impl.ProductDetailApi;
import com.ixrelia.beautyapp.data.article.TypedLoadApi;
import com.ixrelia.beautyapp.data.article.SendCodeApi;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.view.BroadsideBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 根据品牌搜索页面
 */

public class ProductSelectActivity extends RecyclerViewActivity {
    @Bind(R.id.iv_go_back)
    ImageView ivGoBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_product_select)
    EditText etProductSelect;
    @Bind(R.id.srl_product_select)
    SwipeRefreshLayout srlProductSelect;
    @Bind(R.id.rl_brand_group)
    RelativeLayout rlBandGroup;
    @Bind(R.id.rv_product_brand)
    RecyclerView rvProductBrand;
    @Bind(R.id.bbv_product_brand)
    BroadsideBarView bbvProductBrand;
    private ArrayList<AlphabetBean> alphabetList;
    private List<ProductBrandBean.ResponseBean.BrandBean> brandList;
    private BrandListAdapter brandAdapter;
    private List<ProductInfoBean.ResponseBean.ProductListBean> productList;
    /**
     * Selects the request used for product pages: true means keyword search, false means the
     * chosen brand's products.
     */
    private boolean isSearchMode = false;
    private String searchKeyword;
    private String selectedBrandName;
    private String selectedBrandId;
    private RecyclerView.LayoutManager brandLayoutManager;
    private TypedLoadApi brandRequester;
    private SendCodeApi keywordRequester;
    /**
     * Shared by every request this screen makes; the request code tells brand lists apart from
     * product pages.
     */
    private ResponseCallback requestCallback = new ResponseCallback() {
        @Override
        public void onSuccess(Object response, String requestCode) {
            // Runs before dispatch, so the spinner stops on any success, including codes not
            // handled below.
            stopRefreshing(srlProductSelect);
            if (TextUtils.equals("productBrand", requestCode)) {
                showBrands((ProductBrandBean) response);
            }
            // Keyword pages and brand product pages arrive under different codes, but both are
            // appended to the same list.
            if (TextUtils.equals("productName", requestCode)) {
                showProducts((ProductInfoBean) response);
            }
            if (TextUtils.equals("searchProductDetail", requestCode)) {
                showProducts((ProductInfoBean) response);
            }
        }

        @Override
        public void onError2(Object response, String requestCode) {
            finishRefresh();
            stopRefreshing(srlProductSelect);
        }
    };

    private void showBrands(ProductBrandBean response) {
        // Flattens the letter groups into one list, with a header item for each letter followed by
        // that letter's brands. Trace: group A with [x, y] and group B with [z] give [A, x, y, B,
        // z], so the sidebar can scroll to a header's index.
        brandList = response.getResponse().getBrandList();
        alphabetList = new ArrayList<>();
        AlphabetBean alphabetItem;
        for (int i = 0; i < brandList.size(); i++) { //一级列表
            alphabetItem = new AlphabetBean();
            List<ProductBrandBean.ResponseBean.BrandBean.Brand> brandList2 = brandList.get(i).getList();
            alphabetItem.setFirstAlphabet(brandList.get(i).getLetter());
            alphabetList.add(alphabetItem);

            for (int j = 0; j < brandList2.size(); j++) { //二级列表
                alphabetItem = new AlphabetBean();
                alphabetItem.setBrandId(brandList2.get(j).getBid());
                alphabetItem.setBrandName(brandList2.get(j).getName());
                alphabetList.add(alphabetItem);
            }
        }
        rvProductBrand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        brandAdapter = new BrandListAdapter(this, alphabetList); //对应品牌
        rvProductBrand.setAdapter(brandAdapter);
        // Kept for the sidebar, which scrolls this layout manager to a header position.
        brandLayoutManager = rvProductBrand.getLayoutManager();
    }

    private void showProducts(ProductInfoBean response) {
        productList = response.get_Response().getProductList();
        // Appends rather than replaces, so later pages extend the list; the adapter is cleared
        // before each first page instead.
        appendData(productList);
    }

    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //点击了按键，则按照搜索逻辑实现
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (etProductSelect.getText() != null) {
                    // If getText returns null, the previous keyword is kept.
                    searchKeyword = etProductSelect.getText().toString().trim();
                }
                if (CommonHelper.isBlank(searchKeyword)) {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.search_name_null));
                } else {
                    tvTitle.setText(searchKeyword); //设置为搜索结果
                    CommonHelper.hideKeyboardFor(etProductSelect); //搜索浮动，软键盘消失
                    rlBandGroup.setVisibility(View.GONE); //隐藏品牌
                    etProductSelect.setVisibility(View.GONE); //隐藏搜索框
                    refreshView.setVisibility(View.VISIBLE);
                    startRefreshing(srlProductSelect); //刷新
                    // Emptying the adapter before the first page keeps old results from staying
                    // above the new ones, since responses are appended.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    // Set before loadFirstPage, so that it sends the keyword request rather than
                    // the brand one.
                    isSearchMode = true;
                    loadFirstPage();
                }
            }
            // Not consuming the event leaves the default Enter handling to the box.
            return false;
        }
    };
    private BroadsideBarView.SelectIndexListener sideBarListener = new BroadsideBarView.SelectIndexListener() {
        @Override
        public void onSelectIndex(int i, String selectStr) {
            int position = -1;
            // Before the brand list has loaded there is nothing to scroll to.
            if (alphabetList == null) {
                return;
            }
            // Finds the first entry whose letter matches. In showBrands only header items are
            // given a letter, so with [A, x, y, B, z] choosing B gives position 3.
            for (int j = 0, l = alphabetList.size(); j < l; j++) { //检索字母表，获取其中等于当前所选字母的索引
                if (TextUtils.equals(alphabetList.get(j).getFirstAlphabet(), selectStr)) { //取字母表中字段
                    position = j;
                    break;
                }
            }
            // A letter with no group leaves the list where it is.
            if (position != -1) { //列表滚动到该位置
                brandLayoutManager.scrollToPosition(position);
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_select;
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
    protected boolean isReverseLayout() {
        return false;
    }

    @Override
    protected boolean isPullFromEndOnly() {
        return true;
    }

    @Override
    protected boolean isPullFromStartOnly() {
        return false;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        return (RefreshRecycleView) findViewById(R.id.rrv_product_select);
    }

    @Override
    protected void initAdapter() {
        // The spinner shows while the brand list loads, and requestCallback stops it.
        startRefreshing(srlProductSelect);
        brandRequester = new BrandApi();
        keywordRequester = new ProductDetailApi();
        adapter = new ProductSelectAdapter2(this);
        brandRequester.loadBrands(requestCallback);
    }

    @Override
    protected void loadInitialData() {
        srlProductSelect.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
        // The screen opens in brand view, with the product list hidden.
        refreshView.setVisibility(View.GONE);
        rlBandGroup.setVisibility(View.VISIBLE);
        bbvProductBrand.setTextColor(CommonHelper.getColorById(R.color.red_theme));
        bbvProductBrand.setMaxOffset(60);
    }

    @Override
    protected void initAfterLayout() {
        // Disabling the layout turns off its pull gesture, so the spinner appears only when the
        // code starts it.
        srlProductSelect.setEnabled(false);

        ivGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bbvProductBrand.setOnSelectIndexItemListener(sideBarListener);
        etProductSelect.setOnKeyListener(searchKeyListener);
    }

    @Override
    protected void loadFirstPage() {
        // Each first page restarts paging at 1, whichever mode is active.
        setPageIndex(1);
        if (isSearchMode) { //根据关键词搜索并加载列表
            keywordRequester.searchProducts(searchKeyword, pageIndex, requestCallback);
        } else { //根据品牌搜索并加载
            brandRequester.loadBrandProducts(selectedBrandId, pageIndex, requestCallback);
        }
    }

    /**
     * Unlike loadFirstPage, this leaves pageIndex as it is and requests whatever page it currently
     * names.
     */
    @Override
    protected void loadNextPage() {
        if (isSearchMode) {
            keywordRequester.searchProducts(searchKeyword, pageIndex, requestCallback);
        } else {
            brandRequester.loadBrandProducts(selectedBrandId, pageIndex, requestCallback);
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // A visible product list means results are showing, so back returns to the brand view and
        // clears search mode instead of closing the screen.
        if (refreshView.getVisibility() == View.VISIBLE) {
            tvTitle.setText(CommonHelper.getStringById(R.string.product_select_title));
            isSearchMode = false;
            srlProductSelect.setRefreshing(false);
            refreshView.setVisibility(View.GONE);
            rlBandGroup.setVisibility(View.VISIBLE);
            etProductSelect.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void setupExtraListeners() {
        tvTitle.setText(CommonHelper.getStringById(R.string.product_select_title));
    }

    @Subscribe
    public void onBrandEvent(Payload payload) {
        try {
            switch (payload.getCode()) {
                // A brand was selected: the payload data supplies the brand name for the title and
                // its id for the requests. isSearchMode is not changed here, so it stays false
                // after onBackPressed has reset it.
                case 197377:
                    rlBandGroup.setVisibility(View.GONE);
                    etProductSelect.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    selectedBrandName = payload.getData().getString("selectBrand");
                    tvTitle.setText(selectedBrandName);
                    selectedBrandId = payload.getData().getString("selectBrandId");
                    startRefreshing(srlProductSelect);
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    loadFirstPage();
                    break;
                // This code closes the screen.
                case 197378:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception while handling the event is printed, and the event is dropped.
            e.printStackTrace();
        }
    }
}
