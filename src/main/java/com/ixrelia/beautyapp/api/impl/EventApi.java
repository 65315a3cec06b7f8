/*
 * Fetches two paged lists with the encode-and-sign GET path: events as a FindEventBean, and hot
 * topics as a ListHotTopic. Each method builds request content from a product code, a function
 * code and a table of page values. The content is Base64-encoded and MD5-signed, and
 * RequestBuilder.getServerRequestBody wraps both for HttpClient.getData. An anonymous callback
 * accepts the parsed bean only when its list has at least one entry. Every other case goes to
 * onError2, with the bean attached when there is one.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.ListHotTopic;
import com.ixrelia.beautyapp.bean.message.FindEventBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.AccountApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class EventApi implements AccountApi {
    /**
     * pageIndex and pageSize are sent exactly as the caller gives them, as strings under "ie" and
     * "len", with product "10030" and function "1802". A null for either throws
     * NullPointerException from Hashtable.put.
     */
    @Override
    public void loadEventList(String pageIndex, String pageSize, final ResponseCallback callBack) {
        Hashtable<String, Object> hashtable = new Hashtable<>();
        hashtable.put("ie", pageIndex);
        hashtable.put("len", pageSize);
        String content = RequestBuilder.getInstance().getServerCondition(
                "10030",
                "1802",
                hashtable);
        String base64 = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        // the signature is taken over the plain payload, not the encoded one
        String sign = SignUtils.getMD5(content);
        HttpClient.getInstance().getData(
                AppConfig.getServerUrl(),
                RequestBuilder.getInstance().getServerRequestBody(base64, sign),
                new TypeToken<FindEventBean>() {}.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(FindEventBean response) {
                        // The checks run in order so each getter is called only on a non-null
                        // result. A well-formed reply whose activity list has size 0 still goes to
                        // onError2, so callers cannot tell an empty page from a failed request by
                        // the method called alone.
                        if (response == null || response.get_Response() == null
                                || response.get_Response().getActivityList() == null
                                || response.get_Response().getActivityList().size() <= 0) {
                            callBack.onError2(response, "eventListData");
                        } else {
                            callBack.onSuccess(response, "eventListData");
                        }
                    }

                    // The cast assumes HttpClient hands back the type named in the TypeToken
                    // above; a different object would throw ClassCastException.
                    @Override
                    public void finish(Object o) {
                        handleResponse((FindEventBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    /**
     * The result is tagged "hotTopicList", distinct from "eventListData", so one ResponseCallback
     * can receive both kinds of reply.
     */
    @Override
    public void loadHotTopicList(String pageIndex, String pageSize, final ResponseCallback callback) {
        Hashtable<String, Object> hashtable = new Hashtable<>();
        hashtable.put("ie", pageIndex);
        hashtable.put("len", pageSize);
        // Same paging keys as loadEventList, but product "10034" and function "2010", parsed as
        // ListHotTopic.
        String content = RequestBuilder.getInstance().getServerCondition(
                "10034",
                "2010",
                hashtable);
        String base64 = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        // the signature is taken over the plain payload, not the encoded one
        String sign = SignUtils.getMD5(content);
        HttpClient.getInstance().getData(
                AppConfig.getServerUrl(),
                RequestBuilder.getInstance().getServerRequestBody(base64, sign),
                new TypeToken<ListHotTopic>() {}.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(ListHotTopic response) {
                        // Here the accessor is getResponse(), not get_Response() as in
                        // FindEventBean. A hot-topic list that is null or has size 0 is routed to
                        // onError2.
                        if (response == null || response.getResponse() == null || response.getResponse().getHotTopic() == null
                                || response.getResponse().getHotTopic().size() <= 0) {
                            callback.onError2(response, "hotTopicList");
                        } else {
                            callback.onSuccess(response, "hotTopicList");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResponse((ListHotTopic) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

}
