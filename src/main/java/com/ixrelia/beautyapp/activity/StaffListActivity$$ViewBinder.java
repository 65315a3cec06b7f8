/*
 * Fills StaffListActivity's four view fields from its layout. bind looks up each id through the
 * ButterKnife finder, which throws when a required view is absent, and casts the view to the
 * field's type. unbind sets the same four fields back to null.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixrelia.beautyapp.R;

public class StaffListActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.StaffListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_expert_list_back, "field 'ibExpertListBack'");
    target.ibExpertListBack = (ImageButton) finder.castView(view, R.id.ib_expert_list_back, "field 'ibExpertListBack'");
    view = finder.findRequiredView(source, R.id.tv_expert_title, "field 'tvExpertTitle'");
    target.tvExpertTitle = (TextView) finder.castView(view, R.id.tv_expert_title, "field 'tvExpertTitle'");
    // The quoted text only names the field in the finder's error message, so it may differ from
    // the id name prgv_expert_list without affecting binding.
    view = finder.findRequiredView(source, R.id.prgv_expert_list, "field 'rgvExpertList'");
    target.rgvExpertList = (PullToRefreshGridView) finder.castView(view, R.id.prgv_expert_list, "field 'rgvExpertList'");
    view = finder.findRequiredView(source, R.id.ll_expert_over, "field 'llExpertOver'");
    target.llExpertOver = (LinearLayout) finder.castView(view, R.id.ll_expert_over, "field 'llExpertOver'");
  }

  /**
   * Once this runs, rgvExpertList is null; the response and error handlers in StaffListActivity
   * check for that before touching the grid.
   */
  @Override public void unbind(T target) {
    target.ibExpertListBack = null;
    target.tvExpertTitle = null;
    target.rgvExpertList = null;
    target.llExpertOver = null;
  }
}
