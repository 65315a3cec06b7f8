/*
 * Binds seven HotLabelActivity view fields (the title bars, the label input, the tag group, the
 * title text and the cancel text) to their views by id. It connects two views to currentFinish
 * through debounced click listeners, which ignore repeat taps that arrive too close together.
 * unbind nulls the seven fields, while the listeners stay on the views.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.view.TagGroupNoMean;

public class HotLabelActivity$$ViewBinder<T extends HotLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of these ids is missing from the layout, findRequiredView throws, with the quoted
    // field name in its message.
    view = finder.findRequiredView(source, R.id.rl_hot_flame_group, "field 'rlHotFlameGroup'");
    target.rlHotFlameGroup = finder.castView(view, R.id.rl_hot_flame_group, "field 'rlHotFlameGroup'");
    view = finder.findRequiredView(source, R.id.rl_hot_label_title, "field 'rlHotLabelTitle'");
    target.rlHotLabelTitle = finder.castView(view, R.id.rl_hot_label_title, "field 'rlHotLabelTitle'");
    view = finder.findRequiredView(source, R.id.et_hot_label, "field 'etHotLabel'");
    target.etHotLabel = finder.castView(view, R.id.et_hot_label, "field 'etHotLabel'");
    view = finder.findRequiredView(source, R.id.tgm_hot_label, "field 'tgmHotLabel'");
    target.tgmHotLabel = finder.castView(view, R.id.tgm_hot_label, "field 'tgmHotLabel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The cancel text is both stored as a field and wired to currentFinish, so once the activity
    // makes it visible it already works as a close action.
    view = finder.findRequiredView(source, R.id.tv_label_cancel, "field 'tvLabelCancel' and method 'currentFinish'");
    target.tvLabelCancel = finder.castView(view, R.id.tv_label_cancel, "field 'tvLabelCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hot_flame_title, "field 'rlHotFlameTitle'");
    target.rlHotFlameTitle = finder.castView(view, R.id.rl_hot_flame_title, "field 'rlHotFlameTitle'");
    // The back image has no field and is looked up only so its listener can be attached.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'currentFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentFinish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields does not detach the two currentFinish listeners set in bind.
    target.rlHotFlameGroup = null;
    target.rlHotLabelTitle = null;
    target.etHotLabel = null;
    target.tgmHotLabel = null;
    target.tvTitle = null;
    target.tvLabelCancel = null;
    target.rlHotFlameTitle = null;
  }
}
