/*
 * ButterKnife binder for LabelGatherActivity. bind assigns five view fields by id and sends
 * back-button clicks to currentFinish, and unbind nulls the same five fields.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class LabelGatherActivity$$ViewBinder<T extends LabelGatherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_label_gather_group, "field 'rlLabelGatherGroup'");
    target.rlLabelGatherGroup = finder.castView(view, R.id.rl_label_gather_group, "field 'rlLabelGatherGroup'");
    // The header id tv_share_title is bound to the field tvTitle, so the field name does not
    // follow the id here.
    view = finder.findRequiredView(source, R.id.tv_share_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_share_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.srl_label_gather, "field 'srlLabelGather'");
    target.srlLabelGather = finder.castView(view, R.id.srl_label_gather, "field 'srlLabelGather'");
    view = finder.findRequiredView(source, R.id.ibn_share, "field 'ibnShare'");
    target.ibnShare = finder.castView(view, R.id.ibn_share, "field 'ibnShare'");
    view = finder.findRequiredView(source, R.id.iv_topic_plaza, "field 'ivTopicPlaza'");
    target.ivTopicPlaza = finder.castView(view, R.id.iv_topic_plaza, "field 'ivTopicPlaza'");
    // No field is kept for the back button; its debounced listener calls currentFinish and is not
    // removed by unbind.
    view = finder.findRequiredView(source, R.id.ibn_share_go_back, "method 'currentFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.currentFinish();
      }
    });
  }

  /**
   * The views themselves stay in the layout; clearing the fields only drops the activity's
   * references to them.
   */
  @Override public void unbind(T target) {
    target.rlLabelGatherGroup = null;
    target.tvTitle = null;
    target.srlLabelGather = null;
    target.ibnShare = null;
    target.ivTopicPlaza = null;
  }
}
