/*
 * Binds the views of SearchDetailActivity by resource id into its four view fields and wires the
 * close and clear-search clicks to its methods; unbind clears the fields again.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class SearchDetailActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.SearchDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups fail with an error naming the field when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_product_detail_search, "field 'etProductDetailSearch'");
    target.etProductDetailSearch = finder.castView(view, R.id.et_product_detail_search, "field 'etProductDetailSearch'");
    view = finder.findRequiredView(source, R.id.ibn_search_cancel, "field 'ibnSearchCancel' and method 'searchContentClean'");
    target.ibnSearchCancel = finder.castView(view, R.id.ibn_search_cancel, "field 'ibnSearchCancel'");
    // The debouncing listener ignores further clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.searchContentClean();
      }
    });
    view = finder.findRequiredView(source, R.id.tl_search_tab, "field 'tlSearchTab'");
    target.tlSearchTab = finder.castView(view, R.id.tl_search_tab, "field 'tlSearchTab'");
    view = finder.findRequiredView(source, R.id.vp_search_content, "field 'vpSearchContent'");
    target.vpSearchContent = finder.castView(view, R.id.vp_search_content, "field 'vpSearchContent'");
    // The close view is looked up only for its click handler and is not stored in a field.
    view = finder.findRequiredView(source, R.id.tv_search_detail_close, "method 'productSearchDetailClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.productSearchDetailClose();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etProductDetailSearch = null;
    target.ibnSearchCancel = null;
    target.tlSearchTab = null;
    target.vpSearchContent = null;
  }
}
