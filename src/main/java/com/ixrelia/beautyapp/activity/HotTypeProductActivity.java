/*
 * Screen listing product categories, each with a swipeable pager of its subcategories. loadData
 * shows a loading overlay and asks ProductTypeApi, created in initViews, for the product types,
 * with this activity as the callback. onSuccess casts the result, builds one row per category in
 * populateCategories and hides the overlay, while onError2 only hides it. The back button first
 * unwinds the fragment back stack before closing the activity with its transition.
 */
package com.ixrelia.beautyapp.activity;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.HotSortPagerAdapter;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.message.HotTypeProductBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.RecommendApi;
import com.ixrelia.beautyapp.api.impl.ProductTypeApi;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.List;

public class HotTypeProductActivity extends BaseActivity implements ResponseCallback {

    @Bind(R.id.rl_publish_loading)
    RelativeLayout rlPublishLoading;
    @Bind(R.id.tv_publish_loading)
    TextView tvPublishLoading;

    /**
     * Created in initViews and used in loadData, so initViews must run before loadData or the call
     * throws a NullPointerException.
     */
    private RecommendApi presenter;

    @Override
    protected int getLayoutId() {
        // Android accepts requestFeature only before the window content is set, so this relies on
        // getLayoutId being called before the layout is installed. The same explode transition is
        // then used for entering, exiting and re-entering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition explode2 = TransitionInflater.from(this).inflateTransition(R.transition.explode);
            getWindow().setEnterTransition(explode2);
            getWindow().setExitTransition(explode2);
            getWindow().setReenterTransition(explode2);
        }
        return R.layout.activity_hot_type_product;
    }

    @OnClick(R.id.ib_product_library_back)
    public void productLibraryGoback() {
        // popBackStackImmediate returns true when a fragment entry was popped; only when the stack
        // is empty does the back button finish the activity.
        boolean popedStack = getSupportFragmentManager().popBackStackImmediate();
        if (!popedStack) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        presenter = new ProductTypeApi();
    }

    @Override
    protected void initData() {
        tvPublishLoading.setText(R.string.loading_data);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        rlPublishLoading.setVisibility(View.VISIBLE);
        presenter.loadProductTypes(this);
    }

    public static boolean isLoaded = false;

    /**
     * Each category inflates one item layout. Its pager gets a HotSortPagerAdapter over that
     * category's subcategories, together with the indicator container and point image. Rows are
     * appended to ll_root_main in list order, so three categories give three rows and an empty
     * list adds none.
     */
    private void populateCategories(HotTypeProductBean bb) {
        LinearLayout llRootMain = (LinearLayout) findViewById(R.id.ll_root_main);
        List<HotTypeProductBean.ResponseBean.CateListBean> cateList = bb.get_Response().getCateList();
        for (HotTypeProductBean.ResponseBean.CateListBean cate : cateList) {
            List<HotTypeProductBean.ResponseBean.CateListBean.ScateBean> scate = cate.getScate();
            View inflate = CommonHelper.inflateView(HotTypeProductActivity.this, R.layout.item_hot_type_product);
            TextView cate_name = (TextView) inflate.findViewById(R.id.tv_product_type_name);
            //ViewPager
            final ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.vp_product_library);
            LinearLayout ll_container = (LinearLayout) inflate.findViewById(R.id.ll_container);
            ImageView iv_bai_point = (ImageView) inflate.findViewById(R.id.iv_hui_point);
            HotSortPagerAdapter HotSortPagerAdapter = new HotSortPagerAdapter(scate, HotTypeProductActivity.this, viewPager, ll_container, iv_bai_point);
            viewPager.setAdapter(HotSortPagerAdapter);
            cate_name.setText(cate.getCname());
            llRootMain.addView(inflate);
        }
    }

    @Override
    public void onSuccess(Object result, String cacheKey) {
        // Only a result under the cacheKey requestProductType is parsed; any other key just hides
        // the overlay.
        if (TextUtils.equals("requestProductType", cacheKey)) {
            HotTypeProductBean bb = (HotTypeProductBean) result;
            populateCategories(bb);
        }
        rlPublishLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError2(Object reason, String cacheKey) {
        if (TextUtils.equals("requestProductType", cacheKey)) {
        }
        rlPublishLoading.setVisibility(View.GONE);
    }
}
