/*
 * Wires FreeListActivity's views to its fields and click handlers. bind looks up each required
 * view by id in source, casts it into the target's field, and attaches debounced click listeners
 * that call goMine or goback. unbind clears the two view fields afterwards.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class FreeListActivity$$ViewBinder<T extends FreeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.freelist_title, "field 'title'");
    target.title = finder.castView(view, R.id.freelist_title, "field 'title'");
    // The mine view is both stored and clickable, so this one lookup serves the field and the
    // goMine listener.
    view = finder.findRequiredView(source, R.id.freelist_mine, "field 'mine' and method 'goMine'");
    target.mine = finder.castView(view, R.id.freelist_mine, "field 'mine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goMine(clickedView);
      }
    });
    // The back view is only a click target with no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.freelist_goback, "method 'goback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goback();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.mine = null;
  }
}
