package com.ixrelia.beautyapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.R;

public class PersonalFragment$$ViewBinder<T extends com.ixrelia.beautyapp.fragment.PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup before its cast.
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the view
    // tree, so every id here must exist in the inflated layout, even those the fragment later
    // null-checks.
    view = finder.findRequiredView(source, R.id.srl_personal_group, "field 'srlPersonalGroup'");
    // castView casts to the field's declared type, so a layout view of another type fails here
    // rather than at first use.
    target.srlPersonalGroup = finder.castView(view, R.id.srl_personal_group, "field 'srlPersonalGroup'");
    view = finder.findRequiredView(source, R.id.iv_personal_background, "field 'ivPersonalBackground'");
    target.ivPersonalBackground = finder.castView(view, R.id.iv_personal_background, "field 'ivPersonalBackground'");
    view = finder.findRequiredView(source, R.id.iv_personal_background_gauze, "field 'ivPersonalBackgroundGauze'");
    target.ivPersonalBackgroundGauze = finder.castView(view, R.id.iv_personal_background_gauze, "field 'ivPersonalBackgroundGauze'");
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'civUserIcon'");
    target.civUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'civUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_personal_login, "field 'tvPersonalLogin'");
    target.tvPersonalLogin = finder.castView(view, R.id.tv_personal_login, "field 'tvPersonalLogin'");
    view = finder.findRequiredView(source, R.id.tv_personal_name, "field 'tvPersonalName'");
    target.tvPersonalName = finder.castView(view, R.id.tv_personal_name, "field 'tvPersonalName'");
    view = finder.findRequiredView(source, R.id.tv_attention_amount, "field 'tvAttentionAmount'");
    target.tvAttentionAmount = finder.castView(view, R.id.tv_attention_amount, "field 'tvAttentionAmount'");
    view = finder.findRequiredView(source, R.id.tv_fans_amount, "field 'tvFansAmount'");
    target.tvFansAmount = finder.castView(view, R.id.tv_fans_amount, "field 'tvFansAmount'");
    view = finder.findRequiredView(source, R.id.pdv_self_collect, "field 'pdvSelfCollect'");
    target.pdvSelfCollect = finder.castView(view, R.id.pdv_self_collect, "field 'pdvSelfCollect'");
    view = finder.findRequiredView(source, R.id.pdv_self_live, "field 'pdvSelfLive'");
    target.pdvSelfLive = finder.castView(view, R.id.pdv_self_live, "field 'pdvSelfLive'");
    view = finder.findRequiredView(source, R.id.pdv_self_topic, "field 'pdvSelfTopic'");
    target.pdvSelfTopic = finder.castView(view, R.id.pdv_self_topic, "field 'pdvSelfTopic'");
    view = finder.findRequiredView(source, R.id.pdv_self_attention, "field 'pdvSelfAttention'");
    target.pdvSelfAttention = finder.castView(view, R.id.pdv_self_attention, "field 'pdvSelfAttention'");
    view = finder.findRequiredView(source, R.id.pdv_self_homepage, "field 'pdvSelfHomepage'");
    target.pdvSelfHomepage = finder.castView(view, R.id.pdv_self_homepage, "field 'pdvSelfHomepage'");
    view = finder.findRequiredView(source, R.id.pdv_self_message, "field 'pdvSelfMessage'");
    target.pdvSelfMessage = finder.castView(view, R.id.pdv_self_message, "field 'pdvSelfMessage'");
    view = finder.findRequiredView(source, R.id.pdv_self_inform, "field 'pdvSelfInform'");
    target.pdvSelfInform = finder.castView(view, R.id.pdv_self_inform, "field 'pdvSelfInform'");
    view = finder.findRequiredView(source, R.id.pdv_self_setting, "field 'pdvSelfSetting'");
    target.pdvSelfSetting = finder.castView(view, R.id.pdv_self_setting, "field 'pdvSelfSetting'");
    view = finder.findRequiredView(source, R.id.pdv_self_invite, "field 'pdvSelfInvite'");
    target.pdvSelfInvite = finder.castView(view, R.id.pdv_self_invite, "field 'pdvSelfInvite'");
    view = finder.findRequiredView(source, R.id.rl_personal_focus_group, "field 'rlPersonalFocusGroup'");
    target.rlPersonalFocusGroup = finder.castView(view, R.id.rl_personal_focus_group, "field 'rlPersonalFocusGroup'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.iv_personal_amend_flag, "field 'ivPersonalAmendFlag'");
    // The last binding. bind and unbind must list the same fields, or a view reference outlives
    // unbind.
    target.ivPersonalAmendFlag = finder.castView(view, R.id.iv_personal_amend_flag, "field 'ivPersonalAmendFlag'");
  }

  /**
   * Clears every bound field. Code that runs after this, such as event handlers or network
   * callbacks, sees null, so those fields must be checked before use.
   */
  @Override public void unbind(T target) {
    target.srlPersonalGroup = null;
    target.ivPersonalBackground = null;
    target.ivPersonalBackgroundGauze = null;
    target.civUserIcon = null;
    target.tvPersonalLogin = null;
    target.tvPersonalName = null;
    target.tvAttentionAmount = null;
    target.tvFansAmount = null;
    target.pdvSelfCollect = null;
    target.pdvSelfLive = null;
    target.pdvSelfTopic = null;
    target.pdvSelfAttention = null;
    target.pdvSelfHomepage = null;
    target.pdvSelfMessage = null;
    target.pdvSelfInform = null;
    target.pdvSelfSetting = null;
    target.pdvSelfInvite = null;
    target.rlPersonalFocusGroup = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.ivPersonalAmendFlag = null;
  }
}
