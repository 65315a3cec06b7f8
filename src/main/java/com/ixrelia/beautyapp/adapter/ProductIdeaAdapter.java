/*
 * Binds reviews into item_product_idea rows that show the author, the time, the text and at most
 * one preview image. bindItem reads the review at the position through getReviews. It sets the
 * portrait, nickname, formatted time and rdes text, then the ctype flags, then the preview from
 * the first rimg entry. Finally it chooses the tap target: a post value of "1" routes through
 * ActivityJumpHelper, and any other value opens CommentDetailActivity with the review's rid.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.CommentDetailActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.ixrelia.Reviews;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.CircleImageView;

import java.util.List;

public class ProductIdeaAdapter extends BaseRecyclerAdapter {
   
    public ProductIdeaAdapter(Context context) {
        super(context);
    }
    
    @Override
    public int resolveItemType(int itemType) {
        // Every item type maps to 0, and getItemLayoutIds returns one layout.
        return 0;
    }
    
    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        // Reads the entry at position from the base adapter's list; an out-of-range position
        // throws.
        Reviews.DataEntity.ReviewsEntity reviewsEntity =
                getReviews().get(position);
        final String rid = reviewsEntity.getRid();
        List<Integer> ctype = reviewsEntity.getCtype();
        List<String> rimg = reviewsEntity.getRimg();
        String rpt = reviewsEntity.getRpt();
        String ul = reviewsEntity.getRuser().getUl();
        String ue = reviewsEntity.getRuser().getUe();
        String rsub = reviewsEntity.getRsub();
        String rdes = reviewsEntity.getRdes();
        int rscore = reviewsEntity.getRscore();
        final String post = reviewsEntity.getPost();
        final String val = reviewsEntity.getVal();

        RelativeLayout ideaGroup = (RelativeLayout) holder.findViewById(R.id.rl_idea_group);
        RelativeLayout previewGroup = (RelativeLayout) holder.findViewById(R.id.rl_idea_preview_group);
        CircleImageView idea_portrait = (CircleImageView) holder.findViewById(R.id.civ_idea_portrait);
        TextView nickname = (TextView) holder.findViewById(R.id.tv_idea_nickname);
        ImageView try_flag = (ImageView) holder.findViewById(R.id.iv_idea_try_flag);
        ImageView idea_excellent = (ImageView) holder.findViewById(R.id.iv_idea_excellent);
        TextView idea_time = (TextView) holder.findViewById(R.id.tv_idea_time);
        TextView thought = (TextView) holder.findViewById(R.id.tv_idea_describe);
        ImageView previewImg = (ImageView) holder.findViewById(R.id.iv_idea_preview);


        ImageLoader.getInstance().load(context, ul, idea_portrait, false);
        nickname.setText(ue);
        idea_time.setText(TimeUtils.getInstance().formatTime(rpt));//格式化时间
        thought.setText(rdes);

        // ctype [1] puts the excellent icon on the flag and any other single value puts the try
        // icon there. With two or more entries the separate excellent badge shows and the flag
        // shows the try icon. A null or empty list hides the flag.
        if (ctype == null || ctype.size() <= 0) {
            try_flag.setVisibility(View.GONE);
        } else {
            try_flag.setVisibility(View.VISIBLE);
            if (ctype.size() == 1) {
                idea_excellent.setVisibility(View.GONE);//只有一个情况

                if (ctype.get(0) == 1) {
                    try_flag.setImageResource(R.mipmap.ic_cnt_excellent);
                } else {
                    try_flag.setImageResource(R.mipmap.ic_try_flag);
                }
            } else {
                idea_excellent.setVisibility(View.VISIBLE);
                try_flag.setImageResource(R.mipmap.ic_try_flag);
            }
        }

        // Only rimg.get(0) is loaded; further images are ignored. A null or empty list hides the
        // whole preview group, so a recycled row doesn't keep an earlier review's picture.
        if (rimg == null || rimg.size() <= 0) {
            previewGroup.setVisibility(View.GONE);
        } else {
            previewGroup.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(context, rimg.get(0), previewImg, false);
        }

        //post 为 "1" 时进入话题详情
        if ("1".equals(post)) {
            // Looks up the ActivityJumpHelper constant by the string from TOPIC_DETAIL.toString(),
            // then has clickEnter handle ideaGroup with this row's rid and val and the flag false.
            ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_DETAIL.toString()).clickEnter(ideaGroup, context, rid, val, false);
        } else {
            // The listener captures rid as final, so each row opens the comment detail for its own
            // review.
            ideaGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到详情页
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("rid", rid);
                    context.startActivity(intent);
                }
            });
        }
    }
    
    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_product_idea};
    }
    
    public List<Reviews.DataEntity.ReviewsEntity> getReviews() {
        return getList();
    }
}
