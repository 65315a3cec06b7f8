/*
 * Binds the try-out report screen's views through ButterKnife. bind looks up each required view by
 * id in the source and casts it into the matching field of the target. It also gives the back
 * button a debounced click handler that calls finishCurrent. unbind later clears the two field
 * references.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class TryOutReportActivity$$ViewBinder<T extends TryOutReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_share_title, "field 'tvShareTitle'");
    target.tvShareTitle = finder.castView(view, R.id.tv_share_title, "field 'tvShareTitle'");
    view = finder.findRequiredView(source, R.id.ibn_share, "field 'ibnShare'");
    target.ibnShare = finder.castView(view, R.id.ibn_share, "field 'ibnShare'");
    // The back button is looked up only to attach its listener, so no field holds it and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ibn_share_go_back, "method 'finishCurrent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finishCurrent();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvShareTitle = null;
    target.ibnShare = null;
  }
}
