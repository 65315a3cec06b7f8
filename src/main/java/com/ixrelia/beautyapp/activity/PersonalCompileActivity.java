/*
 * Lets the user edit their profile avatar, nickname, gender and address. A tap on the avatar opens
 * an image picker (request 1), the chosen image goes to UCrop, and the crop result (REQUEST_CROP)
 * is uploaded through userPresenter. Network results come back to onSuccess or onError2 and are
 * routed by their operation string. The address row first requests the stored address, then opens
 * AddressActivity with or without prefilled values. initData reads the bound fields and loadData
 * uses the edit texts that initData fills in, so both need views bound first.
 */
package com.ixrelia.beautyapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.ixrelia.AddressInfo;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.AgreementApi;
import com.ixrelia.beautyapp.api.impl.UserApiImpl;
import com.ixrelia.beautyapp.exlib.ucrop.UCrop;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.view.CircleImageView;
import com.ixrelia.beautyapp.view.dialog.GenderDialog;
import com.ixrelia.beautyapp.view.dialog.NicknameDialog;
import com.ixrelia.beautyapp.view.widget.PersonalCompileView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息编辑页面
 */

public class PersonalCompileActivity extends BaseActivity implements ResponseCallback {

    /**
     * These fields are filled by the view binder's bind and set back to null by its unbind.
     */
    @Bind(R.id.tv_title)
    TextView tvNoDetailTitle;
    @Bind(R.id.pcv_personal_icon)
    PersonalCompileView pcvPersonalIcon;
    @Bind(R.id.pcv_personal_nickname)
    PersonalCompileView pcvPersonalNickname;
    @Bind(R.id.pcv_personal_gender)
    PersonalCompileView pcvPersonalGender;
    @Bind(R.id.pcv_personal_address)
    PersonalCompileView pcvPersonalAddress;
    /**
     * The icon view and edit texts come from inside the compile views in initData and are null
     * until then.
     */
    private CircleImageView civIcon;
    private EditText etNickname;
    private EditText etGender;
    private AgreementApi userPresenter;
    private String nickname;
    /**
     * gender holds the session's code at first; loadData replaces it with the display name.
     */
    private String gender;
    private NicknameDialog nicknameDialog;
    private String iconUrl;
    private UserSession userManager;
    private GenderDialog genderDialog;
    /**
     * tempCropFile is both the crop destination and the file that gets uploaded, so the two must
     * stay the same file.
     */
    private File tempCropFile;
    /**
     * cropCount starts at 0 and goes up once per successful crop; it is part of the temp file
     * name, so each crop gets a fresh name.
     */
    private int cropCount;
    /**
     * cropOutputUri stays null until startCrop or onIconClick sets it from tempCropFile.
     */
    private Uri cropOutputUri;

    @Override protected int getLayoutId() {
        return R.layout.activity_personal_compile;
    }

    @Override protected void initViews() {
        userManager = UserSession.getInstance();
        nickname = userManager.getUserName();
        gender = userManager.getUserGender();
        iconUrl = userManager.getUserIcon();
        // cropCount is still 0 here, so the first crop writes to the name built from the user id
        // and 0.
        tempCropFile = new File(getCacheDir(), userManager.getUserId() +
                cropCount + "CropImage.jpeg");
        nicknameDialog = new NicknameDialog(this);
        genderDialog = new GenderDialog(this);
        // Requests are started with this activity as the ResponseCallback, so their results arrive
        // in onSuccess and onError2.
        userPresenter = new UserApiImpl();
    }

    @OnClick(R.id.iv_go_back)
    public void compileFinish() {
        finish();
    }

    @Override protected void initData() {
        civIcon = pcvPersonalIcon.getCivCompileIcon();
        etNickname = pcvPersonalNickname.getEtPersonalInformation();
        etGender = pcvPersonalGender.getEtPersonalInformation();
        // The avatar is shown from the session URL before any edit has been made.
        ImageLoader.getInstance().loadImage(this, iconUrl, civIcon, false);
    }

