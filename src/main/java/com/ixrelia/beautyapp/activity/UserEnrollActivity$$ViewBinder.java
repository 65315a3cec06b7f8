/*
 * Connects the enrollment screen's views through ButterKnife. bind finds each required view by id
 * in the source, and a missing id fails with the quoted description. Each found view is cast into
 * one of six fields of the target. Two more views get only debounced click listeners: the
 * agreement text calls readEnrollAgreement and the back icon calls currentFinish. unbind sets the
 * six fields back to null and leaves the listeners attached.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.view.CircleImageView;

public class UserEnrollActivity$$ViewBinder<T extends UserEnrollActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.civ_enroll_portrait, "field 'civEnrollPortrait'");
    target.civEnrollPortrait = finder.castView(view, R.id.civ_enroll_portrait, "field 'civEnrollPortrait'");
    view = finder.findRequiredView(source, R.id.tv_enroll_nickname, "field 'tvEnrollNickname'");
    target.tvEnrollNickname = finder.castView(view, R.id.tv_enroll_nickname, "field 'tvEnrollNickname'");
    view = finder.findRequiredView(source, R.id.et_enroll_nickname, "field 'etEnrollNickname'");
    target.etEnrollNickname = finder.castView(view, R.id.et_enroll_nickname, "field 'etEnrollNickname'");
    view = finder.findRequiredView(source, R.id.cb_enroll_agreement, "field 'cbEnrollAgreement'");
    target.cbEnrollAgreement = finder.castView(view, R.id.cb_enroll_agreement, "field 'cbEnrollAgreement'");
    view = finder.findRequiredView(source, R.id.btn_enroll_submit, "field 'btnEnrollSubmit'");
    target.btnEnrollSubmit = finder.castView(view, R.id.btn_enroll_submit, "field 'btnEnrollSubmit'");
    view = finder.findRequiredView(source, R.id.tv_enroll_agreement, "method 'readEnrollAgreement'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its next posted task, so a quick double tap calls readEnrollAgreement once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.readEnrollAgreement();
      }
    });
    // Like the agreement text, the back icon has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'currentFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.currentFinish();
      }
    });
  }

  /**
   * Only the fields are cleared; the views keep their listeners, so a later click still reaches
   * the target.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.civEnrollPortrait = null;
    target.tvEnrollNickname = null;
    target.etEnrollNickname = null;
    target.cbEnrollAgreement = null;
    target.btnEnrollSubmit = null;
  }
}
