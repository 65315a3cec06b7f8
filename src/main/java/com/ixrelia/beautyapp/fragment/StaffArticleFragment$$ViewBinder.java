/*
 * Binds the status TextView of StaffArticleFragment with ButterKnife. bind looks up
 * R.id.tv_staff_article_status in the source, fails if it is missing, and casts it into the field.
 * unbind clears the field again.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class StaffArticleFragment$$ViewBinder<T extends StaffArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_staff_article_status, "field 'tvStaffArticleStatus'");
    target.tvStaffArticleStatus = finder.castView(view, R.id.tv_staff_article_status, "field 'tvStaffArticleStatus'");
  }

  @Override public void unbind(T target) {
    target.tvStaffArticleStatus = null;
  }
}
