/*
 * Shows one product's details. initViews starts the refresh spinner and requests the product
 * detail using the ids from the launching Intent. The response callback fills the banner, name,
 * rating, price, attribute text, description, share button, try-out rows and related-content grid,
 * then stops the spinner. It also schedules a delayed EventBus post carrying the product, brand,
 * grand and norm ids. loadData attaches a three-tab fragment pager to the ViewPager and TabLayout,
 * using the adapter that initViews created, so initViews has to run first.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.RelatedProductAdapter;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.listmodule.ProductDetailBean;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.PagedQueryApi;
import com.ixrelia.beautyapp.api.impl.ProductApi;
import com.ixrelia.beautyapp.fragment.factory.ProductFragmentFactory;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ShareHelper;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.ProperRatingBar;
import com.ixrelia.beautyapp.view.ReadMoreTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类的介绍: 单品详情
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * These fields are filled by the view binder's bind and nulled by its unbind, so they are null
     * outside that window.
     */
    @Bind(R.id.ibn_share_go_back) ImageButton ibnShareGoBack;
    @Bind(R.id.tv_share_title) TextView tvShareTitle;
    @Bind(R.id.ibn_share) ImageButton ibnShare;
    @Bind(R.id.srl_product_detail) SwipeRefreshLayout srlProductDetail;
    @Bind(R.id.cb_product_show) ConvenientBanner cbProductShow;       //轮播图
    @Bind(R.id.tv_product_name) TextView tvProductName;
    @Bind(R.id.prb_product) ProperRatingBar prbProduct;
    @Bind(R.id.tv_product_price) TextView tvProductPrice;
    @Bind(R.id.tv_product_attribute) TextView tvProductAttribute;
    @Bind(R.id.rtv_product_introduce) ReadMoreTextView rtvProductIntroduce;
    @Bind(R.id.view_line_one) View viewLineOne;
    @Bind(R.id.ll_try_product_out) LinearLayout llTryProductOut;     //试用活动
    @Bind(R.id.view_line_two) View viewLineTwo;
    @Bind(R.id.rl_related_content) RelativeLayout rlRelatedContent;   //相关内容
    @Bind(R.id.tv_check_more) TextView tvCheckMore;
    @Bind(R.id.rv_product_preview) RecyclerView rvProductPreview;
    @Bind(R.id.tl_product_remark) TabLayout tlProductRemark;          //标签
    @Bind(R.id.vp_product_remark) ViewPager vpProductRemark;

    /**
     * Read from the Intent in initViews and sent both with the detail request and in
     * postProductIds.
     */
    private String productId;
    private String productNormId;
    /**
     * Remain null until bindProduct handles a successful response, which happens before
     * postProductIds is scheduled.
     */
    private String brandId;
    private String grandId;

    /**
     * The array length sets the tab count (3) and supplies getPageTitle. getItem passes the same
     * position to ProductFragmentFactory, so the factory's position order has to match this title
     * order.
     */
    private static final String[] TAB_TITLES = {"相关评论", "使用心得", "相关产品"};
    /**
     * Created in initViews and attached to the ViewPager in loadData; attaching it before creation
     * would set a null adapter.
     */
    private TabPagerAdapter pagerAdapter;   //ViewPager适配器

    /**
     * Only the "productDetail" action binds data, but every success or error stops the spinner,
     * whatever the action.
     */
    private ResponseCallback requestCallback = new ResponseCallback() {
        @Override
        public void onSuccess(Object model, String action) {
            // TextUtils.equals accepts a null action without throwing; a null action does not
            // match, so nothing is bound.
            if (TextUtils.equals("productDetail", action)) {
                bindProduct((ProductDetailBean) model);
            }
            // Runs after bindProduct, so the indicator stays visible until the views are filled.
            stopRefreshing(srlProductDetail);
        }

        @Override
        public void onError2(Object model, String action) {
            if (TextUtils.equals("productDetail", action)) {
            }
            stopRefreshing(srlProductDetail);
        }
    };

    /**
     * 绑定分享
     * @param share
     */
    private void bindShare(ProductDetailBean.ResponseBean.ShareBean share) {
        // When share is null, this method attaches no click listener to ibnShare.
        if (share != null) {
            // Copied into final locals so the click listener uses the values present when the
            // product was bound. They go to showSharePopup along with an empty string and false.
            final String shareTitle = share.getTt();
            final String shareImage = share.getIu();
            final String shareDesc = share.getDesc();
            final String shareUrl = share.getShu();

            ibnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareHelper.getInstance().showSharePopup(ProductDetailActivity.this, ibnShare,
                            shareTitle, shareDesc, shareUrl, shareImage, "", false);
                }
            });
        }
    }

    /**
     * 绑定产品数据
     * @param productDetailBean
     */
    private void bindProduct(ProductDetailBean productDetailBean) {

        // Expects getResponse() to be non-null; every field below is read from it.
        ProductDetailBean.ResponseBean resp = productDetailBean.getResponse();

        // postProductIds reads brandId and grandId, so they must be set here before the delayed
        // post below runs.
        brandId = resp.getBid();
        grandId = resp.getGid();
        // The picture list goes to bindBanner unchanged, one banner page per entry.
        List<String> picture = resp.getPimg();
        String title = resp.getPtt();

        bindBanner(picture);		//绑定Banner

        tvProductName.setText(title);		//设置名称

        /**
         * 产品评分
         */
        String score = resp.getPscore();
        // A missing score defaults to 3. The score must be integer text: "4" sets rating 4, while
        // "4.5" makes parseInt throw NumberFormatException.
        prbProduct.setRating(Integer.parseInt(score == null ? "3" : score));

        /**
         * 价格
         */
        ProductDetailBean.ResponseBean.PcyBean price = resp.getPcy();
        if (price != null) {
            // For example, cprice "128" and csub "50" display as "¥128/50".
            tvProductPrice.setText("¥" + price.getCprice() + "/" + price.getCsub());
        }

        /***
         * 肤质
         */
        List<String> attribute = resp.getPfy();
        if (attribute != null) {
            // Joins the entries with single spaces and no leading separator: ["a","b","c"] becomes
            // "a b c".
            StringBuilder attributeText = new StringBuilder();
            for(String string : attribute){
                if (attributeText.length() > 0) {
                    attributeText.append(" ");
                }
                attributeText.append(string);
            }
            // An empty list leaves the TextView's existing text unchanged instead of setting an
            // empty string.
            if (!attribute.isEmpty()) {
                //id为tv_product_attribute的TextView
                tvProductAttribute.setText(attributeText.toString());
            }
        }
        /**
         * 产品描述
         */
        String introduce = resp.getPdes();
        rtvProductIntroduce.setText(introduce);

        bindShare(resp.getShare());		//分享

        //试用信息
        List<ProductDetailBean.ResponseBean.TrysBean> trys = resp.getTrys();
        bindTryOuts(trys);

        //相关内容
        List<ProductDetailBean.ResponseBean.Particles> particles = resp.getParticles();
        bindParticles(particles);


        // The Handler is tied to the Looper of the thread running this callback. postProductIds
        // runs 111 ms later, after brandId and grandId are already set above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                postProductIds();
            }
        }, 111);
    }

    /**
     * 绑定Banner
     * @param list
     */
    private void bindBanner(final List<String> list) {
        // Every page gets a new BannerHolder, and each element of list is handed to that holder's
        // UpdateUI. The two drawables are the indicator's unselected and selected dots, and the
        // indicator is centred horizontally.
        cbProductShow.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return newHolder();
            }

            private BannerHolder newHolder() {
                return new BannerHolder();
            }

        }, list)
                .setPageIndicator(new int[]{R.mipmap.ic_grey_point, R.mipmap.ic_red_point})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /******************************************************
     **************Banner***********************************
     ****************************************************/

    /**
     * 内部类
     * BannerHolder
     */
    private class BannerHolder implements Holder {

        /**
         * Set by createView; bindImage reads it, so createView must run on a holder before
         * UpdateUI.
         */
        private View itemView;

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            // The cast holds because bindBanner pages the String list from the response.
            bindImage(context, position, (String) data);
        }

        /**
         * Forces the image visible and fit-centred on every bind, so reused pages always show the
         * new URL at full fit.
         */
        public void bindImage(Context context, int position, String url) {
            ImageView imageView = (ImageView) itemView.findViewById(R.id.viewpagerimage2);
            imageView.setVisibility(View.VISIBLE);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.getInstance().display(context, url, imageView, false);
        }

        @Override
        public View createView(Context context) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_viewpager, null);
            return itemView;
        }

    }

    /***********TabLayout和ViewPager*****************************
             ****************************************************/
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Always 3, one page per entry in TAB_TITLES.
            return TAB_TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager has no fragment yet
            // for that position, so the factory's result is reused after the first call.
            return ProductFragmentFactory.getFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }

    /**
     * 绑定试用活动
     * @param tryBeanList
     */
    private void bindTryOuts(final List<ProductDetailBean.ResponseBean.TrysBean> tryBeanList) {
        // A non-empty list shows the section and its first divider; null or empty hides both,
        // handled in the else branch.
        if (tryBeanList != null && tryBeanList.size() > 0) {
            viewLineOne.setVisibility(View.VISIBLE);       //设置可见
            llTryProductOut.setVisibility(View.VISIBLE);

            // Each entry inflates one item_free row and appends it to llTryProductOut. Existing
            // children are not cleared first, so rows add to whatever is already in the container.
            for (int i = 0; i < tryBeanList.size(); i++) {
                // Kept final so the apply listener can capture it; it is sent to
                // FreeDetailActivity as the String extra "tryid".
                final int tryId = tryBeanList.get(i).getTryid();
                String previewUrl = tryBeanList.get(i).getIu();
                String title = tryBeanList.get(i).getTt();
                int amount = tryBeanList.get(i).getTnum();
                int type = tryBeanList.get(i).getType();

                // The rows fill the container's width and wrap their content height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                View tryOutview = CommonHelper.inflateView(this, R.layout.item_free);   //加载item_free布局
                tryOutview.setLayoutParams(params);

                ImageView ivTryOutPreview = (ImageView) tryOutview.findViewById(R.id.iv_tryout_preview);
                TextView tvTryOutTitle = (TextView) tryOutview.findViewById(R.id.tv_tryout_title);
                TextView tvTryOutAmount = (TextView) tryOutview.findViewById(R.id.tv_tryout_amount);
                TextView tvTryOutType = (TextView) tryOutview.findViewById(R.id.tv_tryout_type);
                ImageView ivTryOutApply = (ImageView) tryOutview.findViewById(R.id.iv_tryout_apply);

                ImageLoader.getInstance().display(ProductDetailActivity.this, previewUrl, ivTryOutPreview, false);
                tvTryOutTitle.setText(title);
                tvTryOutAmount.setText(String.valueOf(amount));
                // Types 0, 1 and 2 pick a string resource. Any other value leaves tvTryOutType
                // with the text from the item_free layout.
                if (type == 0) {
                    tvTryOutType.setText(CommonHelper.getStringById(R.string.product_detail_formal));
                } else if (type == 1) {
                    tvTryOutType.setText(CommonHelper.getStringById(R.string.product_detail_smaller));
                } else if (type == 2) {
                    tvTryOutType.setText(CommonHelper.getStringById(R.string.product_detail_ordinary));
                }
                llTryProductOut.addView(tryOutview);

                ivTryOutApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ProductDetailActivity.this, FreeDetailActivity.class);
                        intent.putExtra("tryid", String.valueOf(tryId));
                        // "ifneedud" carries the stored "isLogin" preference, which is false when
                        // it has never been saved.
                        intent.putExtra("ifneedud", PreferenceUtils.getBooleanWithDefault("isLogin", false));
                        startActivity(intent);
                    }
                });
            }
        } else {
            // Hidden with GONE rather than INVISIBLE, so the section takes no space.
            llTryProductOut.setVisibility(View.GONE);
            viewLineOne.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定相关内容
     * @param particlesList
     */
    private void bindParticles(List<ProductDetailBean.ResponseBean.Particles> particlesList) {

        if (particlesList != null && particlesList.size() > 0) {
            //相关内容不少于4条时显示"查看更多"
                 tvCheckMore.setVisibility(particlesList.size() >= 4 ? View.VISIBLE : View.INVISIBLE);

            rlRelatedContent.setVisibility(View.VISIBLE);
            rvProductPreview.setVisibility(View.VISIBLE);
            viewLineTwo.setVisibility(View.VISIBLE);

            // A two-column grid, so 5 related items fill three rows, the last with one cell.
            rvProductPreview.setLayoutManager(new GridLayoutManager(this, 2));
            rvProductPreview.setAdapter(new RelatedProductAdapter(this, particlesList));
        } else {
            rlRelatedContent.setVisibility(View.GONE);
            rvProductPreview.setVisibility(View.GONE);
            viewLineTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Bundles the four ids under fixed keys, wraps them with Payload.create(272, data) and posts
     * them on the default EventBus. The two Intent ids may still be null here if the caller did
     * not supply them.
     */
    private void postProductIds() {
        Bundle data = new Bundle();
        data.putString("productId", productId);
        data.putString("brandId", brandId);
        data.putString("grandId", grandId);
        data.putString("productNormId", productNormId);
        EventBus.getDefault().post(Payload.create(272, data));
    }

    /**
     * 打开相关内容列表
     */
    private void openArticleList() {
        // Passes productId and the article-list title string, together with the fixed arguments
        // shown, to the CONTENT_LIST jump helper. Reached only through the tvCheckMore click.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.CONTENT_LIST.toString())
                .noClickEnter(ProductDetailActivity.this, 393218, productId,
                        CommonHelper.getStringById(R.string.content_show_article), "1907");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initViews() {

        // The spinner starts before the request is sent, so requestCallback's stopRefreshing ends
        // it whether the request succeeds or fails.
        startRefreshing(srlProductDetail);

        PagedQueryApi productApi = new ProductApi();

        Intent intent = getIntent();

        // Both ids must be read before loadProductDetail, which sends them in the request. Either one is
        // null if the caller did not supply it.
        productId = intent.getStringExtra("productId");
        productNormId = intent.getStringExtra("productNormId");

        // The result arrives through requestCallback, which calls bindProduct and uses the bound
        // views.
        productApi.loadProductDetail(productId, productNormId, requestCallback);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        if (vpProductRemark != null) {
            // With three pages, a limit of 2 keeps both other pages alive from any selected tab,
            // so no tab fragment's view is dropped while swiping.
            vpProductRemark.setOffscreenPageLimit(2);
        }

    }

    @Override
    protected void initData() {
        // Sets the two colours the refresh indicator cycles through while it spins.
        srlProductDetail.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme),
                CommonHelper.getColorById(R.color.pink));

        tvShareTitle.setTextColor(CommonHelper.getColorById(R.color.red_theme));

    }

    @Override
    protected void initListeners() {

        // Disables the pull-to-refresh gesture. The indicator is then driven only by the
        // startRefreshing and stopRefreshing calls in this class.
        srlProductDetail.setEnabled(false);
        tvCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openArticleList();     //跳到相关内容列表
            }
        });

        // The back button only finishes this activity.
        ibnShareGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    @Override
    protected void loadData() {
        tvShareTitle.setText(CommonHelper.getStringById(R.string.product_detail_title));

        // The adapter is set before setupWithViewPager, so the tabs are built from its three page
        // titles.
        vpProductRemark.setAdapter(pagerAdapter);
        //tabLayout和ViewPager联动
        tlProductRemark.setupWithViewPager(vpProductRemark);

    }

}
