/*
 * Fetches video data in three ways: a paged video feed tied to this device's push token, the list
 * of video columns, and a page of videos within one column. Each method fills a Hashtable, and
 * RequestBuilder turns it into a signed parameter string. The Base64 form of that string and a
 * signature of the plain string are sent to the server URL, and the typed result is cast inside
 * the HttpCallback. A reply counts as success only when the relevant list has at least one entry.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.EnjoyVideoBean;
import com.ixrelia.beautyapp.bean.listmodule.VideoColumnBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.KeywordApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.PushManager;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * All three loaders use product "10034" with their own function code. loadVideos and loadColumnVideos
 * share EnjoyVideoBean and the tag "requestEnjoyVideoData", so one callback used for both cannot
 * tell them apart by tag.
 */
public class VideoApi implements KeywordApi {
    @Override
    public void loadVideos(int pageIndex, final ResponseCallback callback) {
        // The device token is read from PushManager at call time. It must be non-null, because
        // Hashtable rejects null values.
        String tk = PushManager.getInstance().getDeviceToken();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("tk", tk);
        // The page index is stored as a boxed Integer.
        params.put("ie", pageIndex);
        String postParam = RequestBuilder.getInstance().buildSignedParams("10034", "2003", params);
        // NO_WRAP keeps the Base64 content on a single line, and the signature is taken over the
        // unencoded postParam.
        HttpClient.getInstance().send(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildBody(Base64.encodeToString(postParam.getBytes(), Base64.NO_WRAP), SignUtils.sign(postParam)), new TypeToken<EnjoyVideoBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(EnjoyVideoBean response) {
                        // A reply with zero videos is handled the same as a missing one and goes
                        // to onError2.
                        if (response != null && response.get_Response() != null && response.get_Response().getVideo() != null && response.get_Response().getVideo().size() > 0) {
                            callback.onSuccess(response, "requestEnjoyVideoData");
                        } else {
                            callback.onError2(response, "requestEnjoyVideoData");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        handleResponse((EnjoyVideoBean) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadVideoColumns(final ResponseCallback callback) {
        Hashtable<String, Object> params = new Hashtable<>();
        // type is always sent as the string "1"; this method takes no caller input.
        params.put("type", "1");
        String postParam = RequestBuilder.getInstance().buildSignedParams("10034", "2007", params);
        HttpClient.getInstance().send(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildBody(Base64.encodeToString(postParam.getBytes(), Base64.NO_WRAP), SignUtils.sign(postParam)), new TypeToken<VideoColumnBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(VideoColumnBean response) {
                        // This bean exposes its body through getResponse rather than get_Response.
                        // The column list must hold at least one entry for success.
                        if (response != null && response.getResponse() != null && response.getResponse().getColumnList() != null && response.getResponse().getColumnList().size() > 0) {
                            callback.onSuccess(response, "requestVideoColumnData");
                        } else {
                            callback.onError2(response, "requestVideoColumnData");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        handleResponse((VideoColumnBean) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadColumnVideos(String keyword, int pageIndex, final ResponseCallback callback) {
        Hashtable<String, Object> params = new Hashtable<>();
        // The keyword argument is sent as column_id and must be non-null, because the Hashtable
        // rejects null values.
        params.put("column_id", keyword);
        params.put("ie", pageIndex);
        String postParam = RequestBuilder.getInstance().buildSignedParams("10034", "2005", params);
        HttpClient.getInstance().send(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildBody(Base64.encodeToString(postParam.getBytes(), Base64.NO_WRAP), SignUtils.sign(postParam)), new TypeToken<EnjoyVideoBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(EnjoyVideoBean response) {
                        if (response != null && response.get_Response() != null && response.get_Response().getVideo() != null && response.get_Response().getVideo().size() > 0) {
                            // As with the feed, an empty video list for the column goes to
                            // onError2.
                            callback.onSuccess(response, "requestEnjoyVideoData");
                        } else {
                            callback.onError2(response, "requestEnjoyVideoData");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        // A null result passes the cast and reaches onError2 through the null
                        // check.
                        handleResponse((EnjoyVideoBean) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
