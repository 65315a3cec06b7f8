/*
 * Shows topic search results as recycler rows built from one layout. bindItem reads a topic and
 * its author, then fills the title, the first picture, the author avatar, name and role flag, and
 * the tag chips. It sets two tap targets. The author block opens a topic homepage when the role is
 * 0 and a staff homepage otherwise, and the whole topic row opens the topic detail. bindTags
 * rebuilds the chips for each bind, and each chip opens LabelGatherActivity for its own tag id.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.LabelGatherActivity;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.SearchTopicBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.TagGroupNoMean;

import java.util.List;

public class TopicAdapter extends BaseRecyclerAdapter {
    public TopicAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int i) {
        // All rows share type 0 and the single layout below.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        SearchTopicBean.ResponseBean.TopicBean currentData = getTopicList().get(position);

        // getUser must not be null, since its fields are read right away.
        SearchTopicBean.ResponseBean.TopicBean.UserBean userData = currentData.getUser();
        final int eid = userData.getEid();
        final int role = userData.getRole();
        final String ud = userData.getUd();
        final String up = userData.getUp();
        final String usr = userData.getUsr();
        final String id = currentData.getId();
        final String cnt = currentData.getCnt();
        // Only the first picture is shown. A topic with an empty pic list has no picture URL.
        final String imageUrl = currentData.getPic().isEmpty() ? null : currentData.getPic().get(0);
        final String pt = currentData.getPt();
        final String val = currentData.getVal();
        final List<SearchTopicBean.ResponseBean.TopicBean.TagsBean> tags = currentData.getTags();
        RelativeLayout topicLayout = (RelativeLayout) holder.findViewById(R.id.rl_topic_field);
        ImageView topicPreview = (ImageView) holder.findViewById(R.id.iv_topic_field_preview);
        TextView topicTitle = (TextView) holder.findViewById(R.id.tv_topic_field_title);
        RelativeLayout topicLabelLayout = (RelativeLayout) holder.findViewById(R.id.rl_topic_label);
        TagGroupNoMean topicLabel = (TagGroupNoMean) holder.findViewById(R.id.tgm_topic_label);
        RelativeLayout topicAuthorLayout = (RelativeLayout) holder.findViewById(R.id.rl_product_field_staff);
        CircleImageView topicAuthorCover = (CircleImageView) holder.findViewById(R.id.civ_topic_field_author);
        ImageView topicAuthorTag = (ImageView) holder.findViewById(R.id.iv_topic_field_staff_flag);

        TextView topicAuthor = (TextView) holder.findViewById(R.id.tv_topic_field_author);

        topicTitle.setText(cnt);
        StaffHomepageActivity.setRoleFlag(role, topicAuthorTag);
        ImageLoader.getInstance().loadImage(context, imageUrl, topicPreview, false);
        ImageLoader.getInstance().loadImage(context, up, topicAuthorCover, false);
        topicAuthor.setText(usr);
        //话题标签列表
        if (tags.size() <= 0) {

            // An empty tag list hides the label area but keeps its space. Chips left from an
            // earlier bind of a recycled row stay in the hidden group, because bindTags is not
            // called.
            topicLabelLayout.setVisibility(View.INVISIBLE);
        } else {
            // VISIBLE is set again because a recycled holder may have been hidden by an earlier
            // row.
            topicLabelLayout.setVisibility(View.VISIBLE);
            bindTags(topicLabel, tags);
        }

        // Role 0 sends the author tap to the topic homepage with eid and ud. String.valueOf of a
        // null ud gives the text "null". Any other role goes to the staff homepage with the int
        // role.
        if (role == 0) {
            ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_HOMEPAGE.toString()).clickEnter(topicAuthorLayout, context, String.valueOf(eid), String.valueOf(ud));
        } else {
            ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(topicAuthorLayout, context, String.valueOf(eid), role);
        }

        // The whole topic layout opens the topic detail with the topic id and val.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_DETAIL.toString()).clickEnter(topicLayout, context, id, val, false);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{
                R.layout.item_search_topic
        };
    }

    public List<SearchTopicBean.ResponseBean.TopicBean> getTopicList() {


        // The base list is returned under the topic element type; each entry is treated as a
        // TopicBean when read.
        return getList();
    }

    //绑定话题标签
    private void bindTags(final TagGroupNoMean tagGroup, final List<SearchTopicBean.ResponseBean.TopicBean.TagsBean> tags) {
        // Clearing happens at once, before the Runnable adds chips, so a recycled row's old chips
        // are removed before the new ones are added.
        tagGroup.removeAllViews();
        CommonHelper.runOnMainThread(new Runnable() {
            // One field is reused for each new chip. Click listeners capture the final tid, not
            // this field, so each chip keeps its own tag id.
            private TextView tagView;

            @Override
            public void run() {

                for (int i = 0; i < tags.size(); i++) {
                    String tname = tags.get(i).getTname();
                    final String tid = tags.get(i).getTid();
                    //add TextView to ViewGroup
                    tagView = new TextView(context);
                    // setTextSize with a plain float uses scaled pixels.
                    tagView.setTextSize(10);
                    tagView.setGravity(Gravity.CENTER);
                    // Each chip shows the tag name after a "#"; for example, tname "lipstick"
                    // shows as "#lipstick".
                    String tagTitle = "#" + tname;
                    tagView.setText(tagTitle);
                    tagView.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                    tagView.setBackgroundColor(Color.WHITE);
                    tagGroup.addView(tagView);
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label id comes from this chip's tid; the title extra is always
                            // the same string resource, whichever tag was tapped.
                            Intent intent = new Intent(context, LabelGatherActivity.class);
                            intent.putExtra("labelId", tid);
                            intent.putExtra("labelTitle", CommonHelper.getStringById(R.string.topic_title));
                            context.startActivity(intent);
                        }
                    });
                }
            }

        });
    }
}
