/*
 * Lets the user choose a gender on a three-item wheel and sends it as a code together with the
 * current user name. The option labels come from string resources and are kept in a static list
 * shared by all instances. Confirming maps the wheel's label to a code with genderToCode and calls
 * updateUserInfo with this dialog as callback. onSuccess or onError2 then close the dialog, and on
 * success the code is also saved in preferences under userGender.
 */
package com.ixrelia.beautyapp.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseDialog;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.AgreementApi;
import com.ixrelia.beautyapp.api.impl.UserApiImpl;
import com.ixrelia.beautyapp.exlib.pickerview.wheel.OnWheelClickedListener;
import com.ixrelia.beautyapp.exlib.pickerview.wheel.WheelView;
import com.ixrelia.beautyapp.exlib.pickerview.wheel.adapter.AbstractWheelTextAdapter;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GenderDialog extends BaseDialog implements ResponseCallback {
    /**
     * Static, so it is filled once per process; initViews adds the three labels only while it is
     * empty, which keeps the wheel at exactly three items across instances.
     */
    private static List<String> genderOptions = new ArrayList<>();
    private TextView cancelView;
    private TextView confirmView;
    private WheelView genderWheel;
    private AbstractWheelTextAdapter wheelAdapter;
    private String gender;
    private AgreementApi userService;
    private UserSession userInfo;
    private String userName;

    public GenderDialog(Context context) {
        super(context);
    }

    /**
     * Maps a displayed label to its code: the man label gives 1, the woman label gives 2, and
     * anything else, including the secrecy label or null, gives 0.
     */
    public static String genderToCode(String codeToGenderName) {
        return CommonHelper.getStringById(R.string.personal_compile_man).equals(codeToGenderName) ? "1"
                : CommonHelper.getStringById(R.string.personal_compile_woman).equals(codeToGenderName) ? "2" : "0";
    }

    /**
     * Inverse of genderToCode: 1 and 2 map to their labels, and any other code, including null,
     * maps to the secrecy label.
     */
    public static String codeToGenderName(String genderCode) {
        return "1".equals(genderCode) ? CommonHelper.getStringById(R.string.personal_compile_man)
                : "2".equals(genderCode) ? CommonHelper.getStringById(R.string.personal_compile_woman)
                : CommonHelper.getStringById(R.string.personal_compile_secrecy);
    }

    /**
     * The preference is written only when _Response.success equals 1; a missing _Response yields
     * an empty sign and no write. The dialog closes whatever the parse outcome, including after a
     * JSONException.
     */
    private void handleUpdateResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject response = json.optJSONObject("_Response");
            String successSign = response != null ? response.optString("success") : "";
            if ("1".equals(successSign)) {
                PreferenceUtils.putString("userGender", gender);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private void submitGender() {
        // The wheel index picks a label that is turned into a code, e.g. index 1 is the woman
        // label and gives 2; the field is overwritten here so handleUpdateResponse saves the code
        // that was sent.
        gender = genderToCode(genderOptions.get(genderWheel.getCurrentItem()));
        userService.updateUserInfo(userName, gender, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_compile_gender;
    }

    @Override
    public void onSuccess(Object result, String tag) {
        // Only replies tagged updateUserInformation are handled, and the result is cast to String,
        // so the callback has to deliver the raw JSON text.
        if (TextUtils.equals("updateUserInformation", tag)) {
            handleUpdateResponse((String) result);
        }
    }

    @Override
    protected void initViews() {
        userService = new UserApiImpl();
        userInfo = UserSession.getInstance();
        userName = userInfo.getUserName();
        // This session value is replaced by submitGender before any request is sent.
        gender = userInfo.getUserGender();

        if (genderOptions.size() <= 0) {
            genderOptions.add(CommonHelper.getStringById(R.string.personal_compile_man));
            genderOptions.add(CommonHelper.getStringById(R.string.personal_compile_woman));
            genderOptions.add(CommonHelper.getStringById(R.string.personal_compile_secrecy));
        }
    }

    @Override
    public void onError2(Object result, String tag) {
        if (TextUtils.equals("updateUserInformation", tag)) {
            dismiss();
        }
    }

    @Override
    protected void initData() {
        cancelView = (TextView) findViewById(R.id.tv_compile_cancel);
        confirmView = (TextView) findViewById(R.id.tv_compile_confirm);
        genderWheel = (WheelView) findViewById(R.id.wheel_view_compile_gender);
        wheelAdapter = new AbstractWheelTextAdapter(context, R.layout.item_weel_gender_text) {
            @Override
            protected CharSequence getItemText(int index) {
                return genderOptions.get(index);
            }

            @Override
            public int getItemsCount() {
                return genderOptions.size();
            }
        };
        genderWheel.setViewAdapter(wheelAdapter);
        // Non-cyclic with three visible rows, so all three options show at once and the wheel
        // stops at both ends.
        genderWheel.setCyclic(false);
        genderWheel.setVisibleItems(3);
    }

    @Override
    protected void initListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitGender();
            }
        });
        genderWheel.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                // Tapping a row other than the current one scrolls to it with animation; tapping
                // the current row does nothing.
                if (itemIndex != wheel.getCurrentItem()) {
                    wheel.setCurrentItem(itemIndex, true, 666);
                }
            }
        });
    }

    @Override
    protected void initAdapters() {
    }
}
