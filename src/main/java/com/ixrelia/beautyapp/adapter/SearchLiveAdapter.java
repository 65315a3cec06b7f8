/*
 * Binds live broadcast search results: cover, title, author avatar, name and role badge, then a
 * count or play area chosen from the full and stu values. When full is 0 only the total count
 * shows. Otherwise the play count shows, and stu changes which of the replay text, play area and
 * total are visible. Tapping the author area opens the staff homepage. Tapping the row passes the
 * live id, stream url, status, full flag and the bu and val strings to
 * PageJumper.jumpToLiveOrArticle. The base list must hold SearchVideoBean.ResponseData.LiveData
 * items.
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
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.SearchVideoBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;

import java.util.List;

/**
 * desc：搜索直播的适配器
 */

public class SearchLiveAdapter extends BaseRecyclerAdapter {
    public SearchLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int position) {
        // One item type, matching the one layout.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder viewHolder, final int position) {
        bindLive(viewHolder, position);
    }

    private void bindLive(EasyRecyclerViewHolder viewHolder, final int position) {
        SearchVideoBean.ResponseData.LiveData item = (SearchVideoBean.ResponseData.LiveData) getLives().get(position);
        int lid = item.getLid();
        int eid = item.getEid();
        String coverImage = item.getIu();
        int staffRole = item.getRole();
        item.getType();
        int status = item.getStu();
        int full = item.getFull();
        item.getPt();
        String playNumber = item.getStat();
        String replayTime = item.getVl();
        String title = item.getTt();
        int total = item.getCl();
        String staffAvatar = item.getUp();
        String staffName = item.getUsr();
        final String order = item.getBu();
        final String playUrl = item.getRtmp();
        final String messageStatus = item.getVal();

        RelativeLayout rootLayout = (RelativeLayout) viewHolder.findViewById(R.id.rl_search_live_field);
        ImageView previewImage = (ImageView) viewHolder.findViewById(R.id.iv_search_live_cover);
        TextView replayText = (TextView) viewHolder.findViewById(R.id.tv_search_live_replay_time);
        TextView titleText = (TextView) viewHolder.findViewById(R.id.tv_search_live_title);
        TextView totalText = (TextView) viewHolder.findViewById(R.id.tv_search_live_total);
        LinearLayout playerLayout = (LinearLayout) viewHolder.findViewById(R.id.ll_search_live_play);
        TextView playAmount = (TextView) viewHolder.findViewById(R.id.tv_search_live_play_time);
        RelativeLayout rightLayout = (RelativeLayout) viewHolder.findViewById(R.id.rl_search_live_staff);
        CircleImageView staffAvatarImage = (CircleImageView) viewHolder.findViewById(R.id.civ_search_live_author);
        ImageView staffRoleImage = (ImageView) viewHolder.findViewById(R.id.iv_search_live_staff_flag);
        TextView staffNameText = (TextView) viewHolder.findViewById(R.id.tv_search_live_author);
        final int finalRole = staffRole;
        titleText.setText(title);
        ImageLoader.getInstance().load(context, coverImage, previewImage, false);
        ImageLoader.getInstance().load(context, staffAvatar, staffAvatarImage, false);
        staffNameText.setText(staffName);
        StaffHomepageActivity.setRoleFlag(staffRole, staffRoleImage);
        // For full 0, the play area and replay text are hidden and the total is shown. This branch
        // sets all three views, so a recycled row does not keep the other branch's state.
        if (full == 0) {
            playerLayout.setVisibility(View.GONE);
            totalText.setVisibility(View.VISIBLE);
            replayText.setVisibility(View.GONE);
            totalText.setText(String.valueOf(total));

        } else {
            totalText.setVisibility(View.GONE);
            playerLayout.setVisibility(View.VISIBLE);
            playAmount.setText(playNumber);
            // A duration of "0" hides the replay text but keeps its space. The stu switch below
            // can still override this.
            if ("0".equals(replayTime)) {
                replayText.setVisibility(View.INVISIBLE);
            } else {
                replayText.setVisibility(View.VISIBLE);
                replayText.setText(replayTime);
            }
            // Each case overrides the defaults set just above: 1 shows the live_broadcast text in
            // place of the play area, 2 shows the play area and drops the replay text, 3 swaps in
            // the total, and 4 hides both the total and the play area. Other values keep the
            // defaults. Example: full 1, stu 3, vl "12:30" leaves "12:30" and the total visible,
            // with the play area invisible.
            switch (status) {
                case 1:
                    replayText.setVisibility(View.VISIBLE);
                    playerLayout.setVisibility(View.INVISIBLE);
                    replayText.setText(CommonHelper.getStringById(R.string.live_broadcast));
                    break;
                case 2:
                    playerLayout.setVisibility(View.VISIBLE);
                    replayText.setVisibility(View.GONE);
                    break;
                case 3:
                    totalText.setVisibility(View.VISIBLE);
                    playerLayout.setVisibility(View.INVISIBLE);
                    totalText.setText(String.valueOf(total));
                    break;
                case 4:
                    totalText.setVisibility(View.INVISIBLE);
                    playerLayout.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        // The author id is converted to a string for the jump helper, and the role is passed
        // unchanged.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString())
                .clickEnter(rightLayout, context, String.valueOf(eid), finalRole);
        // stu and full are passed as ints; stu becomes a string only when the row is clicked.
        bindLiveClick(String.valueOf(lid), playUrl, status, full, order, messageStatus, rootLayout);
    }

    /**
     * The values map as stu to actStatus, full to recordStatus, bu to orderStatus and val to
     * messageStatus, and are captured in the listener when the row binds.
     */
    private void bindLiveClick(final String liveId, final String playUrl, final int actStatus, final int recordStatus, final String orderStatus, final String messageStatus, RelativeLayout rootLayout) {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.jumpToLiveOrArticle(context, liveId, String.valueOf(actStatus), playUrl, recordStatus, messageStatus, orderStatus);
            }
        });
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_search_live};
    }

    /**
     * Returns the base list typed as BaseListData; bindLive casts each entry to LiveData.
     */
    public List<BaseListData> getLives() {
        return getList();
    }
}
