package com.ixrelia.beautyapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.BeautyHelperActivity;
import com.ixrelia.beautyapp.activity.CareUserListActivity;
import com.ixrelia.beautyapp.activity.HomeActivity;
import com.ixrelia.beautyapp.activity.MineLiveListActivity;
import com.ixrelia.beautyapp.activity.PersonalCompileActivity;
import com.ixrelia.beautyapp.activity.PersonalListActivity;
import com.ixrelia.beautyapp.activity.SettingActivity;
import com.ixrelia.beautyapp.activity.UserLoginActivity;
import com.ixrelia.beautyapp.bean.listmodule.MessageNumBean;
import com.ixrelia.beautyapp.bean.message.InviteFriendBean;
import com.ixrelia.beautyapp.bean.message.MessageReadBean;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.ItemByIdApi;
import com.ixrelia.beautyapp.api.impl.MessageApiImpl2;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ShareHelper;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.widget.PersonalDetailView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Personal tab: shows the profile header, the follow and fan counts, and a red dot for each entry.
 * One ResponseCallback serves every request, and replies are told apart by the callbackType
 * string.
 */
public class PersonalFragment extends RecyclerViewFragment implements ResponseCallback {
    private ItemByIdApi presenter;

    /**
     * 更改头像相关
     */
    private File cropFile;
    private Uri cropUri;

    private int userId;
    private String userToken;
    private String userName;
    private String userIcon;
    /**
     * Rewritten from preferences in initPresenter and reloadUserInfo, and by payload codes
     * 2 and 3.
     */
    private boolean isLoggedIn = false;
    /**
     * True after the message list returns or a message status reply arrives. Cleared after login
     * and on each reload.
     */
    private boolean messageRead;
    private UserSession userManager;

    /**
     * Private and never changed in this class, so the crop file name is the same every time.
     */
    private int fileIndex = 0;
    private ImageView ivPersonalType;
    private ImageView ivAttentionInformPoint;
    private ImageView ivInformInformPoint;
    private ImageView ivMessageInformPoint;
    private ImageView ivSettingInformPoint;
    private String staffId;

    private String role;

    @Bind(R.id.srl_personal_group)
    SwipeRefreshLayout srlPersonalGroup;

