/*
 * Connects a SearchLiveFragment to its layout: bind finds tv_search_live_status in the source and
 * stores it in the target's tvSearchLiveStatus field, and unbind sets that field back to null.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class SearchLiveFragment$$ViewBinder<T extends com.ixrelia.beautyapp.fragment.SearchLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_live_status, "field 'tvSearchLiveStatus'");
    target.tvSearchLiveStatus = finder.castView(view, R.id.tv_search_live_status, "field 'tvSearchLiveStatus'");
  }

  @Override public void unbind(T target) {
    target.tvSearchLiveStatus = null;
  }
}
