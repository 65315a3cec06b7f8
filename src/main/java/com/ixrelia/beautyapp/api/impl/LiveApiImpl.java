/*
 * Loads live-stream data with signed JSON posts to the server URL: a live list sent with the
 * device push token, the list of live columns, and the lives within one column. Each method fills
 * a table, turns it into JSON, sends its Base64 form with a signature over the plain JSON, and
 * parses the reply into ChaseLiveBean or VideoColumnBean. The handlers call onSuccess only when
 * the relevant list is non-empty and onError2 otherwise, passing the bean even when it is null.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.ChaseLiveBean;
import com.ixrelia.beautyapp.bean.listmodule.VideoColumnBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.TopicApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.net.HttpClient.HttpCallback;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.PushManager;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class LiveApiImpl implements TopicApi {

    @Override
    public void loadLives(int ie, final ResponseCallback callback) {
        // The push device token is sent as tk; if getDeviceToken returns null, Hashtable.put
        // throws NullPointerException before any request goes out.
        String token = PushManager.getInstance().getDeviceToken();
        Hashtable<String, Object> hashTable = new Hashtable<String, Object>();
        hashTable.put("tk", token);
        // ie is stored as an Integer in the Object-valued table handed to buildJson.
        hashTable.put("ie", ie);
        String params = RequestBuilder.getInstance().buildJson("10034", "2002", hashTable);
        String param = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(params);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(param, sign), new TypeToken<ChaseLiveBean>() {
        }.getType(), new HttpCallback() {
            public void handleResult(ChaseLiveBean chaseLiveBean) {
                // Requires a non-empty live list; for example, a reply whose live array is empty
                // goes to onError2 under requestChaseLiveData.
                if (chaseLiveBean != null && chaseLiveBean.getResponse() != null && chaseLiveBean.getResponse().getLive() != null && chaseLiveBean.getResponse().getLive().size() > 0) {
                    callback.onSuccess(chaseLiveBean, "requestChaseLiveData");
                } else {
                    callback.onError2(chaseLiveBean, "requestChaseLiveData");
                }
            }

            @Override
            public void finish(Object o) {
                // The cast relies on the ChaseLiveBean TypeToken passed to post.
                handleResult((ChaseLiveBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    @Override
    public void loadLiveColumns(final ResponseCallback callback) {
        Hashtable<String, Object> hashTable = new Hashtable<String, Object>();
        // type is fixed to the string "0" and is the only field sent, so this call takes no paging
        // value.
        hashTable.put("type", "0");
        String params = RequestBuilder.getInstance().buildJson("10034", "2007", hashTable);
        String param = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(params);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(param, sign), new TypeToken<VideoColumnBean>() {
        }.getType(), new HttpCallback() {
            public void handleResult(VideoColumnBean videoColumnBean) {
                // Success needs at least one entry in columnList; a null bean or an empty list is
                // reported through onError2.
                if (videoColumnBean != null && videoColumnBean.getResponse() != null && videoColumnBean.getResponse().getColumnList() != null && videoColumnBean.getResponse().getColumnList().size() > 0) {
                    callback.onSuccess(videoColumnBean, "requestLiveColumnData");
                } else {
                    callback.onError2(videoColumnBean, "requestLiveColumnData");
                }
            }

            @Override
            public void finish(Object o) {
                // The cast relies on the VideoColumnBean TypeToken passed to post.
                handleResult((VideoColumnBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    /**
     * 栏目列表
     *
     * @param column_id 栏目id
     */
    @Override
    public void loadColumnLives(String column_id, int ie, final ResponseCallback callback) {
        Hashtable<String, Object> hashTable = new Hashtable<String, Object>();
        // column_id is put as given, so it must not be null or Hashtable.put throws.
        hashTable.put("column_id", column_id);
        hashTable.put("ie", ie);
        String params = RequestBuilder.getInstance().buildJson("10034", "2004", hashTable);
        String param = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(params);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(param, sign), new TypeToken<ChaseLiveBean>() {
        }.getType(), new HttpCallback() {
            // This reuses ChaseLiveBean and the tag requestChaseLiveData from loadLives. A callback
            // shared by both calls cannot tell them apart by tag.
            public void handleResult(ChaseLiveBean chaseLiveBean) {
                if (chaseLiveBean != null && chaseLiveBean.getResponse() != null && chaseLiveBean.getResponse().getLive() != null && chaseLiveBean.getResponse().getLive().size() > 0) {
                    callback.onSuccess(chaseLiveBean, "requestChaseLiveData");
                } else {
                    callback.onError2(chaseLiveBean, "requestChaseLiveData");
                }
            }

            @Override
            public void finish(Object o) {
                // The cast relies on the ChaseLiveBean TypeToken passed to post.
                handleResult((ChaseLiveBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }
}
