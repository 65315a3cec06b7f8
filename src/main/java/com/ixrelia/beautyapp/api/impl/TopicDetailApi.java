/*
 * Provides the two requests a topic detail view uses. loadDetail posts a signed, Base64-encoded
 * request carrying the topic id and reports a TopicPlazaBean. loadShareData sends a signed request
 * by GET and reports a ShareBean. Both follow the same steps: build the JSON, encode it, sign the
 * plain JSON, send it, then choose onSuccess or onError2 from null checks on the reply.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.bean.message.ShareBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.DetailApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * 话题详情
 */
public class TopicDetailApi implements DetailApi {
    @Override
    public void loadDetail(String id, ResponseCallback callback) {
        Hashtable<String, Object> pairs = new Hashtable<>();
        // A null id throws NullPointerException from Hashtable.put. An empty id is sent as it is.
        pairs.put("id",id);
        // Shares "10037" with the topic and video searches. "2114" selects the detail request.
        String json = RequestBuilder.getInstance().buildRequest("10037", "2114", pairs);
        String json64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String sig = SignUtils.sign(json);
        HttpClient.getInstance().post(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(json64, sig),
                new TypeToken<TopicPlazaBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(TopicPlazaBean resp) {
                        // Only the response part is checked. Its contents, such as the topic list,
                        // are not inspected, so an empty detail still goes to onSuccess.
                        if(resp != null && resp.getResponse() != null){
                            callback.onSuccess(resp, "requestTopicDetailData");
                        }else{
                            callback.onError2(resp, "requestTopicDetailData");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((TopicPlazaBean) o);
                    }

                    // Left empty, so a result delivered through this overload reaches neither
                    // onSuccess nor onError2.
                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadShareData(String sid, String type, ResponseCallback callback) {
        Hashtable<String, Object> pairs = new Hashtable<>();

        pairs.put("sid",sid);
        pairs.put("type",type);
        // The same code pair and parameters as ShareApi.share. Only the tag passed to the callback
        // differs: "requestShareData" here, "shareData" there.
        String json = RequestBuilder.getInstance().buildRequest("10018", "1704", pairs);
        String json64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String sig = SignUtils.sign(json);
        // Sent by GET, matching ShareApi, while loadDetail above uses post.
        HttpClient.getInstance().get(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(json64, sig),
                new TypeToken<ShareBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(ShareBean resp) {
                        // A reply only needs its request part to count as a success. The response
                        // content is not examined.
                        if(resp != null && resp.get_Request() != null){
                            callback.onSuccess(resp, "requestShareData");
                        }else{
                            callback.onError2(resp, "requestShareData");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((ShareBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
