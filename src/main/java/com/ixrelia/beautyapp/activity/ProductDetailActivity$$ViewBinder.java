/*
 * Connects each view-typed field of ProductDetailActivity to the view with the matching resource
 * id, and clears those fields again. bind runs one find-then-cast pair per field through the
 * Butter Knife Finder, looking views up under source. unbind sets the same eighteen fields back to
 * null. The activity's fields are null before bind runs and after unbind, so any code that touches
 * them must run between the two calls.
 */
package com.ixrelia.beautyapp.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.view.ProperRatingBar;
import com.ixrelia.beautyapp.view.ReadMoreTextView;

public class ProductDetailActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.ProductDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call looks up the id under source and fails if no view has that id,
     * using the quoted field description in its message. castView then converts the found view to
     * the field's declared type and fails with the same description when the types do not match. A
     * failure stops binding, so fields after the failing one stay unset.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each field is assigned before the next lookup
        // overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.ibn_share_go_back, "field 'ibnShareGoBack'");
        target.ibnShareGoBack = finder.castView(view, R.id.ibn_share_go_back, "field 'ibnShareGoBack'");
        view = finder.findRequiredView(source, R.id.tv_share_title, "field 'tvShareTitle'");
        target.tvShareTitle = finder.castView(view, R.id.tv_share_title, "field 'tvShareTitle'");
        view = finder.findRequiredView(source, R.id.ibn_share, "field 'ibnShare'");
        target.ibnShare = finder.castView(view, R.id.ibn_share, "field 'ibnShare'");
        view = finder.findRequiredView(source, R.id.srl_product_detail, "field 'srlProductDetail'");
        target.srlProductDetail = finder.castView(view, R.id.srl_product_detail, "field 'srlProductDetail'");
        // castView returns whatever type the field declares, so custom classes such as
        // ConvenientBanner and ProperRatingBar need no separate handling.
        view = finder.findRequiredView(source, R.id.cb_product_show, "field 'cbProductShow'");
        target.cbProductShow = finder.castView(view, R.id.cb_product_show, "field 'cbProductShow'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.prb_product, "field 'prbProduct'");
        target.prbProduct = finder.castView(view, R.id.prb_product, "field 'prbProduct'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.tv_product_attribute, "field 'tvProductAttribute'");
        target.tvProductAttribute = finder.castView(view, R.id.tv_product_attribute, "field 'tvProductAttribute'");
        view = finder.findRequiredView(source, R.id.rtv_product_introduce, "field 'rtvProductIntroduce'");
        target.rtvProductIntroduce = finder.castView(view, R.id.rtv_product_introduce, "field 'rtvProductIntroduce'");
        // viewLineOne and viewLineTwo are declared as plain View, so the found view is assigned
        // directly with no cast step.
        view = finder.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
        target.viewLineOne = view;
        view = finder.findRequiredView(source, R.id.ll_try_product_out, "field 'llTryProductOut'");
        target.llTryProductOut = finder.castView(view, R.id.ll_try_product_out, "field 'llTryProductOut'");
        view = finder.findRequiredView(source, R.id.view_line_two, "field 'viewLineTwo'");
        target.viewLineTwo = view;
        view = finder.findRequiredView(source, R.id.rl_related_content, "field 'rlRelatedContent'");
        target.rlRelatedContent = finder.castView(view, R.id.rl_related_content, "field 'rlRelatedContent'");
        view = finder.findRequiredView(source, R.id.tv_check_more, "field 'tvCheckMore'");
        target.tvCheckMore = finder.castView(view, R.id.tv_check_more, "field 'tvCheckMore'");
        view = finder.findRequiredView(source, R.id.rv_product_preview, "field 'rvProductPreview'");
        target.rvProductPreview = finder.castView(view, R.id.rv_product_preview, "field 'rvProductPreview'");
        view = finder.findRequiredView(source, R.id.tl_product_remark, "field 'tlProductRemark'");
        target.tlProductRemark = finder.castView(view, R.id.tl_product_remark, "field 'tlProductRemark'");
        view = finder.findRequiredView(source, R.id.vp_product_remark, "field 'vpProductRemark'");
        target.vpProductRemark = finder.castView(view, R.id.vp_product_remark, "field 'vpProductRemark'");
    }

    /**
     * Nulls exactly the fields that bind sets, in the same order, so the activity keeps no view
     * references afterwards; adding a field to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ibnShareGoBack = null;
        target.tvShareTitle = null;
        target.ibnShare = null;
        target.srlProductDetail = null;
        target.cbProductShow = null;
        target.tvProductName = null;
        target.prbProduct = null;
        target.tvProductPrice = null;
        target.tvProductAttribute = null;
        target.rtvProductIntroduce = null;
        target.viewLineOne = null;
        target.llTryProductOut = null;
        target.viewLineTwo = null;
        target.rlRelatedContent = null;
        target.tvCheckMore = null;
        target.rvProductPreview = null;
        target.tlProductRemark = null;
        target.vpProductRemark = null;
    }
}
