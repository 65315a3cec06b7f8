/*
 * Sends three account requests as POSTs to the V100 base URL. Each method puts string values into
 * a Hashtable. RequestBuilder.getSecurityPostEncTryCondition turns that table, a function code and
 * a boolean flag into one request string, which HttpClient.postData sends with a String result
 * type. An anonymous HttpCallback checks each reply only for blankness, then passes it to the
 * caller's ResponseCallback with a fixed tag, so one callback serving several calls can tell the
 * replies apart. The class has no fields, so the methods can be called in any order.
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.PasswordApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.Hashtable;
import java.util.List;

public class AccountApi implements PasswordApi {

    /**
     * Puts src under "mob" and sends function code "1012" with the flag true. The outcome does not
     * come back as a return value; it reaches callback through finish(Object).
     */
    @Override
    public void sendVerifyCode(String src, final ResponseCallback callback) {
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("mob", src);
        // The request string is built before postData is called, so everything put into the table
        // above is part of what gets sent.
        String signStr = RequestBuilder.getInstance().getSecurityPostEncTryCondition("1012", true, hashtable);
        HttpClient.getInstance().postData(AppConfig.getBeautyV100Url(),
                signStr,
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(String response) {
                        // A null or blank body goes to onError2 and anything else to onSuccess,
                        // both with the same tag. The caller receives the raw body in either case
                        // and must read the server's answer from it.
                        if (CommonHelper.isBlank(response)) {
                            callback.onError2(response, "requestVerifyCode");
                        } else {
                            callback.onSuccess(response, "requestVerifyCode");
                        }
                    }

                    // The cast to String matches the TypeToken passed to postData; a value of any
                    // other type would throw ClassCastException here, before callback is reached.
                    @Override
                    public void finish(Object o) {
                        handleResponse((String) o);
                    }

                    // This overload is empty, so a list passed to it never reaches callback.
                    @Override
                    public void finish(List list) {
                    }
                });
    }

    /**
     * The first argument, newPassword, fills "mob" and the second, md5Key, fills "cd", and the
     * request goes out with function code "1013" and flag true. Callers must pass values in that
     * order whatever the parameter names suggest.
     */
    @Override
    public void loginWithVerifyCode(String newPassword, String md5Key, final ResponseCallback callback) {
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("mob", newPassword);
        hashtable.put("cd", md5Key);
        String signStr = RequestBuilder.getInstance().getSecurityPostEncTryCondition("1013", true, hashtable);
        HttpClient.getInstance().postData(AppConfig.getBeautyV100Url(),
                signStr,
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(String response) {
                        if (CommonHelper.isBlank(response)) {
                            callback.onError2(response, "requestAccountLogin");
                        } else {
                            callback.onSuccess(response, "requestAccountLogin");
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
     * password is sent under "le" and user under "ul", and replies are tagged
     * "requestBindingState" so they do not mix with the login replies sent through the same
     * callback type.
     */
    @Override
    public void checkBindingState(String password, String user, final ResponseCallback callback) {
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("le", password);
        hashtable.put("ul", user);
        // Function code "1007" with false here. LoginApi.registerWithMobile sends the same code with
        // true and other keys.
        String signStr = RequestBuilder.getInstance().getSecurityPostEncTryCondition("1007", false, hashtable);
        HttpClient.getInstance().postData(AppConfig.getBeautyV100Url(),
                signStr,
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(String response) {
                        if (CommonHelper.isBlank(response)) {
                            callback.onError2(response, "requestBindingState");
                        } else {
                            callback.onSuccess(response, "requestBindingState");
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
