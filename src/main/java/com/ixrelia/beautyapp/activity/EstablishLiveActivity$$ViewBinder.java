/*
 * Binds the eight views of the create-or-edit live screen to the activity's fields and sends
 * clicks on the title-bar back button to currentFinish. bind finds each view by id in source and
 * fails with the quoted field name if the view is absent. It then casts the view to the field's
 * declared type, and unbind sets the same eight fields back to null.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class EstablishLiveActivity$$ViewBinder<T extends EstablishLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_establish_title, "field 'rlEstablishTitle'");
    target.rlEstablishTitle = finder.castView(view, R.id.rl_establish_title, "field 'rlEstablishTitle'");
    view = finder.findRequiredView(source, R.id.rl_establish_time_group, "field 'rlEstablishTimeGroup'");
    target.rlEstablishTimeGroup = finder.castView(view, R.id.rl_establish_time_group, "field 'rlEstablishTimeGroup'");
    view = finder.findRequiredView(source, R.id.tv_establish_start, "field 'tvEstablishStart'");
    target.tvEstablishStart = finder.castView(view, R.id.tv_establish_start, "field 'tvEstablishStart'");
    view = finder.findRequiredView(source, R.id.iv_add_live_cover, "field 'ivAddLiveCover'");
    target.ivAddLiveCover = finder.castView(view, R.id.iv_add_live_cover, "field 'ivAddLiveCover'");
    view = finder.findRequiredView(source, R.id.et_live_title, "field 'etLiveTitle'");
    target.etLiveTitle = finder.castView(view, R.id.et_live_title, "field 'etLiveTitle'");
    view = finder.findRequiredView(source, R.id.et_live_content, "field 'etLiveContent'");
    target.etLiveContent = finder.castView(view, R.id.et_live_content, "field 'etLiveContent'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tvTitleBar'");
    target.tvTitleBar = finder.castView(view, R.id.tv_title_bar, "field 'tvTitleBar'");
    view = finder.findRequiredView(source, R.id.ibn_title_enter, "field 'ibnTitleEnter'");
    target.ibnTitleEnter = finder.castView(view, R.id.ibn_title_enter, "field 'ibnTitleEnter'");
    // The back button is bound only to a debouncing listener, which drops clicks that follow too
    // quickly. It has no field, so unbind leaves it out.
    view = finder.findRequiredView(source, R.id.ibn_title_go_back, "method 'currentFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentFinish();
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to its views once binding ends; the
   * listener set in bind stays on the button.
   */
  @Override
  public void unbind(T target) {
    target.rlEstablishTitle = null;
    target.rlEstablishTimeGroup = null;
    target.tvEstablishStart = null;
    target.ivAddLiveCover = null;
    target.etLiveTitle = null;
    target.etLiveContent = null;
    target.tvTitleBar = null;
    target.ibnTitleEnter = null;
  }
}
