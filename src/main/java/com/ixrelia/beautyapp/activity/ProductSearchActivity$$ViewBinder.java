/*
 * Attaches ProductSearchActivity's view fields to the views of its inflated layout, and detaches
 * them again. bind looks up each required view by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. The clear button also gets a click listener
 * that calls the target's searchContentClean. unbind nulls the same eight fields, so the activity
 * holds no references to the views after it runs.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

// Generated code from Butter Knife. Do not modify!
public class ProductSearchActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.ProductSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and its error message names
    // the quoted description, so a layout that lacks any of these ids breaks binding at this
    // point.
    view = finder.findRequiredView(source, R.id.et_product_search, "field 'etProductSearch'");
    target.etProductSearch = finder.castView(view, R.id.et_product_search, "field 'etProductSearch'");
    view = finder.findRequiredView(source, R.id.lv_search_content, "field 'lvSearchContent'");
    target.lvSearchContent = finder.castView(view, R.id.lv_search_content, "field 'lvSearchContent'");
    view = finder.findRequiredView(source, R.id.tvg_hot_product, "field 'tvgHotProduct'");
    target.tvgHotProduct = finder.castView(view, R.id.tvg_hot_product, "field 'tvgHotProduct'");
    view = finder.findRequiredView(source, R.id.tv_hot_search, "field 'tvHotSearch'");
    target.tvHotSearch = finder.castView(view, R.id.tv_hot_search, "field 'tvHotSearch'");
    view = finder.findRequiredView(source, R.id.tv_clear_search, "field 'tvClearSearch'");
    target.tvClearSearch = finder.castView(view, R.id.tv_clear_search, "field 'tvClearSearch'");
    // One view serves both a field and a click handler, which is why the description names both.
    view = finder.findRequiredView(source, R.id.ib_search_cancel, "field 'ibSearchCancel' and method 'searchContentClean'");
    target.ibSearchCancel = finder.castView(view, R.id.ib_search_cancel, "field 'ibSearchCancel'");
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled, so rapid taps clear the search box only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.searchContentClean();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search_close, "field 'tvSearchClose'");
    target.tvSearchClose = finder.castView(view, R.id.tv_search_close, "field 'tvSearchClose'");
    view = finder.findRequiredView(source, R.id.rl_search_list, "field 'rlSearchList'");
    target.rlSearchList = finder.castView(view, R.id.rl_search_list, "field 'rlSearchList'");
  }

  @Override public void unbind(T target) {
    target.etProductSearch = null;
    target.lvSearchContent = null;
    target.tvgHotProduct = null;
    target.tvHotSearch = null;
    target.tvClearSearch = null;
    target.ibSearchCancel = null;
    target.tvSearchClose = null;
    target.rlSearchList = null;
  }
}
