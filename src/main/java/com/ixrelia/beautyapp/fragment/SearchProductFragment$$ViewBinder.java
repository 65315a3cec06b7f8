/*
 * Connects a SearchProductFragment to its layout: bind finds tv_search_product_status in the
 * source and stores it in the target's tvSearchProductStatus field, and unbind sets that field
 * back to null so the view is released.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class SearchProductFragment$$ViewBinder<T extends com.ixrelia.beautyapp.fragment.SearchProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_product_status, "field 'tvSearchProductStatus'");
    target.tvSearchProductStatus = finder.castView(view, R.id.tv_search_product_status, "field 'tvSearchProductStatus'");
  }

  @Override public void unbind(T target) {
    target.tvSearchProductStatus = null;
  }
}
