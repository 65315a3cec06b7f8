/*
 * Shows one person's topic homepage: a header with their name, images, follow and fan counts and a
 * follow button, above a paged list of their topics. initAdapter reads staffId and loginId from
 * the intent and sends two requests through a TopicStaffApi, one for the person's info and one for
 * page 1 of topics. Both answer in onSuccess or onError2, which tell them apart by request tag.
 * The info answer inflates the header, adds it to the adapter and binds it, so the header views
 * stay null until then. A pull-down, an EventBus Payload with code 4, and a return from the
 * publish screen each reload topics from page 1.
 */
package com.ixrelia.beautyapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.PersonalTopicAdapter;
import com.ixrelia.beautyapp.bean.listmodule.StaffInfoDataBean;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.CommentApi;
import com.ixrelia.beautyapp.api.impl.TopicStaffApi;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Purpose：个人话题主页
 */
public class TopicHomepageActivity extends RecyclerViewActivity implements ResponseCallback{

    private ImageButton goBackButton;                      //返回键
    private TextView shareTitleText;                       //顶部标题
    private ImageButton shareButton;                       //分享按钮
    private ImageView backgroundImage;                     //背景大图
    private ImageView coveringImage;                       //遮罩
    private CircleImageView portraitImage;                 //头像
    private TextView staffNameText;                        //人员姓名
    private TextView attentionText;                        //关注者
    private TextView fansText;                             //粉丝
    private TextView attentionAmountText;                  //关注数量
    private TextView fansAmountText;                       //粉丝数量
    private ImageButton attentionButton;                   //关注按钮
    private ImageView roleImage;                           //角色标志
    private ImageButton publishButton;                     //发布
    /**
     * Shared holder of the follow flag. bindStaffHeader sets it from the staff info, and
     * toggleAttention flips it.
     */
    private ForeverGlobalVariable globalVariables;         //全局（关注）变量
    /**
     * This activity's own copy of the follow flag; toggleAttention flips this copy and writes it
     * to globalVariables, rather than reading the shared value back.
     */
    private boolean staffAttention;
    private UserSession userSessionModel;                     //用户session模型
    private int privilege;                                 //权限
    private String loginId;                                //主页所属用户ID
    private String staffId;                                //当前人员ID
    private String backgroundUrl;                          //背景大图内容
    private int attentionAmount;                           //关注数量
    private int fansAmount;                                //粉丝数量
    /**
     * Set from the staff info: bindStaffHeader treats only 1 as followed for the flag, and
     * compares with 0 when picking the button image.
     */
    private int attentionState;                            //关注状态
    private String roleName;                               //角色名称
    /**
     * Role codes 0 to 3 pick the flag icon, button image and covering colour in bindStaffHeader;
     * any other value leaves the layout's defaults.
     */
    private int role;                                      //角色ID
    private int expertId;                                  //专家表ID
    private int userId;                                    //用户表ID
    private String staffName;                              //用户名称
    private String description;                            //用户介绍
    /**
     * Holds only the list from the most recent successful topic reply, since showTopics replaces
     * it each time; onError2 checks it to decide whether to show the empty state.
     */
    private List<TopicPlazaBean.ResponseListData.TopicBaseListData> topics;  //话题数据
    private CommentApi presenter;                          //请求接口对象
    /**
     * Both no-topic views live in the header, so they stay null until the staff info has arrived;
     * every use of them checks for null first.
     */
    private LinearLayout noTopicLayout;                    //未发布话题布局
    private TextView noTopicText;

