/*
 * Binds the required text view with id tv_product_relate_status into
 * ProductRelateFragment.tvProductRelateStatus and clears that reference again on unbind.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class ProductRelateFragment$$ViewBinder<T extends ProductRelateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view throws, and the field description becomes part of the error message.
    view = finder.findRequiredView(source, R.id.tv_product_relate_status, "field 'tvProductRelateStatus'");
    target.tvProductRelateStatus = finder.castView(view, R.id.tv_product_relate_status, "field 'tvProductRelateStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvProductRelateStatus = null;
  }
}
