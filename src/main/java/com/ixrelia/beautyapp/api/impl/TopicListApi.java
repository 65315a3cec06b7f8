/*
 * Loads topic lists and an announcement with the encode-and-sign GET path against the server URL,
 * using product code "10037" with a different function code per call. The request content comes
 * from getServerCondition when there are parameters, or from getSimpleServerCondition when there
 * are none. It is Base64-encoded and MD5-signed, and getServerRequestBody wraps both for
 * HttpClient.getData. The two topic calls parse a TopicPlazaBean and accept it only with a
 * non-empty topic list. The announcement is taken as a raw String and accepted when it is not
 * blank.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.HomeApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * This class uses the same encode-and-sign pattern. loadNewestTopics is paged, while loadHotTopics and
 * loadAnnouncement send no parameters.
 */
public class TopicListApi implements HomeApi {
    /**
     * index is boxed as an Integer under "ie" with function "2103"; it is not range-checked here,
     * so any int goes to the server as given.
     */
    @Override
    public void loadNewestTopics(int index, final ResponseCallback callback) {
        Hashtable<String, Object> hashtable = new Hashtable<>();
        hashtable.put("ie", index);
        String content = RequestBuilder.getInstance().getServerCondition(
                "10037",
                "2103",
                hashtable);
        // NO_WRAP keeps the Base64 output on one line. Line breaks inside it would change the body
        // sent to the server.
        String base64 = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        // the signature is taken over the plain payload, not the encoded one
        String sign = SignUtils.getMD5(content);
        HttpClient.getInstance().getData(
                AppConfig.getServerUrl(),
                RequestBuilder.getInstance().getServerRequestBody(base64, sign),
                new TypeToken<TopicPlazaBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(TopicPlazaBean response) {
                        // A bean with a null response, a null topic list or a list of size 0 goes
                        // to onError2. Only a list with at least one topic reaches onSuccess.
                        if (response == null || response.getResponse() == null || response.getResponse().getTopic() == null || response.getResponse().getTopic().size() <= 0) {
                            callback.onError2(response, "requestNewestTopicData");
                        } else {
                            callback.onSuccess(response, "requestNewestTopicData");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResponse((TopicPlazaBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    /**
     * Only the product and function codes ("10037", "2102") make up the request content, so the
     * same request is sent on every call.
     */
    @Override
    public void loadHotTopics(final ResponseCallback callback) {
        String content = RequestBuilder.getInstance().getSimpleServerCondition("10037", "2102");
        String base64 = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        // the signature is taken over the plain payload, not the encoded one
        String sign = SignUtils.getMD5(content);
        HttpClient.getInstance().getData(
                AppConfig.getServerUrl(),
                RequestBuilder.getInstance().getServerRequestBody(base64, sign),
                new TypeToken<TopicPlazaBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(TopicPlazaBean response) {
                        // The same non-empty topic rule as loadNewestTopics applies, but under the
                        // tag "requestHotTopicData", so a shared callback can tell the two lists
                        // apart.
                        if (response == null || response.getResponse() == null || response.getResponse().getTopic() == null || response.getResponse().getTopic().size() <= 0) {
                            callback.onError2(response, "requestHotTopicData");
                        } else {
                            callback.onSuccess(response, "requestHotTopicData");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResponse((TopicPlazaBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    /**
     * Function "2116" is parsed as a String rather than a bean, so callers receive the raw reply
     * text and must interpret it themselves.
     */
    @Override
    public void loadAnnouncement(final ResponseCallback callback) {
        String content = RequestBuilder.getInstance().getSimpleServerCondition("10037", "2116");
        String base64 = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        // the signature is taken over the plain payload, not the encoded one
        String sign = SignUtils.getMD5(content);
        HttpClient.getInstance().getData(
                AppConfig.getServerUrl(),
                RequestBuilder.getInstance().getServerRequestBody(base64, sign),
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(String response) {
                        // A null or blank reply is an error; any non-blank text, whatever its
                        // content, counts as success.
                        if (CommonHelper.isBlank(response)) {
                            callback.onError2(response, "requestAnnouncement");
                        } else {
                            callback.onSuccess(response, "requestAnnouncement");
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
