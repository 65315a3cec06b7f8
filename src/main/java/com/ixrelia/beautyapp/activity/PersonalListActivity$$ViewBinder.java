/*
 * Copies views from the inflated layout into the fields of a PersonalListActivity and wires its
 * back button, then clears those fields again on unbind. bind looks up each of seven ids with
 * ButterKnife's findRequiredView, which throws if the id is absent, and casts each view to its
 * field's type. The iv_go_back view gets a DebouncingOnClickListener that calls finishCurrent, so
 * rapid repeat taps collapse into one call. unbind nulls the same seven fields.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class PersonalListActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.PersonalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted string only names the field or method in
    // the error raised when a view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvPersonalTitle'");
    target.tvPersonalTitle = finder.castView(view, R.id.tv_title, "field 'tvPersonalTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_detail, "field 'tvPersonalTitleDetail'");
    target.tvPersonalTitleDetail = finder.castView(view, R.id.tv_title_detail, "field 'tvPersonalTitleDetail'");
    view = finder.findRequiredView(source, R.id.tv_personal_status, "field 'tvPersonalStatus'");
    target.tvPersonalStatus = finder.castView(view, R.id.tv_personal_status, "field 'tvPersonalStatus'");
    view = finder.findRequiredView(source, R.id.tv_personal_over, "field 'tvPersonalOver'");
    target.tvPersonalOver = finder.castView(view, R.id.tv_personal_over, "field 'tvPersonalOver'");
    view = finder.findRequiredView(source, R.id.srl_personal_list, "field 'srlPersonalListGroup'");
    target.srlPersonalListGroup = finder.castView(view, R.id.srl_personal_list, "field 'srlPersonalListGroup'");
    view = finder.findRequiredView(source, R.id.ll_no_topic_show, "field 'llNoTopicShow'");
    target.llNoTopicShow = finder.castView(view, R.id.ll_no_topic_show, "field 'llNoTopicShow'");
    view = finder.findRequiredView(source, R.id.ibn_publish_topic, "field 'ibnPublishTopic'");
    target.ibnPublishTopic = finder.castView(view, R.id.ibn_publish_topic, "field 'ibnPublishTopic'");
    // The back button is not stored in a field. Only its click listener holds target, and unbind
    // leaves that listener in place.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'finishCurrent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.finishCurrent();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvPersonalTitle = null;
    target.tvPersonalTitleDetail = null;
    target.tvPersonalStatus = null;
    target.tvPersonalOver = null;
    target.srlPersonalListGroup = null;
    target.llNoTopicShow = null;
    target.ibnPublishTopic = null;
  }
}
