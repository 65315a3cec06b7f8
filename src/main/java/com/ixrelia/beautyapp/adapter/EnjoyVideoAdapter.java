/*
 * Binds a single-layout list of recorded-video cards, each showing a cover, duration, title,
 * presenter nickname, portrait and role badge. bindItem sends every position to bindVideoItem,
 * which reads the video bean and fills the views. It then makes the presenter area open the staff
 * homepage and makes the cover open the live or article page through PageJumper.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.EnjoyVideoBean;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;

import java.util.List;

public class EnjoyVideoAdapter extends BaseRecyclerAdapter {

    public EnjoyVideoAdapter(Context context) {
        super(context);
    }

    /**
     * The listener captures this row's values, so a tap uses the data bound to this cover. stu is
     * passed on as a string.
     */
    private void bindVideoClick(final String lid, final int stu, final String rtmp, final int full, final String bu, final String val, ImageView ivEnjoyVideoCover) {

        ivEnjoyVideoCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumper.jumpToLiveOrArticle(context, lid, String.valueOf(stu), rtmp, full, val,bu);
            }
        });
    }

    private void bindVideoItem(final EasyRecyclerViewHolder viewHolder, int position) {
        // The list entry must be the video bean type for this cast to succeed.
        final EnjoyVideoBean.ResponseBaseListData.VideoBaseListData data = (EnjoyVideoBean.ResponseBaseListData.VideoBaseListData) getItems().get(position);
        final String lid = data.getLid();
        String iu = data.getIu();
        String eid = data.getEid();
        String role = data.getRole();
        String up = data.getUp();
        String usr = data.getUsr();
        String tt = data.getTt();
        String vl = data.getVl();
        final int stu = data.getStu();
        String rtmp = data.getRtmp();
        String full = data.getFull();
        String bu = data.getBu();
        String val = data.getVal();

        ImageView ivVideoCover = (ImageView) viewHolder.findViewById(R.id.iv_video_cover);
        ImageView ivVideoFlag = (ImageView) viewHolder.findViewById(R.id.iv_video_flag);
        TextView tvVideoTime = (TextView) viewHolder.findViewById(R.id.tv_video_time);
        RelativeLayout videoDetail = (RelativeLayout) viewHolder.findViewById(R.id.rl_video_detail);
        CircleImageView civVideoPortrait = (CircleImageView) viewHolder.findViewById(R.id.civ_video_portrait);
        ImageView ivVideoStaffPost = (ImageView) viewHolder.findViewById(R.id.iv_video_staff_post);
        TextView tvVideoStaffNickname = (TextView) viewHolder.findViewById(R.id.tv_video_staff_nickname);
        TextView tvVideoDescribe = (TextView) viewHolder.findViewById(R.id.tv_video_describe);

        tvVideoStaffNickname.setText(usr);
        tvVideoDescribe.setText(tt);
        tvVideoTime.setText(vl);

        // role must be a numeric string, because Integer.parseInt throws NumberFormatException on
        // anything else. The parsed value feeds both the badge and the staff homepage jump below.
        StaffHomepageActivity.setRoleFlag(Integer.parseInt(role), ivVideoStaffPost);
        ImageLoader.getInstance().display(context, iu, ivVideoCover, false);
        ImageLoader.getInstance().display(context, up, civVideoPortrait, false);
        ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(videoDetail, context, eid, Integer.parseInt(role));

        // full must also be numeric; it is parsed here into the int that the page jump expects.
        bindVideoClick(lid, stu, rtmp, Integer.parseInt(full), bu, val, ivVideoCover);
    }

    @Override
    public int resolveItemType(int position) {
        // There is only one layout, so every row is type 0.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder viewHolder, int position) {
        bindVideoItem(viewHolder, position);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_enjoy_video_cover};
    }

    public List<BaseListData> getItems() {
        return getList();
    }
}
