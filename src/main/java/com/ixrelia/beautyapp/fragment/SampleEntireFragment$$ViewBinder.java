/*
 * Binds two required views, the tv_sample_entire text and the srl_sample_entire swipe layout, into
 * SampleEntireFragment's fields and clears both references on unbind.
 */
package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class SampleEntireFragment$$ViewBinder<T extends SampleEntireFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each missing view throws, and the field description becomes part of the error message.
    view = finder.findRequiredView(source, R.id.tv_sample_entire, "field 'tvSampleEntire'");
    target.tvSampleEntire = finder.castView(view, R.id.tv_sample_entire, "field 'tvSampleEntire'");
    view = finder.findRequiredView(source, R.id.srl_sample_entire, "field 'srlSampleEntire'");
    target.srlSampleEntire = finder.castView(view, R.id.srl_sample_entire, "field 'srlSampleEntire'");
  }

  @Override
  public void unbind(T target) {
    target.tvSampleEntire = null;
    target.srlSampleEntire = null;
  }
}
