package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.MessageNumBean;
import com.ixrelia.beautyapp.bean.message.InviteFriendBean;
import com.ixrelia.beautyapp.bean.message.MessageReadBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.ItemByIdApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.List;

/**
 * Mixes signed server requests with one action-param request, loadUserPower. Each response is
 * parsed into its own bean type.
 */
public class MessageApiImpl2 implements ItemByIdApi {

    public void updateMessageStatus(int id, int status, final ResponseCallback callback) {
        Hashtable<String, Object> parMap = new Hashtable<String, Object>();
        parMap.put("uid", id);
        // The status is sent as a boxed int next to the user id; no range is checked here.
        parMap.put("status", status);
        String requestData = RequestBuilder.getInstance()
                .buildRequestDataWithParams("10030","1823", parMap);
        String requestData64 = Base64.encodeToString(requestData.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(requestData);
        Type tempType = new TypeToken<MessageReadBean>() {}.getType();
        HttpClient.getInstance().requestServerApi(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(requestData64, sign), tempType,
                new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        MessageReadBean messageReadBean = (MessageReadBean) obj;
                        // Only a missing bean or response counts as an error; the returned status
                        // itself is not inspected.
                        if (messageReadBean == null || messageReadBean.get_Response() == null) {
                            callback.onError2(messageReadBean, "requestMessageStatus");
                            return;
                        }
                        callback.onSuccess(messageReadBean, "requestMessageStatus");
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadUnreadMessageCount(int id, final ResponseCallback callback) {
        Hashtable<String, Object> parMap = new Hashtable<String, Object>();
        parMap.put("uid", id);
        String requestData = RequestBuilder.getInstance()
                .buildRequestDataWithParams("10030","1822", parMap);
        String requestData64 = Base64.encodeToString(requestData.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(requestData);
        Type tempType = new TypeToken<MessageNumBean>() {}.getType();
        HttpClient.getInstance().requestServerApi(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(requestData64, sign), tempType,
                new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        MessageNumBean messageNumBean = (MessageNumBean) obj;
                        // Success needs only a non-null response. Whether anything is unread is
                        // left to the caller to read from the bean.
                        if (messageNumBean == null || messageNumBean.get_Response() == null) {
                            callback.onError2(messageNumBean, "requestIsMessageUnread");
                            return;
                        }
                        callback.onSuccess(messageNumBean, "requestIsMessageUnread");
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadUserPower(int ud, String un, final ResponseCallback callback) {
        // Hashtable rejects null values, so a null un throws NullPointerException before the
        // request is sent.
        Hashtable<String, String> parMap = new Hashtable<String, String>();
        parMap.put("ud", String.valueOf(ud));
        parMap.put("un", un);
        Type tempType = new TypeToken<String>() {
        }.getType();
        // This is the only request here that goes to the V150 address.
        HttpClient.getInstance().requestBeautyApi(AppConfig.getBeautyV150Url(),
                RequestBuilder.getInstance().buildActionParams("1806", false, parMap),
                tempType, new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        String jsonString = (String) obj;
                        // Both outcomes are reported as success
                        if (!CommonHelper.isBlank(jsonString)) {
                            callback.onSuccess(jsonString, "requestUserPower");
                        } else {
                            // A null body is passed straight to onSuccess, so receivers of this
                            // tag must handle null.
                            callback.onSuccess(jsonString, "requestUserPower");
                        }
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadInviteData(final ResponseCallback callback) {
        // This request carries no parameters beyond the two codes given to buildRequestData.
        String requestData = RequestBuilder.getInstance().buildRequestData("10039","2220");
        String requestData64 = Base64.encodeToString(requestData.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(requestData);
        Type tempType = new TypeToken<InviteFriendBean>() {}.getType();
        HttpClient.getInstance().requestServerApi(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(requestData64, sign),
                tempType, new HttpClient.HttpCallback() {

                    @Override
                    public void finish(Object obj) {
                        InviteFriendBean inviteFriendBean = (InviteFriendBean) obj;
                        // Only a missing bean or a missing response counts as failure; the content
                        // is not checked.
                        if (inviteFriendBean == null || inviteFriendBean.getResponse() == null) {
                            callback.onError2(inviteFriendBean, "requestInviteData");
                            return;
                        }
                        callback.onSuccess(inviteFriendBean, "requestInviteData");
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
