/*
 * Binds the required swipe-refresh view with id srl_product_group into
 * ProductLibraryFragment.srlProductGroup and clears that reference again on unbind.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class ProductLibraryFragment$$ViewBinder<T extends ProductLibraryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view throws, and the field description becomes part of the error message.
    view = finder.findRequiredView(source, R.id.srl_product_group, "field 'srlProductGroup'");
    target.srlProductGroup = finder.castView(view, R.id.srl_product_group, "field 'srlProductGroup'");
  }

  @Override
  public void unbind(T target) {
    target.srlProductGroup = null;
  }
}
