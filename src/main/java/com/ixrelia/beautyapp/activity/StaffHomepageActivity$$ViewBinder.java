/*
 * Binds the views of StaffHomepageActivity to its fields. bind looks up each required view in
 * source by resource id, casts it to the field's declared type and stores it on target, then
 * attaches a click listener to the back button that calls target.staffHomepageFinish. unbind sets
 * the same sixteen fields back to null. bind must run before anything reads those fields.
 */
package com.ixrelia.beautyapp.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.view.CircleImageView;

/**
 * T is bounded by StaffHomepageActivity, so the same binder fills these fields on any subclass of
 * the activity.
 */
public class StaffHomepageActivity$$ViewBinder<T extends com.ixrelia.beautyapp.activity.StaffHomepageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source lacks an id, using the given description in the message.
   * Because the lookups run in order, a layout missing one id leaves the earlier fields set and
   * every later field unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView call consumes it before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_share_title, "field 'tvShareTitle'");
    // castView casts the found view to the type of tvShareTitle. A view of another class fails
    // here, and the message names the field.
    target.tvShareTitle = finder.castView(view, R.id.tv_share_title, "field 'tvShareTitle'");
    view = finder.findRequiredView(source, R.id.ibn_share, "field 'ibnShare'");
    target.ibnShare = finder.castView(view, R.id.ibn_share, "field 'ibnShare'");
    view = finder.findRequiredView(source, R.id.iv_staff_bg, "field 'ivStaffBG'");
    target.ivStaffBG = finder.castView(view, R.id.iv_staff_bg, "field 'ivStaffBG'");
    view = finder.findRequiredView(source, R.id.iv_staff_gauze, "field 'ivStaffGauze'");
    target.ivStaffGauze = finder.castView(view, R.id.iv_staff_gauze, "field 'ivStaffGauze'");
    view = finder.findRequiredView(source, R.id.civ_staff_portrait, "field 'civStaffPortrait'");
    target.civStaffPortrait = finder.castView(view, R.id.civ_staff_portrait, "field 'civStaffPortrait'");
    view = finder.findRequiredView(source, R.id.iv_staff_role, "field 'ivStaffRole'");
    target.ivStaffRole = finder.castView(view, R.id.iv_staff_role, "field 'ivStaffRole'");
    view = finder.findRequiredView(source, R.id.tv_staff_name, "field 'tvStaffName'");
    target.tvStaffName = finder.castView(view, R.id.tv_staff_name, "field 'tvStaffName'");
    view = finder.findRequiredView(source, R.id.tv_staff_profession, "field 'tvStaffProfession'");
    target.tvStaffProfession = finder.castView(view, R.id.tv_staff_profession, "field 'tvStaffProfession'");
    view = finder.findRequiredView(source, R.id.ibn_staff_attention, "field 'ibnStaffAttention'");
    target.ibnStaffAttention = finder.castView(view, R.id.ibn_staff_attention, "field 'ibnStaffAttention'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.tv_attention_amount, "field 'tvAttentionAmount'");
    target.tvAttentionAmount = finder.castView(view, R.id.tv_attention_amount, "field 'tvAttentionAmount'");
    view = finder.findRequiredView(source, R.id.tv_fans_amount, "field 'tvFansAmount'");
    target.tvFansAmount = finder.castView(view, R.id.tv_fans_amount, "field 'tvFansAmount'");
    view = finder.findRequiredView(source, R.id.tv_staff_introduce, "field 'tvStaffIntroduce'");
    target.tvStaffIntroduce = finder.castView(view, R.id.tv_staff_introduce, "field 'tvStaffIntroduce'");
    view = finder.findRequiredView(source, R.id.tl_staff_homepage_tab, "field 'tlStaffHomepageTab'");
    target.tlStaffHomepageTab = finder.castView(view, R.id.tl_staff_homepage_tab, "field 'tlStaffHomepageTab'");
    view = finder.findRequiredView(source, R.id.vp_staff_homepage_content, "field 'vpStaffHomepageContent'");
    target.vpStaffHomepageContent = finder.castView(view, R.id.vp_staff_homepage_content, "field 'vpStaffHomepageContent'");
    // The back button has no field on the activity. Only its listener is attached, so the
    // description names the method rather than a field.
    view = finder.findRequiredView(source, R.id.ibn_share_go_back, "method 'staffHomepageFinish'");
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches
    // staffHomepageFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.staffHomepageFinish();
      }
    });
  }

  /**
   * Only the sixteen fields are cleared. The listener stays on the back button view, and any
   * activity code that touches a field after this sees null.
   */
  @Override
  public void unbind(T target) {
    target.tvShareTitle = null;
    target.ibnShare = null;
    target.ivStaffBG = null;
    target.ivStaffGauze = null;
    target.civStaffPortrait = null;
    target.ivStaffRole = null;
    target.tvStaffName = null;
    target.tvStaffProfession = null;
    target.ibnStaffAttention = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.tvAttentionAmount = null;
    target.tvFansAmount = null;
    target.tvStaffIntroduce = null;
    target.tlStaffHomepageTab = null;
    target.vpStaffHomepageContent = null;
  }
}