    @Override protected void initListeners() {
        pcvPersonalIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onIconClick();
            }
        });
        pcvPersonalNickname.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onNicknameClick();
            }
        });
        pcvPersonalGender.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onGenderClick();
            }
        });
        pcvPersonalAddress.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onAddressClick();
            }
        });
    }

    @Override protected void loadData() {
        tvNoDetailTitle.setText(CommonHelper.getStringById(R.string.personal_compile_title));
        etNickname.setText(nickname);
        // The gender code is turned into a readable name for display and stored back in gender.
        gender = GenderDialog.codeToGenderName(gender);
        etGender.setText(gender);
    }

    public void openImagePicker(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is what onActivityResult checks to start cropping the chosen image.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)),
                1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Error reporting does not end the method; the switch below still runs for the same
        // request code.
        if (resultCode == RESULT_ERROR) {
            handleCropError(data);
        }
        switch (requestCode){
            case 1:// 选择图片
                // A cancelled picker can return null data, and in that case nothing happens.
                if (data != null) {
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        startCrop(selectedUri);
                    } else {
                        ToastUtils.showShortToast(CommonHelper.getStringById(
                                R.string.toast_cannot_retrieve_selected_image));
                    }
                }
                break;
            case REQUEST_CROP:// 截取图片
                handleCropResult(data);
                break;
        }
    }

    private void handleCropResult(@NonNull Intent result) {
        // Null is still checked despite the annotation, so an empty crop result is ignored.
        if (result != null) {
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                // The upload sends tempCropFile, not resultUri, because cropOutputUri was built
                // from that same file. After the count goes up, the next onIconClick picks a new
                // file.
                cropCount++;
                civIcon.setImageURI(resultUri);
                userPresenter.uploadImageFile(tempCropFile, this);
            } else {
                ToastUtils.showShortToast(CommonHelper.getStringById(
                        R.string.toast_cannot_retrieve_cropped_image));
            }
        }
    }

    private void startCrop(@NonNull Uri uri) {
        int loopCount = 0;
        // If cropOutputUri is already set, the loop is skipped. Otherwise it sleeps 100 ms, then
        // sets the URI, and since Uri.fromFile returns a Uri the loop ends after one pass.
        while (cropOutputUri == null && loopCount++ < 10) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            cropOutputUri = Uri.fromFile(tempCropFile);
        }
        UCrop.Options options = new UCrop.Options();
        // A quality of 100 with JPEG writes the crop at full quality in the same format as the
        // .jpeg file name.
        int quality = 100;
        options.setCompressionQuality(quality);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        if (cropOutputUri != null) {
            // Equal x and y values of 750 fix a 1:1 square crop, and the result is capped at 750
            // by 750 pixels. The result is expected back in onActivityResult under REQUEST_CROP.
            final float aspectRatio = 750;
            UCrop.of(uri, cropOutputUri).withAspectRatio(aspectRatio, aspectRatio).withOptions(
                    options).withMaxResultSize(750, 750).start(this);
        }
    }

    private void handleCropError(@NonNull Intent result) {
        // If UCrop gives no error object, a generic message is shown instead.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtils.showToast(cropError.getMessage());
        } else {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.toast_unexpected_error));
        }
    }

    private void onIconClick() {
        // 已裁剪过时换一个新的输出文件
        if (cropCount > 0) {
            tempCropFile = new File(getCacheDir(), userManager.getUserId() +
                    cropCount + "CropImage.jpeg");
            cropOutputUri = Uri.fromFile(tempCropFile);
        }
        openImagePicker();
    }

    private void onAddressClick() {
        // The reply comes back as the "requestUserAddress" operation; success and failure both end
        // in AddressActivity.
        userPresenter.loadUserAddress(this);
    }

    private void onGenderClick() {
        showGenderDialog();
    }

    private void onNicknameClick() {
        showNicknameDialog();
    }

    private void startAddressActivity(AddressInfo.DataEntity dataEntity) {
        Intent intent = new Intent(this, AddressActivity.class);
        // With no data entity the form opens empty, but the flag below is always set.
        if (dataEntity != null) {
            intent.putExtra("addressUserName", dataEntity.getUe());
            intent.putExtra("addressUserPhone", dataEntity.getTel());
            intent.putExtra("addressUserProvince", dataEntity.getProvi());
            intent.putExtra("addressUserCity", dataEntity.getCity());
            intent.putExtra("addressDetail", dataEntity.getAds());
        }
        intent.putExtra(AddressActivity.EXTRA_IS_NOT_TRY_OUT_APPLY, true);
        startActivity(intent);
    }

    private void showNicknameDialog() {
        nicknameDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override public void onShow(DialogInterface dialog) {
                CommonHelper.showKeyboard(etNickname);
            }
        });
        // On dismiss the field shows the value stored under "userName", not the text typed into
        // the dialog.
        nicknameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                String beforeNickname = PreferenceUtils.getString("userName");
                etNickname.setText(beforeNickname);
                CommonHelper.hideKeyboardFor(etNickname);
            }
        });
        nicknameDialog.initDialog().show();
    }

    private void showGenderDialog() {
        genderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                // The stored gender code is turned into its display name, matching what loadData
                // shows.
                String beforeGender = GenderDialog.codeToGenderName(
                        PreferenceUtils.getString("userGender"));
                etGender.setText(beforeGender);
            }
        });
        genderDialog.show();
    }

    // 处理接口请求的成功结果
    @Override public void onSuccess(Object o, String operation) {
        // Each operation's payload is cast to the type that operation delivers; a payload of
        // another type throws ClassCastException.
        if (TextUtils.equals("uploadUserHeadPortrait", operation)) {
            handleIconUploadResponse((String) o);
        }
        if (TextUtils.equals("updateUserInformation", operation)) {
            handleUpdateResponse((String) o);
        }
        if (TextUtils.equals("requestUserAddress", operation)) {
            handleAddressInfo((AddressInfo) o);
        }
    }

    private void handleAddressInfo(AddressInfo addressInfo) {
        startAddressActivity(addressInfo.getData());
    }

    private void handleUpdateResponse(String o) {
    }

    private void handleIconUploadResponse(String o) {
        try {
            JSONObject jsonObject = new JSONObject(o);
            // A reply with no "errcode" gives 0 from optInt and is treated as success. Text that
            // is not JSON throws JSONException, which is caught below.
            if (jsonObject.optInt("errcode") != 0) {
                ToastUtils.showToast(jsonObject.optString("errmsg"));
            } else {
                ToastUtils.showToast("头像修改成功");
                // getJSONObject and getString throw JSONException if "data" or "ul" is absent.
                // That is caught below and the stored icon stays unchanged.
                PreferenceUtils.putString("userIcon",
                        jsonObject.getJSONObject("data").getString("ul"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 处理接口请求的错误结果
    @Override public void onError2(Object o, String operation) {
        if (TextUtils.equals("uploadUserHeadPortrait", operation)) {
            ToastUtils.showToast("更新头像失败");
        }
        if (TextUtils.equals("updateUserInformation", operation)) {
            ToastUtils.showToast("更新数据失败");
        }
        // Even when the address request fails, AddressActivity still opens with an empty form and
        // the same flag.
        if (TextUtils.equals("requestUserAddress", operation)) {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra(AddressActivity.EXTRA_IS_NOT_TRY_OUT_APPLY, true);
            startActivity(intent);
        }
    }

    @Override public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * REQUEST_CROP is compared with the request code and RESULT_ERROR with the result code in
     * onActivityResult.
     */
    private static final int REQUEST_CROP = 69;
    private static final int RESULT_ERROR = 96;
}
