/*
 * Connects the views of a ProductApplyActivity layout to that activity's fields through
 * ButterKnife's Finder, and disconnects them again. bind looks up each view by id in source, casts
 * it to the field's declared type and stores it on target. The back arrow also gets a click
 * listener that calls currentFinish. unbind sets the same eleven fields back to null. bind has to
 * run before the activity reads any of these fields.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import com.ixrelia.beautyapp.R;

public class ProductApplyActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.ProductApplyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent from source, the lookup fails, and the quoted
    // text names the field in that failure.
    view = finder.findRequiredView(source, R.id.rl_product_apply_title, "field 'rlProductApplyTitle'");
    target.rlProductApplyTitle = finder.castView(view, R.id.rl_product_apply_title, "field 'rlProductApplyTitle'");
    // The description names both the field and the click method, because this single view supplies
    // both.
    view = finder.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'currentFinish'");
    target.ivGoBack = finder.castView(view, R.id.iv_go_back, "field 'ivGoBack'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a fast double tap finishes the activity once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.currentFinish();
        }
      });
    // The same local view is reused for every lookup; each cast happens right after its own find,
    // so a field always gets the view for its own id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_detail, "field 'tvTitleDetail'");
    target.tvTitleDetail = finder.castView(view, R.id.tv_title_detail, "field 'tvTitleDetail'");
    view = finder.findRequiredView(source, R.id.et_product_apply, "field 'etProductApply'");
    target.etProductApply = finder.castView(view, R.id.et_product_apply, "field 'etProductApply'");
    view = finder.findRequiredView(source, R.id.rl_choice_address, "field 'rlChoiceAddress'");
    target.rlChoiceAddress = finder.castView(view, R.id.rl_choice_address, "field 'rlChoiceAddress'");
    view = finder.findRequiredView(source, R.id.rl_choose_address, "field 'rlChooseAddress'");
    target.rlChooseAddress = finder.castView(view, R.id.rl_choose_address, "field 'rlChooseAddress'");
    view = finder.findRequiredView(source, R.id.tv_apply_name, "field 'tvApplyName'");
    target.tvApplyName = finder.castView(view, R.id.tv_apply_name, "field 'tvApplyName'");
    view = finder.findRequiredView(source, R.id.tv_apply_tel, "field 'tvApplyTel'");
    target.tvApplyTel = finder.castView(view, R.id.tv_apply_tel, "field 'tvApplyTel'");
    view = finder.findRequiredView(source, R.id.tv_apply_address_hint, "field 'tvApplyAddressHint'");
    target.tvApplyAddressHint = finder.castView(view, R.id.tv_apply_address_hint, "field 'tvApplyAddressHint'");
    view = finder.findRequiredView(source, R.id.atv_apply_address, "field 'atvApplyAddress'");
    target.atvApplyAddress = finder.castView(view, R.id.atv_apply_address, "field 'atvApplyAddress'");
  }

  /**
   * Clearing every field stops the activity from holding views after unbinding; any later access
   * to these fields sees null.
   */
  @Override public void unbind(T target) {
    target.rlProductApplyTitle = null;
    target.ivGoBack = null;
    target.tvTitle = null;
    target.tvTitleDetail = null;
    target.etProductApply = null;
    target.rlChoiceAddress = null;
    target.rlChooseAddress = null;
    target.tvApplyName = null;
    target.tvApplyTel = null;
    target.tvApplyAddressHint = null;
    target.atvApplyAddress = null;
  }
}
