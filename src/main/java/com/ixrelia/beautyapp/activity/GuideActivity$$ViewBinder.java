/*
 * Binds GuideActivity's pager and container views by id into its fields on bind, and nulls both on
 * unbind so the activity no longer holds them.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the layout lacks the id, so both views must exist in
    // the bound layout.
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.rl_guide, "field 'rlGuide'");
    target.rlGuide = finder.castView(view, R.id.rl_guide, "field 'rlGuide'");
  }

  @Override public void unbind(T target) {
    target.vpGuide = null;
    target.rlGuide = null;
  }
}
