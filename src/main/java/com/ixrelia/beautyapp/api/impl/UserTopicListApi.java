/*
 * Loads one page of the topics belonging to the user identified by ud. A signed, Base64-encoded
 * request is posted to the server URL, and the TopicPlazaBean is reported under
 * "requestUserTopicList". A non-empty topic list is required for onSuccess.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.CollectApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * 用户的话题列表
 */
public class UserTopicListApi implements CollectApi {
    @Override
    public void loadUserTopics(String ud, int ie, ResponseCallback callback) {
        Hashtable<String, Object> pairs = new Hashtable<>();
        // ud comes from the caller as a String, whereas the StaffApi calls read the user id from
        // preferences and send it as an int.
        pairs.put("ud", ud);
        pairs.put("ie",ie);
        // The same first code as the other topic requests. "2105" selects the per-user list.
        String json = RequestBuilder.getInstance().buildRequest("10037", "2105", pairs);
        String json64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String sig = SignUtils.sign(json);
        HttpClient.getInstance().post(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(json64, sig),
                new TypeToken<TopicPlazaBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(TopicPlazaBean resp) {
                        // A reply with an empty or missing topic list goes to onError2. Since
                        // TopicDetailApi.loadDetail accepts any non-null response, the same bean
                        // type faces different rules in the two places.
                        if(resp != null && resp.getResponse() != null && resp.getResponse().getTopic() != null && resp.getResponse().getTopic().size() >0){
                            callback.onSuccess(resp, "requestUserTopicList");
                        }else{
                            callback.onError2(resp, "requestUserTopicList");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((TopicPlazaBean) o);
                    }

                    // Left empty, so a result delivered through this overload never reaches the
                    // callback.
                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
