/*
 * Binds the home channel list, where each row shows as a video ad ("adv"), an image ad ("ad") or
 * an ordinary article with its author's portrait, name, title and preview. bindChannelItem picks
 * the form by type and records the ad row's views and entity in fields that trackAdExposure and
 * pauseVideoOnScroll read later. Ad taps send click-tracking requests at most once per entity,
 * guarded by its isClickAD flag, and open PosterActivity. A video ad loads its stream only when
 * its cover is tapped. The adapter also listens to the player, stopping it on errors and hiding
 * the poster once frames render.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.PosterActivity;
import com.ixrelia.beautyapp.activity.SplashActivity;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.HomepageChannelBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.MediaController;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

/**
 * The view and entity fields hold only the most recently bound ad row. trackAdExposure,
 * pauseVideoOnScroll and the player callbacks act on that row alone.
 */
public class ChannelListAdapter extends BaseRecyclerAdapter
        implements PLMediaPlayer.OnErrorListener, PLMediaPlayer.OnInfoListener {

    // 广告曝光时的状态控制
    private ImageView channelCover = null;
    /**
     * Player of the last bound "adv" row; onError and onInfo act on these fields rather than on
     * the player that reports.
     */
    private PLVideoTextureView videoView;
    /**
     * Cover over that player. While it is visible the video is hidden, and tapping it is what sets
     * the video path.
     */
    private RelativeLayout videoCoverGroup;
    /**
     * Still poster image that onInfo hides once the video starts rendering.
     */
    private ImageView videoPosterCover;
    /**
     * Last ad entity bound, of either ad type; its isTrack flag limits exposure tracking to once.
     */
    private HomepageChannelBean.DataEntity.ArticlesEntity adEntity = null;
    /**
     * Reassigned on every bind, so it points at the last row bound of any type.
     */
    private RelativeLayout posterVideoGroup;

    public ChannelListAdapter(Context context) {
        super(context);
    }

    /**
     * Always 0: the single item layout holds all three row forms, and bindChannelItem switches
     * between them by visibility.
     */
    @Override
    public int resolveItemType(int viewType) {
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        bindChannelItem(holder, position);
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_homepage_channel};
    }

    /**
     * bindChannelItem casts every entry to ArticlesEntity, so the list must hold only that type.
     */
    public List<BaseListData> getDataList() {
        return getList();
    }

    /**
     * Click tracking fires only on the first tap while the cover is shown, then isClickAD blocks
     * it; every tap opens PosterActivity with the entity's val. FLAG_ACTIVITY_NEW_TASK lets
     * startActivity work from a context that is not an Activity.
     */
    private void bindImagePosterClick(final HomepageChannelBean.DataEntity.ArticlesEntity entity, final ImageView channelCover) {
        channelCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelCover.isShown() && !entity.isClickAD()) {
                    CommonHelper.sendAllRequests(entity.getClickUrl(), entity.getType());
                    entity.setClickAD(true);
                    Log.i("ChannelListRAdapter", "ImagePoster click");
                }

                Intent intent = new Intent(context, PosterActivity.class);
                intent.putExtra(SplashActivity.extraValKey, entity.getVal());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Same as the image version but on the title. Callers pass adEntity, which for an "adv" row is
     * that row's own entity because it is set earlier in the same bind.
     */
    private void bindVideoPosterClick(final String val, final TextView tvPosterTitle, final HomepageChannelBean.DataEntity.ArticlesEntity entity) {
        tvPosterTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvPosterTitle.isShown() && !entity.isClickAD()) {
                    CommonHelper.sendAllRequests(entity.getClickUrl(), entity.getType());
                    entity.setClickAD(true);
                    Log.i("ChannelListRAdapter", "videoPoster click");
                }

                Intent intent = new Intent(context, PosterActivity.class);
                intent.putExtra(SplashActivity.extraValKey, val);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 按条目类型展示视频广告、图片广告或普通文章
     */
    private void bindChannelItem(EasyRecyclerViewHolder holder, int position) {

        // 获取传递过来的数据类型，并做判断
        HomepageChannelBean.DataEntity.ArticlesEntity entity = (HomepageChannelBean.DataEntity.ArticlesEntity) getDataList().get(position);
        final String aid = entity.getAid();
        final String type = entity.getType();

        // Both ad types become the exposure target. The field keeps the last ad bound even while
        // non-ad rows are bound after it; the exposure cover is that ad's own, if it has one.
        if ("ad".equals(type) || "adv".equals(type)) {
            adEntity = (HomepageChannelBean.DataEntity.ArticlesEntity) getDataList().get(position);
            // With this null, trackAdExposure skips the image check and tests the video view
            // instead.
            this.channelCover = null;
        }

        final String eid = entity.getEid();
        String iu = entity.getIu();
        String usr = entity.getUsr();
        String up = entity.getUp();
        String tt = entity.getTt();
        final String val = entity.getVal();
        int role = entity.getRole();
        String cl = entity.getCl();
        final String mp4Url = entity.getMp4();

        //通用布局
        RelativeLayout rlChannelGroup = (RelativeLayout) holder.findViewById(R.id.rl_channel_group);
        ImageView channelCover = (ImageView) holder.findViewById(R.id.iv_channel_cover);
        //工作号信息
        RelativeLayout rlStaffInfo = (RelativeLayout) holder.findViewById(R.id.rl_channel_staff_info);
        CircleImageView civChannelPortrait = (CircleImageView) holder.findViewById(R.id.civ_channel_portrait);
        ImageView ivStaffFlag = (ImageView) holder.findViewById(R.id.iv_channel_staff_flag);
        TextView tvStaffName = (TextView) holder.findViewById(R.id.tv_channel_staff_name);
        //图片、视频文字标题
        TextView tvChannelTitle = (TextView) holder.findViewById(R.id.tv_channel_title);
        TextView tvChannelPreview = (TextView) holder.findViewById(R.id.tv_channel_preview);
        //不需要展示标题与简介。只展示图片的节点布局
        RelativeLayout rlArticleTitle = (RelativeLayout) holder.findViewById(R.id.rl_article_title);

        // 视频广告位布局
        posterVideoGroup = (RelativeLayout) holder.findViewById(R.id.rl_channel_poster_video);

        //视频广告
        if ("adv".equals(type)) {
            // The ordinary group is hidden so only the video layout shows in this row.
            posterVideoGroup.setVisibility(View.VISIBLE);
            rlChannelGroup.setVisibility(View.GONE);

            // From here the video fields point at this row's views, replacing those of any earlier
            // "adv" row.
            videoView = (PLVideoTextureView) holder.findViewById(R.id.plv_video_poster);
            MediaController controller = (MediaController) holder.findViewById(R.id.mc_poster_control);
            videoCoverGroup = (RelativeLayout) holder.findViewById(R.id.rl_video_cover_group);
            TextView posterTitle = (TextView) holder.findViewById(R.id.tv_poster_title);
            ProgressBar progressBar = (ProgressBar) holder.findViewById(R.id.pb_progressBar);
            videoPosterCover = (ImageView) holder.findViewById(R.id.iv_video_poster_cover);
            ImageView ivPosterVideo = (ImageView) holder.findViewById(R.id.iv_poster_video_cover);

            videoView.setBufferingIndicator(progressBar);
            //标题不为空时才设置
            if (!CommonHelper.isBlank(tt)) {
                posterTitle.setText(tt);
            }

            AVOptions options = new AVOptions();
            // 是否使用 mediacodec 进行解码，0 代表软解，1 代表硬解。
            options.setInteger("mediacodec", 0);
            videoView.setAVOptions(options);
            videoView.setMediaController(controller);
            // The adapter itself receives error and info events for this player.
            videoView.setOnErrorListener(this);
            videoView.setOnInfoListener(this);
            //宽高比例
            videoView.setDisplayAspectRatio(3);

            // The video path is only set on the first tap on the cover. Until then no stream is
            // loaded, and the tapped cover hides itself. A row bound to another ad shows it again.
            if (videoCoverGroup.getTag() != entity) {
                videoCoverGroup.setTag(entity);
                videoCoverGroup.setVisibility(View.VISIBLE);
            }
            videoCoverGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the cover, then loads mp4Url and starts. pauseVideoOnScroll shows the
                    // cover again, so the next tap sets the path anew.
                    v.setVisibility(View.GONE);
                    videoView.setVideoPath(mp4Url);
                    videoView.start();
                }
            });

            bindVideoPosterClick(val, posterTitle, adEntity);

            //视频广告图片展示
            ImageLoader.getInstance().displayImage(context, entity.getHpl(), ivPosterVideo, false);
        } else {
            // Every non-video row hides the video layout that a reused holder may still show.
            posterVideoGroup.setVisibility(View.GONE);

            if ("ad".equals(type)) {
                rlChannelGroup.setVisibility(View.VISIBLE);
                rlStaffInfo.setVisibility(View.GONE);
                rlArticleTitle.setVisibility(View.GONE);
                // Kept so trackAdExposure can test whether this ad's cover is on screen.
                this.channelCover = channelCover;
                ImageLoader.getInstance().displayImage(context, entity.getIu(), channelCover, false);

                // 点击之后，跳转到指定的广告界面
                bindImagePosterClick(entity, channelCover);

            } else {
                // All three groups are set visible because an ad row bound earlier in this holder
                // may have hidden them.
                rlChannelGroup.setVisibility(View.VISIBLE);
                rlStaffInfo.setVisibility(View.VISIBLE);
                rlArticleTitle.setVisibility(View.VISIBLE);

                //对各个数据进行展示
                ImageLoader.getInstance().displayImage(context, iu, channelCover, false);
                ImageLoader.getInstance().displayImage(context, up, civChannelPortrait, false);
                tvStaffName.setText(usr);
                tvChannelTitle.setText(tt);
                tvChannelPreview.setText(cl);
                StaffHomepageActivity.setRoleFlag(role, ivStaffFlag);

                //跳转至相应的工作者主页
                ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(rlStaffInfo, context, eid, role);

                //点击监听，打开对应的文章详情
                rlChannelGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The atp code follows the type: "ar" or "aty" give "1", "lv" gives "2",
                        // and any other type leaves it empty.
                        String atp = "";
                        if ("ar".equals(type) || "aty".equals(type)) {
                            atp = "1";
                        } else if ("lv".equals(type)) {
                            atp = "2";
                        }
                        PageJumper.openArticleDetail(context, val, aid, atp, "", "", "", false, true);
                    }
                });
            }
        }
    }

    /**
     * 当前Item的初始进入时的点击曝光，只有当前显示的item运行相关事件
     */
    public void trackAdExposure() {
        // Tracks exposure at most once per adEntity. The image check runs first and needs the
        // stored cover to be shown; otherwise the video view must be shown, and then playback also
        // starts. Example: an untracked image ad on screen sends its track URLs and sets isTrack,
        // so later calls send nothing.
        if (adEntity != null) {
            if (!adEntity.isTrack() && channelCover != null && channelCover.isShown()) {
                Log.i("TestAD", "ivChannel");
                CommonHelper.sendAllRequests(adEntity.getTrackUrl(), adEntity.getType());
                adEntity.setTrack(true);
            } else if (!adEntity.isTrack() && videoView != null && videoView.isShown()) {
                Log.i("TestAD", "plvVideoPoster");
                CommonHelper.sendAllRequests(adEntity.getTrackUrl(), adEntity.getType());
                adEntity.setTrack(true);
                videoView.start();
            }
        }
    }

    /**
     * 当界面滑动时，停止videoView的运行
     */
    public void pauseVideoOnScroll(int scrollOffset) {
        // Only scroll offsets above 1000 pause the video. The video fields stay null until an "adv" row
        // has been bound, and the catch absorbs the resulting exception.
        if (scrollOffset > 1000) {
            try {
                // Showing the cover again means the next cover tap reloads and restarts the video.
                videoCoverGroup.setVisibility(View.VISIBLE);
                videoView.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
        // Stops the stored view only while it is playing; the event's own player and code are not
        // used.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        return false;
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int i, int i1) {
        // 3：视频开始渲染
        if (PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == i) {
            // Removes the still poster once rendering starts so the video frames become visible.
            videoPosterCover.setVisibility(View.GONE);
        }
        return false;
    }
}
