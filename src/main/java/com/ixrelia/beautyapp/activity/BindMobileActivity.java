/*
 * Lets the user attach a mobile number to a login: a verification code is requested through
 * bindModel, a one-second Timer drives countdownHandler to show the resend delay, and the number
 * and code are then sent through presenter. The result arrives in onSuccess or onError2 under the
 * tag "requestBindData". Success stores the user fields parsed from the loginData intent extra,
 * posts them on the default EventBus and finishes with RESULT_OK. The timer, the handler's queued
 * ticks and countdownSeconds are shared state, reset on each new request and torn down in
 * onDestroy.
 */
package com.ixrelia.beautyapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.bean.ixrelia.UserInfo;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.DetailsApi;
import com.ixrelia.beautyapp.data.article.PasswordApi;
import com.ixrelia.beautyapp.api.impl.AccountApi;
import com.ixrelia.beautyapp.api.impl.BindApiImpl;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.LogUtils;
import com.ixrelia.beautyapp.utils.NetworkUtils;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends BaseActivity implements ResponseCallback {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_bind_num)
    EditText etBindNum;
    @Bind(R.id.et_bind_auth_code)
    EditText etBindAuthCode;
    @Bind(R.id.tv_gain_verify_code)
    TextView tvGainVerifyCode;
    @Bind(R.id.tv_again_verify_time)
    TextView tvAgainVerifyTime;
    @Bind(R.id.btn_complete_bind)
    Button btnCompleteBind;
    @Bind(R.id.rl_publish_loading)
    RelativeLayout rlPublishLoading;
    @Bind(R.id.tv_publish_loading)
    TextView tvPublishLoading;

    /**
     * Both API objects are created in initViews, and this activity passes itself as the callback
     * for their requests.
     */
    private PasswordApi bindModel;
    private DetailsApi presenter;
    private Timer countdownTimer;

    /**
     * Seconds left before a new code may be requested; set back to 60 when the countdown ends or
     * restarts.
     */
    private int countdownSeconds = 60;
    private String mobileNumber;
    /**
     * JSON for UserInfo, read from the "loginData" intent extra and parsed only after binding
     * succeeds.
     */
    private String loginData;

    // Counts the resend delay down once per tick and restores the "get code" button when it runs out
    private Handler countdownHandler =  new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Pre-decrement, so the first tick after a start from 60 shows "59s"; after
                    // the 60th tick the count is 0 and the get-code button comes back.
                    String txt = --countdownSeconds + "s";

                    if (countdownSeconds == 0) {
                        tvAgainVerifyTime.setVisibility(View.GONE);
                        tvGainVerifyCode.setVisibility(View.VISIBLE);
                    }

                    tvAgainVerifyTime.setText(txt);

                    // The timer fires once more after zero; that 61st tick takes the count to -1,
                    // which stops and clears the timer and restores 60 for the next request.
                    if (countdownSeconds < 0 && countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer.purge();
                        countdownTimer = null;
                        tvGainVerifyCode.setVisibility(View.VISIBLE);
                        tvAgainVerifyTime.setVisibility(View.GONE);
                        countdownSeconds = 60;
                    }

                    break;
            }
        }
    };


    /**
     * Copies the parsed UserInfo values into preferences and UserSession; getUd must hold decimal
     * digits, or Integer.parseInt throws NumberFormatException before the remaining values are
     * stored.
     */
    private void saveLoginData(String loginData) {
        Gson gson = new Gson();

        UserInfo userInfo = gson.fromJson(
                loginData, new TypeToken<UserInfo>() {}.getType());
        PreferenceUtils.putString2("userName", userInfo.getUe());
        PreferenceUtils.putInt2("userId", Integer.parseInt(userInfo.getUd()));
        PreferenceUtils.putString2("accessToken", userInfo.getUn());
        PreferenceUtils.putString2("userGender", userInfo.getUx());
        PreferenceUtils.putInt2("userLiveFlag", userInfo.getIlv());
        PreferenceUtils.putString2("userIcon", userInfo.getUl());
        PreferenceUtils.putString2("isLogin", userInfo.getSjs());
        PreferenceUtils.putBoolean2("isLogin", true);
        UserSession.userId = userInfo.getUd();
        MobclickAgent.onProfileSignIn(UserSession.userId+"--"+userInfo.getUe());

        // The stored token is whatever UserSession.getToken returns, not a value taken from
        // UserInfo.
        UserSession.userToken = UserSession.getToken();
        PreferenceUtils.putString2("userToken", UserSession.getToken());

        UserSession.userSjs = userInfo.getSjs();

        UserSession.userName = userInfo.getUe();
        // The bundle carries the ue, ul and ilv values to EventBus subscribers; setResult and
        // finish follow so the caller receives RESULT_OK.
        Bundle bundle = new Bundle();
        bundle.putString("ue", userInfo.getUe());
        bundle.putString("ul", userInfo.getUl());
        bundle.putInt("ilv", userInfo.getIlv());

        LogUtils.log(userInfo.getUe() + userInfo.getUl());
        EventBus.getDefault().post(Payload.create(2, bundle));
        setResult(RESULT_OK);
        finish();
    }
    private void submitBinding() {
        String bindNum = etBindNum.getText().toString();
        String bindCode = etBindAuthCode.getText().toString();

        // The blank checks run before the format check, so an empty number shows the binding hint
        // rather than the number error; the code does not have to have been requested first.
        if (CommonHelper.isBlank(bindNum) || CommonHelper.isBlank(bindCode)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.binding_mobile_hint));
        } else if (!CommonHelper.isMobileNumber(bindNum)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.mobile_number_error));
        } else {
            // The loading overlay stays visible until onSuccess or onError2 receives the
            // "requestBindData" tag.
            rlPublishLoading.setVisibility(View.VISIBLE);
            presenter.bindMobile(bindNum, bindCode, BindMobileActivity.this);
        }

    }

    /**
     * Requests a verification code. It validates the number, checks the network, swaps the
     * get-code button for the countdown, then calls bindModel.sendVerifyCode with the number.
     */
    private void requestVerifyCode() {
        mobileNumber = etBindNum.getText().toString();

        if (!CommonHelper.isMobileNumber(mobileNumber)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.mobile_number_error));
        } else if (!NetworkUtils.getInstance().isNetworkAvailable(BaseApp.getAppContext())) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.network_error));
        } else {
            tvGainVerifyCode.setVisibility(View.GONE);
            tvAgainVerifyTime.setVisibility(View.VISIBLE);
            // A countdown left from an earlier request is stopped and its queued tick messages
            // removed, so a new request always starts from 60 and two timers never run at once.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdownHandler.removeMessages(0);
                countdownSeconds = 60;
            }
            String txt = countdownSeconds + "s";
            tvAgainVerifyTime.setText(txt);
            // The Timer must exist before startCountdown, which schedules on this field.
            countdownTimer = new Timer();
            startCountdown();

            // The request is sent after the countdown starts, and no callback here restores the
            // get-code button, so it stays hidden even if this request fails.
            bindModel.sendVerifyCode(mobileNumber, this);
        }
    }

    /**
     * The task runs on the Timer's background thread, so it only posts message 0;
     * countdownHandler, created on the main thread, updates the views. The first tick comes one
     * second after scheduling, then one every second.
     */
    private void startCountdown() {
        TimerTask countdownTask = new TimerTask() {
            @Override
            public void run() {
                if (countdownHandler != null) {
                    countdownHandler.sendEmptyMessage(0);
                }
            }
        };

        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void onSuccess(Object data, String tag) {
        // Only the bind result is handled; responses arriving under any other tag are ignored.
        if (TextUtils.equals("requestBindData", tag)) {
            ToastUtils.showToast("绑定成功");
            saveLoginData(loginData);
            rlPublishLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError2(Object data, String tag) {
        if (TextUtils.equals("requestBindData", tag)) {
            ToastUtils.showToast("绑定失败");
            rlPublishLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        presenter = new BindApiImpl();
        bindModel = new AccountApi();
        // getStringExtra returns null when the caller supplied no extra; the value is used only
        // after a successful bind.
        loginData = getIntent().getStringExtra("loginData");
    }

    @Override
    protected void initData() {
        tvTitle.setText(CommonHelper.getStringById(R.string.binding_mobile_title));
    }

    @Override
    protected void initListeners() {
        tvGainVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });

        btnCompleteBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBinding();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.iv_go_back)
    public void currentFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing every queued message keeps ticks from reaching the
        // views after the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
