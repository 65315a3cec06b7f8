/*
 * Shows one article inside a GlideSuperWebView. A video article (action "qiNiuAction") gets a
 * PLVideoView player above the page, and an image-text article (action "leShiTuWenAction") does
 * not; both get a bottom bar for commenting, sharing, collecting and liking. initViews reads the
 * intent and saved login preferences, initData looks up the views and initListeners wires the bar.
 * loadData calls initialize, which uses the fields all three set, so they must run first. Server
 * replies come back through onSuccess and onError2, routed by tag string, and refresh the like,
 * collect and share state. Inner handler classes answer calls from the page through the static
 * jsBridge, and a player error with code -3 triggers a retry through messageHandler every 3
 * seconds while the activity is resumed.
 */
package com.ixrelia.beautyapp.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.ImageTextBean;
import com.ixrelia.beautyapp.bean.message.ShareBean;
import com.ixrelia.beautyapp.bridge.ArticleDetailHandlers;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.OrderApi;
import com.ixrelia.beautyapp.api.impl.ContentApiImpl;
import com.ixrelia.beautyapp.live.activity.LivePlaybackActivity;
import com.ixrelia.beautyapp.live.widget.OLMediaController;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.NetworkUtils;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.PushManager;
import com.ixrelia.beautyapp.utils.ShareHelper;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.view.GlideSuperWebView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 文章详情页
 */
public class ArticleDetailActivity extends BaseActivity implements ResponseCallback, PLMediaPlayer.OnCompletionListener, PLMediaPlayer.OnInfoListener, PLMediaPlayer.OnVideoSizeChangedListener {

    // 默认初始化标志
    private boolean isPaused = true;
    /**
     * True while the comment box is at its resting width. DetailBackCommentHandler clears it when
     * it widens the box, and the end of the shrink animation sets it again, so the box is widened
     * at most once per reply.
     */
    private boolean commentBoxReady = true;
    /**
     * Set when the page scrolls back to the top in image-text mode, and cleared on the next scroll
     * event.
     */
    private boolean commentPending = true;
    /**
     * Flipped by each tap on the video area.
     */
    private boolean toggleState = true;
    private WindowManager windowManager;
    /**
     * Latest width produced by the comment box animators, in pixels.
     */
    private int animatedWidth;

    // 数据存储
    private String userIcon;
    private String userName;
    /**
     * Id of the comment being replied to. It stays empty until the page sends a detailBackComment
     * call, and it is sent as reviewId with the next post.
     */
    private String replyId = "";
    /**
     * Appended as tk to the page link for the booking page in initialize.
     */
    private String deviceToken;
    private String linkUrl;
    private String eventId;
    private String articleId;
    private String action;
    private String playbackUrl;
    private String requestFlag;
    private String commentText;
    private String articleType;
    private String replyUserName;
    private String userToken;
    /**
     * Static, so every instance shares it. The booking handlers set it right after sending a
     * request, and onSuccess passes it to handleSubscribeResult to choose the booking or cancel
     * branch.
     */
    public static boolean isBooked;

    private int userId;
    /**
     * Like count shown in the bar; it is set from each detail reply and adjusted locally on each
     * tap.
     */
    private int likeNumber;
    /**
     * errcode of the last booking reply.
     */
    private int bookResult;
    /**
     * errcode of the last cancel reply, which ClickCancelBookHandler returns to the page.
     */
    private int cancelBookResult;
    /**
     * Page callback held from a clickBook call until the subscribe reply arrives; it is called
     * once and then cleared.
     */
    private WebViewJavascriptBridge.ResponseCallback bookCallback;
    private boolean isCollected;
    private boolean isLoggedIn;
    private boolean isLiked;
    /**
     * Set from errcode 4104 in both handleManagerComment and postCommentRequest.
     */
    private boolean isRepeatComment;
    private boolean isEventArticle;

    private Intent intent;
    private String playbackData;
    private String detailTitle;

    /**
     * Built by submitReply and sent to the page as JSON only after the server accepts the comment.
     */
    private Map<String, Object> commentParams;
    private RelativeLayout.LayoutParams commentBoxParams, sendButtonParams;

    private OrderApi articleRepository;

    /**
     * Width of the comment field before it was widened. The shrink animation returns to this
     * width, and it only runs when the current width is larger.
     */
    private int initialEditWidth;
    private boolean showTitle;
    private boolean showCommentBox;

    // 控件初始化
    public EditText commentEditText;
    private ImageButton shareButton, collectButton, likeButton;
    private TextView likeCountText;
    //评论栏的发布评论
    private TextView sendButton;

    private GlideSuperWebView webView;
    /**
     * Assigned in initialize and cleared in onDestroy. Because it is static, a second instance
     * replaces the bridge of the first.
     */
    public static WebViewJavascriptBridge jsBridge;
    private String shareUrl;
    private ImageView leftHeartImage, rightHeartImage;

    private FrameLayout videoContainer;

    private FrameLayout webContainer;

    private RelativeLayout commentBox;

    private RelativeLayout videoLayout;

    private String shareTitle;
    private String shareImageUrl;
    private String shareDesc;

    @Bind(R.id.my_progress)
    ProgressBar myProgress;

    @Bind(R.id.rl_webview_main)
    RelativeLayout rlWebViewMain;

    @Bind(R.id.ibn_change_screen)
    ImageButton ibChangeScreen;

    private OLMediaController mediaController;

    @Bind(R.id.rl_video_controller)
    RelativeLayout rlVideoController;


    @Bind(R.id.rl_title_group)
    RelativeLayout rlTitleGroup;

