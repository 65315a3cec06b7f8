/*
 * Binds FreeDetailActivity's views and click handlers from a view hierarchy. bind looks up each
 * required view by id, casts two of them into the target's peopleGrid and tvGoApply fields, and
 * attaches debounced click listeners that call goback and share. unbind clears only those two
 * fields and leaves the listeners on their views.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class FreeDetailActivity$$ViewBinder<T extends FreeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.free_people_list, "field 'peopleGrid'");
    target.peopleGrid = finder.castView(view, R.id.free_people_list, "field 'peopleGrid'");
    view = finder.findRequiredView(source, R.id.go_apply, "field 'tvGoApply'");
    target.tvGoApply = finder.castView(view, R.id.go_apply, "field 'tvGoApply'");
    view = finder.findRequiredView(source, R.id.freelist_goback, "method 'goback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goback();
      }
    });
    view = finder.findRequiredView(source, R.id.freelist_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.peopleGrid = null;
    target.tvGoApply = null;
  }
}
