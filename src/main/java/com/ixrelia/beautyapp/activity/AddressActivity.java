/*
 * Collects a delivery address (name, phone, province and city, street detail) in a form that is
 * prefilled from Intent extras in initViews and shown in loadData. The area is picked from a
 * CityPickerDialog, whose province list is loaded once from the "address.txt" asset by the
 * background LoadAddressTask. On commit the fields are copied into addressData and validated.
 * Depending on EXTRA_IS_NOT_TRY_OUT_APPLY, the data is then either returned to the caller as a
 * serializable "addressInfo" result or uploaded through UserAddressUploader, whose callbacks close
 * the screen. The area TextView stores province and city joined by a tab, and commit splits that
 * text to recover both.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.ixrelia.AddressInfo;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.FormApi;
import com.ixrelia.beautyapp.api.impl.UserAddressUploader;
import com.ixrelia.beautyapp.exlib.pickerview.bean.City;
import com.ixrelia.beautyapp.exlib.pickerview.bean.County;
import com.ixrelia.beautyapp.exlib.pickerview.bean.Province;
import com.ixrelia.beautyapp.exlib.pickerview.view.CityPickerDialog;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity implements ResponseCallback {

  @Bind(R.id.tv_address_area) TextView tvAddressArea;
  @Bind(R.id.et_address_name) EditText etAddressName;
  @Bind(R.id.et_address_tel) EditText etAddressTel;
  @Bind(R.id.et_address_adr) EditText etAddressAdr;
  @Bind(R.id.adress_commit) TextView tvAddressCommit;

  private FormApi presenter;
  /**
   * When true, commit uploads the address; when false (the default if the extra is absent), commit
   * returns it to the caller with setResult.
   */
  private boolean notTryOutApply;
  /**
   * Filled off the UI thread by LoadAddressTask and read by the picker; a non-empty list means
   * loading has already run.
   */
  private ArrayList<Province> provinces = new ArrayList<>();
  /**
   * Kept so that chooseArea does not start a second load while one is still running.
   */
  private LoadAddressTask loadTask;

  private AddressInfo.DataEntity addressData = new AddressInfo.DataEntity();

  private String areaText = "";
  private String detailAddress = "";
  private String provinceName = "";
  private String cityName = "";
  private String userName;
  private String userPhone;

  public static String EXTRA_IS_NOT_TRY_OUT_APPLY = "isNotTryOutApply";

  /**
   * The picked names go into addressData and are shown as "province\tcity". A null province or
   * city becomes an empty string, so picking only a province "P" shows "P\t".
   */
  private void showCityPicker() {
    CityPickerDialog dialog =
        new CityPickerDialog(AddressActivity.this, provinces, null, null, null,
            new CityPickerDialog.onCityPickedListener() {
              @Override public void onPicked(Province selectProvince, City selectCity,
                  County selectCounty) {
                addressData.setProvi(selectProvince == null ? "" : selectProvince.getAreaName());
                addressData.setCity(selectCity == null ? "" : selectCity.getAreaName());
                tvAddressArea.setText(addressData.getProvi() + "\t" + addressData.getCity());
              }
            });
    dialog.show();
  }

  /**
   * Only the upload request id is handled, but the commit button goes back to gray for any
   * successful request.
   */
  @Override public void onSuccess(Object response, String requestId) {
    if (TextUtils.equals("upLoadUserAddress", requestId)) {
      handleUploadResponse((String) response);
    }
    tvAddressCommit.setTextColor(CommonHelper.getColorById(R.color.find_page_gray));
  }

  /**
   * finish() runs after the try block, so the screen closes whether the response parses or throws
   * JSONException.
   */
  private void handleUploadResponse(String response) {
    try {
      JSONObject jr = new JSONObject(response);
      JSONObject res = jr.optJSONObject("_Response");
      final String status = res != null ? res.optString("success") : "";
      "1".equals(status);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    finish();
  }

  @Override public boolean isEventBusEnabled() {
    return false;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_adress;
  }

  /**
   * Only a failed upload closes the screen; other failures just reset the button color.
   */
  @Override public void onError2(Object error, String requestId) {
    if (TextUtils.equals("upLoadUserAddress", requestId)) {
      finish();
    }
    tvAddressCommit.setTextColor(CommonHelper.getColorById(R.color.find_page_gray));
  }

  /**
   * String extras that are absent leave the fields null; loadData copes with a null province.
   */
  @Override protected void initViews() {
    Intent intent = getIntent();
    presenter = new UserAddressUploader();
    notTryOutApply = intent.getBooleanExtra(EXTRA_IS_NOT_TRY_OUT_APPLY, false);
    userName = intent.getStringExtra("addressUserName");
    userPhone = intent.getStringExtra("addressUserPhone");
    provinceName = intent.getStringExtra("addressUserProvince");
    cityName = intent.getStringExtra("addressUserCity");
    detailAddress = intent.getStringExtra("addressDetail");
  }

  /**
   * With no provinces loaded yet, a new load starts only if no task exists or the last one has
   * finished, so taps made during loading are ignored. The task opens the picker itself when it
   * completes.
   */
  @OnClick(R.id.adress_choose_area) public void chooseArea(View view) {
    if (provinces.size() > 0) {
      showCityPicker();
    } else if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
      loadTask = new LoadAddressTask(AddressActivity.this);
      loadTask.execute(0);
    }
  }

  @OnClick(R.id.adress_commit) public void commit(View view) {
    userName = etAddressName.getText().toString();
    userPhone = etAddressTel.getText().toString();
    areaText = tvAddressArea.getText().toString();
    detailAddress = etAddressAdr.getText().toString();

    // For "P\tC", [0] gives "P" and [1] gives "C". The limit of -1 keeps a trailing empty part, so
    // "P\t" gives city "". Text without a tab yields one element, so [1] throws and is caught
    // after provi has been set, which leaves city and ads unchanged.
    try {
      addressData.setUe(userName);
      addressData.setTel(userPhone);
      addressData.setProvi(areaText.split("\t")[0]);
      addressData.setCity(areaText.split("\t", -1)[1]);
      addressData.setAds(detailAddress);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The blank check runs before the phone format check, so the toast for an incomplete form
    // takes priority.
    if (CommonHelper.isBlank(userName) || CommonHelper.isBlank(userPhone)
        || CommonHelper.isBlank(areaText) || CommonHelper.isBlank(detailAddress)) {
      ToastUtils.showToast("请输入完整的收货信息~");
    } else if (!CommonHelper.isMobileNumber(userPhone)) {
      ToastUtils.showToast("请输入正确的手机号~");
    } else {
      // The default path returns the address to the calling activity and closes this screen.
      if (!notTryOutApply) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressInfo", addressData);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
      } else {
        // Parameter keys match the field abbreviations of AddressInfo.DataEntity, plus the session
        // user id under "ud".
        final UserSession session = UserSession.getInstance();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("ud", session.getUserId());
        params.put("ue", addressData.getUe());
        params.put("tel", addressData.getTel());
        params.put("provi", addressData.getProvi());
        params.put("city", addressData.getCity());
        params.put("ads", addressData.getAds());

        // The result arrives asynchronously through onSuccess or onError2 with the request id
        // "upLoadUserAddress".
        presenter.saveUserAddress(params, this);
      }
      // The button turns red only after validation passes; the response callbacks set it back to
      // gray.
      tvAddressCommit.setTextColor(CommonHelper.getColorById(R.color.red_theme));
    }
  }

  @Override protected void initData() {
  }

  @Override public void initListeners() {
  }

  @Override protected void loadData() {
    etAddressName.setText(userName);
    etAddressTel.setText(userPhone);
    // The same tab-joined format that commit splits. A non-null province with a null city shows as
    // "P\tnull".
    tvAddressArea.setText(provinceName == null ? "" : provinceName + "\t" + cityName);
    etAddressAdr.setText(detailAddress);
  }

  /** Loads the province/city list from the bundled assets and then opens the picker. */
  private class LoadAddressTask extends AsyncTask<Integer, Void, Boolean> {

    Context context;

    public LoadAddressTask(Context ctx) {
      context = ctx;
    }

    @Override protected void onPreExecute() {
    }

    /**
     * The whole asset is read into a buffer sized by available(), then parsed as a JSON array.
     * Each element is converted to a Province by Gson, and any element that fails is skipped. Any
     * later exception returns false, possibly leaving provinces partly filled.
     */
    @Override protected Boolean doInBackground(Integer... params) {
      InputStream is = null;
      try {
        is = context.getResources().getAssets().open("address.txt");
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        String json = new String(buffer);
        JSONArray jsonArray = new JSONArray(json);
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
          try {
            provinces.add(gson.fromJson(jsonArray.getString(i), Province.class));
          } catch (Exception e) {
          }
        }

        // counties are not shown in the picker
        for (int i = 0; i < provinces.size(); i++) {
          List<City> cityList = provinces.get(i).getCities();
          for (int j = 0; j < cityList.size(); j++) {
            cityList.get(j).getCounties().clear();
          }
        }
        return true;
      } catch (Exception ex) {
        return false;
      } finally {
        if (is != null) {
          try {
            is.close();
          } catch (IOException e) {
          }
        }
      }
    }

    /**
     * Runs on the UI thread, so showing the dialog from here is allowed.
     */
    @Override protected void onPostExecute(Boolean result) {
      onLoadFinished(result);
    }

    /**
     * The choice rests on whether provinces has any entries, not on the loaded flag, so a partial
     * load still opens the picker.
     */
    protected void onLoadFinished(boolean loaded) {
      if (provinces.size() > 0) {
        showCityPicker();
      } else {
        ToastUtils.showToast("数据初始化失败");
      }
    }
  }

  /**
   * Closes the screen without setting a result.
   */
  @OnClick(R.id.address_goback) public void goback() {
    finish();
  }
}
