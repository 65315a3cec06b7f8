/*
 * Collects a nickname and agreement consent before finishing enrollment, with the path chosen by
 * the "typeFlag" intent extra. initViews reads the extras and creates the session and API objects,
 * initListeners adds the nickname length limit, and loadData fills the title, name and portrait
 * and wires the checkbox and submit button. Submitting checks the agreement and nickname, then
 * calls the API with this activity as the callback. A successful reply is parsed in
 * handleLoginResponse, which saves the login and closes the screen with result 222222.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.CartApi;
import com.ixrelia.beautyapp.api.impl.LoginApi;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEnrollActivity extends BaseActivity implements ResponseCallback {
    @Bind(R.id.civ_enroll_portrait) CircleImageView civEnrollPortrait;
    @Bind(R.id.tv_enroll_nickname) TextView tvEnrollNickname;
    @Bind(R.id.et_enroll_nickname) EditText etEnrollNickname;
    @Bind(R.id.cb_enroll_agreement) CheckBox cbEnrollAgreement;
    @Bind(R.id.btn_enroll_submit) Button btnEnrollSubmit;
    @Bind(R.id.tv_title) TextView tvTitle;

    private UserSession userManager;
    private CartApi enrollPresenter;

    /**
     * 1 leads to registerWithMobile and 2 to loginWithPlatform; the value also selects the title
     * in loadData.
     */
    private int enrollType;
    private String mobileNumber;

    private TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Input over 15 characters gets a toast, and the EditText being typed in is cut
            // back to its first 15 characters. For example, 18 typed characters leave the
            // first 15 there.
            int textLength = s.length();
            if (textLength > 15) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.beyond_the_limit));
                String nickname = s.subSequence(0, 15).toString();
                // setText fires this watcher again with 15 characters, which fails the length
                // check, so the trim does not loop; setSelection then puts the cursor after the
                // last kept character.
                etEnrollNickname.setText(nickname);
                etEnrollNickname.setSelection(nickname.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void onEnrollSuccess(String reason) {
        setResult(222222);
        finish();
    }

    private void handleLoginResponse(String loginResponse) {
        JSONObject userObject;
        try {
            // The constructor throws on a malformed string, while optJSONObject yields null rather
            // than throwing when "data" is missing.
            userObject = new JSONObject(loginResponse)
                    .optJSONObject("data");
            userManager.saveLogin(userObject);
            ToastUtils.showToast(CommonHelper.getStringById(R.string.user_login_success));
            // Sets the result the caller receives once finish closes this screen.
            setResult(222222);
            finish();
        } catch (JSONException e) {
            // On a parse failure the trace is printed and the screen stays open, with no toast and
            // no result set.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_enroll_agreement)
    public void readEnrollAgreement() {
        PageJumper.startActivity(this, TextReaderActivity.class);
    }

    @OnClick(R.id.iv_go_back)
    public void currentFinish() {
        finish();
    }

    private void submitEnroll() {
        // Checks run in order: the agreement first, then a nickname that CommonHelper.isBlank
        // rejects. A request is sent only when both pass, and an enrollType other than 1 or 2
        // sends nothing.
        if (!cbEnrollAgreement.isChecked()) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.user_enroll_agreement_approve));
        } else if (CommonHelper.isBlank(etEnrollNickname.getText().toString())) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.user_nickname_null));
        } else {
            switch (enrollType) {
                case 1:
                    enrollPresenter.registerWithMobile(mobileNumber, this);
                    break;
                case 2:
                    // The platform call is driven by the login type stored in the session, not by
                    // anything typed on this screen.
                    enrollPresenter.loginWithPlatform(userManager.getLoginType(), this);
                    break;
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_enroll;
    }

    @Override
    public void onSuccess(Object response, String tag) {
        // Both tags lead to the same handling, and the response is cast to String, so each such
        // reply must arrive as JSON text.
        if (TextUtils.equals("requestAlterMobileNickname", tag)) {
            handleLoginResponse((String) response);
        }
        if (TextUtils.equals("requestThreePartiesLogin", tag)) {
            handleLoginResponse((String) response);
        }
    }

    @Override
    public void onError2(Object error, String tag) {

    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent; mobileNumber is then null unless it was
        // supplied.
        enrollType = intent.getIntExtra("typeFlag", 1);
        mobileNumber = intent.getStringExtra("mobileNumber");

        // userManager and enrollPresenter are set here and used later by loadData and
        // submitEnroll, so they must exist before those run.
        userManager = UserSession.getInstance();
        enrollPresenter = new LoginApi();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        etEnrollNickname.addTextChangedListener(nicknameWatcher);
    }

    @Override
    protected void loadData() {
        // This title stays when enrollType is neither 1 nor 2, or when it is 2 with a login type
        // matching none of the three codes; otherwise the switch below replaces it.
        tvTitle.setText(CommonHelper.getStringById(R.string.binding_mobile));

        tvEnrollNickname.setText(userManager.getUserName());
        ImageLoader.getInstance().load(this, userManager.getUserIcon(),
                civEnrollPortrait, false);

        // Unchecking only shows a warning; submitEnroll still checks the box itself before
        // sending.
        cbEnrollAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    ToastUtils.showToast(
                            CommonHelper.getStringById(R.string.user_enroll_agreement_approve)
                    );
                }
            }
        });
        btnEnrollSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEnroll();
            }
        });

        switch (enrollType) {
            case 1:
                tvTitle.setText(CommonHelper.getStringById(R.string.amend_nickname));
                break;
            case 2:
                String loginType = userManager.getLoginType();
                // The stored login type string picks one of three binding titles; for example,
                // "1009" fails the first test and shows R.string.binding_sina.
                if ("1008".equals(loginType)) {
                    tvTitle.setText(CommonHelper.getStringById(R.string.binding_qq));
                } else if ("1009".equals(loginType)) {
                    tvTitle.setText(CommonHelper.getStringById(R.string.binding_sina));
                } else if ("1010".equals(loginType)) {
                    tvTitle.setText(CommonHelper.getStringById(R.string.binding_wechat));
                }
                break;
        }
    }
}
