/*
 * Shows a product home list with three parts: a header holding a search entry and an auto-turning
 * focus banner, a row of hot category shortcuts, and pages of monthly products below. Two requests
 * share this fragment's ResponseCallback and are told apart by tag: the focus answer fills the
 * banner, and the monthly answer fills the list through appendData. A full reload (swipe refresh,
 * reselecting the second tab, or the network coming back) sets page 1 and sends both requests.
 * Pulling up at the list end asks for the page that RecyclerViewFragment has already raised.
 * Success and error both stop the swipe spinner.
 */
package com.ixrelia.beautyapp.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.FocusBannerHolder;
import com.ixrelia.beautyapp.adapter.ProductMonthAdapter;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.HotDetailActivity;
import com.ixrelia.beautyapp.activity.HotTypeProductActivity;
import com.ixrelia.beautyapp.activity.ProductSearchActivity;
import com.ixrelia.beautyapp.api.impl.LiveCosmeticsApi;
import com.ixrelia.beautyapp.bean.listmodule.ProductMonthBean;
import com.ixrelia.beautyapp.bean.ixrelia.Focuses;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.ListApi;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.DrivingSRL;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProductLibraryFragment extends RecyclerViewFragment implements ResponseCallback {
    /**
     * Null until initBanner finds it in the header view, which is why onPause and onResume check
     * it first.
     */
    private ConvenientBanner banner;

    private ListApi productPresenter;
    private ProductMonthAdapter productAdapter;

    private boolean dataLoaded = false;

    private View headerView;
    private View hotHeaderView;
    private View hotLineView;

    /**
     * Swipe-down reload: page 1 of the list plus the banner focuses; both answers come back
     * through onSuccess or onError2.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            setPageNumber(1);
            productPresenter.loadProductFocuses(ProductLibraryFragment.this);
            productPresenter.loadMonthlyProducts(pageNumber, ProductLibraryFragment.this);
        }
    };

    @Bind(R.id.srl_product_group)
    DrivingSRL srlProductGroup;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_product_library;
    }

    @Override
    protected boolean isGridMode() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    /**
     * Pull-up only, so the base class leaves the list in PULL_FROM_END mode and pull-down is
     * handled by srlProductGroup instead.
     */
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
        startRefreshing(srlProductGroup);
        productPresenter = new LiveCosmeticsApi();
        adapter = new ProductMonthAdapter(getContext());
        // productAdapter is the same object as adapter, under its concrete type. The header setup
        // in initViews2 depends on it already being assigned.
        productAdapter = (ProductMonthAdapter) adapter;
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rv_list_product_library);
    }

    @Override
    protected void initViews2() {
        //设置下拉进度的颜色
        srlProductGroup.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
        headerView = CommonHelper.inflateView(getActivity(), R.layout.item_rv_head_product_library);
        hotHeaderView = CommonHelper.inflateView(getActivity(), R.layout.item_rv_head_product_hot); // 热点
        hotLineView = CommonHelper.inflateView(getActivity(), R.layout.product_hot_line);//热点条目下横线

        // initHeaders adds the banner header and the line view before initHotCategoryHeader adds
        // the category row.
        initHeaders();
        initHotCategoryHeader();
    }

    @Override
    protected void bindListeners() {
        srlProductGroup.setOnRefreshListener(refreshListener);
        ((HomeActivity) getActivity()).setSecondTabCallback(new HomeActivity.SecondTabCallback() {
            @Override
            public void onTabSelected(int index) {
                // 刷新导购页面
                startRefreshing(srlProductGroup);
                // Reselecting the tab reloads page 1 of both requests and jumps back to the first
                // row; the tab index is ignored.
                setPageNumber(1);
                productPresenter.loadProductFocuses(ProductLibraryFragment.this);
                productPresenter.loadMonthlyProducts(1, ProductLibraryFragment.this);
                recyclerView.getRefreshableView().scrollToPosition(0);
            }
        });
    }

    @Override
    protected void onFirstShow() {
    }

    @Override
    protected void loadOnCreate() {
        // Only the first list page loads here. The banner request is started by initBanner during
        // initViews2.
        loadFirstPage();
    }

    @Override
    protected void onPullDownRefresh() {

    }

    @Override
    protected void onPullUpRefresh() {
        // The base pull-up listener has already added 1 to pageNumber, so this asks for the next
        // page.
        loadCurrentPage();
    }

    /**
     * Called only from initBanner.
     */
    private void loadHeaderData() {
        productPresenter.loadProductFocuses(this);
    }

    private void loadFirstPage() {
        productPresenter.loadMonthlyProducts(1, this);
    }

    private void loadCurrentPage() {
        productPresenter.loadMonthlyProducts(pageNumber, this);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isPaginated() {
        // Not paginated, so a short first page never turns pull-up off in appendData.
        return false;
    }

    /**
     * Finds the banner inside the header and starts the focus request, then returns the same view
     * so it can be added as a header.
     */
    private View initBanner(View view) {
        banner = (ConvenientBanner) view.findViewById(R.id.cn_product_library_vp);
        loadHeaderData();
        return view;
    }

    /**
     * Copies the response rows into a raw list. An empty response changes nothing here and does
     * not end the list refresh, though onSuccess still stops the swipe spinner. On page 1 the
     * adapter is cleared here and again inside appendData.
     */
    private void showProductMonths(ProductMonthBean beans) {
        List list = new ArrayList<>();
        for (int i = 0; i < beans.get_Response().size(); i++) {
            list.add(beans.get_Response().get(i));
        }

        if (list.size() >= 1) {
            if (pageNumber == 1) {
                adapter.clear();
                appendData(list);
            } else {
                appendData(list);
            }
            finishRefresh();
        }
    }

    /**
     * Replaces the banner pages with the focus items, each drawn by a FocusBannerHolder, and turns
     * on the page number indicator. It then notifies the adapter and ends the list refresh.
     */
    private void showFocuses(Focuses details) {
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public FocusBannerHolder createHolder() {
                return new FocusBannerHolder();
            }
        }, details.getData().getFocuses()).setPageNumIndicator(true);
        productAdapter.notifyDataSetChanged();
        finishRefresh();
    }

    /**
     * A reload happens only when the connection comes back: the list is emptied, and page 1 is
     * requested together with the focuses. Losing the connection keeps what is shown.
     */
    private void handleConnectChange(boolean isConnected) {
        if (isConnected) {
            adapter.clear();
            setPageNumber(1);
            startRefreshing(srlProductGroup);
            productPresenter.loadProductFocuses(this);
            productPresenter.loadMonthlyProducts(1, this);
        }
    }

    /**
     * Maps a category shortcut position, 0 to 6 in the order wired in initHotCategoryHeader, to
     * fixed title, id, cid and sid strings for openHotDetail. Any other value opens nothing.
     */
    private void openCategory(int status) {
        switch (status) {
            case 0:
                openHotDetail("面霜", "2075", "9001", "1");
                break;
            case 1:
                openHotDetail("口红", "1885", "9001", "2");
                break;
            case 2:
                openHotDetail("精华", "2072", "9001", "1");
                break;
            case 3:
                openHotDetail("洁面", "2071", "9001", "1");
                break;
            case 4:
                openHotDetail("粉底", "1881", "9001", "2");
                break;
            case 5:
                openHotDetail("面膜", "2068", "9001", "1");
                break;
            case 6:
                openHotDetail("睫毛膏", "1880", "9001", "2");
                break;
        }
    }

    private void openHotTypeList() {
        PageJumper.startActivity(activity, HotTypeProductActivity.class);
    }

    private void initHeaders() {
        headerView.findViewById(R.id.et_product_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.startActivity(getContext(), ProductSearchActivity.class);
            }
        });
        View view = initBanner(headerView);
        productAdapter.addHeader(view);
        productAdapter.addHeader(hotLineView);
    }

    /**
     * Each category shortcut passes its fixed position to openCategory, while tv_product_all opens
     * the full hot type list instead.
     */
    private void initHotCategoryHeader() {
        productAdapter.addHeader(hotHeaderView);
        hotHeaderView.findViewById(R.id.tv_product_ms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(0);
            }
        });
        hotHeaderView.findViewById(R.id.tv_product_kh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(1);
            }
        });
        hotHeaderView.findViewById(R.id.tv_product_jh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(2);
            }
        });
        hotHeaderView.findViewById(R.id.tv_product_jm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(3);
            }
        });
        hotHeaderView.findViewById(R.id.tv_product_fd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(4);
            }
        });
        hotHeaderView.findViewById(R.id.tv_product_mm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(5);
            }
        });
        hotHeaderView.findViewById(R.id.tv_product_jmg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(6);
            }
        });

        hotHeaderView.findViewById(R.id.tv_product_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHotTypeList();
            }
        });
    }

    /**
     * The tag chooses the handler: requestProductListBox carries Focuses and requestLiveCosmetics
     * carries a ProductMonthBean. Any other tag only stops the spinner.
     */
    @Override
    public void onSuccess(Object data, String tag) {
        if (TextUtils.equals("requestProductListBox", tag)) {
            showFocuses((Focuses) data);
        }
        if (TextUtils.equals("requestLiveCosmetics", tag)) {
            showProductMonths((ProductMonthBean) data);
        }
        // 第一次加载的数据
        dataLoaded = true;
        stopRefreshing(srlProductGroup);
    }

    /**
     * Passes the four strings to HotDetailActivity under the detailNavTitle, detailId, detailCid
     * and detailSid extras.
     */
    public void openHotDetail(String detailTitle, String detailId, String cid, String sid) {
        Intent intent = new Intent(getContext(), HotDetailActivity.class);
        intent.putExtra("detailNavTitle", detailTitle);
        intent.putExtra("detailId", detailId);
        intent.putExtra("detailCid", cid);
        intent.putExtra("detailSid", sid);
        startActivity(intent);
    }

    /**
     * Only a failed list request ends the list refresh, which lets finishRefresh roll back a
     * pull-up page. A failed focus request only stops the swipe spinner.
     */
    @Override
    public void onError2(Object data, String tag) {
        if (TextUtils.equals("requestLiveCosmetics", tag)) {
            finishRefresh();
        }
        // 第一次加载的数据
        dataLoaded = true;
        stopRefreshing(srlProductGroup);
    }

    @Subscribe
    public void onEvent(Payload payload) {
        // Only code 8 is handled; its Bundle carries the connection state under isConnect.
        if (payload.getCode() == 8) {
            // 网络状态变化
            handleConnectChange(payload.getData().getBoolean("isConnect"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner turns only while the fragment is resumed, moving every 4500 ms, and stops on
        // pause.
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startTurning(4500L);
        }
    }
}
