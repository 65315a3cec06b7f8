/*
 * Screen for applying for a trial product: the user types a reason, checks or picks a delivery
 * address, and taps the title-bar text to submit. initViews reads tryId from the launching intent
 * and starts loading the saved address. One shared callback sorts replies by tag: "requestAddress"
 * fills addressData and the address block, while "requestApplySubmit" either returns to
 * FreeListActivity or shows the server's message. Tapping the address block opens AddressActivity
 * with request code 106, and its result replaces addressData in onActivityResult. submitApply
 * validates the visible fields before sending tryId, addressData and the reason.
 */
package com.ixrelia.beautyapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.ixrelia.AddressInfo;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.AddressApi;
import com.ixrelia.beautyapp.api.impl.AddressApiImpl;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.view.AlignTextView;

/**
 * 页面   提交申请页面
 */
public class ProductApplyActivity extends BaseActivity {
    @Bind(R.id.rl_product_apply_title)
    RelativeLayout rlProductApplyTitle;
    @Bind(R.id.iv_go_back)
    ImageView ivGoBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_detail)
    TextView tvTitleDetail;
    @Bind(R.id.et_product_apply)
    EditText etProductApply;
    @Bind(R.id.rl_choice_address)
    RelativeLayout rlChoiceAddress;
    @Bind(R.id.rl_choose_address)
    RelativeLayout rlChooseAddress;
    @Bind(R.id.tv_apply_name)
    TextView tvApplyName;
    @Bind(R.id.tv_apply_tel)
    TextView tvApplyTel;
    @Bind(R.id.tv_apply_address_hint)
    TextView tvApplyAddressHint;
    @Bind(R.id.atv_apply_address)
    AlignTextView atvApplyAddress;

    /**
     * Stays null until the address load succeeds or the picker returns one; openAddressPicker
     * checks for null before copying it into extras.
     */
    private AddressInfo.DataEntity addressData;

    private String tryId; //申请的产品的id

    private AddressApi requestService;

    /**
     * Serves both requests, so the tag string alone selects the branch. onError2 is empty, so a
     * failed load or submit changes nothing on screen.
     */
    private ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(Object object, String tag) {
            if (TextUtils.equals(tag, "requestAddress")) { //获取地址信息
                updateAddress((AddressInfo) object);
            }
            if (TextUtils.equals(tag, "requestApplySubmit")) { //提交申请
                // The submit reply is also read as an AddressInfo; only its errcode and errmsg are
                // used.
                handleSubmitResult((AddressInfo) object);
            }
        }

        @Override
        public void onError2(Object object, String tag) {
        }
    };

    private void updateAddress(AddressInfo object) {
        addressData = object.getData();
        showAddress();
    }

    private void handleSubmitResult(AddressInfo object) {
        // An errcode of 0 counts as success; any other code shows the server's errmsg as a long
        // toast, and the user stays on this screen.
        if (object.getErrcode() == 0) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.product_apply_submit_success));
            Intent intent = new Intent(ProductApplyActivity.this, FreeListActivity.class);
            intent.putExtra("listType", 0);
            // With CLEAR_TOP, if a FreeListActivity is already on the back stack, everything above
            // it is removed. listType 0 is passed along to that list.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showLongToast(object.getErrmsg());
        }
    }

    private void showAddress() {
        // INVISIBLE hides the hint but keeps its layout space, so the surrounding layout does not
        // shift when the address appears.
        tvApplyAddressHint.setVisibility(View.INVISIBLE);
        rlChooseAddress.setVisibility(View.VISIBLE);
        tvApplyName.setText(addressData.getUe());
        tvApplyTel.setText(addressData.getTel());
        // Joined with no separators: province "A", city "B" and detail "C" display as "ABC".
        atvApplyAddress.setText(addressData.getProvi() + addressData.getCity() + addressData.getAds());
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_apply;
    }

    @Override
    protected void initViews() {
        tryId = getIntent().getStringExtra("tryId");
        // Stores true under the product id as the key, before any network request is made.
        PreferenceUtils.putBoolean2(tryId, true);
        requestService = new AddressApiImpl();
        // The reply comes back through callback with the "requestAddress" tag.
        requestService.loadAddress(callback);
    }

    @OnClick(R.id.iv_go_back)
    public void currentFinish() {
        this.finish();
    }

    @Override
    protected void initData() {
        rlProductApplyTitle.setBackgroundColor(CommonHelper.getColorById(R.color.white));
        tvTitle.setText(CommonHelper.getStringById(R.string.product_apply_title));
        tvTitleDetail.setText(CommonHelper.getStringById(R.string.submit));
    }

    @Override
    protected void initListeners() {
        //跳转选择地址页面
        rlChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });
        //提交申请
        tvTitleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitApply();
            }
        });
    }

    /**
     * Left empty because the address load already starts in initViews.
     */
    @Override
    protected void loadData() {

    }

    private void openAddressPicker() {
        Intent intent = new Intent(this, AddressActivity.class);
        // Pre-fills the picker with the current address; if none has loaded yet, AddressActivity
        // opens with no extras.
        if (addressData != null) {
            intent.putExtra("addressUserName", addressData.getUe());
            intent.putExtra("addressUserPhone", addressData.getTel());
            intent.putExtra("addressUserProvince", addressData.getProvi());
            intent.putExtra("addressUserCity", addressData.getCity());
            intent.putExtra("addressDetail", addressData.getAds());
        }
        // 106 must match the case in onActivityResult, or the picked address is ignored.
        startActivityForResult(intent, 106);
    }

    private void submitApply() {
        String content = etProductApply.getText().toString();
        String name = tvApplyName.getText().toString();
        String tel = tvApplyTel.getText().toString();
        String address = atvApplyAddress.getText().toString();
        // The name, phone and address are read from the displayed views, so all three must have
        // been filled by showAddress first.
        if (CommonHelper.isBlank(content) || CommonHelper.isBlank(name) || CommonHelper.isBlank(tel) || CommonHelper.isBlank(address)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.product_apply_info_null));
        } else if (content.length() <= 2) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.product_apply_submit_null));
        } else {
            // Sends the addressData object rather than the displayed text; both come from the same
            // entity set in showAddress.
            requestService.submitTrialApplication(tryId, addressData, content, callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code, so the earlier address stays in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 106:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        try {
                            // If the cast throws, the assignment never happens, so addressData and
                            // the display keep their previous values.
                            addressData = (AddressInfo.DataEntity) bundle.getSerializable("addressInfo");
                            showAddress();
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
}
