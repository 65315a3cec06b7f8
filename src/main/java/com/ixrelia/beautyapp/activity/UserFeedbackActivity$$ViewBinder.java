/*
 * Connects the feedback screen's views to the activity's fields and its back button to the
 * activity, using ButterKnife. bind looks up five views by id in source, casts each one and stores
 * it in the matching field of target. It then attaches a debounced click listener to the back
 * button that calls currentFinish. unbind clears the same five fields; the click listener is not
 * removed there.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class UserFeedbackActivity$$ViewBinder<T extends UserFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_user_feedback_title, "field 'rlUserFeedbackTitle'");
    target.rlUserFeedbackTitle = finder.castView(view, R.id.rl_user_feedback_title, "field 'rlUserFeedbackTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_user_feedback, "field 'etUserFeedback'");
    target.etUserFeedback = finder.castView(view, R.id.et_user_feedback, "field 'etUserFeedback'");
    view = finder.findRequiredView(source, R.id.btn_feedback_send, "field 'btnFeedbackSend'");
    target.btnFeedbackSend = finder.castView(view, R.id.btn_feedback_send, "field 'btnFeedbackSend'");
    view = finder.findRequiredView(source, R.id.srl_feedback, "field 'srlFeedback'");
    target.srlFeedback = finder.castView(view, R.id.srl_feedback, "field 'srlFeedback'");
    // The back button is only looked up to attach the listener, and it is not stored in a field.
    // The description text names the method and is used in the library's error message if the view
    // is missing.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'currentFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentFinish();
      }
    });
  }

  /**
   * Only the bound fields are nulled, so the activity no longer holds these views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rlUserFeedbackTitle = null;
    target.tvTitle = null;
    target.etUserFeedback = null;
    target.btnFeedbackSend = null;
    target.srlFeedback = null;
  }
}
