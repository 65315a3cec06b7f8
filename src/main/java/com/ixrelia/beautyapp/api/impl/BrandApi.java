/*
 * Loads a brand list and one brand's products through the signed POST flow. RequestBuilder builds
 * a request string, which is Base64-encoded without line wraps and signed by SignUtils over its
 * raw text. Both are wrapped into the body posted to the server URL. Gson turns the reply into the
 * bean type given by the TypeToken, and handleResult sends it to the ResponseCallback with a fixed
 * tag, as success only when the expected list is present and non-empty.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.ProductBrandBean;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.TypedLoadApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class BrandApi implements TypedLoadApi {
    @Override
    public void loadBrands(final ResponseCallback callback) {
        String request = RequestBuilder.getInstance().buildSimple("10037", "2119");
        // getBytes() uses the platform default charset; the signature on the next line is taken
        // over the String itself, not over these bytes or their Base64 text.
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<ProductBrandBean>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(ProductBrandBean data) {
                // An empty brand list counts as failure, so a reply with brandList=[] reaches
                // onError2 rather than onSuccess.
                if (data != null && data.getResponse()!=null && data.getResponse().getBrandList()!=null&&data.getResponse().getBrandList().size()>0) {
                    callback.onSuccess(data,"productBrand");
                } else {
                    callback.onError2(data, "productBrand");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((ProductBrandBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    @Override
    public void loadBrandProducts(String id, int ie, final ResponseCallback callback) {

        Hashtable<String,Object> params=new Hashtable<>();
        params.put("bd",id);
        params.put("ie",ie);
        // Page size is fixed at 10 while ie comes from the caller; a null id throws
        // NullPointerException here since Hashtable accepts no null values.
        params.put("size",10);
        String request = RequestBuilder.getInstance().buildRequest("10037", "2120",params);
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<ProductInfoBean>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(ProductInfoBean data) {
                // Besides a non-empty product list, this check also requires the echoed
                // get_Request part to be present.
                if (data != null && data.get_Request()!=null&&data.get_Response()!=null&&data.get_Response().getProductList()!=null&&data.get_Response().getProductList().size()>0) {
                    callback.onSuccess(data,"productName");
                } else {
                    callback.onError2(data, "productName");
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
