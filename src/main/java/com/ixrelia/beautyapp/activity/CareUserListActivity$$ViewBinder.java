/*
 * Connects CareUserListActivity's title, swipe-refresh layout and status text to their ids under
 * source, and makes the back button call finishCurrent through a debouncing listener; unbind
 * clears the three fields. Every lookup is required, so bind fails if the layout lacks one of
 * these ids.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class CareUserListActivity$$ViewBinder<T extends CareUserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvCareUserTitle'");
    target.tvCareUserTitle = finder.castView(view, R.id.tv_title, "field 'tvCareUserTitle'");
    view = finder.findRequiredView(source, R.id.srl_care_user_list, "field 'srlCareUserList'");
    target.srlCareUserList = finder.castView(view, R.id.srl_care_user_list, "field 'srlCareUserList'");
    view = finder.findRequiredView(source, R.id.tv_care_user_status, "field 'tvCareUserStatus'");
    target.tvCareUserStatus = finder.castView(view, R.id.tv_care_user_status, "field 'tvCareUserStatus'");
    // The back button is looked up only to attach the listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'finishCurrent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.finishCurrent();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCareUserTitle = null;
    target.srlCareUserList = null;
    target.tvCareUserStatus = null;
  }
}
