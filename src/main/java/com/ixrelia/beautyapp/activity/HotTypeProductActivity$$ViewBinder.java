/*
 * ButterKnife binder for HotTypeProductActivity. bind assigns the loading overlay and its text
 * view and routes back-button clicks to productLibraryGoback, and unbind clears the two fields
 * again.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class HotTypeProductActivity$$ViewBinder<T extends HotTypeProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_publish_loading, "field 'rlPublishLoading'");
    target.rlPublishLoading = finder.castView(view, R.id.rl_publish_loading, "field 'rlPublishLoading'");
    view = finder.findRequiredView(source, R.id.tv_publish_loading, "field 'tvPublishLoading'");
    target.tvPublishLoading = finder.castView(view, R.id.tv_publish_loading, "field 'tvPublishLoading'");
    // The back button has no field. Its debounced click handler holds the target, so taps after
    // unbind still reach productLibraryGoback.
    view = finder.findRequiredView(source, R.id.ib_product_library_back, "method 'productLibraryGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.productLibraryGoback();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rlPublishLoading = null;
    target.tvPublishLoading = null;
  }
}
