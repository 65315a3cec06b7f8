/*
 * Binds the live screen's views to the fields of a LiveActivity, and later clears them. bind looks
 * up each view ID in the source, casts it to the field's type and stores it in the target. For the
 * six clickable views it also attaches a debouncing listener that forwards the click to the
 * activity's onClick or close. unbind clears the same 25 fields so the activity stops holding its
 * views; the click listeners stay on the views.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;

/**
 * The generic bound lets one binder serve LiveActivity or any subclass of it, and gives bind and
 * unbind direct access to the target's package-visible fields without reflection.
 */
public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs a lookup with a cast, and the single local view is reused for the next ID. If
   * any required view is missing from the layout, binding stops at that ID with ButterKnife's
   * error, which quotes the description string, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in error messages, so it names the field the view was
    // meant for, such as mVideoView for video_view_live.
    view = finder.findRequiredView(source, R.id.video_view_live, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view_live, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.reload_image, "field 'reloadImage'");
    target.reloadImage = finder.castView(view, R.id.reload_image, "field 'reloadImage'");
    view = finder.findRequiredView(source, R.id.live_usericon, "field 'liveUserIcon'");
    target.liveUserIcon = finder.castView(view, R.id.live_usericon, "field 'liveUserIcon'");
    view = finder.findRequiredView(source, R.id.live_icon, "field 'live_icon'");
    target.live_icon = finder.castView(view, R.id.live_icon, "field 'live_icon'");
    view = finder.findRequiredView(source, R.id.live_username, "field 'liveUserName'");
    target.liveUserName = finder.castView(view, R.id.live_username, "field 'liveUserName'");
    view = finder.findRequiredView(source, R.id.live_count, "field 'liveCount'");
    target.liveCount = finder.castView(view, R.id.live_count, "field 'liveCount'");
    view = finder.findRequiredView(source, R.id.live_listview, "field 'liveListview'");
    target.liveListview = finder.castView(view, R.id.live_listview, "field 'liveListview'");
    // This view is both stored in a field and given a click handler, so the description names
    // both. The cast result goes to the field, while the uncast view receives the listener.
    view = finder.findRequiredView(source, R.id.live_comment, "field 'liveComment' and method 'onClick'");
    target.liveComment = finder.castView(view, R.id.live_comment, "field 'liveComment'");
    // DebouncingOnClickListener filters rapid repeated clicks. Its doClick forwards the clicked
    // view, so the activity's onClick can branch on the view's ID, here live_comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_ed, "field 'commentEd'");
    target.commentEd = finder.castView(view, R.id.comment_ed, "field 'commentEd'");
    view = finder.findRequiredView(source, R.id.send_comment, "field 'sendComment' and method 'onClick'");
    target.sendComment = finder.castView(view, R.id.send_comment, "field 'sendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_image, "field 'shareImage' and method 'onClick'");
    target.shareImage = finder.castView(view, R.id.share_image, "field 'shareImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_like, "field 'liveLike' and method 'onClick'");
    target.liveLike = finder.castView(view, R.id.live_like, "field 'liveLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_like_count, "field 'liveLikeCount'");
    target.liveLikeCount = finder.castView(view, R.id.live_like_count, "field 'liveLikeCount'");
    view = finder.findRequiredView(source, R.id.live_periscopeLayout, "field 'streamPeriscopeLayout'");
    target.streamPeriscopeLayout = finder.castView(view, R.id.live_periscopeLayout, "field 'streamPeriscopeLayout'");
    view = finder.findRequiredView(source, R.id.like_group, "field 'likeGroup'");
    target.likeGroup = finder.castView(view, R.id.like_group, "field 'likeGroup'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.role_image, "field 'roleImage'");
    target.roleImage = finder.castView(view, R.id.role_image, "field 'roleImage'");
    view = finder.findRequiredView(source, R.id.video_length, "field 'videoLength'");
    target.videoLength = finder.castView(view, R.id.video_length, "field 'videoLength'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.watch_count, "field 'watchCount'");
    target.watchCount = finder.castView(view, R.id.watch_count, "field 'watchCount'");
    view = finder.findRequiredView(source, R.id.end_layout, "field 'endLayout'");
    target.endLayout = finder.castView(view, R.id.end_layout, "field 'endLayout'");
    view = finder.findRequiredView(source, R.id.like_count, "field 'likeCountTv'");
    target.likeCountTv = finder.castView(view, R.id.like_count, "field 'likeCountTv'");
    view = finder.findRequiredView(source, R.id.tv_show_user, "field 'tvShowUser'");
    target.tvShowUser = finder.castView(view, R.id.tv_show_user, "field 'tvShowUser'");
    view = finder.findRequiredView(source, R.id.tv_show_in, "field 'tvShowIn'");
    target.tvShowIn = finder.castView(view, R.id.tv_show_in, "field 'tvShowIn'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    // The back button has no field in the activity, so it is looked up only to attach a listener.
    // That listener calls close rather than onClick.
    view = finder.findRequiredView(source, R.id.btnback, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    // Like btnback, watch_else gets a listener but no field. It shares onClick with the other
    // buttons, which tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.watch_else, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared, and in the same order they were bound. Listeners set in bind keep a
   * reference to the target until their views are released.
   */
  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.reloadImage = null;
    target.liveUserIcon = null;
    target.live_icon = null;
    target.liveUserName = null;
    target.liveCount = null;
    target.liveListview = null;
    target.liveComment = null;
    target.commentEd = null;
    target.sendComment = null;
    target.shareImage = null;
    target.liveLike = null;
    target.liveLikeCount = null;
    target.streamPeriscopeLayout = null;
    target.likeGroup = null;
    target.videoLayout = null;
    target.roleImage = null;
    target.videoLength = null;
    target.commentCount = null;
    target.watchCount = null;
    target.endLayout = null;
    target.likeCountTv = null;
    target.tvShowUser = null;
    target.tvShowIn = null;
    target.loading = null;
  }
}
