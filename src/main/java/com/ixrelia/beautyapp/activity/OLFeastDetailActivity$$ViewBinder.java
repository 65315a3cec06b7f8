/*
 * Binds the event page's views to the activity for ButterKnife. bind looks up the title text,
 * share button and progress bar in the source and assigns them to the activity's fields. It also
 * makes the back button call finishCurrent. unbind clears the three fields.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class OLFeastDetailActivity$$ViewBinder<T extends OLFeastDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the given description when the id is not
    // found in the source.
    view = finder.findRequiredView(source, R.id.tv_share_title, "field 'tvShareTitle'");
    target.tvShareTitle = finder.castView(view, R.id.tv_share_title, "field 'tvShareTitle'");
    view = finder.findRequiredView(source, R.id.ibn_share, "field 'ibnShare'");
    target.ibnShare = finder.castView(view, R.id.ibn_share, "field 'ibnShare'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.ibn_share_go_back, "method 'finishCurrent'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls finishCurrent only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.finishCurrent();
        }
      });
  }

  /**
   * Only the three field references are nulled.
   */
  @Override public void unbind(T target) {
    target.tvShareTitle = null;
    target.ibnShare = null;
    target.pbProgress = null;
  }
}