    @Bind(R.id.ib_title_share)
    ImageButton ibnTitleShare;

    @Bind(R.id.tv_title_content)
    TextView tvTitleContent;

    @Bind(R.id.iv_title_go_back)
    ImageView ivTitleGoBack;

    @Bind(R.id.iv_detail_go_back)
    ImageView ivDetailGoBack;

    /**
     * Copy of playbackUrl kept for the player; messageHandler reloads this path on a retry.
     */
    private String videoUrl;
    private ImageView coverView;
    private SpinKitView loadingView;

    private PLVideoView videoView;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick({R.id.iv_detail_go_back, R.id.iv_title_go_back})
    public void finishCurrent() {
        finish();
    }

    /**
     * 横竖屏切换
     */
    @OnClick(R.id.ibn_change_screen)
    public void changeScreen() {

        //横竖屏切换
        Configuration newConfig = this.getResources().getConfiguration();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            switchScreenOrientation(false);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            switchScreenOrientation(true);
        }
    }

    /**
     * 解析数据结构，设置文章详情页
     *
     * @param data 服务器端返回的数据
     */
    private void bindGraphicDetail(ImageTextBean data) {

        ImageTextBean.DataBean graphicBean = data.getData();

        likeNumber = graphicBean.getLkn();
        isLiked = graphicBean.getIslk() != 0;
        isCollected = graphicBean.getIsfe() != 0;

        // Must follow the three assignments above, since it paints the buttons and the count from
        // those fields.
        refreshCollectState();

        ImageTextBean.DataBean.ShareBean shareBean = graphicBean.getShare();

        shareTitle = shareBean.getTt();
        shareImageUrl = shareBean.getIu();
        shareUrl = shareBean.getShu();
        shareDesc = shareBean.getDes();
    }

    /**
     * 设置分享出去的数据
     */
    private void bindShareData(ShareBean data, boolean isNewShare) {
        if (isNewShare) {

            ShareBean.ResponseBean shareBean = data.get_Response();

            shareTitle = shareBean.getTt();
            shareImageUrl = shareBean.getIu();
            shareUrl = shareBean.getShu();
            shareDesc = shareBean.getDes();

        } else {
            shareTitle = detailTitle + CommonHelper.getStringById(R.string.share_default_caudal);
            shareImageUrl = CommonHelper.getStringById(R.string.share_default_picture_url);
            shareUrl = linkUrl;
            shareDesc = "";
        }
        ShareHelper.getInstance().showSharePopup(this, commentBox, shareTitle, shareDesc, shareUrl, shareImageUrl, "", false);
    }

    /**
     * 解析数据结构，设置文章详情页
     *
     * @param response 服务器端返回的Json数据
     */
    private void parseVideoDetail(String response) {

        // Raw reply kept so LiveTransferHandler can hand it to the playback screen unchanged.
        playbackData = response;

        JSONObject rootObject;

        // Any exception, including a null data or share object, is caught and only logged, so
        // fields assigned before the failure keep their new values.
        try {

            rootObject = new JSONObject(response);

            JSONObject dataObject = rootObject.optJSONObject("data");

            likeNumber = dataObject.optInt("lkn");
            isLiked = dataObject.optInt("islk") != 0;
            isCollected = dataObject.optInt("isfe") == 0 ? false : true;

            refreshCollectState();

            JSONObject shareObject = dataObject.optJSONObject("share");

            shareTitle = shareObject.optString("tt");
            shareDesc = shareObject.optString("des");
            shareUrl = shareObject.optString("shu");
            shareImageUrl = shareObject.optString("iu");

            // The video cover reuses the share image.
            ImageLoader.getInstance().loadImage(this, shareImageUrl, coverView, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投票结果
     *
     * @param response
     * @param callback
     */
    private void handleVoteResult(String response, WebViewJavascriptBridge.ResponseCallback callback) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONObject statusObject = jsonObject.optJSONObject("_Status");

            String errorCode = statusObject.optString("_Code");

            if ("2000".equals(errorCode)) {

                JSONObject responseObject = jsonObject.optJSONObject("_Response");
                String filePath = responseObject.toString();
                deliverCallback(filePath, "投票成功", callback);

            } else {
                deliverCallback("", statusObject.optString("_Msg"), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            deliverCallback("", "投票失败", callback);
        }
    }

    /**
     * 回调传值
     *
     * @param result
     * @param message
     * @param callback
     */
    private void deliverCallback(String result, String message, WebViewJavascriptBridge.ResponseCallback callback) {
        callback.onCallback(result);
    }

    /**
     * 处理视频直播预约结果
     *
     * @param response 视频直播预约的服务器端返回Json
     */
    private void handleSubscribeResult(String response, boolean bookState) {

        try {

            JSONObject rootObject = new JSONObject(response);

            if (bookState) {
                bookResult = rootObject.optInt("errcode");
                if (bookResult == 0) {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.article_make_success));
                } else {
                    ToastUtils.showToast(rootObject.optString("errmsg"));
                }
                // Because the callback is cleared after the call, a second booking reply that
                // arrives without a new clickBook reaches no page callback.
                if (bookCallback != null) {
                    bookCallback.onCallback(bookResult);
                    bookCallback = null;
                }
            } else {
                cancelBookResult = rootObject.optInt("errcode");
                ToastUtils.showToast(CommonHelper.getStringById(R.string.article_make_cancel));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理点赞结果
     *
     * @param data
     */
    private void updateLikeCount(ImageTextBean data) {
        ImageTextBean.DataBean graphicBean = data.getData();
        likeNumber = graphicBean.getLkn();
    }

    /**
     * 处理评论信息
     *
     * @param response 评论添加的服务器端返回Json
     */
    private void handleManagerComment(String response) {

        JSONObject rootObject;

        try {

            rootObject = new JSONObject(response);
            isRepeatComment = rootObject.optInt("errcode") == 4104;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换直播屏幕方向
     *
     * @param isFullScreen 是否切换为横屏全屏
     */
    private void switchScreenOrientation(boolean isFullScreen) {

        if (isFullScreen) {
            //全屏显示
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            videoLayout.setLayoutParams(layoutParams);
            // SYSTEM_UI_FLAG_FULLSCREEN exists from API 16, so older devices keep the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rlWebViewMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }

            ivDetailGoBack.setVisibility(View.INVISIBLE);
            ibChangeScreen.setImageResource(R.mipmap.ib_default_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {

            //显示系统栏并恢复至原始大小
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonHelper.dpToPx(200));
            videoLayout.setLayoutParams(layoutParams);

            rlWebViewMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ivDetailGoBack.setVisibility(View.VISIBLE);
            ibChangeScreen.setImageResource(R.mipmap.ibn_full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 显示消息到主线程中
     *
     * @param message 消息内容
     */
    private void showToastOnUi(final String message) {

        if (!isPaused) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(message);
                }
            });
        }
    }

    /**
     * 设置滑动监听事件的处理
     *
     * @param isMoveAllowed
     */
    private void setScrollListener(final boolean isMoveAllowed) {

        final AnimatorSet animatorSet = new AnimatorSet();

        webView.setMyOnScrollChangeListener(new GlideSuperWebView.ScrollListener() {
            // Belongs to this listener instance and is only changed inside it.
            boolean scrolledFlag = false;

            @Override
            public void onScrolledTo(float ratioY) {
            }

            @Override
            public void onScrollToTop(int l, int t, int oldl, int oldt) {
                if (isMoveAllowed) {
                    if (TextUtils.equals(action, "leShiTuWenAction")) {
                        commentPending = true;
                    }
                    scrolledFlag = false;
                }
            }

            @Override
            public void onScrolling(int l, int t, int oldl, int oldt) {

                if (isMoveAllowed) {
                    if (TextUtils.equals(action, "qiNiuAction")) {
                        if (scrolledFlag) {
                        } else {
                            scrolledFlag = true;
                        }
                    }

                    // Runs on every scroll step: it shows the box, hides the keyboard and resets
                    // the hint. animateCommentBox(false) only animates when the box is currently
                    // widened, so repeated calls while scrolling do nothing more.
                    commentBox.setVisibility(View.VISIBLE);
                    hideKeyboard();
                    commentEditText.setHint(CommonHelper.getStringById(R.string.article_publish_comment));
                    commentEditText.requestFocus();

                    animateCommentBox(false);

                    if (commentPending) {
                        commentPending = false;
                    }
                }
            }

            @Override
            public void onScrollToBottom(int l, int t, int oldl, int oldt) {

                if (isMoveAllowed) {
                    if (TextUtils.equals(action, "qiNiuAction")) {

                        //视频
                    } else if (TextUtils.equals(action, "leShiTuWenAction")) {

                        //图文
                    }
                }
            }
        });
    }


    /**
     * true assembles the heart: each half fades in, turns 90 degrees into place and slides in from
     * half its width. false runs the reverse and fades the halves out. Both last 333 ms. Widths
     * are read at call time, so before layout they are 0 and the halves only fade and turn.
     */
    private void animateHeartBroken(boolean isLike) {

        if (isLike) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(

                    ObjectAnimator.ofFloat(leftHeartImage, "alpha", 0f, 1f),

                    ObjectAnimator.ofFloat(leftHeartImage, "rotation", 270f, 360f),

                    ObjectAnimator.ofFloat(leftHeartImage, "translationX", -(leftHeartImage.getWidth() / 2), 0f),

                    ObjectAnimator.ofFloat(rightHeartImage, "translationX", rightHeartImage.getWidth() / 2, 0f),

                    ObjectAnimator.ofFloat(rightHeartImage, "rotation", -270f, -360f),

                    ObjectAnimator.ofFloat(rightHeartImage, "alpha", 0f, 1f)

            );

            animatorSet.setDuration(333).start();

        } else {

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(

                    ObjectAnimator.ofFloat(leftHeartImage, "alpha", 1f, 0f),

                    ObjectAnimator.ofFloat(leftHeartImage, "rotation", 360f, 270f),

                    ObjectAnimator.ofFloat(leftHeartImage, "translationX", 0f, -(leftHeartImage.getWidth() / 2)),

                    ObjectAnimator.ofFloat(rightHeartImage, "translationX", 0f, rightHeartImage.getWidth() / 2),

                    ObjectAnimator.ofFloat(rightHeartImage, "rotation", -360f, -270f),

                    ObjectAnimator.ofFloat(rightHeartImage, "alpha", 1f, 0f)
            );

            animatorSet.setDuration(333).start();
        }
    }

    /**
     * Window.requestFeature must run before the content view is set, so the transition setup lives
     * here, where the layout id is asked for. API 21 and above use the explode transition for
     * entering, exiting and re-entering.
     */
    @Override
    protected int getLayoutId() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Transition explodeTransition = TransitionInflater.from(this).inflateTransition(R.transition.explode);
            getWindow().setEnterTransition(explodeTransition);
            getWindow().setExitTransition(explodeTransition);
            getWindow().setReenterTransition(explodeTransition);
        }

        return R.layout.activity_article_detail;
    }

    /**
     * Each tag names the request that produced the reply and fixes the reply's runtime type. A tag
     * not listed here is ignored.
     */
    @Override
    public void onSuccess(Object response, String tag) {

        if (TextUtils.equals("article1017", tag)) {
            bindGraphicDetail((ImageTextBean) response);
        }

        if (TextUtils.equals("article1019", tag)) {
            parseVideoDetail((String) response);
        }

        if (TextUtils.equals("likeNumber", tag)) {
            updateLikeCount((ImageTextBean) response);
        }

        // Both subscribe tags go to the same method. isBooked, set by the handler that sent the
        // request, selects the booking or cancel branch.
        if (TextUtils.equals("requestSubscribeLive", tag)) {
            handleSubscribeResult((String) response, isBooked);
        }

        if (TextUtils.equals("cancelSubscribeLive", tag)) {
            handleSubscribeResult((String) response, isBooked);
        }

        if (TextUtils.equals("managerComment", tag)) {
            handleManagerComment((String) response);
        }

        if (TextUtils.equals("requestShareData", tag)) {
            bindShareData((ShareBean) response, true);
        }
    }

    /**
     * A reply through finish(Object) is parsed by handleVoteResult. finish(List) answers the page
     * with an empty string and shows a failure toast.
     */
    public void requestVote(String formatCode, String OValue, String PValue, String SValue, final WebViewJavascriptBridge.ResponseCallback callback) {

        articleRepository.submitVote(formatCode, OValue, PValue, SValue, new HttpClient.HttpCallback() {
            @Override
            public void finish(Object obj) {
                handleVoteResult((String) obj, callback);
            }

            @Override
            public void finish(List list) {
                callback.onCallback("");
                ToastUtils.showShortToast("投票失败");
            }
        });
    }

    /**
     * Only a failed share-data request is handled: the share popup still opens, using the fallback
     * fields from bindShareData.
     */
    @Override
    public void onError2(Object response, String tag) {
        if (TextUtils.equals("requestShareData", tag)) {
            bindShareData((ShareBean) response, false);
        }
    }

    @Override
    protected void initViews() {

        // The web view is created in code here, and initialize later adds it to one of the two
        // containers.
        webView = new GlideSuperWebView(this);
        articleRepository = new ContentApiImpl();

        intent = getIntent();

        action = intent.getAction();
        linkUrl = intent.getStringExtra("articleLinkUrl");

        articleId = intent.getStringExtra("articleId");
        eventId = intent.getStringExtra("eventId");
        // Normalises the event id: a blank value, or one not above 0, becomes empty. For example,
        // "0" gives "" and "12" stays "12". A non-numeric value makes parseInt throw.
        eventId = !CommonHelper.isBlank(eventId) && Integer.parseInt(eventId) > 0 ? eventId : "";
        playbackUrl = intent.getStringExtra("livePlaybackUrl");
        requestFlag = intent.getStringExtra("requestFlag");
        articleType = intent.getStringExtra("articleType");

        detailTitle = intent.getStringExtra("detailTitle");
        showTitle = intent.getBooleanExtra("articleIsShowTitle", false);
        showCommentBox = intent.getBooleanExtra("articleIsShowCommentBox", false);

        // Repeats the same test on the normalised value, so this is true exactly when eventId is
        // non-empty.
        isEventArticle = !CommonHelper.isBlank(eventId) && Integer.parseInt(eventId) > 0;

        // Login state is read once here, then refreshed in onActivityResult after the login screen
        // returns.
        isLoggedIn = PreferenceUtils.getBoolean("isLogin");
        userId = PreferenceUtils.getInt("userId");
        userToken = PreferenceUtils.getString("userToken");
        userIcon = PreferenceUtils.getString("userIcon");
        userName = PreferenceUtils.getString("userName");

        deviceToken = PreferenceUtils.getString("deviceToken");
    }

    /**
     * Looks up the views that are not bound by annotation. ADJUST_RESIZE shrinks the window when
     * the keyboard opens, so the comment bar stays above it, and STATE_HIDDEN keeps the keyboard
     * closed on entry.
     */
    @Override
    protected void initData() {

        // 绑定控件
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        videoContainer = (FrameLayout) findViewById(R.id.fl_show_video_web_view);
        webContainer = (FrameLayout) findViewById(R.id.fl_show_normal_web_view);
        commentBox = (RelativeLayout) findViewById(R.id.rl_comment_box);

        commentEditText = (EditText) findViewById(R.id.et_comment);
        shareButton = (ImageButton) findViewById(R.id.ib_share);
        collectButton = (ImageButton) findViewById(R.id.ib_collect);
        likeButton = (ImageButton) findViewById(R.id.ib_like);
        likeCountText = (TextView) findViewById(R.id.tv_like_num);
        sendButton = (TextView) findViewById(R.id.tv_comment_send);

        leftHeartImage = (ImageView) findViewById(R.id.iv_heart_broken_left);
        rightHeartImage = (ImageView) findViewById(R.id.iv_heart_broken_right);

        videoLayout = (RelativeLayout) findViewById(R.id.rl_qn_video_group);

        videoView = (PLVideoView) findViewById(R.id.pl_video_view);
        coverView = (ImageView) findViewById(R.id.iv_video_cover);
        mediaController = (OLMediaController) findViewById(R.id.ol_media_controller);
        loadingView = (SpinKitView) findViewById(R.id.skv_qn_loading);
    }

    /**
     * Tapping the comment field opens the full comment screen instead of letting the user type,
     * because loadData makes the field unfocusable. The title-bar share icon and the bottom share
     * icon both call onShareClicked.
     */
    @Override
    protected void initListeners() {

        // 点击评论弹出评论编辑页面
        commentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPublishComment();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClicked();
            }
        });

        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCollectClicked();
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLikeClicked();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendReply();
            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSwitch();
            }
        });

        ibnTitleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked();
            }
        });
    }

    /**
     * The title bar and the floating back icon exclude each other. With showTitle set, the bar
     * shows and the icon is hidden but keeps its space.
     */
    @Override
    protected void loadData() {

        tvTitleContent.setText(detailTitle);

        rlTitleGroup.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        ivDetailGoBack.setVisibility(showTitle ? View.INVISIBLE : View.VISIBLE);

        initialize();

        // Kept unfocusable so a tap reaches the click listener; the widen and shrink animations
        // make it focusable again when they end.
        commentEditText.setFocusable(false);
    }

    /**
     * Runs for any request code. After a login, the fresh user details go to the page through
     * setUserInfo as a JSON string, under the keys as written, "six" included. Nothing is sent
     * while still logged out or before the bridge exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        String userGender = PreferenceUtils.getString("userGender");

        isLoggedIn = PreferenceUtils.getBoolean("isLogin");
        userId = PreferenceUtils.getInt("userId");
        userToken = PreferenceUtils.getString("userToken");
        userName = PreferenceUtils.getString("userName");
        userIcon = PreferenceUtils.getString("userIcon");

        if (isLoggedIn) {
            try {
                JSONObject object = new JSONObject();
                object.put("six", userGender);
                object.put("id", userId);
                object.put("token", userToken);
                object.put("avatar", userIcon);
                object.put("name", userName);

                if (jsBridge != null) {
                    jsBridge.callHandler("setUserInfo", String.valueOf(object));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In landscape, back returns to the portrait layout instead of leaving; in portrait, the
     * normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        Configuration newConfig = this.getResources().getConfiguration();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivDetailGoBack.setVisibility(View.VISIBLE);
            switchScreenOrientation(false);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onBackPressed();
        }
    }

    /**
     * (监听事件：完成)
     *
     * @param internalPlayer
     */
    @Override
    public void onCompletion(PLMediaPlayer internalPlayer) {
        showToastOnUi("Play Completed !");
    }

    /**
     * Nulling messageHandler turns scheduleRetry into a no-op. The static jsBridge is cleared so
     * it does not keep this screen's bridge after the web view is destroyed.
     */
    @Override
    protected void onDestroy() {

        intent = null;
        messageHandler = null;
        videoView.stopPlayback();
        videoView = null;
        loadingView = null;
        windowManager = null;
        jsBridge = null;
        rlWebViewMain.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * 监听事件(视频加载就绪)
     *
     * @param internalPlayer 播放器
     * @param i
     * @param i1
     * @return
     */
    @Override
    public boolean onInfo(PLMediaPlayer internalPlayer, int i, int i1) {

        if (PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == i) {
            mediaController.show();
        }

        return false;
    }

    /**
     * 按键监听事件
     *
     * @param keyCode 按键
     * @param event   事件
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * 视频播放的暂停方法
     */
    @Override
    protected void onPause() {

        super.onPause();

        isPaused = true;
        videoView.pause();
    }

    /**
     * 视频播放的继续播放
     */
    @Override
    protected void onResume() {

        super.onResume();

        isPaused = false;
        videoView.start();
    }

    @Override
    public void onVideoSizeChanged(PLMediaPlayer internalPlayer, int i, int i1) {
        if (videoView != null) {
            videoView.setDisplayAspectRatio(2);
        }
    }

    /**
     * 直播预约的点击事件
     */
    public class ClickBookHandler extends WebViewJavascriptBridge.BaseHandler {

        private Activity activity;

        public ClickBookHandler(Activity activity) {
            this.name = "clickBook";
            this.activity = activity;
        }

        @Override
        public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {

            String articleClientId = PushManager.getInstance().getDeviceToken();
            bookCallback = callback;
            articleRepository.subscribeLive(articleClientId, articleId, ArticleDetailActivity.this);
            isBooked = true;
        }
    }

    /**
     * 直播预约取消的点击事件
     */
    public class ClickCancelBookHandler extends WebViewJavascriptBridge.BaseHandler {

        private Activity activity;

        public ClickCancelBookHandler(Activity activity) {

            this.name = "clickCancelBook";
            this.activity = activity;
        }

        @Override
        public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {

            String articleClientId = PushManager.getInstance().getDeviceToken();
            articleRepository.cancelLiveSubscription(articleClientId, articleId, ArticleDetailActivity.this);

            isBooked = false;
            callback.onCallback(cancelBookResult);
        }
    }

    /**
     * 直播中点击播客播转事件
     */
    public class LiveTransferHandler extends WebViewJavascriptBridge.BaseHandler {

        private Activity activity;

        public LiveTransferHandler(Activity activity) {

            this.name = "clickLiveTransfer";
            this.activity = activity;
        }

        @Override
        public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {

            Intent intent = new Intent(activity, LivePlaybackActivity.class);
            intent.putExtra("playbackData", playbackData);
            startActivity(intent);
        }
    }

    /**
     * 点击回复的时候弹出回复编辑的文本页面
     */
    public class DetailBackCommentHandler extends WebViewJavascriptBridge.BaseHandler {

        private Activity activity;

        public DetailBackCommentHandler(Activity activity) {
            this.name = "detailBackComment";
            this.activity = activity;
        }

        @Override
        public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {

            isLoggedIn = PreferenceUtils.getBoolean("isLogin");

            if (!isLoggedIn) {
                navigateToLogin();
                return;
            }

            String replyInfo = String.valueOf(data);

            if (commentBoxReady) {
                showKeyboard();
                // The width is captured before widening so the shrink animation can return to it.
                initialEditWidth = commentEditText.getWidth();
                animateCommentBox(true);
                commentBoxReady = false;
            }

            // The reply info is read from the data's string form. The name lies between the first
            // '=' and the first ',', and the id between the last '=' and the last '}'. For
            // example, "{name=Ann, id=42}" gives "Ann" and "42". If a marker is missing or out of
            // order, substring throws.
            int indexOne = replyInfo.indexOf("=");
            int indexTwo = replyInfo.indexOf(",");
            int indexThree = replyInfo.lastIndexOf("=");
            int indexFour = replyInfo.lastIndexOf("}");

            replyUserName = replyInfo.substring(indexOne + 1, indexTwo);
            replyId = replyInfo.substring(indexThree + 1, indexFour);

            commentEditText.setHint(CommonHelper.getStringById(R.string.article_comment_reply) + replyUserName);
        }
    }

    /**
     * 评论输入框动画效果
     *
     * @param expanding 是否扩展还是调整
     */
    public void animateCommentBox(boolean expanding) {

        windowManager = getWindowManager();

        int screenWidth = windowManager.getDefaultDisplay().getWidth();

        final int marginSpacing = CommonHelper.dpToPx(10);
        final int iconMarginDistance = CommonHelper.dpToPx(33);
        final int textViewPadding = CommonHelper.dpToPx(15);

        final int limitWidth = screenWidth * 180 / 240;

        if (expanding) {
            ValueAnimator editWidensAnimator = ValueAnimator.ofInt(initialEditWidth, limitWidth);

            editWidensAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    animatedWidth = (Integer) valueAnimator.getAnimatedValue();

                    // Each frame builds new layout params. The field gets the animated width with
                    // 10 dp margins, and the send button is pushed right by the field width plus
                    // 33 dp so it sits just past the field. The share icon's padding moves it the
                    // same distance.
                    commentBoxParams = new RelativeLayout.LayoutParams(animatedWidth, commentEditText.getHeight());
                    sendButtonParams = new RelativeLayout.LayoutParams(animatedWidth, commentEditText.getHeight());

                    commentBoxParams.setMargins(marginSpacing, marginSpacing, marginSpacing, marginSpacing);
                    sendButtonParams.setMargins(animatedWidth + iconMarginDistance, textViewPadding, 0, 0);

                    shareButton.setPadding(animatedWidth + iconMarginDistance, 0, 0, 0);

                    commentEditText.setLayoutParams(commentBoxParams);
                    sendButton.setLayoutParams(sendButtonParams);
                }
            });

            editWidensAnimator.setDuration(333).start();

            editWidensAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the animation ends, the field can take focus and the keyboard opens;
                    // sharing stays disabled while the box is widened.
                    commentEditText.setFocusable(true);
                    commentEditText.setFocusableInTouchMode(true);
                    commentEditText.requestFocus();
                    shareButton.setEnabled(false);
                    showKeyboard();
                    super.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationStart(animation);
                    commentEditText.setFocusable(false);
                    commentEditText.setFocusableInTouchMode(false);
                }
            });

        } else {
            // Only a widened box shrinks, so repeated calls from scrolling or sending do nothing
            // once the box is back at its resting width.
            if (initialEditWidth < commentEditText.getWidth() && limitWidth == commentEditText.getWidth()) {
                ValueAnimator editShrinksAnimator = ValueAnimator.ofInt(limitWidth, initialEditWidth);

                editShrinksAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        animatedWidth = (Integer) valueAnimator.getAnimatedValue();

                        commentBoxParams = new RelativeLayout.LayoutParams(animatedWidth, commentEditText.getHeight());
                        sendButtonParams = new RelativeLayout.LayoutParams(animatedWidth, commentEditText.getHeight());

                        commentBoxParams.setMargins(marginSpacing, marginSpacing, marginSpacing, marginSpacing);
                        // Shrinking resets the send button and share icon offsets at once instead
                        // of animating them.
                        sendButton.setPadding(marginSpacing, 0, 0, 0);
                        sendButtonParams.setMargins(0, 0, 0, 0);
                        shareButton.setPadding(0, 0, 0, 0);

                        commentEditText.setLayoutParams(commentBoxParams);
                        sendButton.setLayoutParams(sendButtonParams);
                    }
                });

                editShrinksAnimator.setDuration(333).start();

                editShrinksAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        commentEditText.setFocusable(true);
                        commentEditText.setFocusableInTouchMode(true);
                        commentEditText.requestFocus();
                        // Re-enables sharing and marks the box ready for the next reply.
                        shareButton.setEnabled(true);
                        commentBoxReady = true;
                        super.onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationStart(animation);
                        commentEditText.setFocusable(false);
                        commentEditText.setFocusableInTouchMode(false);
                    }
                });
            }
        }
    }

    /**
     * 开启发表评论的主页面
     */
    private void openPublishComment() {
        if (isLoggedIn) {
            if (commentBoxReady) {
                Intent intent = new Intent(this, PublishCommentActivity.class);

                intent.putExtra("commentTitle", CommonHelper.getStringById(R.string.publish_comment_title));

                if (isEventArticle) {
                    intent.putExtra("publishType", 32);
                    intent.putExtra("eventId", eventId);
                } else {
                    intent.putExtra("publishType", 16);
                }

                intent.putExtra("commentPictureMaximum", 6);
                intent.putExtra("commentContentMaximum", 140);
                intent.putExtra("articleId", articleId);
                intent.putExtra("articleType", articleType);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                } else {
                    startActivity(intent);
                }

                commentBoxReady = true;
            }

        } else {
            navigateToLogin();
        }
    }

    /**
     * 分享的点击事件
     */
    private void onShareClicked() {
        if (CommonHelper.isBlank(shareUrl)) {

            if ("rk".equals(articleType)) {
                articleRepository.loadShareData(articleId, articleType, this);
            } else if ("url".equals(articleType)) {
                articleRepository.loadShareData(articleId, articleType, this);
            } else if ("trc".equals(articleType)) {
                articleRepository.loadShareData(articleId, articleType, this);
            }
        } else {
            ShareHelper.getInstance().showSharePopup(this, commentBox, shareTitle, shareDesc, shareUrl, shareImageUrl, "",
                    false);
        }
    }

    /**
     * 文章收藏的点击事件
     */
    private void onCollectClicked() {
        if (isLoggedIn) {

            if (!isCollected) {

                collectButton.setImageResource(R.mipmap.ibn_collect_click);

                articleRepository.collectArticle(articleId, eventId, getCollectType(), this);

                ToastUtils.showToast(CommonHelper.getStringById(R.string.article_collection_success));

                isCollected = true;

            } else {

                collectButton.setImageResource(R.mipmap.ibn_collect_none);

                articleRepository.uncollectArticle(articleId, eventId, getCollectType(), this);

                ToastUtils.showToast(CommonHelper.getStringById(R.string.article_collection_cancel));

                isCollected = false;
            }
        } else {
            navigateToLogin();
        }
    }

    /**
     * 文章喜欢的点击方法
     */
    private void onLikeClicked() {

        if (isLoggedIn) {

            leftHeartImage.setVisibility(View.VISIBLE);
            rightHeartImage.setVisibility(View.VISIBLE);

            if (isLiked) {

                articleRepository.toggleArticleLike(articleId, eventId, getCollectType(), this);

                if (likeNumber > 0) {
                    --likeNumber;
                }

                likeCountText.setText(likeNumber > 999 ? "999+" : String.valueOf(likeNumber));
                // isLiked is still true here, so this plays the fade-out before the flag is
                // cleared.
                animateHeartBroken(!isLiked);

                isLiked = false;

            } else {

                articleRepository.toggleArticleLike(articleId, eventId, getCollectType(), this);

                likeCountText.setText(++likeNumber > 999 ? "999+" : String.valueOf(likeNumber));
                // isLiked is still false here, so the halves assemble.
                animateHeartBroken(!isLiked);

                isLiked = true;
            }
        } else {
            navigateToLogin();
        }
    }

    /**
     * 收藏类型的判断
     */
    private String getCollectType() {

        String collectType = "";

        if ("requestArticleGraphic".equals(requestFlag)) {

            if (CommonHelper.isBlank(eventId)) {
                collectType = "ar";
            } else {
                collectType = "aty";
            }

        } else if ("requestArticleVideo".equals(requestFlag)) {

            collectType = "lv";
        }

        return collectType;
    }

    /**
     * 发表评论的点击事件启动的初始化方法
     */
    private void sendReply() {

        commentText = commentEditText.getText().toString().trim();

        if (commentText.length() < 2) {

            ToastUtils.showToast(CommonHelper.getStringById(R.string.article_reply_prompt));

        } else {

            //收起键盘
            hideKeyboard();
            animateCommentBox(false);
            submitReply();
        }

    }

    /**
     * 切换开关状态
     */
    private void toggleSwitch() {
        toggleState = !toggleState;
    }

    /**
     * 回复之后发表评论的发送成功与否的事件
     */
    private void submitReply() {

        commentParams = new HashMap<>();
        commentParams.put("id", replyId);
        commentParams.put("userName", replyUserName);
        commentParams.put("content", commentText);

        postCommentRequest();
    }

    /**
     * 发送评论内容
     */
    private void postCommentRequest() {

        // Hashtable throws NullPointerException on a null value, so articleId, userToken and
        // articleType must be set before posting.
        Hashtable<String, String> paramsTable = new Hashtable<>();

        paramsTable.put("articleId", articleId);
        paramsTable.put("reviewId", replyId);
        paramsTable.put("userId", String.valueOf(userId));
        paramsTable.put("userToken", userToken);
        paramsTable.put("commentText", commentText);
        paramsTable.put("articleType", articleType);

        HttpClient.getInstance().request(
                AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().build(paramsTable),
                new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {

                        String responseString = (String) obj;

                        // A blank body shows a network error; the finish(List) path does nothing.
                        if (!CommonHelper.isBlank(responseString)) {

                            try {

                                JSONObject jsonObject = new JSONObject(responseString);

                                int errorCode = jsonObject.optInt("errcode");
                                // 4104 shows the repeat toast and keeps the text. 4105 shows the
                                // server's message and clears the field. Any other code sends
                                // commentParams to the page as JSON through replyAdd, then clears
                                // the field and restores the hint.
                                isRepeatComment = errorCode == 4104;

                                boolean isUserTokenAbnormal = errorCode == 4105;

                                if (isRepeatComment) {
                                    ToastUtils.showToast(CommonHelper.getStringById(R.string.article_reply_repeat));
                                } else if (isUserTokenAbnormal) {
                                    ToastUtils.showToast(jsonObject.optString("errmsg"));
                                    commentEditText.setText("");
                                    commentEditText.setHint(CommonHelper.getStringById(R.string.article_publish_comment));
                                } else {

                                    Gson gson = new Gson();
                                    String params = gson.toJson(commentParams);
                                    jsBridge.callHandler("replyAdd", params);

                                    commentEditText.setText("");
                                    commentEditText.setHint(CommonHelper.getStringById(R.string.article_publish_comment));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast(CommonHelper.getStringById(R.string.network_error));
                        }
                    }

                    @Override
                    public void finish(List list) {

                    }
                });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        CommonHelper.hideKeyboardFor(commentEditText);
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        CommonHelper.showKeyboard(commentEditText);
    }

    /**
     * 用户登陆方法的初始化
     */
    private void navigateToLogin() {
        Intent loggedInIntent = new Intent(this, UserLoginActivity.class);
        startActivityForResult(loggedInIntent, 50);
    }

    /**
     * 图文，视频的加载和设置方法
     */
    private void initialize() {
        if (TextUtils.equals(action, "qiNiuAction")) {

            showVideoLayout();

        } else if (TextUtils.equals(action, "leShiTuWenAction")) {

            if (showTitle) {
                //显示自定义标题
                commentBox.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(0, rlTitleGroup.getLayoutParams().height, 0, 0);
                webContainer.setLayoutParams(lp);
            }

            showNormalLayout();
        }

        if (CommonHelper.getStringById(R.string.article_detail_make).equals(detailTitle)) {
            // The device token is added with '&', so the link is expected to carry a query string
            // already; for example, "...?id=5" becomes "...?id=5&tk=<token>".
            linkUrl += "&tk=" + deviceToken;
        }

        // The bridge and its page handlers are attached before the page starts loading, and the
        // scroll listener is attached last.
        jsBridge = webView.attachBridge(this, webView, myProgress, ArticleDetailHandlers.class);
        webView.loadPage(linkUrl);
        setScrollListener(showCommentBox);
    }

    /**
     * 视频文章的界面显示和播放器初始化
     */
    private void showVideoLayout() {
        videoContainer.addView(webView);
        requestVideoArticle();
        videoLayout.setVisibility(View.VISIBLE);
        setupVideoPlayer();
    }

    /**
     * 图文和纯视频的界面显示样式
     */
    private void showNormalLayout() {

        webContainer.addView(webView);

        if (!CommonHelper.isBlank(playbackUrl)
                || CommonHelper.getStringById(R.string.article_detail_playback).equals(detailTitle)
                || CommonHelper.getStringById(R.string.article_detail_make).equals(detailTitle)) {
            requestVideoArticle();
        } else {

            if ("requestArticleGraphic".equals(requestFlag)) {
                requestGraphicArticle();
            }
        }
    }

    /**
     * 图文的加载方法
     */
    private void requestGraphicArticle() {

        articleRepository.loadGraphicDetail(articleId, eventId, userId, this);
    }

    /**
     * 视频的加载方法
     */
    private void requestVideoArticle() {

        articleRepository.loadVideoDetail(articleId, userId, this);
    }

    /**
     * 用户是否点赞和收藏的判断方法
     */
    private void refreshCollectState() {

        collectButton.setImageResource(isCollected ? R.mipmap.ibn_collect_click : R.mipmap.ibn_collect_none);

        if (isLiked) {

            leftHeartImage.setVisibility(View.VISIBLE);
            rightHeartImage.setVisibility(View.VISIBLE);

            animateHeartBroken(isLiked);
        } else {
            animateHeartBroken(!isLiked);
        }

        likeCountText.setText(likeNumber > 999 ? "999+" : String.valueOf(likeNumber));
    }

    /**
     * 视频播放器的初始化方法
     */
    private void setupVideoPlayer() {
        videoUrl = playbackUrl;
        videoView.setCoverView(coverView);

        AVOptions options = new AVOptions();

        options.setInteger("timeout", 20000);
        options.setInteger("live-streaming", 1);

        options.setInteger("mediacodec", 0);

        videoView.setAVOptions(options);

        videoView.setOnInfoListener(this);
        videoView.setOnVideoSizeChangedListener(this);

        videoView.setBufferingIndicator(loadingView);

        videoView.setOnCompletionListener(this);

        videoView.setOnErrorListener(errorListener);

        videoView.setMediaController(mediaController);

        videoView.setVideoPath(videoUrl);
    }

    /**
     * Removes pending messages first so only one retry is queued, then posts message 1 after 3
     * seconds. After onDestroy, the null handler makes this skip.
     */
    private void scheduleRetry() {
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            Message message = messageHandler.obtainMessage(1);
            messageHandler.sendMessageDelayed(message, 3000);
        }
    }

    /**
     * 播放器播放错误事件
     */
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer internalPlayer, int what) {
            Log.e("ArticleDetailActivity", "Error happened, errorCode = " + what);

            boolean needRetry = false;
            switch (what) {
                case -3:
                    needRetry = true;
                    break;
                default:
                    break;
            }
            if (needRetry) {
                scheduleRetry();
            }
            return true;
        }
    };

    /**
     * 接收handler信息的传送处理方法
     */
    protected Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {

            if (message.what == 1) {

                if (!isPaused) {

                    if (!NetworkUtils.getInstance().isNetworkAvailable(ArticleDetailActivity.this)) {
                        scheduleRetry();
                    } else {
                        videoView.setVideoPath(videoUrl);
                        videoView.start();
                    }
                }
            }
        }
    };
}
