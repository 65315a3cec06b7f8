/*
 * Binds MineLiveListActivity's views. Each required view is found by id, cast, and stored in the
 * matching field. The back button gets a debouncing click listener that calls currentFinish.
 * unbind nulls the four view fields so the activity stops holding them, but it leaves the back
 * button's listener in place.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class MineLiveListActivity$$ViewBinder<T extends MineLiveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted text names the field in
    // that error, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.rl_mine_live_title, "field 'rlMineLiveTitle'");
    target.rlMineLiveTitle = finder.castView(view, R.id.rl_mine_live_title, "field 'rlMineLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'");
    target.tvTitleBar = finder.castView(view, R.id.tv_title_bar, "field 'tvTitleBar'");
    view = finder.findRequiredView(source, R.id.ibn_title_enter, "field 'ibnTitleEnter'");
    target.ibnTitleEnter = finder.castView(view, R.id.ibn_title_enter, "field 'ibnTitleEnter'");
    view = finder.findRequiredView(source, R.id.srl_mine_live, "field 'srlMineLive'");
    target.srlMineLive = finder.castView(view, R.id.srl_mine_live, "field 'srlMineLive'");
    view = finder.findRequiredView(source, R.id.ibn_title_go_back, "method 'currentFinish'");
    // DebouncingOnClickListener drops rapid repeat taps, so currentFinish runs once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentFinish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlMineLiveTitle = null;
    target.tvTitleBar = null;
    target.ibnTitleEnter = null;
    target.srlMineLive = null;
  }
}
