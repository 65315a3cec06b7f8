/*
 * Connects a SampleWinFragment to its layout: bind looks up the empty-state container and the
 * swipe-refresh layout by id in the given source and stores them on the target's fields, and
 * unbind sets both fields back to null so the target no longer holds those views.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class SampleWinFragment$$ViewBinder<T extends com.ixrelia.beautyapp.fragment.SampleWinFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description goes into the error that findRequiredView raises when the id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.ll_sample_win_null, "field 'llSampleWinNull'");
    target.llSampleWinNull = finder.castView(view, R.id.ll_sample_win_null, "field 'llSampleWinNull'");
    view = finder.findRequiredView(source, R.id.srl_sample_win, "field 'srlSampleWin'");
    target.srlSampleWin = finder.castView(view, R.id.srl_sample_win, "field 'srlSampleWin'");
  }

  @Override public void unbind(T target) {
    target.llSampleWinNull = null;
    target.srlSampleWin = null;
  }
}
