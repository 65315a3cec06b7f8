/*
 * Screen for a single hot topic whose views are bound through the ButterKnife binder and whose
 * behaviour is limited to styling and titling the header and closing on the back button.
 * BaseActivity supplies the lifecycle hooks. This class answers them with its layout, turns the
 * event bus off and fills in the hooks.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.NineGridGroup;
import com.ixrelia.beautyapp.view.TagGroupNoMean;

public class HotTopicActivity extends BaseActivity {

    @Bind(R.id.tv_share_title)
    TextView tvShareTitle;
    @Bind(R.id.ibn_share)
    ImageButton ibnShare;
    @Bind(R.id.iv_hot_product_preview)
    ImageView ivHotProductPreivew;
    @Bind(R.id.tv_hot_product_name)
    TextView tvHotProductName;
    @Bind(R.id.tv_hot_posts_amount)
    TextView tvHotPostsAmount;
    @Bind(R.id.civ_topic_portrait)
    CircleImageView civTopicPortrait;
    @Bind(R.id.tv_topic_staff_name)
    TextView tvTopicStaffName;
    @Bind(R.id.tv_topic_publish_time)
    TextView tvTopicPublishTime;
    @Bind(R.id.tv_topic_introduce)
    TextView tvTopicIntroduce;
    @Bind(R.id.ngg_topic_picture)
    NineGridGroup nngTopicPicture;
    @Bind(R.id.tgm_topic_label)
    TagGroupNoMean tgmTopicLabel;
    @Bind(R.id.ibn_topic_like)
    ImageButton ibnTopicLike;
    @Bind(R.id.tv_topic_like_num)
    TextView tvTopicLikeNum;
    @Bind(R.id.ibn_publish_topic)
    ImageButton ibnPublishTopic;

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound above, since the binder requires each of them.
        return R.layout.activity_hot_topic;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Called from the binder's click handler on the back button rather than from a listener set in
     * this class.
     */
    @OnClick(R.id.ibn_share_go_back)
    public void finishCurrent() {
        finish();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

        // The header title is coloured here and given its text in loadData; tvShareTitle must
        // already be bound when either runs.
        tvShareTitle.setTextColor(CommonHelper.getColorById(R.color.red_theme));
    }

    @Override
    protected void initListeners() {

        ibnPublishTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void loadData() {
        tvShareTitle.setText(CommonHelper.getStringById(R.string.hot_topic_title));
    }

}
