/*
 * Binds the six views of CommentReportActivity for ButterKnife. bind finds each view by ID, casts
 * it into the matching field, and puts a debounced listener on the back icon that calls
 * reportGoBack. unbind releases the six field references. initListeners in the activity uses
 * rlManagerComment, tvTrialReportComment and prbTrialProductGrade, so bind must already have
 * filled them.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class CommentReportActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.CommentReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prb_trial_product_grade, "field 'prbTrialProductGrade'");
    // castView casts to the field's declared type, here ProperRatingBar; a layout view of another
    // type makes binding fail with the quoted description.
    target.prbTrialProductGrade = finder.castView(view, R.id.prb_trial_product_grade, "field 'prbTrialProductGrade'");
    view = finder.findRequiredView(source, R.id.iv_trial_product, "field 'ivTrialProduct'");
    target.ivTrialProduct = finder.castView(view, R.id.iv_trial_product, "field 'ivTrialProduct'");
    view = finder.findRequiredView(source, R.id.rl_manager_comment, "field 'rlManagerComment'");
    target.rlManagerComment = finder.castView(view, R.id.rl_manager_comment, "field 'rlManagerComment'");
    view = finder.findRequiredView(source, R.id.tv_trial_report_comment, "field 'tvTrialReportComment'");
    target.tvTrialReportComment = finder.castView(view, R.id.tv_trial_report_comment, "field 'tvTrialReportComment'");
    view = finder.findRequiredView(source, R.id.tv_trial_product_info, "field 'tvTrialProductInfo'");
    target.tvTrialProductInfo = finder.castView(view, R.id.tv_trial_product_info, "field 'tvTrialProductInfo'");
    view = finder.findRequiredView(source, R.id.rl_publish_loading, "field 'rlPublishLoading'");
    // rlPublishLoading is the overlay the activity shows while photos upload and hides again when
    // an upload or submission fails.
    target.rlPublishLoading = finder.castView(view, R.id.rl_publish_loading, "field 'rlPublishLoading'");
    view = finder.findRequiredView(source, R.id.iv_report_go_back, "method 'reportGoBack'");
    // Debounced, so repeat taps posted before the first is handled call reportGoBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reportGoBack();
      }
    });
  }

  /**
   * Only the fields are cleared; the back icon keeps the listener set in bind.
   */
  @Override public void unbind(T target) {
    target.prbTrialProductGrade = null;
    target.ivTrialProduct = null;
    target.rlManagerComment = null;
    target.tvTrialReportComment = null;
    target.tvTrialProductInfo = null;
    target.rlPublishLoading = null;
  }
}
