/*
 * Loads a month's product list and a set of product focuses. The monthly list uses the signed POST
 * flow, a Base64 request plus a SignUtils signature wrapped for the server URL. The focuses use an
 * unsigned GET to the V150 base URL. Both hand Gson-parsed beans to the caller's ResponseCallback
 * under fixed tags.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.ProductMonthBean;
import com.ixrelia.beautyapp.bean.ixrelia.Focuses;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.ListApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class LiveCosmeticsApi implements ListApi {
    @Override
    public void loadMonthlyProducts(int id, final ResponseCallback callback) {

        Hashtable<String, Object> params = new Hashtable<>();
        // The int argument named id is sent as the offset parameter.
        params.put("offset", id);
        String request = RequestBuilder.getInstance().buildRequest("10018", "1708", params);
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<ProductMonthBean>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(ProductMonthBean data) {
                try {
                    // Only the first response element is inspected: a list whose element 0 has a
                    // product passes even if later elements lack one.
                    if (data != null&&data.get_Response()!=null&&data.get_Response().size()>0&&data.get_Response().get(0).getProduct()!=null) {
                        callback.onSuccess(data, "requestLiveCosmetics");
                    } else {
                        callback.onError2(data, "requestLiveCosmetics");
                    }
                }catch (Exception e){
                    callback.onError2(data, "requestLiveCosmetics");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((ProductMonthBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    @Override
    public void loadProductFocuses(final ResponseCallback callback) {
        // No parameter table is passed, so the query carries only what buildRequest produces from
        // the code and the false flag.
        HttpClient.getInstance().get(AppConfig.getBeautyV150Url(), RequestBuilder.getInstance().buildRequest("1710", false, null), new TypeToken<Focuses>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(Focuses obj) {
                // A present but empty focuses list still counts as success, since only null is
                // checked.
                if (obj != null && obj.getData() != null && obj.getData().getFocuses() != null) {
                    callback.onSuccess(obj, "requestProductListBox");
                } else {
                    callback.onError2(obj, "requestProductListBox");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((Focuses) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

}
