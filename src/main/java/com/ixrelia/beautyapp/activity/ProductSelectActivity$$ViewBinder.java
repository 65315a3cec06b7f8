/*
 * Attaches ProductSelectActivity's view fields to its layout by resource id, and releases them
 * again. bind finds each of the seven required views in the source, casts it to the field's
 * declared type and assigns it. findRequiredView fails, naming the quoted field description, when
 * an id is missing. unbind sets the same seven fields to null. No click listeners are wired here;
 * the activity installs its own.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

// Generated code from Butter Knife. Do not modify!
public class ProductSelectActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.ProductSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack'");
    target.ivGoBack = finder.castView(view, R.id.iv_go_back, "field 'ivGoBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_product_select, "field 'etProductSelect'");
    target.etProductSelect = finder.castView(view, R.id.et_product_select, "field 'etProductSelect'");
    view = finder.findRequiredView(source, R.id.srl_product_select, "field 'srlProductSelect'");
    target.srlProductSelect = finder.castView(view, R.id.srl_product_select, "field 'srlProductSelect'");
    // The field keeps its own name, rlBandGroup, while the id is rl_brand_group. Both must stay as
    // written for binding to match the activity.
    view = finder.findRequiredView(source, R.id.rl_brand_group, "field 'rlBandGroup'");
    target.rlBandGroup = finder.castView(view, R.id.rl_brand_group, "field 'rlBandGroup'");
    view = finder.findRequiredView(source, R.id.rv_product_brand, "field 'rvProductBrand'");
    target.rvProductBrand = finder.castView(view, R.id.rv_product_brand, "field 'rvProductBrand'");
    view = finder.findRequiredView(source, R.id.bbv_product_brand, "field 'bbvProductBrand'");
    target.bbvProductBrand = finder.castView(view, R.id.bbv_product_brand, "field 'bbvProductBrand'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.ivGoBack = null;
    target.tvTitle = null;
    target.etProductSelect = null;
    target.srlProductSelect = null;
    target.rlBandGroup = null;
    target.rvProductBrand = null;
    target.bbvProductBrand = null;
  }
}
