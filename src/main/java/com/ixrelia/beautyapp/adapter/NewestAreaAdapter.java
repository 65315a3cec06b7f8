/*
 * Binds each row of a mixed feed into one shared row layout, showing or hiding sub-views according
 * to the item's type string: live or replay entries, articles, image ads and inline video ads.
 * bindItem sends entries equal to the string "null" to a heading row and every other entry to
 * bindItem4, which reads the LatestData, sizes the cover and sets click handlers that go through
 * PageJumper, PosterActivity or an external URI. Ad rows also store their views and item in
 * instance fields. trackVisibleAd and pauseVideoAfter read those fields, so they act on whichever
 * ad row was bound most recently. The adapter also listens to the video player, hiding the cover
 * when rendering starts and stopping playback on error.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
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
import com.ixrelia.beautyapp.bean.listmodule.NewestAreaBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.MediaController;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

public class NewestAreaAdapter extends BaseRecyclerAdapter implements PLMediaPlayer.OnErrorListener, PLMediaPlayer.OnInfoListener {
    // 广告Data
    private NewestAreaBean.ResponseData.LatestData adData = null;
    // 广告封面
    private ImageView adCover = null;
    // video封面
    private ImageView videoCover;
    // 封面视频
    private PLVideoTextureView videoView;
    // 封面组
    private RelativeLayout videoCoverGroup;
    // 封面url
    private String coverUrl;


    /**
     * The click is reported at most once per item: the item's isClickAD flag blocks a resend, and
     * isShown requires the view and all its ancestors to be visible. PosterActivity opens only
     * when openUriIfPossible returns false for the deep link. FLAG_ACTIVITY_NEW_TASK lets
     * startActivity run from a context that is not an Activity.
     */
    private void setAdClick(final NewestAreaBean.ResponseData.LatestData adData, final String val, final ImageView adCover) {
        adCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adCover.isShown() && !adData.isClickAD()) {
                    CommonHelper.sendAllRequests(adData.getClickUrl(), adData.getType());
                    adData.setClickAD(true);
                }
                //是否有跳转到第三方的链接地址当有时，优先执行跳转，否则跳转到内部海报
                if (!CommonHelper.openUriIfPossible(adData.getDeep_link(), context)) {
                    Intent intent = new Intent(context, PosterActivity.class);
                    intent.putExtra(SplashActivity.extraValKey, val);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Reports the click the same way as setAdClick, but always opens PosterActivity and never
     * tries a deep link.
     */
    private void setTextAdClick(final String val, final TextView title, final NewestAreaBean.ResponseData.LatestData adData) {
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title.isShown() && !adData.isClickAD()) {
                    CommonHelper.sendAllRequests(adData.getClickUrl(), adData.getType());
                    adData.setClickAD(true);
                }
                Intent intent = new Intent(context, PosterActivity.class);
                intent.putExtra(SplashActivity.extraValKey, val);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The values are captured at bind time, so a recycled holder gets a fresh listener on every
     * bind. state is passed on as a string.
     */
    private void setLiveClick(final String id, final String stream, final int state, final int way, final String playbackUrl,
                              final String val, RelativeLayout articleGroup) {
        articleGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.jumpToLiveOrArticle(context, id, String.valueOf(state), stream, way, val, playbackUrl);
            }
        });
    }

    /**
     * Replaces any listener an earlier bind left on the recycled articleGroup.
     */
    private void setPosterClick(final String id, final String iid, final String val, RelativeLayout articleGroup) {
        articleGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumper.openArticleDetail(context, val, id, "1", iid, "", "", false, true);
            }
        });
    }

    /**
     * Row views are recycled, so the heading must hide the article group here, and bindItem4 hides
     * the heading again for content rows.
     */
    private void bindTrumpTitle(EasyRecyclerViewHolder holder, int position) {
        RelativeLayout trumpTitle = (RelativeLayout) holder.findViewById(R.id.rl_newest_trump_title);
        RelativeLayout articleGroup = (RelativeLayout) holder.findViewById(R.id.rl_newest_article_group);
        articleGroup.setVisibility(View.GONE);
        trumpTitle.setVisibility(View.VISIBLE);
    }

    private void bindItem4(EasyRecyclerViewHolder holder, int position) {
        // Assumes every entry that is not "null" is a LatestData; any other element type throws
        // ClassCastException here.
        NewestAreaBean.ResponseData.LatestData listData = (NewestAreaBean.ResponseData.LatestData) getItems().get(position);

        /*result的数据获取*/
        String id = listData.getId();
        String iid = listData.getIid();
        String fEid = listData.getEid();
        String type = listData.getType();
        int stu = listData.getStu();
        String iu = listData.getIu();
        coverUrl = listData.getIu();
        String role = listData.getRole();
        String tt = listData.getTt();
        String up = listData.getUp();
        String usr = listData.getUsr();
        String stream = listData.getRtmp();
        String val = listData.getVal();
        String vl = listData.getVl();
        String viewCount = listData.getViewCount();
        String way = listData.getFull();
        String playbackUrl = listData.getBu();
        String mp4 = listData.getMp4();
        String hpl = listData.getHpl();

        listData.isClickAD();
        listData.isTrack();
        listData.getTrackUrl();
        listData.getClickUrl();
        // Any ad type becomes the tracked ad. adCover is cleared first, and only the image-ad
        // branch below sets it again.
        if ("ad".equals(type)||"adv".equals(type)||"KDXF".equals(type)||"thirdAd".equals(type)) {
            adData = (NewestAreaBean.ResponseData.LatestData) getItems().get(position);
            adCover = null;
        }

        RelativeLayout articleGroup = (RelativeLayout) holder.findViewById(R.id.rl_newest_article_group);
        RelativeLayout trumpTitle = (RelativeLayout) holder.findViewById(R.id.rl_newest_trump_title);
        // Hidden because this holder may last have shown a heading.
        trumpTitle.setVisibility(View.GONE);
        RelativeLayout staffInfo = (RelativeLayout) holder.findViewById(R.id.rl_newest_staff_info);
        RelativeLayout cover = (RelativeLayout) holder.findViewById(R.id.rl_newest_cover);
        RelativeLayout posterGroup = (RelativeLayout) holder.findViewById(R.id.rl_newest_poster_group);
        RelativeLayout poster300 = (RelativeLayout) holder.findViewById(R.id.rl_newest_poster300);
        RelativeLayout posterVideo = (RelativeLayout) holder.findViewById(R.id.rl_newest_poster_video);

        CircleImageView portrait = (CircleImageView) holder.findViewById(R.id.civ_newest_portrait);
        ImageView staffFlag = (ImageView) holder.findViewById(R.id.iv_newest_staff_flag);
        TextView staffName = (TextView) holder.findViewById(R.id.tv_newest_staff_name);
        ImageView cov = (ImageView) holder.findViewById(R.id.iv_newest_cover);
        ImageView play = (ImageView) holder.findViewById(R.id.iv_newest_play);

        RelativeLayout liveTitle = (RelativeLayout) holder.findViewById(R.id.rl_live_title);
        TextView replayTime = (TextView) holder.findViewById(R.id.tv_newest_replay_time);
        TextView tv_live_title = (TextView) holder.findViewById(R.id.tv_live_title);

        RelativeLayout articleTitle = (RelativeLayout) holder.findViewById(R.id.rl_newest_article_title);
        TextView title = (TextView) holder.findViewById(R.id.tv_newest_title);
        TextView preview = (TextView) holder.findViewById(R.id.tv_newest_preview);

        View ll_kdxf_ad_tag = holder.findViewById(R.id.ll_kdxf_ad_tag);

        ll_kdxf_ad_tag.setVisibility(View.GONE);
        // KDXF and thirdAd images are stretched to exactly the box whose height is fixed below;
        // other types are cropped to fill it.
        cov.setScaleType(("KDXF".equals(type)||"thirdAd".equals(type))?ImageView.ScaleType.FIT_XY: ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().loadImage(context, iu, cov, false);
        ImageLoader.getInstance().loadImage(context, up, portrait, false);
        staffName.setText(usr);
        // The height is a ratio of the screen width, multiplied before dividing. With a width of
        // 1080, KDXF gives 1080*2/3 = 720 and every other type gives 1080*8/15 = 576.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cov.getLayoutParams();
        if ("KDXF".equals(type)||"thirdAd".equals(type)) {
            if ("KDXF".equals(type)) {
                params.height = UserSession.getInstance().getScreenWidth(context) * 2 / 3;
            } else {
                params.height = UserSession.getInstance().getScreenWidth(context) * 8 / 15;
            }
            ll_kdxf_ad_tag.setVisibility(View.VISIBLE);
            TextView tv_ad_source = (TextView) holder.findViewById(R.id.tv_ad_source);
            // A non-empty source is shown with a trailing "|"; a null or empty source clears the
            // text.
            tv_ad_source.setText(TextUtils.isEmpty(listData.getAdSource()) ? "" : String.format("%s|", listData.getAdSource()));
        } else {
            ll_kdxf_ad_tag.setVisibility(View.GONE);
            params.height = UserSession.getInstance().getScreenWidth(context) * 8 / 15;
        }
        cov.setLayoutParams(params);

        // Live entry: staff info and the play icon are shown, and every poster group is hidden.
        if ("lv".equals(type)) {
            articleGroup.setVisibility(View.VISIBLE);
            staffInfo.setVisibility(View.VISIBLE);
            posterGroup.setVisibility(View.GONE);
            poster300.setVisibility(View.GONE);
            posterVideo.setVisibility(View.GONE);

            replayTime.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            tv_live_title.setText(tt);
            // When stu is 1, liveTitle replaces articleTitle, and the badge text depends on
            // whether vl is "0". It gets a smaller 3dp padding.
            if (1 == stu) {//直播时的布局设置
                articleTitle.setVisibility(View.GONE);
                liveTitle.setVisibility(View.VISIBLE);
                if ("0".equals(vl)) {
                    replayTime.setText(CommonHelper.getStringById(R.string.live_broadcast_start));
                } else {
                    replayTime.setText(CommonHelper.getStringById(R.string.live_broadcast));
                }
                int padding = CommonHelper.dpToPx(3);
                replayTime.setPadding(padding, padding, padding, padding);

            } else {//录播时间的布局设置
                liveTitle.setVisibility(View.GONE);
                articleTitle.setVisibility(View.VISIBLE);
                // stu 2 and vl "0" give the same text. Otherwise vl itself is shown, or the
                // playback string when vl is blank.
                if (2 == stu) {
                    replayTime.setText(CommonHelper.getStringById(R.string.the_live_broadcast));
                } else if ("0".equals(vl)) {
                    replayTime.setText(CommonHelper.getStringById(R.string.the_live_broadcast));
                } else {
                    replayTime.setText(CommonHelper.isBlank(vl) ? CommonHelper.getStringById(R.string.article_detail_playback) : vl);
                }
                title.setText(CommonHelper.normalizeZero(tt));
                preview.setText(viewCount);
                int padding = CommonHelper.dpToPx(6);
                replayTime.setPadding(padding, padding, padding, padding);
                // INVISIBLE rather than GONE, so the badge keeps its space in the layout.
                if (4 == stu) {
                    replayTime.setVisibility(View.INVISIBLE);
                }
            }
            // Integer.parseInt throws NumberFormatException if way or role is not integer text;
            // the same holds for role in the lines below and in the article branch.
            setLiveClick(id, stream, stu, Integer.parseInt(way), playbackUrl, val, articleGroup);//设置直播点击跳转
            ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(staffInfo, context, fEid, Integer.parseInt(role));
            StaffHomepageActivity.setRoleFlag(Integer.parseInt(role), staffFlag);
        } else if ("ar".equals(type) || "aty".equals(type)) {
            articleGroup.setVisibility(View.VISIBLE);
            staffInfo.setVisibility(View.VISIBLE);
            articleTitle.setVisibility(View.VISIBLE);
            replayTime.setVisibility(View.GONE);
            liveTitle.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            posterGroup.setVisibility(View.GONE);
            poster300.setVisibility(View.GONE);
            posterVideo.setVisibility(View.GONE);
            title.setText(tt);
            preview.setText(CommonHelper.normalizeZero(viewCount));
            setPosterClick(id, iid, val, articleGroup);
            ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(staffInfo, context, fEid, Integer.parseInt(role));
            StaffHomepageActivity.setRoleFlag(Integer.parseInt(role), staffFlag);
        } else if ("adv".equals(type)) {
            articleGroup.setVisibility(View.GONE);
            poster300.setVisibility(View.GONE);
            posterGroup.setVisibility(View.VISIBLE);
            posterVideo.setVisibility(View.VISIBLE);

            // Overwrites the shared fields with this row's views; onInfo, trackVisibleAd and
            // pauseVideoAfter act on them from now on.
            videoView = (PLVideoTextureView) holder.findViewById(R.id.plv_video_poster);
            MediaController mc = (MediaController) holder.findViewById(R.id.mc_poster_control);
            videoCoverGroup = (RelativeLayout) holder.findViewById(R.id.rl_video_cover_group);
            TextView videoTitle = (TextView) holder.findViewById(R.id.tv_poster_title);
            ProgressBar progressBar = (ProgressBar) holder.findViewById(R.id.pb_progressBar);
            videoCover = (ImageView) holder.findViewById(R.id.iv_video_poster_cover);
            ImageView coverImage = (ImageView) holder.findViewById(R.id.iv_poster_video_cover);

            videoView.setBufferingIndicator(progressBar);// 设置缓冲
            if (!CommonHelper.isBlank(tt)) {
                videoTitle.setText(tt);
            }
            // When AppConfig.serverEnv is "1", a fixed image replaces hpl both locally and on the
            // item.
            if ("1".equals(AppConfig.serverEnv) && "adv".equals(type)) {
                hpl = "http://images.example/201612/aee8a85dfc8348763755cd506053e473.png";
                listData.setHpl("http://images.example/201612/aee8a85dfc8348763755cd506053e473.png");
            }
            /*PLMediaPlayer初始化*/
            AVOptions options = new AVOptions();
            options.setInteger(AVOptions.KEY_MEDIACODEC, 0);  //使用软解码
            videoView.setAVOptions(options);
            videoView.setMediaController(mc);
            videoView.setOnErrorListener(this);
            videoView.setOnInfoListener(this);
            videoView.setDisplayAspectRatio(3);

            // A final local copy, so the tap plays this row's view even after the field has moved
            // to another row.
            final PLVideoTextureView rowVideoView = videoView;
            videoCoverGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the tapped cover group shows the player. pauseVideoAfter makes the
                    // group visible again, and the next tap sets the path and starts playback
                    // again.
                    v.setVisibility(View.GONE);//封面消失
                    rowVideoView.setVideoPath(mp4);//设置视频的路径
                    rowVideoView.start();//开始播放视频
                }
            });

            // Tapping the title reports the ad click and opens the poster page; the cover image
            // gets hpl.
            setTextAdClick(val, videoTitle, listData);
            ImageLoader.getInstance().loadImage(context, hpl, coverImage, false);

        } else if ("ad".equals(type)||"KDXF".equals(type)||"thirdAd".equals(type)) {
            articleGroup.setVisibility(View.VISIBLE);
            replayTime.setVisibility(View.GONE);
            liveTitle.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            staffInfo.setVisibility(View.GONE);
            articleTitle.setVisibility(View.GONE);
            posterVideo.setVisibility(View.GONE);
            poster300.setVisibility(View.GONE);
            posterGroup.setVisibility(View.GONE);

            adCover = cov;
            ImageLoader.getInstance().loadImage(context, hpl, cov, false);
            setAdClick(listData, val, cov);
        }
    }

    public NewestAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public int resolveItemType(int position) {
        // One view type for all rows, which matches the single layout below. This is why each bind
        // must set the visibility of every group.
        return 0;
    }

    @Override
    public void bindItem(EasyRecyclerViewHolder holder, int position) {
        // equals on the string literal is null-safe, so any element type can be checked here.
        if ("null".equals(getStringList().get(position))) {
            bindTrumpTitle(holder, position);
        } else {
            bindItem4(holder, position);
        }
    }

    @Override
    public int[] getItemLayoutIds() {
        return new int[]{R.layout.item_homepage_newest};
    }

    /**
     * Sends the impression once per item, once its view has any part visible on screen, which is
     * what getGlobalVisibleRect reports. The image cover is checked first. The video path also
     * starts playback, but only on that first tracking, because isTrack is then set.
     */
    public void trackVisibleAd() {
        if (adData != null) {
            if (!adData.isTrack() && adCover != null && adCover.getGlobalVisibleRect(new Rect())) {
                CommonHelper.sendAllRequests(adData.getTrackUrl(), adData.getType());
                adData.setTrack(true);
            } else if (!adData.isTrack() && videoView != null && videoView.getGlobalVisibleRect(new Rect())) {
                CommonHelper.sendAllRequests(adData.getTrackUrl(), adData.getType());
                adData.setTrack(true);
                videoView.start();
            }
        }
    }

    public void pauseVideoAfter(int scrollOffset) {
        // Pausing happens only for scroll offsets above 1000. The catch also covers the case where no
        // video row has been bound yet and the fields are still null.
        if (scrollOffset > 1000) {
            try {
                // Showing the cover group again covers the paused player until the next tap.
                videoCoverGroup.setVisibility(View.VISIBLE);
                videoView.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both accessors return the same list from the base class, seen with different element types,
     * so the casts are unchecked.
     */
    public List<String> getStringList() {
        return super.getList();
    }

    public List<BaseListData> getItems() {
        return super.getList();
    }

    /**
     * 视频播放错误时的处理
     */
    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
        // Stops playback only if the shared videoView is currently playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        return false;
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int i1) {
        // 3：视频开始渲染
        if (PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            // videoCover belongs to the last bound "adv" row, since every video view reports to
            // this adapter.
            if (videoCover != null) {
                videoCover.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
