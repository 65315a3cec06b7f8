/*
 * Searches topics by keyword. It sends a signed, Base64-encoded wd/ie request by POST to the
 * server URL and reports the parsed SearchTopicBean under the tag "searchTopicDetail". A reply
 * counts as a success only when its response part holds a non-empty topic list.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.SearchTopicBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.BindApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * 搜索话题详情
 */
public class SearchTopicApi implements BindApi {
    @Override
    public void searchTopics(String wd, int ie, ResponseCallback callback) {
        Hashtable<String, Object> pairs = new Hashtable<>();
        pairs.put("wd", wd);
        pairs.put("ie",ie);
        // This pair starts with "10037" rather than the "10018" used by the product and article
        // searches. The pair is passed to buildRequest unchanged.
        String json = RequestBuilder.getInstance().buildRequest("10037", "2118", pairs);
        String json64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String sig = SignUtils.sign(json);
        HttpClient.getInstance().post(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(json64, sig),
                new TypeToken<SearchTopicBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(SearchTopicBean resp) {
                        // Unlike the product and article searches, this check does not look at a
                        // request part, only at the response and its topic list. An empty list
                        // goes to onError2.
                        if(resp != null && resp.getResponse() != null && resp.getResponse().getTopic() != null && resp.getResponse().getTopic().size() >0){
                            callback.onSuccess(resp, "searchTopicDetail");
                        }else{
                            callback.onError2(resp, "searchTopicDetail");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((SearchTopicBean) o);
                    }

                    // Left empty, so a result delivered through this overload reaches neither
                    // onSuccess nor onError2.
                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
