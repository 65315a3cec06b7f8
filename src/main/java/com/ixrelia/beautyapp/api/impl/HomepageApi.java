/*
 * Fetches three homepage data sets and reports each result to a shared ResponseCallback, labelling
 * it with a fixed request tag. The focus request goes through HttpClient.sendPost with parameters
 * from RequestBuilder.buildParams. The carousel and live-flag requests instead build a plain
 * parameter string, Base64-encode it, sign the unencoded string and send both through
 * HttpClient.send to the server URL. In every request the anonymous HttpCallback casts the result
 * in finish(Object) and hands it to handleResponse, which chooses between onSuccess and onError2.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.HomepagePoster;
import com.ixrelia.beautyapp.bean.ixrelia.Focuses;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.MyInfoApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.LogUtils;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomepageApi implements MyInfoApi {
    @Override
    public void loadHomepageFocus(final ResponseCallback callback) {
        // The table is passed empty, so the request carries only what buildParams adds for code
        // "1001" and the false flag.
        Hashtable<String, String> params = new Hashtable<String, String>();
        HttpClient.getInstance().sendPost(AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().buildParams("1001", false, params),
                new TypeToken<Focuses>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(Focuses response) {
                        // Success needs the response, its data and its focus list all to be
                        // non-null. An empty focus list still counts as success, unlike the
                        // carousel check below, which also demands at least one entry.
                        if (response != null && response.getData() != null && response.getData().getFocuses() != null) {
                            callback.onSuccess(response, "requestHomepageFocus");
                        } else {
                            callback.onError2(response, "requestHomepageFocus");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        // A null result passes this cast and is sent to onError2 by the null check
                        // in handleResponse.
                        handleResponse((Focuses) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadCarouselPoster(final ResponseCallback callback) {
        String postParams = RequestBuilder.getInstance().buildPlainParams("10034", "2009");
        // NO_WRAP keeps the Base64 text on one line with no line breaks, and getBytes uses the
        // platform default charset.
        String content = Base64.encodeToString(postParams.getBytes(), Base64.NO_WRAP);
        // The signature is computed over the plain parameter string, not over the Base64 content,
        // and both go into the body together.
        String signStr = SignUtils.sign(postParams);
        HttpClient.getInstance().send(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildBody(content, signStr), new TypeToken<HomepagePoster>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(HomepagePoster response) {
                        if (response != null && response.get_Response() != null && response.get_Response().getTopAD() != null && response.get_Response().getTopAD().size() > 0) {
                            // The first top ad is marked as not clicked on the response object
                            // itself, before the callback sees it.
                            response.get_Response().getTopAD().get(0).setClickAD(false);
                            callback.onSuccess(response, "requestCarouselPoster");
                        } else {
                            callback.onError2(response, "requestCarouselPoster");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        handleResponse((HomepagePoster) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadShowLiveFlag(final ResponseCallback callback) {
        String postParams = RequestBuilder.getInstance().buildPlainParams("10039", "2228");
        String content = Base64.encodeToString(postParams.getBytes(), Base64.NO_WRAP);
        String signStr = SignUtils.sign(postParams);
        HttpClient.getInstance().send(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildBody(content, signStr), new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(String response) {
                        LogUtils.debug("TAG", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt falls back to 1 when _Response is missing or cannot be read
                            // as a number, so {"_Response":0} yields 0 while {} yields 1. The int,
                            // not the JSON, is what goes to onSuccess.
                            int isShow = jsonObject.optInt("_Response", 1);
                            callback.onSuccess(isShow, "requestSHowLiveFlag");
                        } catch (JSONException e) {
                            // Only a body that does not parse as a JSON object reaches onError2,
                            // and the raw string is passed back with it.
                            callback.onError2(response, "requestSHowLiveFlag");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        handleResponse((String) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
