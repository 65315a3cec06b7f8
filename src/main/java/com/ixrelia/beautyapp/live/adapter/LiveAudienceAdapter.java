/*
 * Binds a list of PlaybackMsg entries to rows of the item_live_comment layout, showing each
 * sender's avatar, nickname and message. The RecyclerView callbacks only delegate:
 * onCreateViewHolder to createAudienceViewHolder and onBindViewHolder to bindAudienceViewHolder,
 * which casts the holder back, so every holder this adapter binds is an AudienceViewHolder. The
 * constructor keeps the caller's list by reference, so later changes to it appear after the caller
 * notifies the adapter.
 */
package com.ixrelia.beautyapp.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.bean.ixrelia.PlaybackMsg;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.view.CircleImageView;

import java.util.List;

/**
 * 直播间观众评论列表adapter
 */

public class LiveAudienceAdapter extends RecyclerView.Adapter{

    private Context context;

    private List<PlaybackMsg> audiences;

    public LiveAudienceAdapter(Context context, List<PlaybackMsg> audiences) {
        this.context = context;
        this.audiences = audiences;
    }

    /**
     * Caches the four views looked up in the row layout so that binding does not search the view
     * tree again.
     */
    public class AudienceViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout commentGroup;

        /**
         * 观众头像
         */
        public CircleImageView portrait;

        /**
         * 观众昵称
         */
        public TextView nickname;

        /**
         * 评论内容
         */
        public TextView content;

        public AudienceViewHolder(View itemView) {
            super(itemView);

            commentGroup = (RelativeLayout) itemView.findViewById(R.id.rl_comment_group);
            portrait = (CircleImageView) itemView.findViewById(R.id.civ_comment_portrait);
            nickname = (TextView) itemView.findViewById(R.id.tv_comment_nickname);
            content = (TextView) itemView.findViewById(R.id.tv_comment_content);
        }
    }

    public AudienceViewHolder createAudienceViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_comment, parent, false);

        AudienceViewHolder holder = new AudienceViewHolder(itemView);
        return holder;
    }

    public void bindAudienceViewHolder(AudienceViewHolder holder, int position) {
        PlaybackMsg comment = audiences.get(position);

        String portraitUrl = comment.get_UserIcon();
        String nickname = comment.get_UserName();
        String content = comment.get_Message();

        // A row is collapsed with GONE only when nickname, avatar URL and message are all blank;
        // visibility is set in both branches because a recycled holder may still be hidden from an
        // earlier row.
        if (CommonHelper.isBlank(nickname) &&  CommonHelper.isBlank(portraitUrl) && CommonHelper.isBlank(content)){
            holder.commentGroup.setVisibility(View.GONE);
        }else{
            holder.commentGroup.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().loadImage(context,portraitUrl,holder.portrait,false);

        // A blank nickname is replaced by the watch_live_nickname string, so of the text fields
        // only the message can end up empty.
        holder.nickname.setText(CommonHelper.isBlank(nickname)?
                CommonHelper.getStringById(R.string.watch_live_nickname) : nickname);
        holder.content.setText(content);
    }

    @Override
    public int getItemCount() {
        return audiences == null ? 0 : audiences.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAudienceViewHolder((AudienceViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAudienceViewHolder(parent,viewType);
    }
}
