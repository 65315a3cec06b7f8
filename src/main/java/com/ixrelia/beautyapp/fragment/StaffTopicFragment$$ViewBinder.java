/*
 * Binds the status TextView of StaffTopicFragment with ButterKnife. bind requires
 * R.id.tv_staff_topic_status in the source and casts it into the field; unbind clears the field.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class StaffTopicFragment$$ViewBinder<T extends StaffTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_staff_topic_status, "field 'tvStaffTopicStatus'");
    target.tvStaffTopicStatus = finder.castView(view, R.id.tv_staff_topic_status, "field 'tvStaffTopicStatus'");
  }

  @Override public void unbind(T target) {
    target.tvStaffTopicStatus = null;
  }
}