    /**
     * 下拉滑动布局
     */
    @Bind(R.id.srl_topic_homepage)
    SwipeRefreshLayout srlTopicHomepage;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_homepage;
    }

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected boolean isPullFromEndOnly() {
        return true;
    }

    @Override
    protected boolean isPullFromStartOnly() {
        return false;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        return ((RefreshRecycleView) findViewById(R.id.rrv_topic_homepage));
    }

    @Override
    protected void initAdapter() {
        // Shows the spinner at once; stopRefreshing in onSuccess or onError2 hides it when a reply
        // comes back.
        startRefreshing(srlTopicHomepage);
        Intent intent = getIntent();
        userSessionModel = UserSession.getInstance();
        // getStringExtra gives null for an absent extra, and both ids are passed on unchanged to
        // every request.
        staffId = intent.getStringExtra("staffId");
        loginId = intent.getStringExtra("loginId");
        presenter = new TopicStaffApi();
        // The adapter exists before any reply, so initHeaderViews can add the header to it when
        // the staff info arrives.
        adapter = new PersonalTopicAdapter(TopicHomepageActivity.this);
        //用于判断该人员的关注状态
        presenter.loadStaffInfo(staffId, loginId, this);
        // Calls the listener directly instead of waiting for a swipe: it sets page 1 and requests
        // the first topic page.
        refreshListener.onRefresh();
        // bindStaffHeader and toggleAttention write to globalVariables, so it has to be assigned
        // before the staff info response is handled.
        globalVariables = ForeverGlobalVariable.getInstance();
        // Registered here and unregistered in onDestroy, so the receiver is active for as long as
        // the activity lives.
        registerRefreshReceiver();
    }

    @Override
    protected void loadInitialData() {
        // Colours the swipe spinner with the theme red and pink.
        srlTopicHomepage.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
    }

    /**
     * 给布局控件初始化数值
     */
    private void bindStaffHeader() {
        //没有关注为false
        int rId = R.mipmap.btn_fashion_no_attention;
        //获取当前用户id
        int cId = UserSession.getInstance().getUserId();
        // Hides the follow button only for the signed-in user's own page; for a guest or another
        // person's page it stays visible. For example, userId 12 with current id 12 and a live
        // session gives GONE.
        attentionButton.setVisibility((userId == cId&&userSessionModel.isLogin()) ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().loadImage(this, backgroundUrl, backgroundImage);
        ImageLoader.getInstance().loadRoundImage(this, backgroundUrl, portraitImage,false);
        String title = staffName + CommonHelper.getStringById(R.string.staff_homepage_suffix);
        shareTitleText.setText(title);
        staffNameText.setText(staffName);
        // Negative counts show as 0: for example -2 becomes "0", while 15 stays "15".
        attentionAmountText.setText(String.valueOf(attentionAmount <= 0 ? 0 : attentionAmount));
        fansAmountText.setText(String.valueOf(fansAmount <= 0 ? 0 : fansAmount));
        // The share button is hidden for every role.
        shareButton.setVisibility(View.GONE);

        ActivityJumpHelper activityJumpHelper = ActivityJumpHelper.valueOf(ActivityJumpHelper.PUBLISH.toString());
        // The 57 passed here equals the request code onActivityResult handles, where a return
        // reloads topics from page 1.
        activityJumpHelper.clickForResult(publishButton, 57,
                this, CommonHelper.getStringById(R.string.publish_topic_title), 64,
                9, 500);

        //初始化关注状态
        if (1 == attentionState) {
            globalVariables.staffIsAttention = true;
        } else {
            globalVariables.staffIsAttention = false;
        }
        // Only attentionState 1 counts as followed; 0 or any other value gives false, and
        // staffAttention starts from that result.
        staffAttention = globalVariables.staffIsAttention;

        // Roles 1 and 2 also set the flag icon in roleImage; roles 0 and 3 set only the button
        // image, and any other role changes neither.
        switch (role) {
            case 0:
                attentionButton.setImageResource(attentionState == 0 ? rId : R.mipmap.btn_already_attention);
                break;

            //专家
            case 1:
                roleImage.setImageResource(R.mipmap.ic_expert_flag);
                attentionButton.setImageResource(attentionState == 0 ? R.mipmap.btn_fashion_no_attention : R.mipmap.btn_already_attention);
                break;

            //时尚主播
            case 2:
                roleImage.setImageResource(R.mipmap.ic_fashion_flag);
                attentionButton.setImageResource(attentionState == 0 ? rId : R.mipmap.btn_already_attention);
                break;

            case 3:
                attentionButton.setImageResource(attentionState == 0 ? rId : R.mipmap.btn_already_attention);
                break;

            default:
                break;
        }

        //返回
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //关注
        attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label or the count beside it opens the same attention list; the fans
                // pair below works the same way.
                gotoAttentionList();
            }
        });
       //关注数量
        attentionAmountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAttentionList();
            }
        });
        //粉丝
        fansText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFansList();
            }
        });
       //粉丝数量
        fansAmountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFansList();
            }
        });

        // Each role from 0 to 3 tints the covering over the background with its own gauze colour;
        // other roles keep the layout's covering.
        switch (role) {
            case 0 :
                coveringImage.setBackgroundColor(CommonHelper.getColorById(R.color.gray_gauze));
                break;

            //专家
            case 1 :
                coveringImage.setBackgroundColor(CommonHelper.getColorById(R.color.orange_gauze));
                break;

            //时尚主播
            case 2 :
                coveringImage.setBackgroundColor(CommonHelper.getColorById(R.color.pink_gauze));
                break;

            case 3 :
                coveringImage.setBackgroundColor(CommonHelper.getColorById(R.color.purple_gauze));
                break;

            default:
                break;
        }


        //关注
        attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAttention();
            }
        });

    }

    /**
     * 关注或取消关注
     */
    private void toggleAttention() {
        //如果没有登录
        if (!PreferenceUtils.getBoolean("isLogin")) {
            // Login is read here from the stored isLogin preference, while the button visibility
            // in bindStaffHeader uses the session.
            gotoLogin();
        } else {
            // The flag and image flip before the request is sent, so the new state shows without
            // waiting for a response.
            // This activity keeps its own flag and mirrors it to the ForeverGlobalVariable singleton.
            staffAttention = !staffAttention;
            globalVariables.staffIsAttention = staffAttention;
            // Roles 0 to 3 all pick the image the same way from the new flag; for any other role
            // the image stays as it was, while the flag and the follow request still change.
            switch (role) {
                case 0:
                    attentionButton.setImageResource(globalVariables.staffIsAttention ?
                            R.mipmap.btn_already_attention : R.mipmap.btn_fashion_no_attention);
                    break;

                //专家
                case 1:
                    attentionButton.setImageResource(globalVariables.staffIsAttention ?
                            R.mipmap.btn_already_attention : R.mipmap.btn_fashion_no_attention);
                    break;

                //时尚主播
                case 2:
                    attentionButton.setImageResource(globalVariables.staffIsAttention ?
                            R.mipmap.btn_already_attention : R.mipmap.btn_fashion_no_attention);
                    break;

                case 3:
                    attentionButton.setImageResource(globalVariables.staffIsAttention ?
                            R.mipmap.btn_already_attention : R.mipmap.btn_fashion_no_attention);
                    break;

                default:
                    break;
            }
            //关注请求
            presenter.toggleFollow(staffId, loginId, this);
        }
    }


    /**
     * 关注列表
     */
    private void gotoAttentionList() {
        // userId comes from the staff info; the header and its listeners exist only after that
        // answer, so it is set by the time this runs.
        Intent toAttention = new Intent(TopicHomepageActivity.this, CareUserListActivity.class);
        // 327687 here and 327688 in gotoFansList are the only difference between the two lists'
        // intents.
        toAttention.putExtra("typeFlag", 327687);
        toAttention.putExtra("StaffId", staffId);
        toAttention.putExtra("otherUserId", String.valueOf(userId));
        startActivity(toAttention);
    }

    /**
     * 粉丝列表
     */
    private void gotoFansList() {
        Intent toFans = new Intent(TopicHomepageActivity.this, CareUserListActivity.class);
        toFans.putExtra("typeFlag", 327688);
        toFans.putExtra("StaffId", staffId);
        toFans.putExtra("otherUserId", String.valueOf(userId));
        startActivity(toFans);
    }

    /**
     * 跳转登录
     */
    private void gotoLogin() {
        PageJumper.startActivity(TopicHomepageActivity.this, UserLoginActivity.class);
    }

    @Override
    protected void setupExtraListeners() {

    }

    @Override
    protected void initAfterLayout() {
        // Later swipes run the same listener that initAdapter already called for the first load.
        srlTopicHomepage.setOnRefreshListener(refreshListener);
    }

    /**
     * 下拉刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            //从第一页开始请求网络数据
            setPageIndex(1);
            // The page index is reset first, so loadFirstPage sends page 1.
            loadFirstPage();
        }
    };

    @Override
    protected void loadFirstPage() {
        // Same request as loadNextPage; the page sent is whatever pageIndex holds at the call.
        presenter.loadUserTopics(loginId, pageIndex, this);
    }

    @Override
    protected void loadNextPage() {
        presenter.loadUserTopics(loginId, pageIndex, this);
    }

    @Override
    protected boolean usesEventBus() {
        // Returns true, matching the @Subscribe handler topicControlStatus below.
        return true;
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 57 is handled, and the reload runs whatever resultCode came back, a
        // cancel included.
        switch (requestCode) {
            //发布话题返回
            case 57:
                setPageIndex(1);
                presenter.loadUserTopics(loginId, pageIndex, this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object response, String requestTag) {
        //人员信息以及分享数据
        if (TextUtils.equals("requestTopicStaffInfo", requestTag)) {
            // The cast relies on this tag always carrying a StaffInfoDataBean.
            StaffInfoDataBean topicStaffBean = (StaffInfoDataBean) response;
            showStaffInfo(topicStaffBean);
        }

        //个人话题数据
        if (TextUtils.equals("requestUserTopicList", requestTag)) {
            TopicPlazaBean topicListBean = (TopicPlazaBean) response;
            showTopics(topicListBean);
            // A successful topic page hides both no-topic views, provided the header has been
            // built.
            if(noTopicLayout != null){
                noTopicLayout.setVisibility(View.GONE);
            }

            if(noTopicText != null){
                noTopicText.setVisibility(View.GONE);
            }
        }

        // Runs after every success whatever the tag, so any reply ends the refresh state.
        finishRefresh();
        stopRefreshing(srlTopicHomepage);

    }

    @Override
    public void onError2(Object errorMessage, String requestTag) {
        // Only a failed topic request changes the list; any other failure just ends the refresh
        // below.
        if (TextUtils.equals("requestUserTopicList", requestTag)) {
            // The empty state appears only when the last topic list is null or empty; if topics
            // are already shown, a failure leaves them in place.
            if(topics == null || topics.size() <= 0){
                appendDataLegacy(topics);
                // Another person's page shows noTopicText; the user's own page, or a missing
                // noTopicText, shows noTopicLayout instead.
                if(userId != UserSession.getInstance().getUserId() && noTopicText != null){
                    noTopicText.setVisibility(View.VISIBLE);
                }else if(noTopicLayout != null){
                    noTopicLayout.setVisibility(View.VISIBLE);
                }

            }
        }

        finishRefresh();
        stopRefreshing(srlTopicHomepage);
    }

    /**
     * 显示人员信息
     */
    private void showStaffInfo(StaffInfoDataBean response) {
        // Every reply value is copied into a field first, because the header binding reads only
        // these fields.
        StaffInfoDataBean.ResponseBaseListData responseListData = response.get_Response();
        StaffInfoDataBean.ResponseBaseListData.ShareBaseListData shareListData = responseListData.getShare();
        expertId = responseListData.getEid();
        userId = responseListData.getUd();
        staffName = responseListData.getUsr();
        roleName = responseListData.getRne();
        role = responseListData.getRole();
        description = responseListData.getDesc();
        backgroundUrl = responseListData.getUp();
        attentionState = responseListData.getIsfw();
        attentionAmount = responseListData.getFwsNum();
        fansAmount = responseListData.getFansNum();
        privilege = responseListData.getPriv();
        shareListData.getTt();
        shareListData.getDesc();
        shareListData.getIu();
        shareListData.getShu();
        // The header is inflated only after the fields above are set, because initHeaderViews
        // calls bindStaffHeader, which reads them at once.
        View headerView = CommonHelper.inflateView(TopicHomepageActivity.this, R.layout.head_topic_homepage);
        initHeaderViews(headerView);
    }

    /**
     * 显示个人话题数据
     */
    private void showTopics(TopicPlazaBean response) {
        // Replaces topics with this page's list before appending it to the adapter.
        topics = response.getResponse().getTopic();
        appendDataLegacy(topics);
    }

    @Subscribe
    public void topicControlStatus(Payload payload) {
        int action = payload.getCode();
        // Only code 4 acts: it empties the current topic list and redraws before requesting page 1
        // again.
        switch (action) {
            //刷新
            case 4:
                setPageIndex(1);
                topics.clear();
                adapter.notifyDataSetChanged();
                presenter.loadUserTopics(loginId, pageIndex, this);
                break;
            default:
                break;
        }
    }

    //注册发布成功的监听
    private void registerRefreshReceiver(){
        IntentFilter filter = new IntentFilter();
        // The receiver listens only for this action name.
        filter.addAction("refreshTopicHomepage");
        registerReceiver(refreshReceiver,filter);
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String key = intent.getStringExtra("publishTopicFinish");
            // Both the action and the extra must match, and the extra named publishTopicFinish
            // must hold that same text.
            if("refreshTopicHomepage".equals(action) && "publishTopicFinish".equals(key)) {
                if(noTopicLayout != null){
                    noTopicLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    //初始化头部布局
    private void initHeaderViews(View thisHeaderView) {
        //头部视图控件
        goBackButton = (ImageButton) thisHeaderView.findViewById(R.id.ibn_share_go_back);
        shareTitleText = (TextView) thisHeaderView.findViewById(R.id.tv_share_title);
        shareButton = (ImageButton) thisHeaderView.findViewById(R.id.ibn_share);
        backgroundImage = (ImageView) thisHeaderView.findViewById(R.id.iv_topic_hp_bg);
        coveringImage = (ImageView) thisHeaderView.findViewById(R.id.iv_topic_covering);
        portraitImage = (CircleImageView) thisHeaderView.findViewById(R.id.civ_topic_hp_portrait);
        staffNameText = (TextView) thisHeaderView.findViewById(R.id.tv_staff_name);
        attentionText = (TextView) thisHeaderView.findViewById(R.id.tv_attention);
        fansText = (TextView) thisHeaderView.findViewById(R.id.tv_fans);
        attentionAmountText = (TextView) thisHeaderView.findViewById(R.id.tv_attention_amount);
        fansAmountText = (TextView) thisHeaderView.findViewById(R.id.tv_fans_amount);
        attentionButton = (ImageButton) thisHeaderView.findViewById(R.id.ibn_staff_attention);
        roleImage = (ImageView) thisHeaderView.findViewById(R.id.iv_topic_hp_role);
        // These two are the views that onSuccess, onError2 and the receiver guard with null
        // checks.
        noTopicText = (TextView) thisHeaderView.findViewById(R.id.tv_other_no_topic);
        noTopicLayout = (LinearLayout) thisHeaderView.findViewById(R.id.ll_no_topic_show);
        publishButton = (ImageButton) thisHeaderView.findViewById(R.id.ibn_publish_topic);

        // The header is added to the adapter before bindStaffHeader fills in its views.
        adapter.addHeader(thisHeaderView);
        // bindStaffHeader uses every view found above, so it has to run last.
        bindStaffHeader();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here, before super, pairs with the registration in registerRefreshReceiver.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
