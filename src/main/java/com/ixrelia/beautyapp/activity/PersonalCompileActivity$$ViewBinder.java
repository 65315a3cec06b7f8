/*
 * Binds the PersonalCompileActivity layout into that activity's annotated fields and wires the
 * back button. Each view is looked up by id through ButterKnife's Finder and cast to the field's
 * type. bind has to run before the activity touches those fields. unbind nulls the fields again
 * but leaves the back button's click listener set.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class PersonalCompileActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.PersonalCompileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given field when the id is missing from the
    // layout, so a layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvNoDetailTitle'");
    target.tvNoDetailTitle = finder.castView(view, R.id.tv_title, "field 'tvNoDetailTitle'");
    view = finder.findRequiredView(source, R.id.pcv_personal_icon, "field 'pcvPersonalIcon'");
    target.pcvPersonalIcon = finder.castView(view, R.id.pcv_personal_icon, "field 'pcvPersonalIcon'");
    view = finder.findRequiredView(source, R.id.pcv_personal_nickname, "field 'pcvPersonalNickname'");
    target.pcvPersonalNickname = finder.castView(view, R.id.pcv_personal_nickname, "field 'pcvPersonalNickname'");
    view = finder.findRequiredView(source, R.id.pcv_personal_gender, "field 'pcvPersonalGender'");
    target.pcvPersonalGender = finder.castView(view, R.id.pcv_personal_gender, "field 'pcvPersonalGender'");
    view = finder.findRequiredView(source, R.id.pcv_personal_address, "field 'pcvPersonalAddress'");
    target.pcvPersonalAddress = finder.castView(view, R.id.pcv_personal_address, "field 'pcvPersonalAddress'");
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'compileFinish'");
    // The debouncing listener drops rapid repeat taps, so a double tap calls compileFinish once
    // rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.compileFinish();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the target itself is not released.
    target.tvNoDetailTitle = null;
    target.pcvPersonalIcon = null;
    target.pcvPersonalNickname = null;
    target.pcvPersonalGender = null;
    target.pcvPersonalAddress = null;
  }
}
