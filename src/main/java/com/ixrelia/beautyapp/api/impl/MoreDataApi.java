/*
 * Fetches further pages of products or articles. Both methods put the caller's jsonParam and page
 * index into a Hashtable, and RequestBuilder builds a signed parameter string from them for
 * product "10032" and the given function code. The Base64 form of that string is sent to the
 * server URL together with a signature of the plain string. The typed reply counts as success only
 * when its list holds at least one item; otherwise it goes to onError2.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.ArticleShowBean;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.PageFollowApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class MoreDataApi implements PageFollowApi{

    @Override
    public void loadMoreProducts(String func, final String jsonParam, int pageIndex, final ResponseCallback callback) {
        Hashtable<String, Object> params = new Hashtable<>();
        // jsonParam is sent under aid here but under pid for articles. It must be non-null,
        // because Hashtable rejects null values.
        params.put("aid", jsonParam);
        // The page index is boxed to an Integer, so turning it into text is left to
        // buildSignedParams.
        params.put("ie", pageIndex);
        String postParam = RequestBuilder.getInstance().buildSignedParams("10032", func, params);
        // NO_WRAP keeps the Base64 content free of line breaks, while the signature covers the
        // unencoded postParam.
        HttpClient.getInstance().send(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildBody(Base64.encodeToString(postParam.getBytes(), Base64.NO_WRAP), SignUtils.sign(postParam)), new TypeToken<ProductInfoBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(ProductInfoBean response) {
                        // An empty product list is treated like a failed request and goes to
                        // onError2 along with the response.
                        if (response != null && response.get_Response() != null && response.get_Response().getProductList() != null && response.get_Response().getProductList().size() > 0) {
                            callback.onSuccess(response, "requestMoreProductData");
                        } else {
                            callback.onError2(response, "requestMoreProductData");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        // A null result passes the cast and ends up in onError2.
                        handleResponse((ProductInfoBean) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadMoreArticles(String func, final String jsonParam, int pageIndex, final ResponseCallback callback) {
        Hashtable<String, Object> params = new Hashtable<>();
        // The same caller value is sent under pid for article pages.
        params.put("pid", jsonParam);
        params.put("ie", pageIndex);
        String postParam = RequestBuilder.getInstance().buildSignedParams("10032", func, params);
        HttpClient.getInstance().send(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildBody(Base64.encodeToString(postParam.getBytes(), Base64.NO_WRAP), SignUtils.sign(postParam)), new TypeToken<ArticleShowBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(ArticleShowBean response) {
                        // As with products, a reply with zero articles is routed to onError2.
                        if (response != null && response.get_Response() != null && response.get_Response().getArticleList() != null && response.get_Response().getArticleList().size() > 0) {
                            callback.onSuccess(response, "requestMoreArticleData");
                        } else {
                            callback.onError2(response, "requestMoreArticleData");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        handleResponse((ArticleShowBean) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
