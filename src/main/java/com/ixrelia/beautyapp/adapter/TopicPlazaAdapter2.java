/*
 * A RecyclerView adapter for a topic feed where every row uses item_topic_plaza. bindItem reads a
 * LabelGatherBean and fills in the author, text, publish time, a nine-grid of pictures, the like
 * button and the tags. It wires taps on the text to topic detail, on the author block to a
 * homepage chosen by role, on pictures to the gallery and on each tag to LabelGatherActivity.
 * bindTags clears the tag group at once and builds the new tag views in a Runnable passed to
 * CommonHelper.runOnMainThread.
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
import com.ixrelia.beautyapp.bean.common.LabelGatherBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.LikeHelper;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.NineGridGroup;
import com.ixrelia.beautyapp.view.TagGroupNoMean;

import java.util.ArrayList;
import java.util.List;

public class TopicPlazaAdapter2 extends BaseRecyclerAdapter {


    public TopicPlazaAdapter2(Context context) {
        super(context);
    }

    /**
     * Clearing the group first keeps a recycled holder from collecting tags from items it showed
     * before. Each tag then becomes a 12sp red-on-white TextView whose tap opens
     * LabelGatherActivity with that tag's id and its name as the title.
     */
    @SuppressWarnings({"unchecked", "WeakerAccess"})

    private void bindTags(TagGroupNoMean tagGroup, final List<LabelGatherBean.TagsData> tags) {
        tagGroup.removeAllViews();
        CommonHelper.runOnMainThread(new Runnable() {

            // A single field is reused for every tag. Each click listener captures the final
            // labelName and labelId, not this field, so every tag opens its own label.
            TextView tagText;

            @Override
            public void run() {
                for (int i = 0; i < tags.size(); i++) {
                    final String labelName = tags.get(i).getTname();
                    final int labelId = tags.get(i).getTid();
                    tagText = new TextView(context);
                    tagText.setTextSize(12);
                    tagText.setGravity(Gravity.CENTER);
                    // A tag named "lipstick" shows as "#lipstick " with a trailing space to
                    // separate neighbours.
                    String textName = "#" + labelName + " ";
                    tagText.setText(textName);
                    tagText.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                    tagText.setBackgroundColor(Color.WHITE);
                    tagGroup.addView(tagText);
                    tagText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, LabelGatherActivity.class);
                            intent.putExtra("labelId", String.valueOf(labelId));
                            intent.putExtra("labelTitle", labelName);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        });

    }

    @Override
    public int resolveItemType(int i) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, final int i) {
        holder.setIsRecyclable(true);
        // Each list element must be a LabelGatherBean, otherwise the cast throws
        // ClassCastException.
        LabelGatherBean labelGather = (LabelGatherBean) getTopicList().get(i);

        String introduce = labelGather.getCnt();
        String id = labelGather.getId();
        // islk is read through CommonHelper.isOne to set whether the current user has liked the
        // post.
        boolean isLike = CommonHelper.isOne(labelGather.getIslk());
        int likeNum = labelGather.getLkn();
        String time = labelGather.getPt();
        final String link = labelGather.getVal();

        // tpic feeds the thumbnail grid, and pic is kept for the full-size gallery opened on tap.
        List<String> urls = labelGather.getTpic();
        List urls2 = labelGather.getPic();
        labelGather.getSpic();
        labelGather.getTpic();

        // The author data must be present, since its fields are read without a check.
        LabelGatherBean.UserData userData = labelGather.getUser();
        String membersId = userData.getUd();
        String userIcon = userData.getUp();
        String labelUserName = userData.getUsr();
        int labelRole = userData.getRole();
        int entityId = userData.getEid();

        List<LabelGatherBean.TagsData> tags = labelGather.getTags();




        RelativeLayout rl_topic_author_group = (RelativeLayout) holder.findViewById(R.id.rl_topic_author_group);
        CircleImageView civ_topic_portrait = (CircleImageView) holder.findViewById(R.id.civ_topic_portrait);
        ImageView iv_topic_post = (ImageView) holder.findViewById(R.id.iv_topic_post);
        TextView tv_topic_staff_name = (TextView) holder.findViewById(R.id.tv_topic_staff_name);
        TextView tv_topic_publish_time = (TextView) holder.findViewById(R.id.tv_topic_publish_time);
        TextView tv_topic_introduce = (TextView) holder.findViewById(R.id.tv_topic_introduce);
        NineGridGroup ngg_topic_picture = (NineGridGroup) holder.findViewById(R.id.ngg_topic_picture);
        ImageButton ibn_topic_like = (ImageButton) holder.findViewById(R.id.ibn_topic_like);
        TextView tv_topic_like_num = (TextView) holder.findViewById(R.id.tv_topic_like_num);
        TagGroupNoMean tgm_topic_label = (TagGroupNoMean) holder.findViewById(R.id.tgm_topic_label);
        RelativeLayout rl_topic_label_group = (RelativeLayout) holder.findViewById(R.id.rl_topic_label_group);

        // Zero tags hides the label group and skips bindTags.
        if (tags.size() <= 0) {
            rl_topic_label_group.setVisibility(View.GONE);
        } else {
            rl_topic_label_group.setVisibility(View.VISIBLE);
            bindTags(tgm_topic_label, tags);

        }

        ngg_topic_picture.setImgUrlList(urls);
        // A tap opens the gallery at the tapped index. It first tries the bean's pic list as an
        // ArrayList; if that cast throws ClassCastException, it uses the list the grid passes in.
        ngg_topic_picture.setOnImageClickListener(new NineGridGroup.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String groupContent, ArrayList<String> list) {
                ArrayList<String> picturesList;
                try {
                    picturesList = (ArrayList<String>) urls2;
                    ActivityJumpHelper.valueOf(ActivityJumpHelper.PHOTO_GALLERY.toString()).noClickEnter(context, position, picturesList);
                } catch (ClassCastException e) {
                    picturesList = list;
                    ActivityJumpHelper.valueOf(ActivityJumpHelper.PHOTO_GALLERY.toString()).noClickEnter(context, position, picturesList);
                }
            }
        });


        // Sets the post-badge image according to the author's role.
        StaffHomepageActivity.setRoleFlag(labelRole, iv_topic_post);

        ImageLoader.getInstance().display(context, userIcon, civ_topic_portrait, false);
        tv_topic_introduce.setText(introduce);
        tv_topic_staff_name.setText(labelUserName);
        tv_topic_publish_time.setText(time);

        tv_topic_like_num.setText(String.valueOf(likeNum));
        // The initial icon and count come from the bean's like state before LikeHelper takes over
        // the same views.
        ibn_topic_like.setImageResource(isLike ? R.mipmap.ibn_like : R.mipmap.ibn_no_like);

        // 绑定文章点赞
        LikeHelper.bindLikeButton(context, ibn_topic_like, tv_topic_like_num, labelGather);
        // Tapping the text opens topic detail with the post id, its link and a false flag.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_DETAIL.toString()).clickEnter(tv_topic_introduce, context, id,link,false);
        // Role 0 authors open the topic homepage with entity and member ids. Any other role opens
        // the staff homepage with the entity id and the role.
        if (labelRole == 0) {
            ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_HOMEPAGE.toString()).clickEnter(rl_topic_author_group, context, String.valueOf(entityId), String.valueOf(membersId));
        } else {
            ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(rl_topic_author_group, context, String.valueOf(entityId), labelRole);
        }
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_topic_plaza};
    }

    @SuppressWarnings("unchecked")
    public List getTopicList() {
        return getList();
    }


}
