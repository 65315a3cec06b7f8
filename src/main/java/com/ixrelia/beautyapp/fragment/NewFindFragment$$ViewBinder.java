/*
 * Binds the fifteen view fields of a NewFindFragment to views found by resource id in the given
 * source, and clears them again. bind looks up each view with the finder, casts it to the field's
 * declared type and stores it on the target. unbind sets every one of those fields back to null,
 * so the fragment stops holding views from a layout that is gone.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

/**
 * Typed to NewFindFragment or a subclass so it can write the fragment's package-private view
 * fields directly from the same package.
 */
public class NewFindFragment$$ViewBinder<T extends com.ixrelia.beautyapp.fragment.NewFindFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up in source, and the quoted text names the
   * field in the error ButterKnife raises when the view is missing; castView then converts the
   * view to the field's type before assignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_new_find_group, "field 'srlNewFindGroup'");
    target.srlNewFindGroup = finder.castView(view, R.id.srl_new_find_group, "field 'srlNewFindGroup'");
    view = finder.findRequiredView(source, R.id.fdv_event_area, "field 'fdvEventArea'");
    target.fdvEventArea = finder.castView(view, R.id.fdv_event_area, "field 'fdvEventArea'");
    view = finder.findRequiredView(source, R.id.fdv_hot_area, "field 'fdvHotArea'");
    target.fdvHotArea = finder.castView(view, R.id.fdv_hot_area, "field 'fdvHotArea'");
    view = finder.findRequiredView(source, R.id.fdv_apply_area, "field 'fdvApplyArea'");
    target.fdvApplyArea = finder.castView(view, R.id.fdv_apply_area, "field 'fdvApplyArea'");
    view = finder.findRequiredView(source, R.id.fdv_expert, "field 'fdvExpert'");
    target.fdvExpert = finder.castView(view, R.id.fdv_expert, "field 'fdvExpert'");
    view = finder.findRequiredView(source, R.id.fdv_fashion, "field 'fdvFashion'");
    target.fdvFashion = finder.castView(view, R.id.fdv_fashion, "field 'fdvFashion'");
    view = finder.findRequiredView(source, R.id.poster_image, "field 'posterImage'");
    target.posterImage = finder.castView(view, R.id.poster_image, "field 'posterImage'");
    view = finder.findRequiredView(source, R.id.grid_expert, "field 'gridExpert'");
    target.gridExpert = finder.castView(view, R.id.grid_expert, "field 'gridExpert'");
    view = finder.findRequiredView(source, R.id.grid_fashion, "field 'gridFashion'");
    target.gridFashion = finder.castView(view, R.id.grid_fashion, "field 'gridFashion'");
    // viewSpaceTwo is declared as a plain View, so the found view is stored as is without
    // castView.
    view = finder.findRequiredView(source, R.id.view_space2, "field 'viewSpaceTwo'");
    target.viewSpaceTwo = view;
    view = finder.findRequiredView(source, R.id.iv_find_poster_flag, "field 'ivNewFindADFlag'");
    target.ivNewFindADFlag = finder.castView(view, R.id.iv_find_poster_flag, "field 'ivNewFindADFlag'");
    view = finder.findRequiredView(source, R.id.rv_event_area, "field 'rvEventArea'");
    target.rvEventArea = finder.castView(view, R.id.rv_event_area, "field 'rvEventArea'");
    view = finder.findRequiredView(source, R.id.rv_hot_area, "field 'rvHotArea'");
    target.rvHotArea = finder.castView(view, R.id.rv_hot_area, "field 'rvHotArea'");
    view = finder.findRequiredView(source, R.id.rv_apply_area, "field 'rvApplyArea'");
    target.rvApplyArea = finder.castView(view, R.id.rv_apply_area, "field 'rvApplyArea'");
    view = finder.findRequiredView(source, R.id.sc_new_find_group, "field 'scNewFindGroup'");
    target.scNewFindGroup = finder.castView(view, R.id.sc_new_find_group, "field 'scNewFindGroup'");
  }

  /**
   * Nulls the same fields bind set, so the null checks in NewFindFragment's show and setup methods
   * see null once the views are released.
   */
  @Override public void unbind(T target) {
    target.srlNewFindGroup = null;
    target.fdvEventArea = null;
    target.fdvHotArea = null;
    target.fdvApplyArea = null;
    target.fdvExpert = null;
    target.fdvFashion = null;
    target.posterImage = null;
    target.gridExpert = null;
    target.gridFashion = null;
    target.viewSpaceTwo = null;
    target.ivNewFindADFlag = null;
    target.rvEventArea = null;
    target.rvHotArea = null;
    target.rvApplyArea = null;
    target.scNewFindGroup = null;
  }
}
