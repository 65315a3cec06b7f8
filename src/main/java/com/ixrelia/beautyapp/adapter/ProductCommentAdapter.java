/*
 * Binds product reviews into rows of the item_product_cnt layout and opens CommentDetailActivity
 * when a row's product area is tapped. For each position, bindItem reads one review from the base
 * adapter's list through getReviews. It fills the portrait from ul, the nickname from ue, the
 * formatted rpt time, the rating from rscore and the text from rdes. It then sets the flag and
 * badge icons from ctype and rebuilds the image strip from rimg. All the view lookups run on each
 * bind, because the holder is reused across positions.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.CommentDetailActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.ixrelia.Reviews;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import java.util.List;

public class ProductCommentAdapter extends BaseRecyclerAdapter {
  
    public ProductCommentAdapter(Context context) {
        super(context);
    }
    
    @Override
    public int resolveItemType(int itemType) {
        // Every item type resolves to 0, and getItemLayoutIds lists a single layout.
        return 0;
    }
    
    @Override
    public void bindItem(final EasyRecyclerViewHolder holder, int position) {
        // position must be below the size of the base adapter's list, or get throws.
        Reviews.DataEntity.ReviewsEntity reviewEntity =
                getReviews().get(position);
        final String rid = reviewEntity.getRid();
        List<Integer> ctype = reviewEntity.getCtype();
        List<String> rimg = reviewEntity.getRimg();
        String rpt = reviewEntity.getRpt();
        String ul = reviewEntity.getRuser().getUl();
        String ue = reviewEntity.getRuser().getUe();
        String rdes = reviewEntity.getRdes();
        int rscore = reviewEntity.getRscore();
        String post = reviewEntity.getPost();
        String val = reviewEntity.getVal();
        RelativeLayout productLayout = (RelativeLayout) holder.findViewById(R.id.rl_product_cnt);
        CircleImageView cnt_portrait = (CircleImageView) holder.findViewById(R.id.civ_cnt_portrait);
        TextView nickname = (TextView) holder.findViewById(R.id.tv_cnt_nickname);
        ImageView try_flag = (ImageView) holder.findViewById(R.id.iv_cnt_try_flag);
        ImageView excellent = (ImageView) holder.findViewById(R.id.iv_cnt_excellent);
        TextView time = (TextView) holder.findViewById(R.id.tv_cnt_time);
        ProperRatingBar appImprovedRB = (ProperRatingBar) holder.findViewById(R.id.prb_cnt_rating);
        TextView describe = (TextView) holder.findViewById(R.id.tv_cnt_describe);
        LinearLayout ll = (LinearLayout) holder.findViewById(R.id.ll_product_cnt_img);
        
        
        ImageLoader.getInstance().load(context, ul, cnt_portrait, false);
        nickname.setText(ue);
        time.setText(TimeUtils.getInstance().formatTime(rpt));//需要格式化rpt
        appImprovedRB.setRating(rscore);
        describe.setText(rdes);
        
        // For one ctype entry the flag alone carries the state. For example, [1] shows the
        // excellent icon on the flag, while [3] shows the try icon; in both cases the separate
        // badge stays hidden.
        if (ctype == null || ctype.size() <= 0) {
            try_flag.setVisibility(View.GONE);
        } else {
            try_flag.setVisibility(View.VISIBLE);
            if (ctype.size() == 1) {
                excellent.setVisibility(View.GONE);//只有一个情况
                if (ctype.get(0) == 1) {
                    try_flag.setImageResource(R.mipmap.ic_cnt_excellent);
                } else {
                    try_flag.setImageResource(R.mipmap.ic_try_flag);
                }
            } else {
                // Only with two or more types does the separate excellent badge appear. The flag
                // then shows the try icon.
                excellent.setVisibility(View.VISIBLE);
                try_flag.setImageResource(R.mipmap.ic_try_flag);
            }
            
            
        }
        
        // The holder may have been bound to another review before, so its old thumbnails are
        // cleared first; without this each rebind would append to the images already in the strip.
        ll.removeAllViews();
        // One inflated item_product_cnt_img view is added per URL in rimg, in list order; an empty
        // list leaves the strip empty.
        for (int i = 0; i < rimg.size(); i++) {
            // Fresh wrap-content parameters are built for each thumbnail, so each view added to
            // the strip gets its own.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = CommonHelper.inflateView(context, R.layout.item_product_cnt_img);
            ImageView product_cnt = (ImageView) view.findViewById(R.id.iv_product_cnt);
            ImageLoader.getInstance().load(context, rimg.get(i), product_cnt, false);
            view.setLayoutParams(param);
            
            ll.addView(view);
        }
        
        // The listener is set again on every bind, so it captures this row's rid and replaces the
        // one left from any earlier position.
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("rid", rid);
                context.startActivity(intent);
            }
        });
    }
    
    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_product_cnt};
    }
    
    /**
     * Typed view of the base adapter's list, used by bindItem to read each review.
     */
    public List<Reviews.DataEntity.ReviewsEntity> getReviews() {
        return getList();
    }
}
