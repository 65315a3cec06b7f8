/*
 * Connects LiveWatchActivity's view fields to its layout. bind looks up each of the activity's 29
 * annotated views by resource id in the given source and stores it, cast to the field's declared
 * type, in the matching field. unbind sets the same 29 fields back to null. ButterKnife finds this
 * class by the target class name plus the $$ViewBinder suffix, so it must keep this name and stay
 * in the activity's package. The fields are assigned directly and are package-private in
 * LiveWatchActivity, so names and ids here must match the @Bind declarations there.
 */
package com.ixrelia.beautyapp.live.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.exlib.PeriscopeLayout.PeriscopeLayout;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * T is bounded by LiveWatchActivity, so the binder also serves subclasses, whose inherited fields
 * are set by the same assignments.
 */
public class LiveWatchActivity$$ViewBinder<T extends LiveWatchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a view, then casts it. findRequiredView finds the view with that
   * id in source, which Finder lets be an activity or a view, and fails with an error naming the
   * quoted field if the id is absent. castView casts to the field's type and reports the same
   * description on a mismatch. A layout missing any of these ids stops binding at that view,
   * leaving earlier fields set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only holds a view between its find and its cast.
    View view;
    view = finder.findRequiredView(source, R.id.rl_live_watch_group, "field 'rlLiveWatchGroup'");
    target.rlLiveWatchGroup = finder.castView(view, R.id.rl_live_watch_group, "field 'rlLiveWatchGroup'");
    // The video view gets its options, listeners and stream later, in the activity's initialize.
    view = finder.findRequiredView(source, R.id.pl_live_watch, "field 'plLiveWatch'");
    target.plLiveWatch = finder.castView(view, R.id.pl_live_watch, "field 'plLiveWatch'");
    // Once bound, the activity hands skvQNLoading to the player as its buffering indicator.
    view = finder.findRequiredView(source, R.id.skv_qn_loading, "field 'skvQNLoading'");
    target.skvQNLoading = finder.castView(view, R.id.skv_qn_loading, "field 'skvQNLoading'");
    view = finder.findRequiredView(source, R.id.rl_live_staff_group, "field 'rlLiveStaffGroup'");
    target.rlLiveStaffGroup = finder.castView(view, R.id.rl_live_staff_group, "field 'rlLiveStaffGroup'");
    view = finder.findRequiredView(source, R.id.civ_live_portrait, "field 'civLivePortrait'");
    target.civLivePortrait = finder.castView(view, R.id.civ_live_portrait, "field 'civLivePortrait'");
    view = finder.findRequiredView(source, R.id.iv_staff_post, "field 'ivStaffPost'");
    target.ivStaffPost = finder.castView(view, R.id.iv_staff_post, "field 'ivStaffPost'");
    view = finder.findRequiredView(source, R.id.tv_live_nickname, "field 'tvLiveNickname'");
    target.tvLiveNickname = finder.castView(view, R.id.tv_live_nickname, "field 'tvLiveNickname'");
    view = finder.findRequiredView(source, R.id.tv_live_watch, "field 'tvLiveWatch'");
    target.tvLiveWatch = finder.castView(view, R.id.tv_live_watch, "field 'tvLiveWatch'");
    view = finder.findRequiredView(source, R.id.iv_watch_flag, "field 'ivWatchFlag'");
    target.ivWatchFlag = finder.castView(view, R.id.iv_watch_flag, "field 'ivWatchFlag'");
    view = finder.findRequiredView(source, R.id.ibn_live_watch_comment, "field 'ibnLiveWatchComment'");
    target.ibnLiveWatchComment = finder.castView(view, R.id.ibn_live_watch_comment, "field 'ibnLiveWatchComment'");
    // Bound here without an adapter; the activity attaches one in loadData.
    view = finder.findRequiredView(source, R.id.rv_live_watch_comment, "field 'rvLiveWatchComment'");
    target.rvLiveWatchComment = finder.castView(view, R.id.rv_live_watch_comment, "field 'rvLiveWatchComment'");
    view = finder.findRequiredView(source, R.id.rl_live_watch_operate, "field 'rlLiveWatchOperate'");
    target.rlLiveWatchOperate = finder.castView(view, R.id.rl_live_watch_operate, "field 'rlLiveWatchOperate'");
    view = finder.findRequiredView(source, R.id.rl_live_watch_share, "field 'rlLiveWatchShare'");
    target.rlLiveWatchShare = finder.castView(view, R.id.rl_live_watch_share, "field 'rlLiveWatchShare'");
    view = finder.findRequiredView(source, R.id.ibn_live_watch_share, "field 'ibnLiveWatchShare'");
    target.ibnLiveWatchShare = finder.castView(view, R.id.ibn_live_watch_share, "field 'ibnLiveWatchShare'");
    view = finder.findRequiredView(source, R.id.ibn_live_watch_like, "field 'ibnLiveWatchLike'");
    target.ibnLiveWatchLike = finder.castView(view, R.id.ibn_live_watch_like, "field 'ibnLiveWatchLike'");
    view = finder.findRequiredView(source, R.id.tv_live_watch_like_num, "field 'tvLiveWatchLikeNum'");
    target.tvLiveWatchLikeNum = finder.castView(view, R.id.tv_live_watch_like_num, "field 'tvLiveWatchLikeNum'");
    view = finder.findRequiredView(source, R.id.tv_live_watch_send, "field 'tvLiveWatchSend'");
    target.tvLiveWatchSend = finder.castView(view, R.id.tv_live_watch_send, "field 'tvLiveWatchSend'");
    view = finder.findRequiredView(source, R.id.et_live_watch_comment, "field 'etLiveWatchComment'");
    target.etLiveWatchComment = finder.castView(view, R.id.et_live_watch_comment, "field 'etLiveWatchComment'");
    // The activity calls addHeart on this PeriscopeLayout for each added comment and each incoming
    // like.
    view = finder.findRequiredView(source, R.id.pl_wave_heart, "field 'plWaveHeart'");
    target.plWaveHeart = finder.castView(view, R.id.pl_wave_heart, "field 'plWaveHeart'");
    view = finder.findRequiredView(source, R.id.rl_live_watch_over, "field 'rlLiveWatchOver'");
    target.rlLiveWatchOver = finder.castView(view, R.id.rl_live_watch_over, "field 'rlLiveWatchOver'");
    view = finder.findRequiredView(source, R.id.tv_live_watch_duration, "field 'tvLiveWatchDuration'");
    target.tvLiveWatchDuration = finder.castView(view, R.id.tv_live_watch_duration, "field 'tvLiveWatchDuration'");
    view = finder.findRequiredView(source, R.id.tv_audience_amount, "field 'tvAudienceAmount'");
    target.tvAudienceAmount = finder.castView(view, R.id.tv_audience_amount, "field 'tvAudienceAmount'");
    view = finder.findRequiredView(source, R.id.tv_comment_amount, "field 'tvCommentAmount'");
    target.tvCommentAmount = finder.castView(view, R.id.tv_comment_amount, "field 'tvCommentAmount'");
    view = finder.findRequiredView(source, R.id.tv_audience_like_amount, "field 'tvAudienceLikeAmount'");
    target.tvAudienceLikeAmount = finder.castView(view, R.id.tv_audience_like_amount, "field 'tvAudienceLikeAmount'");
    view = finder.findRequiredView(source, R.id.ibn_look_rests_live, "field 'ibnLookRestsLive'");
    target.ibnLookRestsLive = finder.castView(view, R.id.ibn_look_rests_live, "field 'ibnLookRestsLive'");
    view = finder.findRequiredView(source, R.id.ibn_live_watch_close, "field 'ibnLiveWatchClose'");
    target.ibnLiveWatchClose = finder.castView(view, R.id.ibn_live_watch_close, "field 'ibnLiveWatchClose'");
    view = finder.findRequiredView(source, R.id.tv_enter_nickname, "field 'tvEnterNickname'");
    target.tvEnterNickname = finder.castView(view, R.id.tv_enter_nickname, "field 'tvEnterNickname'");
    view = finder.findRequiredView(source, R.id.tv_enter_info, "field 'tvEnterInfo'");
    target.tvEnterInfo = finder.castView(view, R.id.tv_enter_info, "field 'tvEnterInfo'");
    // After binding, ivLiveRefresh has no click listener; the activity sets one only when the
    // player reports error code -3.
    view = finder.findRequiredView(source, R.id.iv_live_refresh, "field 'ivLiveRefresh'");
    target.ivLiveRefresh = finder.castView(view, R.id.iv_live_refresh, "field 'ivLiveRefresh'");
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds these views. Listeners
   * set on them are left alone, and any code reading these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.rlLiveWatchGroup = null;
    target.plLiveWatch = null;
    target.skvQNLoading = null;
    target.rlLiveStaffGroup = null;
    target.civLivePortrait = null;
    target.ivStaffPost = null;
    target.tvLiveNickname = null;
    target.tvLiveWatch = null;
    target.ivWatchFlag = null;
    target.ibnLiveWatchComment = null;
    target.rvLiveWatchComment = null;
    target.rlLiveWatchOperate = null;
    target.rlLiveWatchShare = null;
    target.ibnLiveWatchShare = null;
    target.ibnLiveWatchLike = null;
    target.tvLiveWatchLikeNum = null;
    target.tvLiveWatchSend = null;
    target.etLiveWatchComment = null;
    target.plWaveHeart = null;
    target.rlLiveWatchOver = null;
    target.tvLiveWatchDuration = null;
    target.tvAudienceAmount = null;
    target.tvCommentAmount = null;
    target.tvAudienceLikeAmount = null;
    target.ibnLookRestsLive = null;
    target.ibnLiveWatchClose = null;
    target.tvEnterNickname = null;
    target.tvEnterInfo = null;
    target.ivLiveRefresh = null;
  }
}
