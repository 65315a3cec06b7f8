/*
 * Performs three user-account requests and reports each result to a ResponseCallback under a fixed
 * tag. loadUserAddress and uploadImageFile use the versioned beauty endpoints, with action
 * parameters carrying the user id as "ud" and the token as "un". updateUserInfo sends a signed,
 * Base64-encoded payload to the main server instead. loadUserAddress expects a parsed AddressInfo,
 * while the other two treat the reply as a raw string judged only by whether it is present or
 * non-blank.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.ixrelia.AddressInfo;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.AgreementApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.SignUtils;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.List;

public class UserApiImpl implements AgreementApi {

    @Override
    public void loadUserAddress(final ResponseCallback callback) {
        Hashtable<String, String> upMap = new Hashtable<String, String>();
        UserSession userSession = UserSession.getInstance();
        // String.valueOf turns the int id into text because this map holds only strings. Hashtable
        // rejects null values, so a null session token throws NullPointerException on the next
        // line.
        upMap.put("ud", String.valueOf(userSession.getUserId()));
        upMap.put("un", userSession.getUserToken());
        Type tempType = new TypeToken<AddressInfo>() {
        }.getType();
        HttpClient.getInstance().requestBeautyApi(AppConfig.getBeautyV130Url(),
                RequestBuilder.getInstance().buildActionParams("1304", false, upMap),
                tempType, new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        AddressInfo addressInfo = (AddressInfo) obj;
                        // As in loadFindPoster, only nulls are rejected, so an empty ads list is
                        // still passed to onSuccess.
                        if (addressInfo == null || addressInfo.getData() == null || addressInfo.getData().getAds() == null) {
                            callback.onError2(addressInfo, "requestUserAddress");
                            return;
                        }
                        callback.onSuccess(addressInfo, "requestUserAddress");
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void uploadImageFile(File file, final ResponseCallback callback) {
        Hashtable<String, String> upMap = new Hashtable<String, String>();
        // Unlike loadUserAddress, the credentials here come from stored preferences rather than from
        // the session.
        int userId = PreferenceUtils.getInt2("userId");
        // Hashtable rejects null values, so a null userName throws NullPointerException in the put
        // below, before the upload starts.
        String userName = PreferenceUtils.getString2("userToken");
        upMap.put("ud", String.valueOf(userId));
        upMap.put("un", userName);
        // Unlike the other calls, buildActionParams gets true here. finish casts the reply to
        // String and passes it on unparsed, and only null counts as failure, so an empty string
        // still reaches onSuccess.
        HttpClient.getInstance().uploadFile(AppConfig.getBeautyV110Url(), file, RequestBuilder.getInstance().buildActionParams("1204", true, upMap),
                new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        String jsonString = (String) obj;
                        if (jsonString != null) {
                            callback.onSuccess(jsonString, "uploadUserHeadPortrait");
                        } else {
                            callback.onError2(jsonString, "uploadUserHeadPortrait");
                        }
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void updateUserInfo(String field, String object, final ResponseCallback callback) {
        Hashtable<String, Object> upMap = new Hashtable<String, Object>();
        // This map holds Objects, so the id goes in as an Integer rather than a string. field and
        // object must be non-null because Hashtable rejects null values.
        upMap.put("ud", UserSession.getInstance().getUserId());
        upMap.put("ue", field);
        upMap.put("ux", object);
        String requestData = RequestBuilder.getInstance()
                .buildRequestDataWithParams("10032","1905", upMap);
        String requestData64 = Base64.encodeToString(requestData.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(requestData);
        // The reply is requested as a plain String instead of a bean, so the callback receives the
        // server text unparsed.
        Type tempType = new TypeToken<String>() {
        }.getType();
        HttpClient.getInstance().requestServerApi(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(requestData64, sign),
                tempType, new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        String jsonString = (String) obj;
                        // A reply that CommonHelper.isBlank reports as blank goes to onError2 with
                        // that same value; any other reply goes to onSuccess.
                        if (!CommonHelper.isBlank(jsonString)) {
                            callback.onSuccess(jsonString, "updateUserInformation");
                        } else {
                            callback.onError2(jsonString, "updateUserInformation");
                        }
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
