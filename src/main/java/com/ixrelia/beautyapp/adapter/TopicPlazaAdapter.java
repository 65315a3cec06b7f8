/*
 * Binds topic feed rows: the author's portrait, role icon and name, the publish time, the text, a
 * picture grid, a like button with its count, optional tag chips and an optional title banner for
 * two topic types. Each row wires its own navigation. The text opens the topic detail, and the
 * author area opens either a topic homepage or a staff homepage depending on role. A grid image
 * opens the photo gallery, and a tag opens LabelGatherActivity. Tag chips are rebuilt on every
 * bind inside a Runnable handed to the main thread.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.LabelGatherActivity;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.LikeHelper;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.NineGridGroup;
import com.ixrelia.beautyapp.view.TagGroupNoMean;

import java.util.ArrayList;
import java.util.List;

public class TopicPlazaAdapter extends BaseRecyclerAdapter {

    public TopicPlazaAdapter(Context context) {
        super(context);
    }

    @Override
    public int[] getItemLayoutIds() {
        // A single layout, matching item type 0, which resolveItemType returns for every position.
        return new int[]{R.layout.item_topic_plaza};
    }

    @Override
    public int resolveItemType(int position) {
        return 0;
    }

    /**
     * Returns the base adapter's list; bindItem casts each element to TopicBaseListData.
     */
    public List<BaseListData> getTopicList() {
        return super.getList();
    }

    /**
     * 标签组
     *
     * @param tagGroup
     * @param tags
     */
    private void addTagViews(final TagGroupNoMean tagGroup, final List<TopicPlazaBean.ResponseListData.TopicBaseListData.TagsData> tags) {
        // Old chips are cleared right away, so a recycled row never shows the previous topic's
        // tags. The new chips are built in the Runnable given to runOnMainThread.
        tagGroup.removeAllViews();
        CommonHelper.runOnMainThread(new Runnable() {
            // textView is one field reused across iterations. Each click listener instead captures
            // the final tid and tname of its own loop pass, so every chip opens its own tag.
            TextView textView;

            @Override
            public void run() {
                for (int i = 0; i < tags.size(); i++) {
                    final String tname = tags.get(i).getTname();
                    final String tid = tags.get(i).getTid();
                    // Example: a tag with tname hair and tid 5 becomes a chip reading #hair that
                    // starts LabelGatherActivity with labelId 5 and labelTitle hair.
                    textView = new TextView(context);
                    textView.setTextSize(12);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("#" + tname);
                    textView.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                    textView.setBackgroundColor(Color.WHITE);
                    tagGroup.addView(textView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, LabelGatherActivity.class);
                            intent.putExtra("labelId", tid);
                            intent.putExtra("labelTitle", tname);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    // 每一个item显示的UI组件加载在此
    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        // The holder may be reused for other positions, which is why every visibility, text and
        // listener below is set on each bind.
        holder.setIsRecyclable(true);
        final TopicPlazaBean.ResponseListData.TopicBaseListData topicModel = (TopicPlazaBean.ResponseListData.TopicBaseListData)
                getTopicList().get(position);
        final String label = topicModel.getCnt(); //描述
        final String topicId = topicModel.getId(); //话题ID
        final int topicType = topicModel.getType(); //话题类型
        final boolean isLiked = CommonHelper.isOne(topicModel.getIslk()); //话题点赞标识
        final int likeNumber = topicModel.getLkn(); //点赞总数
        final String topicTimer = topicModel.getPt(); //发表时间
        final String topicColumn = topicModel.getVal(); //话题栏目值
        final List<String> coverPicture = topicModel.getPic(); //话题封面
        final List<String> nineMatrixPicture = topicModel.getSpic(); //九宫格图
        final List<String> picture = topicModel.getTpic(); //话题图片
        TopicPlazaBean.ResponseListData.TopicBaseListData.UserListData user = topicModel.getUser();
        final String userId = user.getUd();
        final String userPortrait = user.getUp(); //用户头像
        final String userName = user.getUsr(); //用户名
        final int userRole = user.getRole(); //用户角色
        final int eid = user.getEid();
        // tags must be non-null since its size is read. An empty list hides the whole tag area.
        List<TopicPlazaBean.ResponseListData.TopicBaseListData.TagsData> tags = topicModel.getTags();
        RelativeLayout rllTitleGroup = (RelativeLayout) holder.findViewById(R.id.rl_topic_title_group);
        RelativeLayout rlAuthorGroup = (RelativeLayout) holder.findViewById(R.id.rl_topic_author_group);
        CircleImageView cvPortrait = (CircleImageView) holder.findViewById(R.id.civ_topic_portrait); //作者头像
        ImageView ivAuth = (ImageView) holder.findViewById(R.id.iv_topic_post); //作者用户类型
        TextView tvStaffName = (TextView) holder.findViewById(R.id.tv_topic_staff_name); //员工名字
        TextView tvTopicTitle = (TextView) holder.findViewById(R.id.tv_topic_title_name); //话题标记(最新/热门)
        TextView tvTopicTimer = (TextView) holder.findViewById(R.id.tv_topic_publish_time); //话题发表时间
        TextView tvIntroduce = (TextView) holder.findViewById(R.id.tv_topic_introduce); //介绍内容
        NineGridGroup nineGroup = (NineGridGroup) holder.findViewById(R.id.ngg_topic_picture); //话题图片
        ImageButton ibnLike = (ImageButton) holder.findViewById(R.id.ibn_topic_like); //点赞图片
        TextView tvLike = (TextView) holder.findViewById(R.id.tv_topic_like_num); //点赞数量
        TagGroupNoMean tagGroupNoMean = (TagGroupNoMean) holder.findViewById(R.id.tgm_topic_label);
        RelativeLayout rlTagGroup = (RelativeLayout) holder.findViewById(R.id.rl_topic_label_group);
        if (tags.size() > 0) {
            rlTagGroup.setVisibility(View.VISIBLE);
            addTagViews(tagGroupNoMean, tags);
        } else {
            rlTagGroup.setVisibility(View.GONE);
        }

        // The banner is hidden first and shown only for the two type constants, so a recycled row
        // does not keep an earlier topic's banner. The first constant selects the
        // newest_topic_plaza text and the second the hot_topic_plaza text.
        rllTitleGroup.setVisibility(View.GONE);
        if (topicType == 270338) {
            tvTopicTitle.setText(CommonHelper.getStringById(R.string.newest_topic_plaza));
            rllTitleGroup.setVisibility(View.VISIBLE);
        } else if (topicType == 270337) {
            tvTopicTitle.setText(CommonHelper.getStringById(R.string.hot_topic_plaza));
            rllTitleGroup.setVisibility(View.VISIBLE);
        }
        // The grid shows the tpic URLs, while a tap hands the gallery the cover list when
        // possible.
        nineGroup.setImgUrlList(picture);
        nineGroup.setOnImageClickListener(new NineGridGroup.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String imageUrl, ArrayList<String> pictureList) {
                try {
                    ArrayList<String> pictures = (ArrayList<String>) coverPicture;
                    ActivityJumpHelper.valueOf(ActivityJumpHelper.PHOTO_GALLERY.toString()).noClickEnter(context,
                            position, pictures);
                } catch (ClassCastException e) {
                    ActivityJumpHelper.valueOf(ActivityJumpHelper.PHOTO_GALLERY.toString()).noClickEnter(context,
                            position, pictureList);
                }
            }
        });
        StaffHomepageActivity.setRoleFlag(userRole, ivAuth);
        ImageLoader.getInstance().display(context, userPortrait, cvPortrait, false);
        tvIntroduce.setText(label);
        tvStaffName.setText(userName);
        tvTopicTimer.setText(topicTimer);
        tvLike.setText("" + likeNumber);
        // The initial icon follows the islk flag, and LikeHelper then binds the button and count
        // view to this model.
        ibnLike.setImageResource(isLiked ? R.mipmap.ibn_like : R.mipmap.ibn_no_like);
        LikeHelper.bindLikeButton(context, ibnLike, tvLike, topicModel);
        ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_DETAIL.toString()).clickEnter(tvIntroduce, context,
                topicId, topicColumn, false);
        // Role 0 sends the author area to the topic homepage with eid and user id. Any other role
        // opens the staff homepage with eid and the role value.
        if (userRole == 0) {
            ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_HOMEPAGE.toString()).clickEnter(rlAuthorGroup,
                    context, String.valueOf(eid), String.valueOf(userId));
        } else {
            ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(rlAuthorGroup,
                    context, String.valueOf(eid), userRole);
        }
    }

    /**
     * The row count comes straight from the base adapter; no rows are added or hidden here.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

}
