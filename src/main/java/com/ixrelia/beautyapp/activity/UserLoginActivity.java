/*
 * Runs a login screen that accepts either a phone number with an SMS code or a QQ, Sina Weibo or
 * WeChat authorization through ShareSDK. Requesting a code starts a one-second Timer whose ticks
 * go to a Handler that counts timeLong down from 60 and swaps the resend and countdown views.
 * Mobile and platform logins disable the login buttons and call the AccountApi presenter with this
 * activity as callback, and onSuccess routes each reply by tag to handleLoginResponse. That reply
 * either saves the session and finishes with ACTIVITY_RESULT_CODE or opens UserEnrollActivity for
 * a result, which closes this screen when it returns that same code.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.PasswordApi;
import com.ixrelia.beautyapp.api.impl.AccountApi;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.NetworkUtils;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends BaseActivity implements ResponseCallback {

    /**
     * Used both as the result returned to this screen's caller on success and as the result
     * expected back from UserEnrollActivity.
     */
    private static final int ACTIVITY_RESULT_CODE = 222222;
    private static final int LOGIN_REQUEST_CODE = 66;

    @Bind(R.id.et_login_phone_number)
    EditText etLoginPhoneNumber;
    @Bind(R.id.et_login_verify_code)
    EditText etLoginVerifyCode;
    @Bind(R.id.tv_gain_verify_code)
    TextView tvGainVerifyCode;
    @Bind(R.id.tv_again_verify_time)
    TextView tvAgainVerifyTime;
    @Bind(R.id.btn_mobile_login)
    Button btnMobileLogin;
    @Bind(R.id.ibn_wx_login)
    ImageButton ibnWXLogin;
    @Bind(R.id.ibn_sina_login)
    ImageButton ibnSinaLogin;
    @Bind(R.id.ibn_qq_login)
    ImageButton ibnQQLogin;
    @Bind(R.id.rl_publish_loading)
    RelativeLayout rlPublishLoading;

    /**
     * 登录请求
     */
    private PasswordApi loginPresenter;
    /**
     * 用户管理
     */
    private UserSession userManager;
    /**
     * 手机号码
     */
    private String mobileNumber;
    /**
     * 验证码
     */
    private String verifyCode;
    /**
     * 默认倒计时
     */
    private int timeLong = 60;
    /**
     * 定时器
     */
    private Timer verifyTimer;
    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the activity
     * and handleMessage runs there; the Timer thread only posts message 0. From 60, the first tick
     * shows "59s", the sixtieth reaches 0 and brings the resend view back, and the sixty-first, at
     * -1, cancels the timer and resets timeLong to 60.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String verifyTime = --timeLong + "s";
                if (timeLong == 0) {
                    tvAgainVerifyTime.setVisibility(View.GONE);  // 隐藏
                    tvGainVerifyCode.setVisibility(View.VISIBLE); // 显示
                }
                tvAgainVerifyTime.setText(verifyTime);
                // Because the timer stops one tick after zero, the hidden countdown view is given
                // "-1s" before timeLong returns to 60 for the next request.
                if (timeLong < 0) {
                    if (null != verifyTimer) {
                        verifyTimer.cancel();
                        verifyTimer.purge();
                        verifyTimer = null;
                        tvGainVerifyCode.setVisibility(View.VISIBLE);
                        tvAgainVerifyTime.setVisibility(View.GONE);
                        timeLong = 60;
                    }
                }
            }
        }
    };

    @Override
    protected void initViews() {
        // loginPresenter is used by every request below and userManager by the success path and
        // the binding check.
        userManager = UserSession.getInstance();
        loginPresenter = new AccountApi();
    }

    @Override
    protected void initData() {

    }

    /**
     * 关闭Activity
     */
    @OnClick(R.id.ibn_login_go_back)
    public void currentFinish() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {
        tvGainVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
        btnMobileLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithMobile();
            }
        });
        ibnQQLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlatformLogin(QQ.NAME);
            }
        });
        ibnSinaLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlatformLogin(SinaWeibo.NAME);
            }
        });
        ibnWXLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlatformLogin(Wechat.NAME);
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request 66 and result 222222 counts as a finished login; any other
        // return leaves this screen open.
        if (resultCode == ACTIVITY_RESULT_CODE && requestCode == LOGIN_REQUEST_CODE) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.login_success));
            finish();
        }
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        mobileNumber = etLoginPhoneNumber.getText().toString();
        if (!CommonHelper.isMobileNumber(mobileNumber)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.mobile_number_error));
        } else if (!NetworkUtils.getInstance().isNetworkAvailable(BaseApp.getAppContext())) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.network_error));
        } else {
            tvGainVerifyCode.setVisibility(View.GONE);
            tvAgainVerifyTime.setVisibility(View.VISIBLE);
            // A running countdown is cancelled and its pending tick messages removed before
            // timeLong is reset, so a second request restarts from 60 instead of mixing two
            // timers' ticks.
            if (null != verifyTimer) {
                verifyTimer.cancel();
                countdownHandler.removeMessages(0);
                timeLong = 60;
            }
            String verifyNum = timeLong + "s";
            tvAgainVerifyTime.setText(verifyNum);
            // A fresh Timer is needed because a cancelled Timer cannot schedule again, and it must
            // be assigned before startCountdown, which schedules on this field.
            verifyTimer = new Timer();
            startCountdown();
            // The code request is sent after the countdown is already showing, so the countdown
            // runs whether or not the request succeeds.
            loginPresenter.sendVerifyCode(mobileNumber, this);
        }
    }

    /**
     * 手机号登录
     */
    private void loginWithMobile() {
        mobileNumber = etLoginPhoneNumber.getText().toString();
        // An invalid number returns before the buttons are disabled, so nothing has to be
        // restored.
        if (!CommonHelper.isMobileNumber(mobileNumber)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.mobile_number_error));
            return;
        }

        verifyCode = etLoginVerifyCode.getText().toString();
        // A blank code does nothing and shows no message. Once disabled, the buttons come back
        // through onError2 or an error reply.
        if (!CommonHelper.isBlank(verifyCode)) {
            disableLoginButtons();
            loginPresenter.loginWithVerifyCode(mobileNumber, verifyCode, this);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The first tick comes after one second, then one every second, on the Timer's own thread;
        // the null check drops ticks once onDestroy has cleared the handler.
        verifyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != countdownHandler)
                    countdownHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }

    /**
     * Handle login response
     *
     * @param result   response body
     * @param typeFlag true for account login, false for binding state
     */
    private void handleLoginResponse(String result, boolean typeFlag) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt returns 0 when errcode is missing, so only a present nonzero errcode takes
            // the error branch.
            int type = jsonObject.optInt("errcode");
            if (type == 0) {
                JSONObject object = jsonObject.optJSONObject("data");
                // An ibne of 0 sends the user to UserEnrollActivity; any other value, for example
                // 1, saves the data object into the session and ends the screen.
                int ibne = object.optInt("ibne");
                if (ibne == 0) openEnrollActivity(typeFlag);
                else {
                    userManager.saveLogin(object);
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.user_login_success));
                    // onLoginSuccess sets the result before closing, so the caller receives
                    // ACTIVITY_RESULT_CODE.
                    onLoginSuccess();
                    finish();
                }
            } else {
                // Any nonzero errcode is shown as a verify-code error; the buttons come back and
                // the overlay is hidden so the user can retry.
                ToastUtils.showToast(CommonHelper.getStringById(R.string.verify_code_error));
                enableLoginButtons();
                rlPublishLoading.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Unparsable text is only printed; the buttons and overlay stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * 跳转到注册页面
     *
     * @param typeFlag typeFlag
     */
    private void openEnrollActivity(boolean typeFlag) {
        Intent intent = new Intent(this, UserEnrollActivity.class);
        // typeFlag true becomes 1 and false becomes 2 in the extra, and the last-read mobile
        // number is passed along with it.
        intent.putExtra("typeFlag", typeFlag ? 1 : 2);
        intent.putExtra("mobileNumber", mobileNumber);
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    @Override
    public void onSuccess(Object result, String tag) {
        // Tags pick the typeFlag: requestAccountLogin passes true and requestBindingState false,
        // each casting result to String; a requestVerifyCode success takes no action.
        if (TextUtils.equals("requestVerifyCode", tag)) {

        }
        if (TextUtils.equals("requestAccountLogin", tag)) {
            handleLoginResponse((String) result, true);
        }

        if (TextUtils.equals("requestBindingState", tag)) {
            handleLoginResponse((String) result, false);
        }
    }

    /**
     * 开启平台登录
     */
    public void startPlatformLogin(String platformName) {
        // A blank platform name does nothing; otherwise the buttons stay disabled and the loading
        // overlay shown until platformListener reports back.
        if (!CommonHelper.isBlank(platformName)) {
            disableLoginButtons();
            rlPublishLoading.setVisibility(View.VISIBLE);
            Platform platform = ShareSDK.getPlatform(platformName);
            platform.SSOSetting(false);
            // A failed WeChat client check only shows a toast; authorization still proceeds below.
            if (platformName.equals(Wechat.NAME) && !platform.isClientValid()) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.wechat_error));
            }
            // The listener is attached before authorize so the completion, error or cancel
            // callback reaches platformListener.
            platform.setPlatformActionListener(platformListener); // 设置平台事件回调
            platform.authorize(); // 执行授权
        }
    }

    /**
     * 处理登录成功
     */
    private void onLoginSuccess() {
        // The profile id joins user id and name with "--", so id 42 and name amy give "42--amy".
        MobclickAgent.onProfileSignIn(userManager.getUserId() + "--" + userManager.getUserName());
        setResult(ACTIVITY_RESULT_CODE);
        finish();
    }

    @Override
    public void onError2(Object errorText, String tag) {
        enableLoginButtons();
    }

    /**
     * 禁用登录按钮
     */
    private void disableLoginButtons() {
        // Keeps a second login from starting while a mobile or platform request is in flight; the
        // error callbacks and error replies undo this through enableLoginButtons.
        btnMobileLogin.setEnabled(false);
        ibnQQLogin.setEnabled(false);
        ibnSinaLogin.setEnabled(false);
        ibnWXLogin.setEnabled(false);
    }

    /**
     * 启用按钮
     */
    private void enableLoginButtons() {
        btnMobileLogin.setEnabled(true);
        ibnQQLogin.setEnabled(true);
        ibnSinaLogin.setEnabled(true);
        ibnWXLogin.setEnabled(true);
    }

    /**
     * 平台执行动作回调事件
     */
    private PlatformActionListener platformListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            String token = "";
            String userName = "";
            String userIcon = "";
            String userGender = "";
            String platformId = "";
            String loginType = "";
            // Every profile value is read from the platform's database after authorization; only
            // the id key differs, "userID" for QQ and Sina Weibo and "unionid" for WeChat.
            PlatformDb platDB = platform.getDb();
            token = platDB.getToken();// 获取授权token
            userName = platDB.getUserName();// 获取用户名字
            userIcon = platDB.getUserIcon();// 获取用户头像
            userGender = platDB.getUserGender(); // 获取用户性别
            String action = platform.getName(); // 获取平台名称
            if (action.equals(QQ.NAME)) {
                platformId = platDB.get("userID"); // 获取用户账号
                loginType = "1008";
            } else if (action.equals(SinaWeibo.NAME)) {
                platformId = platDB.get("userID"); // 获取用户账号
                loginType = "1009";
            } else if (action.equals(Wechat.NAME)) {
                platformId = platDB.get("unionid"); // 微信平台特殊获取值
                loginType = "1010";
            }

            // Keys and values pair by index, and preferences keep the platform's own code, 1008,
            // 1009 or 1010, before the conversion below.
            PreferenceUtils.putStrings(new String[]{
                            "platformName", "accessToken", "userName",
                            "userIcon", "loginType", "userGender", "platformUserId"}
                    , new String[]{action, token, userName, userIcon, loginType, userGender, platformId});
            // 转换为接口所需的登录类型
            if ("1009".equals(loginType)) {
                loginType = "1";
            } else if ("1008".equals(loginType)) {
                loginType = "2";
            } else if ("1010".equals(loginType)) {
                loginType = "3";
            }
            // loginType is reassigned above, so the anonymous Runnable needs this final copy.
            final String finalLoginType = loginType;
            // The binding check is posted with runOnUiThread so its reply and UI changes run on
            // the UI thread whichever thread delivers this callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginPresenter.checkBindingState(finalLoginType, userManager.getUserIcon(), UserLoginActivity.this);// 判断绑定状态
                }
            });

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Failure and cancellation both restore the buttons and hide the overlay on the UI
            // thread, leaving the user on this screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    enableLoginButtons();
                    rlPublishLoading.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    enableLoginButtons();
                    rlPublishLoading.setVisibility(View.GONE);
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // The handler is cleared before the timer is cancelled, so a tick that runs after this
        // line finds null and posts nothing.
        countdownHandler = null;
        if (null != verifyTimer) {
            verifyTimer.cancel();
            verifyTimer = null;
        }
        super.onDestroy();
    }
}
