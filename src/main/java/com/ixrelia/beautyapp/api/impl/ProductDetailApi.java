/*
 * Runs a keyword search for products. The keyword and the ie value go into a request that is
 * Base64-encoded, signed and posted to the server URL. The reply is read as a ProductInfoBean and
 * passed to the caller's callback under the tag "searchProductDetail".
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.SendCodeApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * 搜索产品详情
 */
public class ProductDetailApi implements SendCodeApi {
    @Override
    public void searchProducts(String wd, int ie, ResponseCallback callback) {
        Hashtable<String, Object> pairs = new Hashtable<>();
        // Hashtable rejects null values, so a null wd throws NullPointerException here, before any
        // request is sent. ie is autoboxed and is never null.
        pairs.put("wd",wd);
        pairs.put("ie",ie);
        String json = RequestBuilder.getInstance().buildRequest("10018", "1706", pairs);
        // The encoded copy is what travels, but the signature below is computed over the unencoded
        // json, so both must be derived from this same string.
        String json64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String sig = SignUtils.sign(json);
        HttpClient.getInstance().post(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(json64, sig),
                new TypeToken<ProductInfoBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(ProductInfoBean resp) {
                        // An empty list fails just like a missing one. For example, a reply whose
                        // product list has size 0 goes to onError2 with that reply, not with null.
                        if(resp != null && resp.get_Request() != null && resp.get_Response() != null && resp.get_Response().getProductList() != null && resp.get_Response().getProductList().size() >0){
                            callback.onSuccess(resp, "searchProductDetail");
                        }else{
                            callback.onError2(resp, "searchProductDetail");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((ProductInfoBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
