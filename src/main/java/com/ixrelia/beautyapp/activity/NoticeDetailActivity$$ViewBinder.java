/*
 * Binds NoticeDetailActivity's back image and title text by id, casting each one to its field
 * type. unbind nulls both fields.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if activity_notice_detail lacks this id.
    view = finder.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack'");
    target.ivGoBack = finder.castView(view, R.id.iv_go_back, "field 'ivGoBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these drops the activity's references to the views after unbinding.
    target.ivGoBack = null;
    target.tvTitle = null;
  }
}
