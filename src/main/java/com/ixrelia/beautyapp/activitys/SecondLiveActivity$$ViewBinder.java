/*
 * Binds the title text and the floating action button of a SecondLiveActivity to their views by
 * resource id, and sets both fields back to null on unbind.
 */
package com.ixrelia.beautyapp.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.exlib.fab.FloatingActionButton;

public class SecondLiveActivity$$ViewBinder<T extends SecondLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When the id is absent from source, findRequiredView fails and names the field in its
    // message. castView then checks that the view has the expected type.
    view = finder.findRequiredView(source, R.id.titlebar_text_title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.titlebar_text_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.home_lanmu_iv_collect, "field 'fab'");
    target.fab = finder.<FloatingActionButton>castView(view, R.id.home_lanmu_iv_collect, "field 'fab'");
  }

  /**
   * After unbind the activity no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.fab = null;
  }
}
