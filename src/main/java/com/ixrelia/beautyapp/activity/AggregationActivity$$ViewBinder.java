/*
 * Binds the aggregation screen's title, swipe-refresh layout and top-scroll button onto an
 * AggregationActivity through ButterKnife's Finder, and routes back-arrow clicks to currentGoBack.
 * bind requires each id to exist in the layout, and unbind sets the three stored fields back to
 * null.
 */
package com.ixrelia.beautyapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.exlib.fab.FloatingActionButton;

public class AggregationActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.AggregationActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.srl_aggregation, "field 'srlAggregation'");
    target.srlAggregation = finder.castView(view, R.id.srl_aggregation, "field 'srlAggregation'");
    view = finder.findRequiredView(source, R.id.fab_aggregation_top, "field 'fabAggregationTop'");
    target.fabAggregationTop = finder.castView(view, R.id.fab_aggregation_top, "field 'fabAggregationTop'");
    // The back arrow is not stored in a field; it only gets a debouncing listener that calls
    // finish through currentGoBack.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'currentGoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.currentGoBack();
      }
    });
  }

  /**
   * Only the stored fields are cleared; the back-arrow listener is left in place.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.srlAggregation = null;
    target.fabAggregationTop = null;
  }
}
