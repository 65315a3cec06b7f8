/*
 * Binds a mixed feed of articles and live broadcasts, using one item layout that holds both a
 * graphical-article block and a video block. bindItem checks each element's class, shows the
 * matching block and hides the other. It then calls bindArticleItem or bindLiveItem to fill the
 * cover, title, staff name, avatar, role badge and view count. Both binders make the staff area
 * open the staff homepage through ActivityJumpHelper, and both attach a row click that goes
 * through PageJumper. Articles open the article detail with a start type derived from their type
 * field. Live items hand their stream, playback and status values to jumpToLiveOrArticle.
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
import com.ixrelia.beautyapp.bean.listmodule.TrumpListBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;

import java.util.List;

/**
 * 最新主题 适配器（ 包含直播或文章 ）
 */
public class TrumpColumnAdapter extends BaseRecyclerAdapter {

    public TrumpColumnAdapter(Context context) {
        super(context);
    }

    /**
     * 直播点击事件跳转到对应的页面
     */
    private void bindLiveClick(final String id, final String rtmp, final int stu, final int full,
                                 final String bu, final String val, final RelativeLayout rlVideoArticleGroup) {
        // stu is passed on as a string while full stays an int, in the argument order that
        // jumpToLiveOrArticle takes.
        rlVideoArticleGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.jumpToLiveOrArticle(context, id, String.valueOf(stu), rtmp, full, val, bu);
            }
        });
    }

    /**
     * 文章点击事件跳转到对应的页面
     */
    private void bindArticleClick(final String id, final String type, final String val, final RelativeLayout articleGroup) {
        articleGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the item type to a start type: "ar" or "aty" give "1", "lv" gives "2", and
                // any other value leaves it empty. equals is called on the literals, so a null
                // type does not throw and also gives an empty start type.
                String startType = "";
                if ("ar".equals(type) || "aty".equals(type)) {
                    startType = "1";
                } else if ("lv".equals(type)) {
                    startType = "2";
                }
                // Only val, id and the start type are filled; the title slot stays empty and the
                // final two flags are false and true.
                PageJumper.openArticleDetail(context, val, id, startType,
                        "", "", "", false, true);

            }
        });
    }

    /**
     * 文章
     */
    private void bindArticleItem(EasyRecyclerViewHolder holder, final int position) {
        // The element at position must be an article record; bindItem checks its class before
        // calling this.
        TrumpListBean.ResponseBaseListData.ArticleBaseListData articleBaseListData =
                (TrumpListBean.ResponseBaseListData.ArticleBaseListData) getDataList().get(position);
        String eid = articleBaseListData.getEid();
        String id = articleBaseListData.getId();
        String iu = articleBaseListData.getIu();
        int role = articleBaseListData.getRole();
        String tt = articleBaseListData.getTt();
        String type = articleBaseListData.getType();
        String up = articleBaseListData.getUp();
        String usr = articleBaseListData.getUsr();
        String val = articleBaseListData.getVal();
        String viewCount = articleBaseListData.getViewCount();

        RelativeLayout rlGraphicalArticleGroup = holder.findViewById(R.id.rl_graphical_article_group);
        RelativeLayout rlGraphicalStaffInfo = holder.findViewById(R.id.rl_graphical_staff_info);
        CircleImageView civGraphicalPortrait = holder.findViewById(R.id.civ_graphical_portrait);
        ImageView ivGraphicalStaffFlag = holder.findViewById(R.id.iv_graphical_staff_flag);
        TextView tvGraphicalStaffName = holder.findViewById(R.id.tv_graphical_staff_name);
        ImageView ivGraphicalCover = holder.findViewById(R.id.iv_graphical_cover);
        TextView tvGraphicalTitle = holder.findViewById(R.id.tv_graphical_title);
        TextView tvGraphicalPreview = holder.findViewById(R.id.tv_graphical_preview);

        tvGraphicalTitle.setText(tt);//文章标题
        tvGraphicalStaffName.setText(usr);//员工昵称
        tvGraphicalPreview.setText(viewCount);//浏览数量
        ImageLoader.getInstance().display(context, iu, ivGraphicalCover, false);//封面
        ImageLoader.getInstance().display(context, up, civGraphicalPortrait, false);//员工头像
        // Here role is already an int; it drives the badge image and is also passed to the staff
        // homepage jump.
        StaffHomepageActivity.setRoleFlag(role, ivGraphicalStaffFlag);
        // The click target is the staff info block, so tapping the author area opens the homepage
        // for eid rather than the article.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).
                clickEnter(rlGraphicalStaffInfo, context, eid, role);//跳转到“员工详情页”
        // The article's type field picks the start type in bindArticleClick.
        bindArticleClick(id, type, val, rlGraphicalArticleGroup);//点击事件跳转到对应的页面 ( 文章 或 直播 记过的页面 )

    }

    /**
     * 直播
     */
    private void bindLiveItem(EasyRecyclerViewHolder holder, final int position) {

        // Called only after bindItem has confirmed that the element is a live record.
        TrumpListBean.ResponseBaseListData.LiveBaseListData liveBaseListData =
                (TrumpListBean.ResponseBaseListData.LiveBaseListData) getDataList().get(position);
        String avatar = liveBaseListData.getAvatar();
        String eid = liveBaseListData.getEid();
        final String full = liveBaseListData.getFull();
        String id = liveBaseListData.getId();
        String iu = liveBaseListData.getIu();
        String role = liveBaseListData.getRole();
        final String rtmp = liveBaseListData.getRtmp();
        final String playbackUrl = liveBaseListData.getBu();
        final int stu = liveBaseListData.getStu();
        String title = liveBaseListData.getTitle();
        liveBaseListData.getType();
        String userName = liveBaseListData.getUserName();
        String val = liveBaseListData.getVal();
        String viewCount = liveBaseListData.getViewCount();
        String vl = liveBaseListData.getVl();

        RelativeLayout rlNewestArticleGroup = holder.findViewById(R.id.rl_newest_article_group);
        RelativeLayout rlVideoStaffInfo = holder.findViewById(R.id.rl_video_staff_info);
        CircleImageView civVideoPortrait = holder.findViewById(R.id.civ_video_portrait);
        ImageView ivVideoStaffPost = holder.findViewById(R.id.iv_video_staff_post);
        TextView tvVideoStaffNickname = holder.findViewById(R.id.tv_video_staff_nickname);
        ImageView ivVideoCover400 = holder.findViewById(R.id.iv_video_cover400);
        ImageView ivVideoFlag = holder.findViewById(R.id.iv_video_flag);
        TextView tvVideoTime = holder.findViewById(R.id.tv_video_time);
        TextView tvVideoPreview = holder.findViewById(R.id.tv_video_preview);
        TextView tvVideoDescribe = holder.findViewById(R.id.tv_video_describe);

        // A view count of the literal "false" is shown as "0"; any other value, including null,
        // goes to setText unchanged.
        tvVideoPreview.setText("false".equals(viewCount) ? "0" : viewCount);//浏览数量
        tvVideoDescribe.setText(title);//标题
        tvVideoStaffNickname.setText(userName);//员工昵称
        // The label is the playback string, a space, then vl; for example vl "12:30" gives that
        // string followed by " 12:30".
        String timeText = CommonHelper.getStringById(R.string.article_detail_playback)
                + " " + vl;
        tvVideoTime.setText(timeText);//播放时间
        // The time is hidden when stu is 4 or vl is "0". INVISIBLE keeps the view's space, so the
        // row layout does not shift.
        if (4 == stu || "0".equals(vl)) {
            tvVideoTime.setVisibility(View.INVISIBLE);
        } else {
            tvVideoTime.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().display(context, iu, ivVideoCover400, false);//直播封面
        ImageLoader.getInstance().display(context, avatar, civVideoPortrait, false);//员工头像
        // Live records carry role as a string, so it must parse as an int here and again in the
        // jump below.
        StaffHomepageActivity.setRoleFlag(Integer.parseInt(role), ivVideoStaffPost);
        ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).
                clickEnter(rlVideoStaffInfo, context, eid, Integer.parseInt(role));
        // getFull must parse as an int or the bind throws.
        bindLiveClick(id, rtmp, stu, Integer.parseInt(full), playbackUrl, val, rlNewestArticleGroup);//点击事件跳转到对应的页面 ( 文章 或 直播 记过的页面 )
    }

    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder ecHolder, final int position) {
        // Both blocks are toggled on every bind because a holder can be reused for either kind; an
        // element of any other class leaves visibility as it was.
        if (getDataList().get(position) instanceof TrumpListBean.ResponseBaseListData.ArticleBaseListData) {
            ecHolder.findViewById(R.id.rl_video_article_group).setVisibility(View.GONE);
            ecHolder.findViewById(R.id.rl_graphical_article_group).setVisibility(View.VISIBLE);
            bindArticleItem(ecHolder, position);

        } else if (getDataList().get(position) instanceof TrumpListBean.ResponseBaseListData.LiveBaseListData) {

            ecHolder.findViewById(R.id.rl_graphical_article_group).setVisibility(View.GONE);
            ecHolder.findViewById(R.id.rl_video_article_group).setVisibility(View.VISIBLE);
            bindLiveItem(ecHolder, position);
        }
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_trump_column_list};
    }

    /**
     * Exposes the base list as BaseListData so the binders can index into it and cast the element.
     */
    public List<BaseListData> getDataList() {
        return super.getList();
    }
}
