/*
 * Binds feedback conversation rows that come from two kinds of record: FeedbackBean and
 * NativeFKBean, which may be mixed in one list. bindItem finds both bubble groups in the single
 * item layout, decides by the element's class which branch to run, and then shows either the user
 * bubble or the assistant bubble with its text and avatar. Elements of any other class pass
 * through without changes to the views.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.common.FeedbackBean;
import com.ixrelia.beautyapp.bean.message.NativeFKBean;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.view.CircleImageView;

/**
 * 消息反馈适配器
 */
public class FeedbackAdapter extends BaseRecyclerAdapter {

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder ecHolder, int position) {

        RelativeLayout rlChatGroup = ecHolder.findViewById(R.id.rl_chat_group);
        RelativeLayout rlUserChatGroup = ecHolder.findViewById(R.id.rl_user_chat_group);
        LinearLayout llBeautyChatGroup = ecHolder.findViewById(R.id.ll_beauty_chat_group);

        CircleImageView civUserPortrait = ecHolder.findViewById(R.id.civ_user_portrait);
        CircleImageView civBeautyPortrait = ecHolder.findViewById(R.id.civ_beauty_portrait);
        TextView tvUserFeedback = ecHolder.findViewById(R.id.tv_user_feedback);
        TextView tvBeautyFeedback = ecHolder.findViewById(R.id.tv_beauty_feedback);

        // Rows are classified by runtime type, so each bind checks FeedbackBean first and then
        // NativeFKBean.
        if (getList().get(position) instanceof FeedbackBean) {

            int userId = UserSession.getInstance().getUserId();
            FeedbackBean feedbackBean = (FeedbackBean) getList().get(position);
            int uid = feedbackBean.getUid();
            String cnt = feedbackBean.getCnt();
            String ul = feedbackBean.getUl();
            /**
             * 时间戳
             */
            feedbackBean.getPt();

            // A row counts as the assistant only when its uid is 100 and that is not the logged-in
            // user's ID. For example, uid 100 with user 57 shows the assistant group, while uid
            // 57, or a logged-in user whose ID is 100, shows the user group.
            if ((100 == uid) && (uid != userId)) {
                rlUserChatGroup.setVisibility(View.GONE);
                llBeautyChatGroup.setVisibility(View.VISIBLE);
                tvBeautyFeedback.setText(cnt);
                ImageLoader.getInstance().display(context, ul, civBeautyPortrait, false);
            } else {
                rlUserChatGroup.setVisibility(View.VISIBLE);
                llBeautyChatGroup.setVisibility(View.GONE);
                tvUserFeedback.setText(cnt);
                ImageLoader.getInstance().display(context, ul, civUserPortrait, false);
            }

        } else if (getList().get(position) instanceof NativeFKBean) {

            NativeFKBean nativeFKBean = (NativeFKBean) getList().get(position);
            String feedbackMSG = nativeFKBean.getFeedbackMSG();
            nativeFKBean.getUserId();
            String replyMSG = nativeFKBean.getReplyMSG();

            // A local entry shows as either a reply or a feedback: a non-blank reply wins and
            // appears as the assistant with the bundled helper icon.
            if (CommonHelper.isBlank(replyMSG)) {
                // When both reply and feedback are blank, no view is touched for this row.
                if (!CommonHelper.isBlank(feedbackMSG)) {
                    rlUserChatGroup.setVisibility(View.VISIBLE);
                    llBeautyChatGroup.setVisibility(View.GONE);
                    // Local entries carry no avatar URL, so the bundled default image stands in
                    // for the user.
                    civUserPortrait.setImageResource(R.mipmap.ic_login_default);
                    tvUserFeedback.setText(feedbackMSG);
                }
            } else {

                rlUserChatGroup.setVisibility(View.GONE);
                llBeautyChatGroup.setVisibility(View.VISIBLE);
                civBeautyPortrait.setImageResource(R.mipmap.message_helper_icon);
                tvBeautyFeedback.setText(replyMSG);
            }

        }
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_feedback_info};
    }
}
