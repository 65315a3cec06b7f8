/*
 * ButterKnife binder that connects HotTopicActivity's annotated view fields to the views of its
 * layout and wires the back button to finishCurrent. bind looks up each required view by id, casts
 * it to the field's declared type and assigns it. unbind clears the same fields so the activity
 * stops holding view references. The two methods must stay in step: every field assigned in bind
 * is nulled in unbind.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

public class HotTopicActivity$$ViewBinder<T extends HotTopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when the id is not in the layout,
   * so a missing view shows up at bind time rather than as a later null field. castView does the
   * same when the view's class does not match the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_share_title, "field 'tvShareTitle'");
    target.tvShareTitle = finder.castView(view, R.id.tv_share_title, "field 'tvShareTitle'");
    view = finder.findRequiredView(source, R.id.ibn_share, "field 'ibnShare'");
    target.ibnShare = finder.castView(view, R.id.ibn_share, "field 'ibnShare'");
    view = finder.findRequiredView(source, R.id.iv_hot_product_preview, "field 'ivHotProductPreivew'");
    target.ivHotProductPreivew = finder.castView(view, R.id.iv_hot_product_preview, "field 'ivHotProductPreivew'");
    view = finder.findRequiredView(source, R.id.tv_hot_product_name, "field 'tvHotProductName'");
    target.tvHotProductName = finder.castView(view, R.id.tv_hot_product_name, "field 'tvHotProductName'");
    view = finder.findRequiredView(source, R.id.tv_hot_posts_amount, "field 'tvHotPostsAmount'");
    target.tvHotPostsAmount = finder.castView(view, R.id.tv_hot_posts_amount, "field 'tvHotPostsAmount'");
    view = finder.findRequiredView(source, R.id.civ_topic_portrait, "field 'civTopicPortrait'");
    target.civTopicPortrait = finder.castView(view, R.id.civ_topic_portrait, "field 'civTopicPortrait'");
    view = finder.findRequiredView(source, R.id.tv_topic_staff_name, "field 'tvTopicStaffName'");
    target.tvTopicStaffName = finder.castView(view, R.id.tv_topic_staff_name, "field 'tvTopicStaffName'");
    view = finder.findRequiredView(source, R.id.tv_topic_publish_time, "field 'tvTopicPublishTime'");
    target.tvTopicPublishTime = finder.castView(view, R.id.tv_topic_publish_time, "field 'tvTopicPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_topic_introduce, "field 'tvTopicIntroduce'");
    target.tvTopicIntroduce = finder.castView(view, R.id.tv_topic_introduce, "field 'tvTopicIntroduce'");
    view = finder.findRequiredView(source, R.id.ngg_topic_picture, "field 'nngTopicPicture'");
    target.nngTopicPicture = finder.castView(view, R.id.ngg_topic_picture, "field 'nngTopicPicture'");
    view = finder.findRequiredView(source, R.id.tgm_topic_label, "field 'tgmTopicLabel'");
    target.tgmTopicLabel = finder.castView(view, R.id.tgm_topic_label, "field 'tgmTopicLabel'");
    view = finder.findRequiredView(source, R.id.ibn_topic_like, "field 'ibnTopicLike'");
    target.ibnTopicLike = finder.castView(view, R.id.ibn_topic_like, "field 'ibnTopicLike'");
    view = finder.findRequiredView(source, R.id.tv_topic_like_num, "field 'tvTopicLikeNum'");
    target.tvTopicLikeNum = finder.castView(view, R.id.tv_topic_like_num, "field 'tvTopicLikeNum'");
    view = finder.findRequiredView(source, R.id.ibn_publish_topic, "field 'ibnPublishTopic'");
    target.ibnPublishTopic = finder.castView(view, R.id.ibn_publish_topic, "field 'ibnPublishTopic'");
    // The back button has no field, only a click handler. DebouncingOnClickListener drops extra
    // taps that arrive before the first one has been handled, so a double tap does not run
    // finishCurrent twice.
    view = finder.findRequiredView(source, R.id.ibn_share_go_back, "method 'finishCurrent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishCurrent();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set on the back button in bind stays on the
   * view.
   */
  @Override public void unbind(T target) {
    target.tvShareTitle = null;
    target.ibnShare = null;
    target.ivHotProductPreivew = null;
    target.tvHotProductName = null;
    target.tvHotPostsAmount = null;
    target.civTopicPortrait = null;
    target.tvTopicStaffName = null;
    target.tvTopicPublishTime = null;
    target.tvTopicIntroduce = null;
    target.nngTopicPicture = null;
    target.tgmTopicLabel = null;
    target.ibnTopicLike = null;
    target.tvTopicLikeNum = null;
    target.ibnPublishTopic = null;
  }
}
