/*
 * Edits the user's nickname. The field is prefilled from the session and the input is checked
 * locally. A valid name is sent with the user's current gender through updateUserInfo, with this
 * dialog as callback. onSuccess parses the reply and, when the status code and success flag allow,
 * saves the name under userName and shows a toast. The dialog closes after any success or error
 * reply, while invalid input only shows a toast and leaves it open.
 */
package com.ixrelia.beautyapp.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseDialog;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.AgreementApi;
import com.ixrelia.beautyapp.api.impl.UserApiImpl;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NicknameDialog extends BaseDialog implements ResponseCallback {
    private EditText nicknameInput;
    private TextView cancelView;
    private TextView confirmView;
    private UserSession userInfo;
    private AgreementApi userService;
    /**
     * Overwritten by submitNickname with the cleaned input, so a successful reply stores exactly
     * what was sent.
     */
    private String nickname;
    private String gender;

    public NicknameDialog(Context context) {
        super(context);
    }

    private void handleUpdateResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject status = json.optJSONObject("_Status");
            JSONObject responseObj = json.optJSONObject("_Response");
            // Success needs _Status._Code 2000 and _Response.success 1. A 2000 code with another
            // flag shows nothing, and any other code shows the server's _Msg. Exceptions are
            // printed and the dialog still closes.
            if ("2000".equals(status.optString("_Code"))) {
                if ("1".equals(responseObj.optString("success")))
                {
                    PreferenceUtils.putString("userName", nickname);
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.personal_compile_nickname_success));
                }
            }
            else {
                ToastUtils.showToast(status.optString("_Msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private void fillNickname() {
        nickname = userInfo.getUserName();
        nicknameInput.setText(nickname);
        // Puts the cursor at the end of the prefilled text so typing appends.
        int nicknameEnd = nicknameInput.getText().length();
        nicknameInput.setSelection(nicknameEnd);
    }

    private void submitNickname() {
        nickname = nicknameInput.getText().toString();
        // Character class of ASCII and full-width punctuation; a single match anywhere in the name
        // rejects it.
        String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(nickname);
        // Checks run in order: empty, then longer than 11 chars, then forbidden punctuation.
        // Length counts the raw input with spaces, e.g. "a b" is 3.
        if (nickname.length() < 1) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.personal_compile_nickname_null));
        } else if (nickname.length() > 11) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.personal_compile_nickname_too_much));
        } else if (matcher.find()) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.personal_compile_nickname_special));
        } else {
            try {
                // All whitespace is removed only after validation, so a name of only spaces passes
                // the length check and is caught by the blank test; "a b" is sent as "ab".
                nickname = nickname.replaceAll("\\s*", "");
                if (CommonHelper.isBlank(nickname)) {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.personal_compile_nickname_null));
                } else {
                    userService.updateUserInfo(nickname, gender, this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void dismissDialog() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_compile_nickname;
    }

    @Override
    public void onSuccess(Object result, String tag) {
        if (TextUtils.equals("updateUserInformation", tag)) {
            handleUpdateResponse((String) result);
        }
    }

    @Override
    protected void initViews() {
        userInfo = UserSession.getInstance();
        userService = new UserApiImpl();
        nickname = userInfo.getUserName();
        // Gender is sent unchanged alongside the new nickname.
        gender = userInfo.getUserGender();
    }

    @Override
    public void onError2(Object result, String tag) {
        if (TextUtils.equals("updateUserInformation", tag)) {
            dismiss();
        }
    }

    @Override
    protected void initData() {
        nicknameInput = (EditText) findViewById(R.id.tv_compile_nickname);
        cancelView = (TextView) findViewById(R.id.tv_cancel_compile);
        confirmView = (TextView) findViewById(R.id.tv_confirm_compile);
    }

    @Override
    protected void initListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNickname();
            }
        });
    }

    @Override
    protected void initAdapters() {
        // Prefills the input, which needs nicknameInput from initData.
        fillNickname();
    }

    /**
     * Refreshes the input from the session when the views exist, so a reused dialog shows the
     * stored name again; returns this for chaining.
     */
    public NicknameDialog initDialog() {
        if (nicknameInput != null) {
            fillNickname();
        }
        return this;
    }
}