    @Bind(R.id.iv_personal_background)
    ImageView ivPersonalBackground;
    @Bind(R.id.iv_personal_background_gauze)
    ImageView ivPersonalBackgroundGauze;
    @Bind(R.id.civ_user_icon)
    CircleImageView civUserIcon;
    @Bind(R.id.tv_personal_login)
    TextView tvPersonalLogin;
    @Bind(R.id.tv_personal_name)
    TextView tvPersonalName;
    @Bind(R.id.tv_attention_amount)
    TextView tvAttentionAmount;
    @Bind(R.id.tv_fans_amount)
    TextView tvFansAmount;
    //我的收藏
    @Bind(R.id.pdv_self_collect)
    PersonalDetailView pdvSelfCollect;
    //我的直播
    @Bind(R.id.pdv_self_live)
    PersonalDetailView pdvSelfLive;
    //我的话题
    @Bind(R.id.pdv_self_topic)
    PersonalDetailView pdvSelfTopic;
    //我的关注
    @Bind(R.id.pdv_self_attention)
    PersonalDetailView pdvSelfAttention;
    //我的主页
    @Bind(R.id.pdv_self_homepage)
    PersonalDetailView pdvSelfHomepage;
    //美助消息
    @Bind(R.id.pdv_self_message)
    PersonalDetailView pdvSelfMessage;
    //我的消息
    @Bind(R.id.pdv_self_inform)
    PersonalDetailView pdvSelfInform;
    //设置
    @Bind(R.id.pdv_self_setting)
    PersonalDetailView pdvSelfSetting;
    //邀请注册
    @Bind(R.id.pdv_self_invite)
    PersonalDetailView pdvSelfInvite;
    //关注|粉丝数量
    @Bind(R.id.rl_personal_focus_group)
    RelativeLayout rlPersonalFocusGroup;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.iv_personal_amend_flag)
    ImageView ivPersonalAmendFlag;

    /**
     * Pull-to-refresh runs the same reload as tab selection and reconnection.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadUserInfo();
        }
    };

    //退出的广播接收器
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String flag = intent.getStringExtra("logOut");

            // Only the "refreshPersonal" action with extra "logOut" equal to "logOut" hides the
            // dots, and any other broadcast is ignored.
            if ("refreshPersonal".equals(action)) {
                if ("logOut".equals(flag)) {
                    ivAttentionInformPoint.setVisibility(View.INVISIBLE);
                    ivInformInformPoint.setVisibility(View.INVISIBLE);
                }
            }
        }
    };


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_personal;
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
    protected boolean isPullUpEnabled() {
        return false;
    }

    @Override
    protected boolean isPullDownEnabled() {
        return false;
    }

    @Override
    protected void initPresenter() {

        userManager = UserSession.getInstance();
        startRefreshing(srlPersonalGroup);
        presenter = new MessageApiImpl2();
        // The name is user id + fileIndex + "CropImage.jpeg", as in PersonalCompileActivity. With
        // user 42 and fileIndex 0 it is "420CropImage.jpeg" in the app cache directory.
        cropFile = new File(activity.getCacheDir(), String.valueOf(userManager.getUserId())
                + fileIndex + "CropImage.jpeg");
        cropUri = Uri.fromFile(cropFile);
        userId = PreferenceUtils.getInt2("userId");
        userToken = PreferenceUtils.getString2("userToken");
        userName = PreferenceUtils.getString2("userName");
        userIcon = PreferenceUtils.getString2("userIcon");
        isLoggedIn = PreferenceUtils.getBoolean2("isLogin");

        //初始化退出的广播接收器
        registerRefreshReceiver();

        //初始化登陆状态;
        if (isLoggedIn) {
            // Requests go out here only for a logged-in user, and the same branch swaps the login
            // text for the name.
            presenter.loadUserPower(userId, userToken, this);
            presenter.loadUnreadMessageCount(userId, this);
            tvPersonalLogin.setVisibility(View.INVISIBLE);
            tvPersonalName.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return null;
    }

    @Override
    protected void initViews2() {
        srlPersonalGroup.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
        ivPersonalType = pdvSelfMessage.getIvPersonalType();
        ivMessageInformPoint = pdvSelfMessage.getIvPersonalInformPoint();
        ivAttentionInformPoint = pdvSelfAttention.getIvPersonalInformPoint();
        ivInformInformPoint = pdvSelfInform.getIvPersonalInformPoint();
        ivSettingInformPoint = pdvSelfSetting.getIvPersonalInformPoint();

        //设置半透明背景
        ivPersonalBackgroundGauze.setBackgroundColor(CommonHelper
                .getColorById(R.color.pink_gauze));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 222222 reaches the login case. Every other request code goes to the
        // else branch whatever the result, so returning from those screens clears their dot even
        // when the user backs out.
        if (resultCode == 222222) {
            switch (requestCode) {
                //登陆成功返回
                case 50:
                    // After login the id comes from the session object, not from preferences.
                    userId = userManager.getUserId();
                    presenter.loadUnreadMessageCount(userId, this);
                    // Cleared so a fresh unread count can show the message dot again.
                    messageRead = false;
                    break;
            }
        } else {
            switch (requestCode) {
                //刚从美助消息返回
                case 53:
                    // Set so that a later zero count keeps the message dot hidden.
                    messageRead = true;
                    ivMessageInformPoint.setVisibility(View.INVISIBLE);
                    break;
                //刚从我的关注返回
                case 52:
                    ivAttentionInformPoint.setVisibility(View.INVISIBLE);
                    break;
                //刚从编辑页面返回
                case 56:
                    // After editing, name and icon come from the session object, not from
                    // preferences.
                    userIcon = userManager.getUserIcon();
                    userName = userManager.getUserName();
                    tvPersonalName.setText(userName);
                    ImageLoader.getInstance().displayImage(getActivity(), userIcon, civUserIcon, false);
                    if (ivPersonalBackground != null) {
                        CommonHelper.loadImageAsync(userIcon, ivPersonalBackground);
                    }
                    break;
                //刚从我的消息返回
                case 55:
                    ivInformInformPoint.setVisibility(View.INVISIBLE);
                    break;
                //刚从设置页面返回
                case 8:
                    ivSettingInformPoint.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Must match the single registration in registerRefreshReceiver; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        activity.unregisterReceiver(logoutReceiver);

        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(Payload payload) {
        switch (payload.getCode()) {
            case 2:
                // The fragment's userId, userToken, userIcon and userName are taken from the
                // session object, and isLoggedIn is written back as well.
                userId = userManager.getUserId();
                userToken = userManager.getUserToken();
                isLoggedIn = userManager.isLogin();
                int userLive = userManager.getUserLiveFlag();
                userIcon = userManager.getUserIcon();
                userName = userManager.getUserName();
                presenter.loadUserPower(userId, userToken, this);
                ImageLoader.getInstance().displayImage(getActivity(), userIcon, civUserIcon, false);
                if (ivPersonalBackground != null) {
                    CommonHelper.loadImageAsync(userIcon, ivPersonalBackground);
                }
                if (tvPersonalLogin != null) {
                    tvPersonalLogin.setVisibility(View.GONE);
                }
                tvPersonalName.setText(userName);
                if (tvPersonalName != null) {
                    tvPersonalName.setVisibility(View.VISIBLE);
                }
                if (userLive == 1) {
                    if (pdvSelfLive != null) {
                        pdvSelfLive.setVisibility(View.VISIBLE);
                    }
                } else if (pdvSelfLive != null) {
                    pdvSelfLive.setVisibility(View.GONE);
                }
                if (ivPersonalAmendFlag != null) {
                    ivPersonalAmendFlag.setVisibility(View.VISIBLE);
                }
                // Set to true whatever userManager.isLogin() returned above.
                isLoggedIn = true;
                presenter.loadUnreadMessageCount(userId, this);
                break;
            // Logout hides every signed-in element and resets the avatar. Most views are
            // null-checked because the binder sets them to null on unbind.
            case 3:
                isLoggedIn = false;
                if (ivPersonalAmendFlag != null) {
                    ivPersonalAmendFlag.setVisibility(View.INVISIBLE);
                }

                if (tvPersonalLogin != null) {
                    tvPersonalLogin.setVisibility(View.VISIBLE);
                }
                if (tvPersonalName != null) {
                    tvPersonalName.setVisibility(View.GONE);
                }
                civUserIcon.setImageResource(R.mipmap.ic_login_default);
                if (pdvSelfLive != null) {
                    pdvSelfLive.setVisibility(View.GONE);
                }

                if (pdvSelfHomepage != null) {
                    pdvSelfHomepage.setVisibility(View.GONE);
                }

                if (ivMessageInformPoint != null) {
                    ivMessageInformPoint.setVisibility(View.INVISIBLE);
                }

                if (rlPersonalFocusGroup != null) {
                    rlPersonalFocusGroup.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
        // Code 8 is tested outside the switch, whose default ignores it. The bundle must carry
        // "isConnect"; when the key is absent getBoolean yields false and nothing is refreshed.
        if (payload.getCode() == 8) {
            Bundle data = payload.getData();
            boolean isConnect = data.getBoolean("isConnect");
            onConnectionChanged(isConnect);
        }
    }

    private void openProfile() {
        if (isLoggedIn) {
            Intent intent = new Intent(activity, PersonalCompileActivity.class);
            startActivityForResult(intent, 56);
        } else {
            openLogin();
        }
    }

    @Override
    protected void bindListeners() {
        srlPersonalGroup.setOnRefreshListener(refreshListener);

        civUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile();
            }
        });

        tvPersonalLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin();
            }
        });

        pdvSelfCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCollectList();
            }
        });

        pdvSelfLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyLive();
            }
        });

        pdvSelfTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopicList();
            }
        });
        pdvSelfAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAttentionList();
            }
        });

        pdvSelfHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHomepage();
            }
        });

        pdvSelfInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInformList();
            }
        });

        pdvSelfMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMessageList();
            }
        });

        pdvSelfSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });

        pdvSelfInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteFriends();
            }
        });

        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFollowingList();
            }
        });

        tvAttentionAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFollowingList();
            }
        });

        tvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFansList();
            }
        });

        tvFansAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFansList();
            }
        });
        ((HomeActivity) getActivity()).setFourthTabCallback(new HomeActivity.FourthTabCallback() {
            // The cast above requires the host to be HomeActivity. Selecting the tab shows the
            // spinner and fetches again.
            @Override
            public void onTabSelected(int preSelectedIndex) {

                startRefreshing(srlPersonalGroup);
                reloadUserInfo();
            }
        });
    }

    private void openFollowingList() {
        Intent intent = new Intent(activity, CareUserListActivity.class);
        // Same extras as openFansList except typeFlag. staffId stays null until parseUserPower has
        // run, and the user id is sent as a string.
        intent.putExtra("typeFlag", 327687);
        intent.putExtra("StaffId", staffId);
        intent.putExtra("otherUserId", String.valueOf(userId));
        startActivity(intent);
    }

    private void openFansList() {
        Intent intent = new Intent(activity, CareUserListActivity.class);
        intent.putExtra("typeFlag", 327688);
        intent.putExtra("StaffId", staffId);
        intent.putExtra("otherUserId", String.valueOf(userId));
        startActivity(intent);
    }


    private void openCollectList() {
        Intent intent = new Intent(activity, PersonalListActivity.class);
        intent.putExtra("typeFlag", 327681);
        // Request codes 51 and 57 have no case in onActivityResult, so returning from these lists
        // changes nothing here.
        startActivityForResult(intent, 51);
    }

    private void openMyLive() {
        PageJumper.startActivity(activity,
                MineLiveListActivity.class);
    }

    private void openTopicList() {
        Intent intent = new Intent(activity, PersonalListActivity.class);
        intent.putExtra("typeFlag", 327686);
        startActivityForResult(intent, 57);
    }

    private void openAttentionList() {
        Intent intent = new Intent(activity, PersonalListActivity.class);
        intent.putExtra("typeFlag", 327682);
        startActivityForResult(intent, 52);
    }

    private void openHomepage() {
        // role is the string parsed in parseUserPower. "0" opens the topic homepage with the user
        // id, and any other number opens the staff homepage with role as an int.
        if (Integer.parseInt(role) == 0) {
            ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_HOMEPAGE.toString())
                    .noClickEnter(activity, staffId, String.valueOf(userId));
        } else {
            ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString())
                    .noClickEnter(activity, staffId, Integer.parseInt(role));
        }
    }

    private void openInformList() {
        Intent intent = new Intent(activity, PersonalListActivity.class);
        intent.putExtra("typeFlag", 327685);
        startActivityForResult(intent, 55);
    }

    private void openMessageList() {
        if (isLoggedIn) {
            Intent intent = new Intent(activity, BeautyHelperActivity.class);
            intent.putExtra("typeFlag", 327683);
            startActivityForResult(intent, 53);
        } else {
            openLogin();
        }
    }

    private void openSettings() {
        startActivityForResult(new Intent(activity, SettingActivity.class), 8);
    }

    private void inviteFriends() {
        startRefreshing(srlPersonalGroup);
        // Disabled so repeated taps start no second request while one is pending; onSuccess and
        // onError2 enable it again.
        pdvSelfInvite.setEnabled(false);
        presenter.loadInviteData(this);
    }

    private void openLogin() {
        // Request code 50 is handled in onActivityResult only together with result code 222222.
        startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 50);
    }

    @Override
    protected void onFirstShow() {
        //加载数据
        reloadUserInfo();
    }

    @Override
    protected void loadOnCreate() {
        // Uses the icon and name last read from preferences, and a logged-out user gets the
        // default avatar.
        if (isLoggedIn) {
            ImageLoader.getInstance().displayImage(getActivity(), userIcon, civUserIcon, false);
            CommonHelper.loadImageAsync(userIcon, ivPersonalBackground);
            tvPersonalName.setText(userName);
            if (tvPersonalName != null) {
                tvPersonalName.setVisibility(View.VISIBLE);
            }
        } else {
            civUserIcon.setImageResource(R.mipmap.ic_login_default);
        }
    }

    @Override
    protected void onPullUpRefresh() {

    }

    @Override
    protected void onPullDownRefresh() {

    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isPaginated() {
        return false;
    }

    private void registerRefreshReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        //刷新红点的广播接收器
        intentFilter.addAction("refreshPersonal");
        // Registered on the host activity, so it must be unregistered on that same activity, which
        // onDestroyView does once.
        activity.registerReceiver(logoutReceiver, intentFilter);
    }

    private void onConnectionChanged(boolean isConnect) {
        if (isConnect) {
            startRefreshing(srlPersonalGroup);
            reloadUserInfo();
        }
    }

    private void reloadUserInfo() {
        // Login state is reread from preferences on every reload, so a refresh sees values written
        // elsewhere. userName is not reread here.
        isLoggedIn = PreferenceUtils.getBoolean2("isLogin");
        userId = PreferenceUtils.getInt2("userId");
        userToken = PreferenceUtils.getString2("userToken");
        userIcon = PreferenceUtils.getString2("userIcon");
        if (isLoggedIn) {
            // A logged-in user with userId 0, or a null presenter, sends nothing here, and only
            // the logged-out branch stops the spinner in this method.
            if (userId != 0 && presenter != null) {
                presenter.loadUserPower(userId, userToken, this);
                presenter.loadUnreadMessageCount(userId, this);
                messageRead = false;
            }
        } else {
            stopRefreshing(srlPersonalGroup);
        }
    }

    @Override
    public void onSuccess(Object entity, String callbackType) {
        if (TextUtils.equals("requestUserCollectList", callbackType)) {
        }
        if (TextUtils.equals("requestIsMessageUnread", callbackType)) {
            MessageNumBean messageNum = (MessageNumBean) entity;
            updateMessagePoint(messageNum);
        }
        if (TextUtils.equals("requestMessageStatus", callbackType)) {
            MessageReadBean result = (MessageReadBean) entity;
            onMessageRead(result);
        }
        if (TextUtils.equals("requestUserPower", callbackType)) {
            String result = (String) entity;
            parseUserPower(result);
        }
        if (TextUtils.equals("requestInviteData", callbackType)) {
            pdvSelfInvite.setEnabled(true);
            showInviteShare((InviteFriendBean) entity);
        }
        // Every reply stops the spinner, so with several requests in flight it stops at the first
        // one to answer.
        stopRefreshing(srlPersonalGroup);
    }

    @Override
    public void onError2(Object error, String callbackType) {
        if (TextUtils.equals("requestIsMessageUnread", callbackType)) {
        }
        if (TextUtils.equals("requestMessageStatus", callbackType)) {
        }
        if (TextUtils.equals("requestUserPower", callbackType)) {
        }
        if (TextUtils.equals("requestInviteData", callbackType)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string
                    .personal_invite_error));
            // Enabled again so the user can retry the invite.
            pdvSelfInvite.setEnabled(true);
        }
        stopRefreshing(srlPersonalGroup);
    }

    private void updateMessagePoint(MessageNumBean messageNum) {
        int num = messageNum.get_Response().getNum();
        if (num == 0) {
            ivMessageInformPoint.setVisibility(View.INVISIBLE);
        } else {
            ivMessageInformPoint.setVisibility(View.VISIBLE);
        }
        // When num is 0 the dot ends hidden whether messageRead is true or not, and any nonzero
        // count shows it.
        if (num == 0 && messageRead) {
            ivMessageInformPoint.setVisibility(View.INVISIBLE);
        }
    }

    private void onMessageRead(MessageReadBean result) {
        messageRead = true;
    }

    private void parseUserPower(String message) {
        try {
            JSONObject object = new JSONObject(message);
            // optJSONObject gives null when "data" is missing. The next line then throws, the
            // catch below takes it, and no view is changed.
            JSONObject data = object.optJSONObject("data");
            staffId = data.optString("eid");
            String ilv = data.optString("ilv");
            String authority = data.optString("inews");
            String note = data.optString("inote");
            String feedback = data.optString("ifeedback");
            role = data.optString("role");
            String uid = data.optString("ud");
            String eid = data.optString("ue");
            String uname = data.optString("ul");
            String headImage = data.optString("ux");
            String fansNum = data.optString("fansNum");
            String follwsNum = data.optString("followsNum");
            rlPersonalFocusGroup.setVisibility(View.VISIBLE);
            tvAttentionAmount.setText(CommonHelper.normalizeZero(follwsNum));
            tvFansAmount.setText(CommonHelper.normalizeZero(fansNum));
            // optString returns an empty string for a missing key, so an absent flag counts as set
            // and shows the dot; only "0" hides it. The same holds for note and feedback below.
            if ("0".equals(authority)) {
                ivAttentionInformPoint.setVisibility(View.INVISIBLE);
            } else {
                ivAttentionInformPoint.setVisibility(View.VISIBLE);
            }

            if ("0".equals(note)) {
                ivInformInformPoint.setVisibility(View.INVISIBLE);
            } else {
                ivInformInformPoint.setVisibility(View.VISIBLE);
            }

            if ("0".equals(feedback)) { //关闭反馈通知
                // The feedback flag is stored under "feedbackInform" as well as driving the
                // settings dot.
                PreferenceUtils.putBoolean2("feedbackInform", false);
                ivSettingInformPoint.setVisibility(View.INVISIBLE);
            } else { //打开反馈通知
                PreferenceUtils.putBoolean2("feedbackInform", true);
                ivSettingInformPoint.setVisibility(View.VISIBLE);
            }
            // Values other than "1" and "0" leave the live entry as it was.
            if ("1".equals(ilv)) {
                pdvSelfLive.setVisibility(View.VISIBLE);
            } else if ("0".equals(ilv)) {
                pdvSelfLive.setVisibility(View.GONE);
            }
            // The homepage entry is made visible here only after staffId and role have been set,
            // and openHomepage reads both.
            pdvSelfHomepage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInviteShare(InviteFriendBean result) {
        InviteFriendBean.ResponseData response = result.getResponse();
        String title = response.getTt();
        String imgUrl = response.getIu();
        String shareUrl = response.getShu();
        String content = response.getDes();
        ShareHelper.getInstance().showSharePopup(getActivity(), pdvSelfInvite, title, content, shareUrl, imgUrl, "invite", false);

    }
}
