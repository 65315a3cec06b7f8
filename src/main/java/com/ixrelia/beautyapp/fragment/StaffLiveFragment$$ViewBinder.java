/*
 * Binds the status TextView of StaffLiveFragment with ButterKnife. bind finds the required view
 * R.id.tv_staff_live_status and casts it into the field; unbind sets the field back to null.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class StaffLiveFragment$$ViewBinder<T extends StaffLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_staff_live_status, "field 'tvStaffLiveStatus'");
    target.tvStaffLiveStatus = finder.castView(view, R.id.tv_staff_live_status, "field 'tvStaffLiveStatus'");
  }

  @Override public void unbind(T target) {
    target.tvStaffLiveStatus = null;
  }
}
