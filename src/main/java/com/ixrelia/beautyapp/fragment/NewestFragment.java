/*
 * Shows the latest-content screen: a paged list of latest items backed by NewestAreaAdapter,
 * followed by one footer view. The footer holds a beauty ranking, a column grid, a product
 * ranking, recommended articles and users, and up to three advert slots. initPresenter starts the
 * first load, and a "refreshNewestData" broadcast triggers reloads. onSuccess routes each response
 * through onDataSuccess into one bind method per section, and each method hides its section when
 * its data is null. Advert objects carry track and click flags that are cleared on each bind, so
 * impression and click URLs are reported once per loaded object; scroll listeners report
 * impressions when an advert comes on screen and pause videos. Both advert video players use this
 * fragment as their listener, so the completion, error and info callbacks act on both players.
 */
package com.ixrelia.beautyapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.PosterActivity;
import com.ixrelia.beautyapp.activity.SplashActivity;
import com.ixrelia.beautyapp.adapter.a.RecommendArticleAdapter;
import com.ixrelia.beautyapp.adapter.a.TrumpColumnAdapter;
import com.ixrelia.beautyapp.adapter.ProductRankAdapter;
import com.ixrelia.beautyapp.adapter.StaffAdapter;
import com.ixrelia.beautyapp.adapter.BeautyRankAdapter;
import com.ixrelia.beautyapp.adapter.NewestAreaAdapter;
import com.ixrelia.beautyapp.api.impl.AreaApiImpl;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.NewestAreaBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.UpdateApi;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.MediaController;
import com.ixrelia.beautyapp.view.SelectGridView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新
 */
