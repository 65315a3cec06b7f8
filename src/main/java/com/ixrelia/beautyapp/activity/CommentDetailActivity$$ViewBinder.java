/*
 * Binds the views of CommentDetailActivity for ButterKnife. bind finds each required view by
 * resource ID and casts it into the matching activity field. It also attaches a debounced click
 * listener to the back button that calls goBack. unbind sets the five view fields back to null so
 * the activity stops holding them.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class CommentDetailActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the ID is missing from the
    // layout, so every ID bound here must exist in activity_comment_detail.
    view = finder.findRequiredView(source, R.id.goods_comment_usericon, "field 'usericon'");
    target.usericon = finder.castView(view, R.id.goods_comment_usericon, "field 'usericon'");
    view = finder.findRequiredView(source, R.id.goods_comment_username, "field 'username'");
    target.username = finder.castView(view, R.id.goods_comment_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.goods_comment_ratingbar, "field 'commentRating'");
    target.commentRating = finder.castView(view, R.id.goods_comment_ratingbar, "field 'commentRating'");
    view = finder.findRequiredView(source, R.id.goods_comment_time, "field 'time'");
    target.time = finder.castView(view, R.id.goods_comment_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.web_detail, "field 'webDetail'");
    target.webDetail = finder.castView(view, R.id.web_detail, "field 'webDetail'");
    view = finder.findRequiredView(source, R.id.goods_goback, "method 'goBack'");
    // DebouncingOnClickListener ignores repeat clicks posted before the first one is handled, so a
    // quick double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
  }

  /**
   * Only the field references are released here; the listener set on the back button in bind stays
   * attached to that view.
   */
  @Override public void unbind(T target) {
    target.usericon = null;
    target.username = null;
    target.commentRating = null;
    target.time = null;
    target.webDetail = null;
  }
}
