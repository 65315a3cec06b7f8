/*
 * Runs a keyword search for articles. It builds the wd/ie request, Base64-encodes and signs it,
 * then posts it to the server URL. The SearchArticleBean reply goes to the caller's callback:
 * onSuccess if it carries a request part, a response part and at least one article, otherwise
 * onError2, both tagged "searchArticleData".
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.message.SearchArticleBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.StatusApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * 搜索文章
 */
public class SearchArticleApi implements StatusApi {
    @Override
    public void searchArticles(String wd, int ie, ResponseCallback callback) {
        Hashtable<String, Object> pairs = new Hashtable<>();
        pairs.put("wd", wd);
        pairs.put("ie",ie);
        // The same code pair as the product search except for the second value, which selects this
        // request.
        String json = RequestBuilder.getInstance().buildRequest("10018", "1707", pairs);
        String json64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String sig = SignUtils.sign(json);
        HttpClient.getInstance().post(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(json64, sig),
                new TypeToken<SearchArticleBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(SearchArticleBean resp) {
                        // The checks short-circuit in order, so each getter is called only on a
                        // non-null parent. A reply with zero articles is reported as an error.
                        if(resp != null && resp.get_Request() != null && resp.get_Response() != null && resp.get_Response().getArticleList() != null && resp.get_Response().getArticleList().size() >0){
                            callback.onSuccess(resp, "searchArticleData");
                        }else{
                            callback.onError2(resp, "searchArticleData");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        // A null o passes the cast and ends in onError2. An object of any other
                        // type throws ClassCastException here.
                        handleResult((SearchArticleBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