public class NewestFragment extends RecyclerViewFragment implements ResponseCallback, PLMediaPlayer.OnCompletionListener
        , PLMediaPlayer.OnErrorListener, PLMediaPlayer.OnPreparedListener, PLMediaPlayer.OnInfoListener {

    /**
     * Created in initPresenter; the refresh receiver also calls it, so it must be set before any
     * broadcast is handled.
     */
    private UpdateApi dataPresenter;
    /**
     * The single footer, inflated in initRecyclerView; every bind method looks up its section
     * views inside it, so it must exist before the first response is bound.
     */
    private View footerView;

    /**
     * Advert video players, one for the column slot and one for the recommend slot; they are
     * assigned only when an "adv" advert with a video link is bound, so the media callbacks below
     * check them for null.
     */
    private PLVideoTextureView trumpVideoView,commendVideoView;
    /**
     * Still images laid over each player; onInfo hides them once video rendering starts.
     */
    private ImageView commendCoverView, trumpCoverView;
    /**
     * Tappable cover groups: a tap hides the group and starts playback, and completion or
     * scrolling under the offset limit shows it again.
     */
    private RelativeLayout commendCoverGroup, trumpCoverGroup;

    /**
     * Same object as the inherited adapter, kept with its concrete type so scroll listeners can
     * call trackVisibleAd and pauseVideoAfter.
     */
    private NewestAreaAdapter scrollAdapter;

    /**
     * One listener per advert slot is remembered so a rebind can remove the previous one before
     * adding the new one; without this, each reload would stack another listener on the list.
     */
    private RecyclerView.OnScrollListener trumpPosterScrollListener;
    private RecyclerView.OnScrollListener commendPosterScrollListener;
    private RecyclerView.OnScrollListener bottomAdScrollListener;


    /**
     * Reloads the whole area when a "refreshNewestData" broadcast arrives; registered in
     * bindListeners and unregistered in onDestroyView.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refreshNewestData".equals(intent.getAction())) {
                // The result is delivered to this fragment's ResponseCallback methods, onSuccess
                // or onError2.
                dataPresenter.loadNewestArea(NewestFragment.this);
            }
        }
    };

    /**
     * Both pull gestures are enabled, but onPullDownRefresh and onPullUpRefresh do nothing, so
     * reloading here goes through refreshReceiver.
     */
    @Override
    protected boolean isPullDownEnabled() {
        return true;
    }

    @Override
    protected boolean isPaginated() {
        return true;
    }

    @Override
    protected boolean isPullUpEnabled() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isGridMode() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_newest;
    }

    /**
     * Builds the data source and the list adapter, then starts the first load at once. The
     * response is bound into footerView, which initRecyclerView creates, so initViews2 must have
     * run before the response is delivered.
     */
    @Override
    protected void initPresenter() {
        dataPresenter = new AreaApiImpl();
        adapter = new NewestAreaAdapter(activity);
        scrollAdapter = (NewestAreaAdapter) adapter;
        dataPresenter.loadNewestArea(this);
    }

    /**
     * Searches the host activity's window by id, so the list view must already be attached there
     * when this runs.
     */
    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_newest_article);
    }

    @Override
    protected void initViews2() {
        initRecyclerView();
    }

    @Override
    protected void onFirstShow() {
    }

    /**
     * The receiver registered here is paired with the unregister call in onDestroyView.
     */
    @Override
    protected void bindListeners() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshNewestData");
        activity.registerReceiver(refreshReceiver, filter);
        // Listeners go on the inner RecyclerView held by the pull-to-refresh wrapper.
        recyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls of more than 20 pixels in one event ask the adapter to
                // report visible list adverts; small jitters and upward scrolls are ignored.
                if(dy > 20) {
                    scrollAdapter.trackVisibleAd();
                }
            }
        });
    }

    @Override
    protected void loadOnCreate() {

    }

    @Override
    protected void onPullDownRefresh() {

    }

    @Override
    protected void onPullUpRefresh() {

    }

    /**
     * Binds every section in a fixed order. Order matters because bindLatestData and bindColumns
     * both set rl_trump_title, so a null column list hides the title even after the latest data
     * has shown it.
     */
    private void onDataSuccess(NewestAreaBean data) {
        Log.e("NewestFragment", "dataSuccess");

        // The response body is used without a null check; each bind method below does its own null
        // handling for its part.
        NewestAreaBean.ResponseData responseData = data.getResponse();
        // 绑定Rv
        bindLatestData(responseData.getLatest());
        bindBeautyQueue(responseData.getBeautyQueue());
        bindColumns(responseData.getColumns());
        bindTrumpPoster(responseData.getColumnsAD());
        bindProductRank(responseData.getRank());
        bindRecommendArticle(responseData.getRecommend());
        bindCommendPoster(responseData.getRecommendAD());
        bindRecommendUsers(responseData.getRecommendUser());
        bindBottomAd(responseData.getBottomAD());
    }

    /**
     * Null leaves the list untouched. An empty list hides the trump title, clears the adapter and
     * appends one string item "null" in place of real entries. A non-empty list replaces any
     * current items.
     */
    private void bindLatestData(List<NewestAreaBean.ResponseData.LatestData> data) {
        if(data != null) {
            if (data.size() == 0) {
                footerView.findViewById(R.id.rl_trump_title).setVisibility(View.GONE);
                List list = new ArrayList<>();
                adapter.clear();
                list.add("null");
                appendData(list);
            } else {
                footerView.findViewById(R.id.rl_trump_title).setVisibility(View.VISIBLE);
                // Existing items are cleared only when there are any, so the new data replaces the
                // list rather than extending it.
                if (adapter.getList().size() > 0) {
                    adapter.clear();
                }
                // Clears the click and track flags of "adv" and "ad" items so their click and
                // impression URLs can be reported once for this fresh data; other item types keep
                // their flags.
                for(int i = 0 ; i < data.size();i++){
                    if("adv".equals(data.get(i).getType()) || "ad".equals(data.get(i).getType())){
                        data.get(i).setClickAD(false);
                        data.get(i).setTrack(false);
                    }
                }
                appendDataLegacy((List) data);
            }
        }
    }

    /**
     * Null hides the whole beauty group. Otherwise a new horizontal layout manager and
     * BeautyRankAdapter are created on every bind, so a reload replaces the previous ranking
     * instead of updating it.
     */
    private void bindBeautyQueue(NewestAreaBean.ResponseData.BeautyQueueData responseData) {
        if(responseData == null){
            footerView.findViewById(R.id.rl_beauty_group).setVisibility(View.GONE);
        } else {
            String img = responseData.getImg();
            List<NewestAreaBean.ResponseData.BeautyQueueData.RankListData> list = responseData.getRank();
            ImageView beautyGather = (ImageView) footerView.findViewById(R.id.iv_beauty_gather);
            RecyclerView beautyProduct = (RecyclerView) footerView.findViewById(R.id.rvh_beauty_product);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            beautyProduct.setLayoutManager(layoutManager);
            BeautyRankAdapter beautyRankAdapter = new BeautyRankAdapter(list,activity);
            beautyProduct.setAdapter(beautyRankAdapter);

            ImageLoader.getInstance().loadImage(activity, img, beautyGather, false);
        }

    }


    /**
     * Binds the column advert slot. A null item leaves the slot as it was, and an item of any
     * class other than ColumnsADData hides the video groups. The advert type picks the layout: an
     * image poster for "ad", "KDXF" and "thirdAd"; nothing for a blank video link; an inline video
     * player for "adv".
     */
    private void bindTrumpPoster(BaseListData item) {
        if (item != null) {
            footerView.findViewById(R.id.rl_trump_poster_group).setVisibility(View.VISIBLE);
            final RelativeLayout trumpVideoGroup = (RelativeLayout) footerView.findViewById(R.id.rl_trump_video_group);
            final RelativeLayout videoGroup = (RelativeLayout) footerView.findViewById(R.id.rl_video_group1);
            final RelativeLayout posterGroup300 = (RelativeLayout) footerView.findViewById(R.id.rl_commend_poster1_group300);

            // These defaults stay empty strings when the item is not a ColumnsADData, so the type
            // checks below all fail.
            String tt = "";
            String videoLink = "", desLink = "", type = "";
            String imgUrl = "";
            final NewestAreaBean.ResponseData.ColumnsADData adData;
            if (item instanceof NewestAreaBean.ResponseData.ColumnsADData) {
                adData = (NewestAreaBean.ResponseData.ColumnsADData) item;
                imgUrl = adData.getImgUrl();
                adData.getId();
                videoLink = adData.getMp4();
                desLink = adData.getUrl();
                type = adData.getType();
                tt = adData.getTt();
            } else {
                adData = null;
            }

            // Final copies so the click listeners created below can capture them.
            final String finalPosterVideoLink = videoLink;
            final String finalDesLink = desLink;

            String finalCoverLink = imgUrl;
            // When AppConfig.serverEnv is "1" and an "adv" advert has a blank image, a fixed image
            // is used as the video cover instead.
            if("1".equals(AppConfig.serverEnv) && CommonHelper.isBlank(imgUrl) && "adv".equals(type)){
                finalCoverLink = "http://btn.ixrelia.com/201612/aee8a85dfc8348763755cd506053e473.png";
            }

            if (adData == null) {
                trumpVideoGroup.setVisibility(View.GONE);
                videoGroup.setVisibility(View.GONE);
            } else {
                // Both flags are cleared on every bind, so each fresh response can report its
                // click and impression once.
                adData.setClickAd(false);
                adData.setTrack(false);

                if ("ad".equals(type) || "KDXF".equals(type) || "thirdAd".equals(type)) {
                    posterGroup300.setVisibility(View.VISIBLE);
                    videoGroup.setVisibility(View.GONE);
                    final ImageView posterImage = (ImageView) footerView.findViewById(R.id.iv_commend1_poster300);
                    // bindAdView loads the poster image and wires its click; a blank image URL
                    // hides posterGroup300.
                    bindAdView(adData, posterGroup300, posterImage);

                    List<String> trackUrl = adData.getTrackUrl();
                    boolean isTrack = adData.isTrack();

                    RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) posterImage.getLayoutParams();
                    // For "KDXF" and "thirdAd", the ad-source tag is shown and the height is a
                    // third of the screen width, so a 1080-pixel-wide screen gives 360. Plain "ad"
                    // uses two fifths, with the multiply done before the divide, so 1080 gives
                    // 432.
                    if("KDXF".equals(type) || "thirdAd".equals(type)) {
                        trumpVideoGroup.findViewById(R.id.ll_kdxf_ad_tag).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(adData.getAdSource()))
                            ((TextView) trumpVideoGroup.findViewById(R.id.tv_ad_source)).setText(String.format("%s|", adData.getAdSource()));
                        rlParams.height = UserSession.getInstance().getScreenWidth(activity) / 3;
                    }else{
                        rlParams.height = UserSession.getInstance().getScreenWidth(activity) * 2 / 5;
                        trumpVideoGroup.findViewById(R.id.ll_kdxf_ad_tag).setVisibility(View.GONE);
                    }
                    posterImage.setLayoutParams(rlParams);
                    // Removes the listener left by a previous bind before adding its replacement.
                    if (trumpPosterScrollListener != null) {
                        recyclerView.getRefreshableView().removeOnScrollListener(trumpPosterScrollListener);
                    }
                    trumpPosterScrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int offset = recyclerView.computeVerticalScrollOffset();
                            // Passes the current vertical scroll offset to the adapter's
                            // pauseVideoAfter on every scroll event.
                            scrollAdapter.pauseVideoAfter(offset);
                            // Exposure is checked only on downward scrolls of more than 20 pixels;
                            // trackAdExposure then reports once, and only while the poster is on
                            // screen.
                            if (dy > 20){
                                trackAdExposure(posterImage, adData);
                            }
                        }
                    };
                    recyclerView.getRefreshableView().addOnScrollListener(trumpPosterScrollListener);

                } else if (CommonHelper.isBlank(videoLink)) {
                    trumpVideoGroup.setVisibility(View.GONE);
                    videoGroup.setVisibility(View.GONE);
                } else if ("adv".equals(type)) {
                    posterGroup300.setVisibility(View.GONE);
                    videoGroup.setVisibility(View.VISIBLE);
                    trumpVideoGroup.setVisibility(View.VISIBLE);
                    // The player and cover views are stored in fields because the shared media
                    // callbacks reach them there.
                    trumpVideoView = (PLVideoTextureView) footerView.findViewById(R.id.plv_video_poster1);
                    MediaController mediaController = (MediaController) footerView.findViewById(R.id.mc_poster_control1);
                    trumpCoverGroup = (RelativeLayout) footerView.findViewById(R.id.rl_video_cover_group1);
                    ImageView videoCover = (ImageView) footerView.findViewById(R.id.iv_poster_video_cover1);
                    ProgressBar pb = (ProgressBar) footerView.findViewById(R.id.pb_progressBar1);
                    trumpCoverView = (ImageView) footerView.findViewById(R.id.iv_video_poster_cover1);
                    TextView title = (TextView) footerView.findViewById(R.id.tv_poster_title1);
                    title.setVisibility(View.VISIBLE);
                    if (!CommonHelper.isBlank(tt)) {
                        title.setText(tt);
                    }
                    // Player setup: a buffering spinner, a decoder option, a controller, and this
                    // fragment as the listener for completion, prepare, error and info events.
                    trumpVideoView.setBufferingIndicator(pb);
                    AVOptions options = new AVOptions();
                    options.setInteger(AVOptions.KEY_MEDIACODEC, 0);
                    trumpVideoView.setAVOptions(options);
                    trumpVideoView.setMediaController(mediaController);
                    trumpVideoView.setOnCompletionListener(this);
                    trumpVideoView.setOnPreparedListener(this);
                    trumpVideoView.setOnErrorListener(this);
                    trumpVideoView.setOnInfoListener(this);
                    trumpVideoView.setDisplayAspectRatio(3);

                    // The impression is reported as soon as the video advert is bound, because the
                    // flag was just cleared above. Setting the flag keeps the scroll listener
                    // below from reporting it again for this data.
                    if(!adData.isTrack()) {
                        CommonHelper.sendAllRequests(adData.getTrackUrl(), adData.getType());
                        adData.setTrack(true);
                        Log.i("NewestFragment", "columnsVideoAD:"+adData.getTrackUrl());
                    }

                    // The cover uses finalCoverLink, which may be the fallback image chosen above.
                    ImageLoader.getInstance().loadImage(activity, finalCoverLink, videoCover, false);

                    Log.i("TestAD", "finalPosterVideoLink:"+ finalPosterVideoLink);

                    // Playback starts only on tap: the cover group hides itself, then the stored
                    // video link is set and started, so no video is fetched before the user asks.
                    trumpCoverGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.setVisibility(View.GONE);
                            trumpVideoView.setVideoPath(finalPosterVideoLink);
                            trumpVideoView.start();
                        }
                    });

                    if (trumpPosterScrollListener != null) {
                        recyclerView.getRefreshableView().removeOnScrollListener(trumpPosterScrollListener);
                    }
                    trumpPosterScrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int offset = recyclerView.computeVerticalScrollOffset();
                            // 向下
                            Rect rect = new Rect();
                            // getGlobalVisibleRect is true when any part of the player is on
                            // screen. Reporting needs that, a downward scroll over 20 pixels, and
                            // a flag that is still unset.
                            boolean isVisible2Parent = trumpVideoView.getGlobalVisibleRect(rect);
                            if (dy > 20 && !adData.isTrack() && isVisible2Parent) {
                                CommonHelper.sendAllRequests(adData.getTrackUrl(), adData.getType());
                                adData.setTrack(true);
                                Log.i("NewestFragment", "columnsVideoTrack:" + adData.getTrackUrl());
                            }
                            scrollAdapter.pauseVideoAfter(offset);
                            // Below a vertical offset of 18000 pixels, the cover is shown again
                            // and playback paused on every scroll event. For example, an offset of
                            // 500 pauses it, while an offset of 20000 lets it keep playing.
                            if(offset < 18000) {
                                trumpCoverGroup.setVisibility(View.VISIBLE);
                                trumpVideoView.pause();
                            }
                        }
                    };
                    recyclerView.getRefreshableView().addOnScrollListener(trumpPosterScrollListener);
                    // Tapping the title reports the click once and opens finalDesLink.
                    bindVideoAdClick(finalDesLink, title, adData);
                }

                // Covers the paths above that show no video, so the video group stays hidden for
                // image posters and blank links.
                if (!"adv".equals(type) || CommonHelper.isBlank(videoLink)) {
                    videoGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Null hides the trump title, which bindLatestData may have just shown; otherwise the columns
     * fill a two-column grid.
     */
    private void bindColumns(List<NewestAreaBean.ResponseData.ColumnsData> data){
        if(data == null){
            footerView.findViewById(R.id.rl_trump_title).setVisibility(View.GONE);
        } else {
            RecyclerView rvgColumnRecommend = (RecyclerView) footerView.findViewById(R.id.rvg_trump_column);
            TrumpColumnAdapter trumpColumnAdapter = new TrumpColumnAdapter(activity, data);
            GridLayoutManager manager = new GridLayoutManager(activity, 2);
            rvgColumnRecommend.setLayoutManager(manager);
            rvgColumnRecommend.setAdapter(trumpColumnAdapter);
        }
    }

    /**
     * Null hides the product group. Otherwise the product list goes into a horizontal list, and
     * the header image opens the ranking as an article with its url, sid, type and name.
     */
    private void bindProductRank(NewestAreaBean.ResponseData.RankData responseData) {
        if(responseData == null){
            footerView.findViewById(R.id.rl_product_group).setVisibility(View.GONE);
        } else {
            String productImgUrl = responseData.getImg();
            String intro = responseData.getIntro();
            final String url = responseData.getUrl();
            final String sid = responseData.getSid();
            final String type = responseData.getType();
            final String title = responseData.getName();

            ImageView productGather = (ImageView) footerView.findViewById(R.id.iv_product_gather);
            RecyclerView rvTrumpProduct = (RecyclerView) footerView.findViewById(R.id.rvh_trump_product);
            TextView tvProductTitle = (TextView) footerView.findViewById(R.id.tv_product_title);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rvTrumpProduct.setLayoutManager(layoutManager);
            ProductRankAdapter productRankAdapter = new ProductRankAdapter(responseData.getProduct(), activity, intro,url,sid);
            rvTrumpProduct.setAdapter(productRankAdapter);

            ImageLoader.getInstance().loadImage(activity, productImgUrl, productGather, false);
            // A blank name keeps whatever title the layout already shows.
            if (!CommonHelper.isBlank(title)) {
                tvProductTitle.setText(title);
            }

            productGather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageJumper.openArticleDetail(activity, url, sid, type, "", "", title, true, false);
                }
            });
        }

    }

    /**
     * Null hides the recommend title; otherwise the users fill the SelectGridView through
     * StaffAdapter.
     */
    private void bindRecommendUsers(List<NewestAreaBean.ResponseData.RecommendUserData> responseData) {
        if(responseData == null){
            footerView.findViewById(R.id.rl_recommend_title).setVisibility(View.GONE);
        } else {
            SelectGridView gvUserRecommend = (SelectGridView) footerView.findViewById(R.id.gv_user_recommend_staff);
            StaffAdapter staffAdapter = new StaffAdapter(responseData, activity, 2, false);
            gvUserRecommend.setAdapter(staffAdapter);
        }
    }

    /**
     * Null hides the recommend group. Otherwise the articles fill a horizontal list, and the
     * header image opens the recommendation.
     */
    private void bindRecommendArticle(NewestAreaBean.ResponseData.RecommendData responseData) {
        if(responseData == null){
            footerView.findViewById(R.id.rl_recommend_group).setVisibility(View.GONE);
        } else {
            String recommendImgUrl = responseData.getImgUrl();
            String recommendId = responseData.getId();
            String recommendType = responseData.getType();
            String recommendVal = responseData.getVal();

            ImageView recommendGather = (ImageView) footerView.findViewById(R.id.iv_recommend_gather);
            // bindRv recommend article
            RecyclerView rvRecommendArticle = (RecyclerView) footerView.findViewById(R.id.rvh_recommend_article);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rvRecommendArticle.setLayoutManager(layoutManager);
            RecommendArticleAdapter recommendArticleAdapter = new RecommendArticleAdapter(activity, responseData.getList());
            rvRecommendArticle.setAdapter(recommendArticleAdapter);

            ImageLoader.getInstance().loadImage(activity, recommendImgUrl, recommendGather, false);
            // Maps the server type to the jump type: "ar" gives "1", "lv" gives "2", and "aty"
            // stays "aty". Any other value falls back to "1".
            String type = "1";
            if ("ar".equals(recommendType)) {
                type = "1";
            } else if ("lv".equals(recommendType)) {
                type = "2";
            } else if ("aty".equals(recommendType)) {
                type = "aty";
            }
            bindJumpClick(recommendId, recommendVal, type, recommendGather);
        }
    }

    /**
     * Null leaves the bottom slot as it was, without hiding it. Otherwise the flags are cleared
     * and bindAdView shows the image and wires its click. A new scroll listener, which replaces
     * any previous one, then reports the impression once the image is on screen.
     */
    private void bindBottomAd(final NewestAreaBean.ResponseData.BottomADData bottomAD) {
        if(bottomAD != null){
            String url = bottomAD.getUrl();
            String imgUrl = bottomAD.getImgUrl();
            bottomAD.setTrack(false);
            final RelativeLayout bottomADLayout = (RelativeLayout) footerView.findViewById(R.id.rl_poster_group150);

            final ImageView bottomADImage = (ImageView) footerView.findViewById(R.id.iv_trump_poster150);
            bottomADLayout.setVisibility(View.VISIBLE);
            bottomADImage.setVisibility(View.VISIBLE);

            bottomAD.setClickAd(false);
            bindAdView(bottomAD, bottomADLayout,bottomADImage);

            final List<String> trackUrl = bottomAD.getTrackUrl();
            final boolean isTrack = bottomAD.isTrack();
            if (bottomAdScrollListener != null) {
                recyclerView.getRefreshableView().removeOnScrollListener(bottomAdScrollListener);
            }
            bottomAdScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int offset = recyclerView.computeVerticalScrollOffset();
                    scrollAdapter.pauseVideoAfter(offset);
                    // Same rule as the column poster: downward scrolls over 20 pixels check
                    // visibility, and the impression is reported once.
                    if(dy > 20){
                        trackAdExposure(bottomADImage,bottomAD);
                    }
                }
            };
            recyclerView.getRefreshableView().addOnScrollListener(bottomAdScrollListener);

        }
    }


    /**
     * Binds the recommend advert slot much like bindTrumpPoster, with three differences. Only "ad"
     * takes the image path, and the poster height is left as laid out. A video advert's impression
     * is sent only from the scroll listener, not at bind time.
     */
    private void bindCommendPoster(final BaseListData item) {
        if (item != null) {
            footerView.findViewById(R.id.rl_commend_poster_group).setVisibility(View.VISIBLE);
            RelativeLayout commendVideoGroup = (RelativeLayout) footerView.findViewById(R.id.rl_poster_video_group);
            RelativeLayout videoGroup = (RelativeLayout) footerView.findViewById(R.id.rl_video_group);
            final RelativeLayout posterGroup300 = (RelativeLayout) footerView.findViewById(R.id.rl_commend_poster_group300);

            String tt = "";
            String videoLink = "", desLink = "", type = "";
            String imgUrl = "";
            final NewestAreaBean.ResponseData.RecommendADData adData;
            if (item instanceof NewestAreaBean.ResponseData.RecommendADData) {
                commendVideoGroup = (RelativeLayout) footerView.findViewById(R.id.rl_poster_video_group);
                adData = (NewestAreaBean.ResponseData.RecommendADData) item;
                imgUrl = adData.getImgUrl();
                adData.getId();
                videoLink = adData.getMp4();
                desLink = adData.getUrl();
                type = adData.getType();
                tt = adData.getTt();
            } else {
                adData = null;
            }

            final String finalPosterVideoLink = videoLink;
            final String finalDesLink = desLink;


            String finalCoverLink = imgUrl;
            // Here the cover is replaced whenever serverEnv is "1" and the type is "adv", even if
            // the advert has its own image.
            if("1".equals(AppConfig.serverEnv) && "adv".equals(type)){
                finalCoverLink = "http://btn.ixrelia.com/201612/aee8a85dfc8348763755cd506053e473.png";
            }


            if (adData == null) {
                commendVideoGroup.setVisibility(View.GONE);
                videoGroup.setVisibility(View.GONE);
            } else {
                adData.setClickAd(false);
                adData.setTrack(false);

                if ("ad".equals(type)) {
                    posterGroup300.setVisibility(View.VISIBLE);
                    videoGroup.setVisibility(View.GONE);
                    final ImageView posterImage = (ImageView) footerView.findViewById(R.id.iv_commend_poster300);
                    bindAdView(adData, posterGroup300,posterImage);

                    List<String> trackUrl = adData.getTrackUrl();
                    boolean isTrack = adData.isTrack();

                    // Each path removes this slot's previous listener before adding its own, so at
                    // most one stays registered.
                    if (commendPosterScrollListener != null) {
                        recyclerView.getRefreshableView().removeOnScrollListener(commendPosterScrollListener);
                    }
                    commendPosterScrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int offset = recyclerView.computeVerticalScrollOffset();
                            scrollAdapter.pauseVideoAfter(offset);
                            if (dy > 20){
                                trackAdExposure(posterImage, adData);
                            }
                        }
                    };
                    recyclerView.getRefreshableView().addOnScrollListener(commendPosterScrollListener);

                } else if (CommonHelper.isBlank(videoLink)) {
                    commendVideoGroup.setVisibility(View.GONE);
                    videoGroup.setVisibility(View.GONE);
                } else if ("adv".equals(type)) {
                    posterGroup300.setVisibility(View.GONE);
                    videoGroup.setVisibility(View.VISIBLE);
                    commendVideoGroup.setVisibility(View.VISIBLE);
                    // Stored in fields for the shared media callbacks, as in the column slot.
                    commendVideoView = (PLVideoTextureView) footerView.findViewById(R.id.plv_video_poster);
                    MediaController mediaController = (MediaController) footerView.findViewById(R.id.mc_poster_control);
                    commendCoverGroup = (RelativeLayout) footerView.findViewById(R.id.rl_video_cover_group);
                    ImageView videoCover = (ImageView) footerView.findViewById(R.id.iv_poster_video_cover);
                    ProgressBar pb = (ProgressBar) footerView.findViewById(R.id.pb_progressBar);
                    commendCoverView = (ImageView) footerView.findViewById(R.id.iv_video_poster_cover);
                    TextView title = (TextView) footerView.findViewById(R.id.tv_poster_title);
                    title.setVisibility(View.VISIBLE);
                    if (!CommonHelper.isBlank(tt)) {
                        title.setText(tt);
                    }
                    commendVideoView.setBufferingIndicator(pb);
                    AVOptions options = new AVOptions();
                    options.setInteger(AVOptions.KEY_MEDIACODEC, 0);
                    commendVideoView.setAVOptions(options);
                    commendVideoView.setMediaController(mediaController);
                    commendVideoView.setOnCompletionListener(this);
                    commendVideoView.setOnPreparedListener(this);
                    commendVideoView.setOnErrorListener(this);
                    commendVideoView.setOnInfoListener(this);
                    commendVideoView.setDisplayAspectRatio(3);

                    ImageLoader.getInstance().loadImage(activity, finalCoverLink, videoCover, false);

                    commendCoverGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.setVisibility(View.GONE);
                            commendVideoView.setVideoPath(finalPosterVideoLink);
                            commendVideoView.start();
                        }
                    });

                    if (commendPosterScrollListener != null) {
                        recyclerView.getRefreshableView().removeOnScrollListener(commendPosterScrollListener);
                    }
                    commendPosterScrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            int offset = recyclerView.computeVerticalScrollOffset();
                            Rect rect = new Rect();
                            // 上下
                            boolean isVisible2Parent = commendVideoView.getGlobalVisibleRect(rect);
                            // With no report at bind time, the first downward scroll over 20
                            // pixels while the player is visible sends the impression; the flag
                            // then stops repeats.
                            if (dy > 20 && !adData.isTrack() && isVisible2Parent) {
                                CommonHelper.sendAllRequests(adData.getTrackUrl(), adData.getType());
                                adData.setTrack(true);
                                Log.i("NewestFragment", "columnsVideoTrack:"+adData.getTrackUrl());
                            }
                            scrollAdapter.pauseVideoAfter(offset);
                            // Same 18000-pixel rule as the column video: under that offset, the
                            // cover returns and playback pauses.
                            if(offset < 18000) {
                                commendCoverGroup.setVisibility(View.VISIBLE);
                               commendVideoView.pause();
                            }
                        }
                    };
                    recyclerView.getRefreshableView().addOnScrollListener(commendPosterScrollListener);
                    bindVideoAdClick(finalDesLink, title, adData);
                }
            }
        }
    }

    /**
     * Shows an advert image and wires its click for any of the three advert classes; other objects
     * are ignored. A blank image URL hides the layout. Clicks report the click URLs only while the
     * object's click flag is false, so repeated taps report once per bind.
     */
    private void bindAdView(final Object object, RelativeLayout layout, final ImageView imageView){

        if(object instanceof NewestAreaBean.ResponseData.ColumnsADData) {
            final NewestAreaBean.ResponseData.ColumnsADData adData = (NewestAreaBean.ResponseData.ColumnsADData) object;
            String imgUrl = adData.getImgUrl();
            String url = adData.getUrl();
            List<String> clickUrl = adData.getClickUrl();
            List<String> trackUrl = adData.getTrackUrl();

            if (CommonHelper.isBlank(imgUrl)) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(activity, imgUrl, imageView, false);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!adData.isClickAd()) {
                            // Reports to every click URL with the advert type; the flag is set
                            // before navigating, so later taps only navigate.
                            CommonHelper.sendAllRequests(adData.getClickUrl(), adData.getType());
                            Log.i("NewestFragment", "columnsAD:"+adData.getClickUrl());
                            adData.setClickAd(true);
                        }

                        // The deep link is tried first; only when openUriIfPossible returns false
                        // is the landing URL opened in PosterActivity.
                        if (!CommonHelper.openUriIfPossible(adData.getDeep_link(), activity)) {
                            Intent intent = new Intent(getActivity(), PosterActivity.class);
                            intent.putExtra(SplashActivity.extraValKey, adData.getUrl());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);
                        }
                    }
                });
            }
        } else if(object instanceof NewestAreaBean.ResponseData.RecommendADData){
            final NewestAreaBean.ResponseData.RecommendADData adData = (NewestAreaBean.ResponseData.RecommendADData) object;
            String imgUrl = adData.getImgUrl();

            if (CommonHelper.isBlank(imgUrl)) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(activity, imgUrl, imageView, false);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!adData.isClickAd()) {
                            CommonHelper.sendAllRequests(adData.getClickUrl(), adData.getType());
                            Log.i("NewestFragment", "recommendAD:"+adData.getClickUrl());
                        }

                        // Recommend and bottom adverts always open PosterActivity. The flag is set
                        // after the report, so a later tap skips the report.
                        Intent intent = new Intent(getActivity(), PosterActivity.class);
                        intent.putExtra(SplashActivity.extraValKey, adData.getUrl());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adData.setClickAd(true);
                        getActivity().startActivity(intent);
                    }
                });
            }
        } else if(object instanceof NewestAreaBean.ResponseData.BottomADData){
            final NewestAreaBean.ResponseData.BottomADData adData = (NewestAreaBean.ResponseData.BottomADData) object;
            String imgUrl = adData.getImgUrl();

            if (CommonHelper.isBlank(imgUrl)) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(activity, imgUrl, imageView, false);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!adData.isClickAd()) {
                            CommonHelper.sendAllRequests(adData.getClickUrl(), adData.getType());
                            Log.i("NewestFragment", "BottomADData:"+adData.getClickUrl());
                        }

                        Intent intent = new Intent(getActivity(), PosterActivity.class);
                        intent.putExtra(SplashActivity.extraValKey, adData.getUrl());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adData.setClickAd(true);
                        getActivity().startActivity(intent);
                    }
                });
            }
        }


    }

    /**
     * Wires the video title. The first tap for each advert object reports its click URLs, and
     * every tap opens desLink in PosterActivity; objects of other types skip the report but still
     * open the page.
     */
    private void bindVideoAdClick(final String desLink, TextView tv, final Object obj) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(obj instanceof NewestAreaBean.ResponseData.ColumnsADData){
                    NewestAreaBean.ResponseData.ColumnsADData adData = (NewestAreaBean.ResponseData.ColumnsADData)obj;
                    if(!adData.isClickAd()) {
                        CommonHelper.sendAllRequests(adData.getClickUrl(), adData.getType());
                        adData.setClickAd(true);
                        Log.i("NewestFragment", "video2Click:"+adData.getClickUrl());
                    }
                } else if(obj instanceof NewestAreaBean.ResponseData.RecommendADData){
                    NewestAreaBean.ResponseData.RecommendADData adData = (NewestAreaBean.ResponseData.RecommendADData)obj;
                    if(!adData.isClickAd()) {
                        CommonHelper.sendAllRequests(adData.getClickUrl(), adData.getType());
                        adData.setClickAd(true);
                        Log.i("NewestFragment", "video2Click:"+adData.getClickUrl());
                    }
                }
                Intent intent = new Intent(activity, PosterActivity.class);
                intent.putExtra(SplashActivity.extraValKey, desLink);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            }
        });
    }

    /**
     * Opens the recommendation as an article detail, passing val, id and the mapped type.
     */
    private void bindJumpClick(final String id, final String val, final String type, ImageView iv) {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("aty".equals(type)) {
                    PageJumper.openArticleDetail(activity, val, id, type, "", "", "", false, true);
                } else {
                    PageJumper.openArticleDetail(activity, val, id, type, "", "", "", false, true);
                }
            }
        });
    }

    /**
     * On failure only the refresh indicator is finished; every section keeps its previous content.
     */
    @Override
    public void onError2(Object result, String tag) {
        finishRefresh();
    }

    /**
     * Only responses tagged "requestNewestAreaData" are bound, with the result cast to
     * NewestAreaBean; other tags are ignored.
     */
    @Override

    public void onSuccess(Object result, String tag) {
        if (TextUtils.equals(tag, "requestNewestAreaData")) {
            onDataSuccess((NewestAreaBean)result);
        }
    }

    /**
     * Reports an advert impression once. The tracking URLs go out only while the view has a
     * visible part on screen and the object's track flag is false, and then the flag is set.
     * Objects of other classes are ignored.
     */
    private void trackAdExposure(View view, Object obj){
        Rect rect = new Rect();
        boolean isVisible2Parent = view.getGlobalVisibleRect(rect);

        if(obj instanceof NewestAreaBean.ResponseData.ColumnsADData) {
            NewestAreaBean.ResponseData.ColumnsADData columnsAD = (NewestAreaBean.ResponseData.ColumnsADData) obj;
            if(isVisible2Parent && !columnsAD.isTrack()){
                CommonHelper.sendAllRequests(columnsAD.getTrackUrl(),columnsAD.getType());
                columnsAD.setTrack(true);
                Log.i("NewestFragment", "columnsAD:"+columnsAD.getTrackUrl());
            }
        } else if(obj instanceof NewestAreaBean.ResponseData.RecommendADData){
            NewestAreaBean.ResponseData.RecommendADData recommendAD = (NewestAreaBean.ResponseData.RecommendADData)obj;
            if(isVisible2Parent && !recommendAD.isTrack()){
                CommonHelper.sendAllRequests(recommendAD.getTrackUrl(),recommendAD.getType());
                recommendAD.setTrack(true);
                Log.i("NewestFragment", "recommendAD:"+recommendAD.getTrackUrl());
            }
        } else if(obj instanceof NewestAreaBean.ResponseData.BottomADData) {
            NewestAreaBean.ResponseData.BottomADData bottomAD = (NewestAreaBean.ResponseData.BottomADData) obj;
            if(isVisible2Parent && !bottomAD.isTrack()){
                CommonHelper.sendAllRequests(bottomAD.getTrackUrl(),bottomAD.getType());
                bottomAD.setTrack(true);
                Log.i("NewestFragment", "bottomAD:"+bottomAD.getTrackUrl());
            }
        }
    }

    /**
     * One callback serves both players and cannot tell which one finished, so it shows both cover
     * groups; the null checks cover slots never bound as video.
     */
    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
        if(commendCoverGroup != null){
            commendCoverGroup.setVisibility(View.VISIBLE);
        }
        if(trumpCoverGroup != null){
            trumpCoverGroup.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Inflates the footer and adds it to the adapter; every bind method depends on this view.
     */
    private void initRecyclerView() {
        footerView = CommonHelper.inflateView(activity, R.layout.footer_trump_theme);
        adapter.addFooter(footerView);
    }

    /**
     * Matches the receiver registration in bindListeners.
     */
    @Override
    public void onDestroyView() {
        activity.unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    /**
     * Stops whichever player is currently playing, because the error callback is shared by both
     * views.
     */
    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
        if(trumpVideoView != null && trumpVideoView.isPlaying()){
            trumpVideoView.stopPlayback();
        }
        if(commendVideoView != null && commendVideoView.isPlaying()){
            commendVideoView.stopPlayback();
        }
        return false;
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer, int i) {

    }

    /**
     * When rendering starts on either player, both still cover images are hidden; other info codes
     * are ignored.
     */
    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int i, int i1) {
        if(PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == i ){
            if(commendCoverView != null) {
                commendCoverView.setVisibility(View.GONE);
            }
            if(trumpCoverView != null) {
                trumpCoverView.setVisibility(View.GONE);
            }

        }
        return false;
    }
}
