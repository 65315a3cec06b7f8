/*
 * Searches videos by keyword. A signed, Base64-encoded wd/ie request is posted to the server URL,
 * and the SearchVideoBean reply is reported under "searchVideoData". The reply must contain a
 * non-empty live list to count as a success.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.SearchVideoBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.VerifyApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * 搜索视频
 */
public class SearchVideoApi implements VerifyApi {
    @Override
    public void searchVideos(String wd, int ie, ResponseCallback callback) {
        Hashtable<String, Object> pairs = new Hashtable<>();
        pairs.put("wd", wd);
        pairs.put("ie",ie);
        // Shares "10037" with the topic search. Only the second code differs.
        String json = RequestBuilder.getInstance().buildRequest("10037", "2117", pairs);
        String json64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String sig = SignUtils.sign(json);
        HttpClient.getInstance().post(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(json64, sig),
                new TypeToken<SearchVideoBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(SearchVideoBean resp) {
                        // Success needs a non-empty live list. A reply with an empty list, a
                        // missing response part or a null reply goes to onError2.
                        if(resp != null && resp.getResponse() != null && resp.getResponse().getLive() != null && resp.getResponse().getLive().size() >0){
                            callback.onSuccess(resp, "searchVideoData");
                        }else{
                            callback.onError2(resp, "searchVideoData");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        // The callback receives the parsed bean itself, including on failure,
                        // where it may be null.
                        handleResult((SearchVideoBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
