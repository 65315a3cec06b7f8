/*
 * Connects the views in PublishCommentActivity's layout to its package-visible fields and attaches
 * the cancel click, following ButterKnife's ViewBinder contract. bind looks up each id in the
 * given source through the Finder. When a required view is missing, it fails with the quoted field
 * or method description. Otherwise it casts the view to the field's declared type, and unbind
 * later nulls the same fields. Because the fields are assigned directly, they must stay
 * non-private in the activity, and any field added there needs a matching line in both methods.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.view.TagGroupNoMean;

/**
 * The type bound T lets one binder serve PublishCommentActivity and any subclass, since every
 * assignment goes through fields that the target inherits.
 */
public class PublishCommentActivity$$ViewBinder<T extends PublishCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first requires the view, so a layout that lacks the id stops binding with
    // an error naming the field. The second line then casts it, so a mismatched widget type fails
    // here rather than at first use.
    view = finder.findRequiredView(source, R.id.rl_manager_comment, "field 'rlManagerComment'");
    target.rlManagerComment = finder.castView(view, R.id.rl_manager_comment, "field 'rlManagerComment'");
    view = finder.findRequiredView(source, R.id.rl_publish_loading, "field 'rlPublishLoading'");
    target.rlPublishLoading = finder.castView(view, R.id.rl_publish_loading, "field 'rlPublishLoading'");
    view = finder.findRequiredView(source, R.id.tv_publish_loading, "field 'tvPublishLoading'");
    target.tvPublishLoading = finder.castView(view, R.id.tv_publish_loading, "field 'tvPublishLoading'");
    // The three marker views are declared as plain View fields, so they are assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.view_article, "field 'viewArticle'");
    target.viewArticle = view;
    view = finder.findRequiredView(source, R.id.view_trial_one, "field 'viewTrialOne'");
    target.viewTrialOne = view;
    view = finder.findRequiredView(source, R.id.view_trial_two, "field 'viewTrialTwo'");
    target.viewTrialTwo = view;
    // The id ll_event_group fills the field llExerciseGroup; the description string names the
    // field, so an error message points at the Java side rather than at the id.
    view = finder.findRequiredView(source, R.id.ll_event_group, "field 'llExerciseGroup'");
    target.llExerciseGroup = finder.castView(view, R.id.ll_event_group, "field 'llExerciseGroup'");
    view = finder.findRequiredView(source, R.id.rl_consignee_user_info, "field 'rlConsigneeUserInfo'");
    target.rlConsigneeUserInfo = finder.castView(view, R.id.rl_consignee_user_info, "field 'rlConsigneeUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_address_prompt, "field 'tvAddressPrompt'");
    target.tvAddressPrompt = finder.castView(view, R.id.tv_address_prompt, "field 'tvAddressPrompt'");
    view = finder.findRequiredView(source, R.id.iv_set_address, "field 'ivSetAddress'");
    target.ivSetAddress = finder.castView(view, R.id.iv_set_address, "field 'ivSetAddress'");
    view = finder.findRequiredView(source, R.id.tv_consignee_name, "field 'tvConsigneeName'");
    target.tvConsigneeName = finder.castView(view, R.id.tv_consignee_name, "field 'tvConsigneeName'");
    view = finder.findRequiredView(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'");
    target.tvConsigneePhone = finder.castView(view, R.id.tv_consignee_phone, "field 'tvConsigneePhone'");
    view = finder.findRequiredView(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'");
    target.tvConsigneeAddress = finder.castView(view, R.id.tv_consignee_address, "field 'tvConsigneeAddress'");
    view = finder.findRequiredView(source, R.id.rl_address_prompt, "field 'rlAddressPrompt'");
    target.rlAddressPrompt = finder.castView(view, R.id.rl_address_prompt, "field 'rlAddressPrompt'");
    view = finder.findRequiredView(source, R.id.tv_publish_title, "field 'tvPublishTitle'");
    target.tvPublishTitle = finder.castView(view, R.id.tv_publish_title, "field 'tvPublishTitle'");
    view = finder.findRequiredView(source, R.id.tv_publish_comment_send, "field 'tvPublishCommentSend'");
    target.tvPublishCommentSend = finder.castView(view, R.id.tv_publish_comment_send, "field 'tvPublishCommentSend'");
    view = finder.findRequiredView(source, R.id.ll_label_group, "field 'llLabelGroup'");
    target.llLabelGroup = finder.castView(view, R.id.ll_label_group, "field 'llLabelGroup'");
    view = finder.findRequiredView(source, R.id.rl_enter_hot_label, "field 'rlEnterHotLabel'");
    target.rlEnterHotLabel = finder.castView(view, R.id.rl_enter_hot_label, "field 'rlEnterHotLabel'");
    view = finder.findRequiredView(source, R.id.rl_choice_label, "field 'rlChoiceLabel'");
    target.rlChoiceLabel = finder.castView(view, R.id.rl_choice_label, "field 'rlChoiceLabel'");
    // tgmSelectedHL and tgmSelectedPN are the TagGroupNoMean containers that
    // PublishCommentActivity later fills with removable chips.
    view = finder.findRequiredView(source, R.id.tgm_selected_hot_label, "field 'tgmSelectedHL'");
    target.tgmSelectedHL = finder.castView(view, R.id.tgm_selected_hot_label, "field 'tgmSelectedHL'");
    view = finder.findRequiredView(source, R.id.iv_enter_label, "field 'ivEnterLabel'");
    target.ivEnterLabel = finder.castView(view, R.id.iv_enter_label, "field 'ivEnterLabel'");
    view = finder.findRequiredView(source, R.id.ll_product_names, "field 'llProductNames'");
    target.llProductNames = finder.castView(view, R.id.ll_product_names, "field 'llProductNames'");
    view = finder.findRequiredView(source, R.id.rl_enter_set_product, "field 'rlEnterSetProduct'");
    target.rlEnterSetProduct = finder.castView(view, R.id.rl_enter_set_product, "field 'rlEnterSetProduct'");
    view = finder.findRequiredView(source, R.id.rl_choice_product, "field 'rlChoiceProduct'");
    target.rlChoiceProduct = finder.castView(view, R.id.rl_choice_product, "field 'rlChoiceProduct'");
    view = finder.findRequiredView(source, R.id.tgm_selected_product_names, "field 'tgmSelectedPN'");
    target.tgmSelectedPN = finder.castView(view, R.id.tgm_selected_product_names, "field 'tgmSelectedPN'");
    view = finder.findRequiredView(source, R.id.iv_enter_product, "field 'ivEnterProduct'");
    target.ivEnterProduct = finder.castView(view, R.id.iv_enter_product, "field 'ivEnterProduct'");
    view = finder.findRequiredView(source, R.id.ll_article_publish_group, "field 'llPublishGroup'");
    target.llPublishGroup = finder.castView(view, R.id.ll_article_publish_group, "field 'llPublishGroup'");
    // The cancel view is looked up only to receive a listener and is not kept in a field, which is
    // why unbind has no line for it.
    view = finder.findRequiredView(source, R.id.tv_publish_comment_cancel, "method 'cancelComment'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap calls cancelComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.cancelComment(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlManagerComment = null;
    target.rlPublishLoading = null;
    target.tvPublishLoading = null;
    target.viewArticle = null;
    target.viewTrialOne = null;
    target.viewTrialTwo = null;
    target.llExerciseGroup = null;
    target.rlConsigneeUserInfo = null;
    target.tvAddressPrompt = null;
    target.ivSetAddress = null;
    target.tvConsigneeName = null;
    target.tvConsigneePhone = null;
    target.tvConsigneeAddress = null;
    target.rlAddressPrompt = null;
    target.tvPublishTitle = null;
    target.tvPublishCommentSend = null;
    target.llLabelGroup = null;
    target.rlEnterHotLabel = null;
    target.rlChoiceLabel = null;
    target.tgmSelectedHL = null;
    target.ivEnterLabel = null;
    target.llProductNames = null;
    target.rlEnterSetProduct = null;
    target.rlChoiceProduct = null;
    target.tgmSelectedPN = null;
    target.ivEnterProduct = null;
    target.llPublishGroup = null;
  }
}
