/*
 * Sends two user-related POST requests to the V100 base URL. Both take their values partly from
 * the UserSession singleton at call time. The filled table goes through
 * RequestBuilder.getSecurityPostEncTryCondition with flag true, and the result is posted with a
 * String result type. Replies are checked only for blankness before reaching the ResponseCallback
 * under a fixed tag. The session must already hold the token values when either method is called.
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.CartApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.Hashtable;
import java.util.List;

public class LoginApi implements CartApi {
    /**
     * The argument is used as the function code itself, so the caller decides which request is
     * sent. The body always carries the session's access token under "at" and its getUserGender
     * value under "ul".
     */
    @Override
    public void loginWithPlatform(String string, final ResponseCallback callback) {
        Hashtable<String, String> hashtable = new Hashtable<>();
        // Session values are read once, when the table is filled. A null token or gender makes
        // Hashtable.put throw NullPointerException before anything is sent.
        UserSession instance = UserSession.getInstance();
        hashtable.put("at", instance.getAccessToken());
        hashtable.put("ul", instance.getUserGender());
        String signStr = RequestBuilder.getInstance().getSecurityPostEncTryCondition(
                string,
                true,
                hashtable);
        HttpClient.getInstance().postData(
                AppConfig.getBeautyV100Url(),
                signStr,
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    // Every function code the caller passes shares the tag
                    // "requestThreePartiesLogin", so callers cannot tell those replies apart by
                    // tag.
                    public void handleResponse(String response) {
                        if (CommonHelper.isBlank(response)) {
                            callback.onError2(response, "requestThreePartiesLogin");
                        } else {
                            callback.onSuccess(response, "requestThreePartiesLogin");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResponse((String) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    /**
     * string goes under "mob" and the session's user token under "un". Replies are tagged
     * "requestAlterMobileNickname".
     */
    @Override
    public void registerWithMobile(String string, final ResponseCallback callback) {
        Hashtable<String, String> hashtable = new Hashtable<>();
        UserSession instance = UserSession.getInstance();
        hashtable.put("mob", string);
        hashtable.put("un", instance.getUserToken());
        // AccountApi.checkBindingState also sends function code "1007", but with false and different
        // keys. Keep both call sites in mind when changing either.
        String signStr = RequestBuilder.getInstance().getSecurityPostEncTryCondition(
                "1007",
                true,
                hashtable);
        HttpClient.getInstance().postData(
                AppConfig.getBeautyV100Url(),
                signStr,
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(String response) {
                        if (CommonHelper.isBlank(response)) {
                            callback.onError2(response, "requestAlterMobileNickname");
                        } else {
                            callback.onSuccess(response, "requestAlterMobileNickname");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResponse((String) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
