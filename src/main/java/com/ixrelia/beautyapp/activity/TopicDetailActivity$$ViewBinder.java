/*
 * Binds TopicDetailActivity's six view fields and its go-back click. bind looks up each required
 * id through the ButterKnife finder, which throws when a view is missing, and casts the view to
 * the field's type. The go-back view is not stored in a field; it only gets a click listener that
 * calls finishCurrent. unbind nulls the six fields and leaves that listener in place.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class TopicDetailActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_share_title, "field 'tvShareTitle'");
    target.tvShareTitle = (TextView) finder.castView(view, R.id.tv_share_title, "field 'tvShareTitle'");
    view = finder.findRequiredView(source, R.id.ibn_topic_like, "field 'ibnTopicLike'");
    target.ibnTopicLike = (ImageButton) finder.castView(view, R.id.ibn_topic_like, "field 'ibnTopicLike'");
    view = finder.findRequiredView(source, R.id.tv_topic_like_num, "field 'tvTopicLikeNum'");
    target.tvTopicLikeNum = (TextView) finder.castView(view, R.id.tv_topic_like_num, "field 'tvTopicLikeNum'");
    view = finder.findRequiredView(source, R.id.rl_share_dialog, "field 'rlShareDialog'");
    target.rlShareDialog = (RelativeLayout) finder.castView(view, R.id.rl_share_dialog, "field 'rlShareDialog'");
    view = finder.findRequiredView(source, R.id.ibn_share_cancel, "field 'ibnShareCancel'");
    target.ibnShareCancel = (ImageButton) finder.castView(view, R.id.ibn_share_cancel, "field 'ibnShareCancel'");
    view = finder.findRequiredView(source, R.id.btn_inform_share, "field 'btnInformShare'");
    target.btnInformShare = (Button) finder.castView(view, R.id.btn_inform_share, "field 'btnInformShare'");
    // The text "method 'finishCurrent'" names the click target in the finder's error message when
    // this view is missing.
    view = finder.findRequiredView(source, R.id.ibn_share_go_back, "method 'finishCurrent'");
    // DebouncingOnClickListener ignores a click that follows another before the next frame, so a
    // quick double tap reaches finishCurrent once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishCurrent();
        }
      });
  }

  /**
   * Only the six stored fields are cleared; the back view was never assigned to the target.
   */
  @Override public void unbind(T target) {
    target.tvShareTitle = null;
    target.ibnTopicLike = null;
    target.tvTopicLikeNum = null;
    target.rlShareDialog = null;
    target.ibnShareCancel = null;
    target.btnInformShare = null;
  }
}
