/*
 * Requests one page of hot products under product code "10018" and function "1702". The five
 * caller values go into a raw Hashtable and are turned into a signed parameter string. That string
 * is Base64-encoded and posted with its signature to the server URL, and the typed reply goes to
 * the callback under the tag "producthotdetail".
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.message.ProductHotDetailBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.ReportApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class ProductHotDetailApi implements ReportApi {
    @Override
    public void loadHotProducts(String iid, String pagerSize, String func, String type, int p, final ResponseCallback callback) {
        Hashtable params = new Hashtable();
        // Each value must be non-null, because Hashtable throws NullPointerException on null. Note
        // that pagerSize is sent as cid and func is sent as sid.
        params.put("id", iid);
        params.put("cid", pagerSize);
        params.put("sid", func);
        params.put("sort", type);
        // The page number is sent as text, e.g. p = 3 becomes "3".
        params.put("ie", "" + p);
        String postParams = RequestBuilder.getInstance().buildSignedParams("10018", "1702", params);
        String content = Base64.encodeToString(postParams.getBytes(), Base64.NO_WRAP);
        String signStr = SignUtils.sign(postParams);

        HttpClient.getInstance().send(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildBody(content, signStr), new TypeToken<ProductHotDetailBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(ProductHotDetailBean response) {
                        // Success also requires a non-null _Request part, and the product list
                        // must hold at least one item.
                        if (response != null && response.get_Request() != null && response.get_Response() != null && response.get_Response().getProductList() != null && response.get_Response().getProductList().size() > 0) {
                            callback.onSuccess(response, "producthotdetail");
                        } else {
                            callback.onError2(response, "producthotdetail");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        handleResponse((ProductHotDetailBean) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });

    }
}
