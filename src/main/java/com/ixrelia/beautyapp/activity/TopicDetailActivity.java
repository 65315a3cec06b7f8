/*
 * Shows a topic's web page inside a native screen with like, comment, share and topic-action
 * controls. initViews reads topicId, the link URL and the isShowDialog flag from the intent and
 * starts the detail and share-data requests; their results come back through onSuccess by tag. The
 * detail result sets the like count and author id, and the share result sets the share title,
 * description, URL and image. initData finds the plain views and may extend the link, so loadData,
 * which styles the header and calls initialize to mount the web view, attach the static bridge and
 * load the page, must run after it. A returning activity result pushes the stored login info to
 * the page through the bridge, and onDestroy destroys the web view and clears the bridge.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.api.impl.TopicDetailApi;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.bean.message.ShareBean;
import com.ixrelia.beautyapp.bridge.TopicDetailHandlers;
import com.ixrelia.beautyapp.bridge.WebViewJavascriptBridge;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.DetailApi;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.LikeHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ShareHelper;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.GlideSuperWebView;
import com.ixrelia.beautyapp.view.popup.ControlTopicPopup;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseActivity implements ResponseCallback {
    @Bind(R.id.ibn_share_cancel)
    ImageButton ibnShareCancel;   //取消按钮
    @Bind(R.id.ibn_topic_like)
    ImageButton ibnTopicLike;  //点赞按钮
    @Bind(R.id.tv_topic_like_num)
    TextView tvTopicLikeNum; //点赞数
    @Bind(R.id.tv_share_title)
    TextView tvShareTitle;
    @Bind(R.id.rl_share_dialog)
    RelativeLayout rlShareDialog;  //分享coverDialog
    @Bind(R.id.btn_inform_share)
    Button btnInformShare;  //分享提示
    /**
     * Created in code in initViews rather than taken from the layout; initialize adds it to
     * webContainer.
     */
    private GlideSuperWebView webView;  //webView
    /**
     * The bridge is static, so it outlives the activity instance. It is set in initialize, cleared
     * in onDestroy and checked for null before use.
     */
    public static WebViewJavascriptBridge bridge;  //webView与客户端交互桥梁
    private EditText commentInput;
    private ImageButton shareMenuButton;   //右侧话题操作按钮
    private ImageButton topicShareButton;  //话题单一分享按钮
    /**
     * All four stay null until bindShareData runs, so a share before the share response passes
     * nulls to ShareHelper.
     */
    private String shareTitle, shareDescription, shareImageUrl, shareUrl;  //分享文章
    private String topicId;
    private boolean showDialog;   //为true时链接附加活动类型参数
    private FrameLayout webContainer;  //webView找容器布局
    private ProgressBar progressBar;  //WEB加载进度
    /**
     * Null until the detail response arrives; until then showTopicControlPopup passes false,
     * because equals(null) is false.
     */
    private String authorId;
    private String currentUserId;
    /**
     * Read from the intent in initViews, possibly extended in initData, and loaded by initialize.
     */
    private String linkUrl;  //话题页跳转地址

    @Override
    public void onSuccess(Object responseBody, String tag) {
        if (TextUtils.equals("requestTopicDetailData", tag)) {
            bindTopicDetail((TopicPlazaBean) responseBody);
        }
        if (TextUtils.equals("requestShareData", tag)) {
            bindShareData((ShareBean) responseBody);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void onError2(Object error, String tag) {
        if (TextUtils.equals("requestTopicDetailData", tag)){
        }
    }

    /**
     * 主动加载WEB页面
     */
    private void initialize() {
        // Needs webContainer and progressBar from initData and webView from initViews, so
        // initialize can only run after both.
        webContainer.addView(webView);
        // The returned bridge goes into the static field that onActivityResult uses to send user
        // info to the page.
        bridge = webView.attachBridge(this, webView, progressBar, TopicDetailHandlers.class);
        webView.loadPage(linkUrl);
        // Every callback in scrollListener is empty, so scrolling the page triggers no native
        // action.
        webView.setMyOnScrollChangeListener(scrollListener);
    }

    @Override
    protected void initViews() {
        webView = new GlideSuperWebView(this);
        DetailApi topicDetailApi = new TopicDetailApi();
        Intent intent= getIntent();
        topicId = intent.getStringExtra("topicId");
        // Defaults to false when the intent carries no flag, leaving linkUrl unchanged.
        showDialog=intent.getBooleanExtra("isShowDialog",false);
        linkUrl =intent.getStringExtra("topicLinkUrl");
        topicDetailApi.loadDetail(topicId, this);
        topicDetailApi.loadShareData(topicId, "tc", this);
        // String.valueOf never returns null, so showTopicControlPopup can call equals on this value.
        currentUserId = String.valueOf(UserSession.getInstance().getUserId());

    }

    @Override
    protected void initData() {
        webContainer = (FrameLayout) findViewById(R.id.fl_topic_web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_schedule);
        shareMenuButton = (ImageButton) findViewById(R.id.ibn_share);
        topicShareButton = (ImageButton) findViewById(R.id.ibn_topic_share);
        commentInput = (EditText) findViewById(R.id.et_topic_comment);
        if (showDialog){
            // The suffix is joined with '&' and no '?' is checked, so a link such as page?id=5
            // becomes page?id=5&type=activity.
            linkUrl=linkUrl+"&type=activity";
        }

    }

    @Override
    protected void initListeners() {
        // loadData makes commentInput unfocusable, so a tap opens the comment editor instead of
        // the keyboard.
        commentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentEditor();  //打开评论
            }
        });

        shareMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopicControlPopup();
            }
        });

        topicShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTopic();
            }
        });

        // The cancel button, a tap on the overlay itself and the share-prompt button all hide
        // rlShareDialog; only the prompt button also starts sharing.
        ibnShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlShareDialog.setVisibility(View.GONE);
            }
        });
        rlShareDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlShareDialog.setVisibility(View.GONE);
            }
        });
        btnInformShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlShareDialog.setVisibility(View.GONE);
                shareTopic();
            }
        });
    }

    @Override
    protected void loadData() {
        shareMenuButton.setImageResource(R.mipmap.ibn_topic_control);
        tvShareTitle.setTextColor(CommonHelper.getColorById(R.color.red_theme));
        tvShareTitle.setText(CommonHelper.getStringById(R.string.topic_detail_title));
        // Without this the field would take focus and open the keyboard instead of routing taps to
        // openCommentEditor.
        commentInput.setFocusable(false);
        initialize();

    }

    /**
     * All four callbacks are empty; initialize attaches this listener to the web view.
     */
    private GlideSuperWebView.ScrollListener scrollListener = new GlideSuperWebView.ScrollListener() {
        @Override
        public void onScrollToTop(int x, int y, int oldx, int oldy) {
        }

        @Override
        public void onScrollToBottom(int x, int y, int oldx, int oldy) {
        }

        @Override
        public void onScrolling(int x, int y, int oldx, int oldy) {
        }

        @Override
        public void onScrolledTo(float ratio) {
        }
    };

    /**
     * 绑定话题详情
     *
     * @param result 话题详情
     */
    private void bindTopicDetail(TopicPlazaBean result) {
        TopicPlazaBean.ResponseListData response = result.getResponse();
        // Kept for showTopicControlPopup, which compares it with currentUserId to tell whether the
        // viewer wrote the topic.
        authorId = response.getUser().getUd();
        int likeNum = response.getLkn();
        boolean isLiked = CommonHelper.isOne(response.getIslk());
        // Counts above 99999 are capped: 100000 shows as 99999+, while 99999 shows as is.
        tvTopicLikeNum.setText(String.valueOf(likeNum > 99999 ? "99999+" : likeNum));
        ibnTopicLike.setImageResource(isLiked ? R.mipmap.ibn_like : R.mipmap.ibn_no_like);
        LikeHelper.bindLikeButton(this, ibnTopicLike, tvTopicLikeNum, response);
    }

    /**
     * 绑定分享数据
     * @param result 分享数据
     */
    private void bindShareData(ShareBean result) {
        ShareBean.ResponseBean response = result.get_Response();
        shareTitle = response.getTt();
        shareImageUrl = response.getIu();
        shareUrl = response.getShu();
        shareDescription = response.getDes();
    }

    /**
     * 显示话题操作弹窗
     */
    private void showTopicControlPopup() {
        // The last argument is true only when the two id strings are equal, for example "42" and
        // "42".
        new ControlTopicPopup(this, shareMenuButton, topicId, currentUserId.equals(authorId));
    }

    /**
     * 分享话题
     */
    private void shareTopic() {
        ShareHelper.getInstance().showSharePopup(this, commentInput,shareTitle,shareDescription,shareUrl,shareImageUrl, "topicId",false);
    }


    @Subscribe
    public void topicDetailEvent(Payload payload) {
        try {
            switch (payload.getCode()) {
                case 196625:
                    shareTopic();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开评论Editor
     */
    private void openCommentEditor() {
        // Login state comes from stored preferences; when it is false the user is sent to the
        // login screen instead of the editor.
        boolean isLogin = PreferenceUtils.getBoolean2("isLogin");
        if (isLogin) {
            Intent commentIntent = new Intent(this, PublishCommentActivity.class);
            commentIntent.putExtra("publishType", 48);
            commentIntent.putExtra("articleId", topicId);
            commentIntent.putExtra("commentTitle", CommonHelper.getStringById(R.string.publish_comment_title));
            // The editor is capped at 6 pictures and 140 characters of text.
            commentIntent.putExtra("commentPictureMaximum", 6);
            commentIntent.putExtra("commentContentMaximum", 140);
            startActivity(commentIntent);
        } else {
           gotoLogin();
        }
    }

    /**
     * 跳转登录页面
     */
    private void gotoLogin(){
        PageJumper.startActivity(this, UserLoginActivity.class);
    }


    @OnClick(R.id.ibn_share_go_back)
    public void finishCurrent() {
        finish();
    }


    /**
     * 返回时将已登录用户的信息同步给网页
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code; user info is sent to the page only when the
        // stored login flag is true.
        super.onActivityResult(requestCode, resultCode, data);
        String gender=PreferenceUtils.getString2("userGender");
        boolean isLogin =PreferenceUtils.getBoolean2("isLogin");
        int id=PreferenceUtils.getInt2("userId");
        String token=PreferenceUtils.getString2("userToken");
        String name=PreferenceUtils.getString2("userName");
        String avatar=PreferenceUtils.getString2("userIcon");
        if (isLogin){
            try{
                JSONObject jsonObject = new JSONObject();
                // The gender goes under the key "six", and the page reads these five fields under
                // exactly these names.
                jsonObject.put("six", gender);
                jsonObject.put("id", id);
                jsonObject.put("token", token);
                jsonObject.put("avatar", avatar);
                jsonObject.put("name", name);
                // bridge is static and is nulled in onDestroy, so it is checked before the call.
                if (bridge!=null){
                    // String.valueOf calls toString on the JSONObject, which gives its JSON text.
                    bridge.callHandler("setUserInfo", String.valueOf(jsonObject));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the web view is destroyed before the reference is dropped;
        // clearing the static bridge stops it from keeping this screen's page reachable.
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        bridge = null;
        super.onDestroy();
    }


}
