/*
 * Binds each row of the beauty-helper chat from a BeautyMsgBean and picks between a user-side
 * group and a helper-side group inside one item layout. bindItem compares the message's sender ID
 * with the logged-in user's ID from UserSession. It then shows one group, hides the other, and
 * fills the avatar, the relative time, and the text or picture. Each branch sets visibility on
 * both groups because row holders are reused for messages from either side. On every bind the
 * helper text view is made link-aware, and both picture views get listeners that open the photo
 * gallery with the row's single image.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.common.BeautyMsgBean;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.DateUtils;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.LinkTextView;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容助手 适配器
 */
public class BeautyHelperAdapter extends BaseRecyclerAdapter {

    public BeautyHelperAdapter(Context context) {
        super(context);
    }

    /**
     * Every row uses type 0, which matches the single layout returned by getItemLayoutIds; the
     * split by sender is done with visibility rather than view type.
     */
    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder ecHolder, int position) {

        // Every element of the list must be a BeautyMsgBean, or this cast throws
        // ClassCastException.
        BeautyMsgBean beautyMsgBean = (BeautyMsgBean) getDataList().get(position);
        String id = beautyMsgBean.getId();//消息ID
        String content = beautyMsgBean.getContent();//消息内容
        String headImage = beautyMsgBean.getHeadimg();//头像
        final String msgImg = beautyMsgBean.getMsgImg();//消息图片
        beautyMsgBean.getReadStatus();//是否已阅读
        beautyMsgBean.getSenderName();//消息发送者
        String sendId = beautyMsgBean.getSendId();//消息发送者ID
        String date = beautyMsgBean.getDate();//日期
        beautyMsgBean.getCreateTime();//消息的创建时间
        beautyMsgBean.getUpdateTime();//消息的更新时间
        beautyMsgBean.getSendType();//发送类型
        beautyMsgBean.getMsgType();//消息类型

        // The session ID is turned into a string so it can be compared with the string sendId; for
        // example user 42 becomes "42" and matches a sendId of "42". The date used next must be a
        // numeric string, because Long.parseLong throws on null or non-digits.
        String userId = String.valueOf(UserSession.getInstance().getUserId());//获取当前登录用户ID
        // The chat dates its messages in milliseconds; formatTimeAgo reads seconds.
        String formatTime = DateUtils.formatTimeAgo(String.valueOf(Long.parseLong(date) / 1000));

        RelativeLayout rlChatGroup = ecHolder.findViewById(R.id.rl_chat_group);
        RelativeLayout rlUserBeautyGroup = ecHolder.findViewById(R.id.rl_user_beauty_group);
        LinearLayout llBeautyHelperChat = ecHolder.findViewById(R.id.ll_beauty_helper_chat);

        CircleImageView civUserPortrait = ecHolder.findViewById(R.id.civ_user_portrait);//用户头像
        CircleImageView civBeautyPortrait = ecHolder.findViewById(R.id.civ_beauty_portrait);//美容助手头像

        TextView tvUserFeedback = ecHolder.findViewById(R.id.tv_user_feedback);//用户反馈
        TextView tvBeautyMessage = ecHolder.findViewById(R.id.tv_beauty_message);//美容助手消息语句
        ImageView ivBeautyPicture = ecHolder.findViewById(R.id.iv_beauty_picture);//美容助手发送图片
        TextView tvBeautySendTime = ecHolder.findViewById(R.id.tv_beauty_send_time);//美容助手发送时间
        TextView tvUserSendTime = ecHolder.findViewById(R.id.tv_user_send_time);//用户发送时间
        ImageView ivUserPicture = ecHolder.findViewById(R.id.iv_user_picture);//用户发送图片

        // Own messages go to the user group; anything else, including a null sendId, falls to the
        // helper branch, since equals on a non-null string returns false for null.
        if (userId.equals(sendId)) {//如果发送方ID = 当前登录用户ID

            llBeautyHelperChat.setVisibility(View.GONE);
            rlUserBeautyGroup.setVisibility(View.VISIBLE);

            tvBeautySendTime.setVisibility(View.GONE);
            tvUserSendTime.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(context, headImage, civUserPortrait, false);//头像 - 用户头像
            tvUserSendTime.setText(formatTime);

            // The user side shows either the text or the picture, never both: a blank msgImg marks
            // a text message.
            if (CommonHelper.isBlank(msgImg)) {
                tvUserFeedback.setVisibility(View.VISIBLE);
                ivUserPicture.setVisibility(View.GONE);
                tvUserFeedback.setText(content);//消息内容
            } else {
                tvUserFeedback.setVisibility(View.GONE);
                ivUserPicture.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(context, msgImg, ivUserPicture, false);//图片
            }

        } else {

            tvBeautySendTime.setVisibility(View.VISIBLE);
            tvUserSendTime.setVisibility(View.GONE);
            rlUserBeautyGroup.setVisibility(View.GONE);
            llBeautyHelperChat.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(context, headImage, civBeautyPortrait, false);//头像 - 美容助手头像
            // The picture is requested before its visibility is decided, so a blank msgImg is
            // still handed to ImageLoader; the view is then hidden just below.
            ImageLoader.getInstance().display(context, msgImg, ivBeautyPicture, false);//发送图片

            if (CommonHelper.isBlank(msgImg)) {
                ivBeautyPicture.setVisibility(View.GONE);
            } else {
                ivBeautyPicture.setVisibility(View.VISIBLE);
            }
            // Unlike the user side, helper text is set even when a picture is present, so one
            // helper row can show both.
            tvBeautyMessage.setText(content);//美容助手消息
            tvBeautySendTime.setText(formatTime);


        }


        /**
         * 超链接
         */
        LinkTextView instance = LinkTextView.getInstance();
        // Link handling runs on every bind, including rows where the helper group is hidden, and
        // passes the message id along with the view.
        instance.setUrlClickable(context, tvBeautyMessage, id);//点击
        instance.removeUnderline(tvBeautyMessage);//去掉下划线

        // Listeners are replaced on each bind, so a reused holder opens the current row's picture;
        // the gallery gets a one-element list and starts at index 0.
        ivUserPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> list = new ArrayList<>();
                list.add(msgImg);
                ActivityJumpHelper.valueOf(ActivityJumpHelper.PHOTO_GALLERY.toString())
                        .noClickEnter(context, 0, list);

            }
        });
        ivBeautyPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //查看图集
                ArrayList<String> list = new ArrayList<>();
                list.add(msgImg);
                ActivityJumpHelper.valueOf(ActivityJumpHelper.PHOTO_GALLERY.toString())
                        .noClickEnter(context, 0, list);
            }
        });

    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_beauty_helper};
    }

    /**
     * Returns the base adapter's list typed as a raw List, so bindItem casts each element itself.
     */
    public List getDataList() {
        return super.getList();
    }
}
