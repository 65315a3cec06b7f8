/*
 * Binds live-room Msg items to rows of item_live_comment, where a row shows either a connection
 * status line or a styled comment. The status code of each message picks the case: 999 shows only
 * the status text, 1000 shows the comment, and 1001 hides both while keeping the row's space,
 * since INVISIBLE rather than GONE is used. onCreateViewHolder and onBindViewHolder delegate to
 * the create and bind methods here, the latter casting back to CommentViewHolder.
 */
package com.ixrelia.beautyapp.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.service.Msg;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.view.CircleImageView;

import java.util.List;

/**
 * 直播间评论区adapter
 */

public class LiveCommentAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Msg> messages;

    public LiveCommentAdapter(Context context, List<Msg> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Besides the comment views also used by the audience list, this holder looks up the status
     * text and the anchor background image, so the inflated layout has to contain all six ids or
     * findViewById yields null for the missing ones.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        /**
         * 展示服务器连接信息
         */
        public TextView statusText;

        /**
         * 评论条目布局
         */
        public RelativeLayout commentGroup;

        /**
         * 站台人员的背景
         */
        public ImageView anchorBg;

        /**
         * 评论者头像
         */
        public CircleImageView portrait;

        /**
         * 评论者昵称
         */
        public TextView nickname;

        /**
         * 评论内容
         */
        public TextView content;


        public CommentViewHolder(View itemView) {
            super(itemView);

            statusText = (TextView) itemView.findViewById(R.id.tv_connection_info);
            commentGroup = (RelativeLayout) itemView.findViewById(R.id.rl_comment_group);
            anchorBg = (ImageView) itemView.findViewById(R.id.iv_live_anchor_bg);
            portrait = (CircleImageView) itemView.findViewById(R.id.civ_comment_portrait);
            nickname = (TextView) itemView.findViewById(R.id.tv_comment_nickname);
            content = (TextView) itemView.findViewById(R.id.tv_comment_content);


        }

    }

    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_comment, parent, false);

        CommentViewHolder holder = new CommentViewHolder(itemView);

        return holder;
    }

    public void bindCommentViewHolder(CommentViewHolder holder, int position) {
        Msg msg = messages.get(position);

        int code = msg.getStatusCode();
        boolean isAnchor = msg.getIsAnchor();
        String nickname = msg.getUserName();
        String content = msg.getComment();
        String portraitUrl1 = msg.getUserIcon();

        // The status text and the comment group each get an explicit visibility in every handled
        // case because holders are recycled; a code other than 999, 1000 or 1001 changes nothing,
        // so such a row keeps whatever the previous item left in it.
        switch (code) {
            case 999:
                holder.statusText.setVisibility(View.VISIBLE);
                holder.commentGroup.setVisibility(View.INVISIBLE);

                // The status line is this fixed text, not a value taken from the Msg.
                holder.statusText.setText("服务器连接成功");

                break;

            case 1000:
                holder.statusText.setVisibility(View.INVISIBLE);
                holder.commentGroup.setVisibility(View.VISIBLE);

                // Anchor messages get the staff background, gray nickname, white message text and
                // a visible badge image; other messages get the plain background and black text
                // with the badge hidden. Every style is set in both branches so that a recycled
                // anchor row does not carry its look onto a normal comment.
                if (isAnchor){
                    holder.commentGroup.setBackgroundResource(R.drawable.common_live_staff_bg);
                    holder.nickname.setTextColor(CommonHelper.getColorById(R.color.ol_gray));
                    holder.content.setTextColor(CommonHelper.getColorById(R.color.white));
                    holder.anchorBg.setVisibility(View.VISIBLE);
                }else{
                    holder.commentGroup.setBackgroundResource(R.drawable.common_live_bg);
                    holder.nickname.setTextColor(CommonHelper.getColorById(R.color.black));
                    holder.content.setTextColor(CommonHelper.getColorById(R.color.black));
                    holder.anchorBg.setVisibility(View.INVISIBLE);
                }

                holder.nickname.setText(nickname);
                holder.content.setText(content);
                ImageLoader.getInstance().loadImage(context,portraitUrl1,holder.portrait,false);

                break;

            case 1001:
                holder.statusText.setVisibility(View.INVISIBLE);
                holder.commentGroup.setVisibility(View.INVISIBLE);

                break;
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommentViewHolder((CommentViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }
}
