/*
 * Binds the single status TextView of a ProductIdeaFragment by resource id, cast to its field
 * type, and unbind clears that field to null afterwards.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class ProductIdeaFragment$$ViewBinder<T extends com.ixrelia.beautyapp.fragment.ProductIdeaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_idea_status, "field 'tvProductIdeaStatus'");
    target.tvProductIdeaStatus = finder.castView(view, R.id.tv_product_idea_status, "field 'tvProductIdeaStatus'");
  }

  @Override public void unbind(T target) {
    target.tvProductIdeaStatus = null;
  }
}
