/*
 * Loads the product category list with no caller input. An empty Hashtable is turned into a signed
 * parameter string for product "10018" and function "1701". That string is sent Base64-encoded,
 * with its signature, to the server URL, and the reply is checked before the callback is told.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.message.HotTypeProductBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class ProductTypeApi implements com.ixrelia.beautyapp.data.article.RecommendApi {
    @Override
    public void loadProductTypes(final ResponseCallback callback) {
        Hashtable<String, Object> params = new Hashtable<>();
        // The table stays empty, so the request carries only what buildSignedParams adds for the
        // two codes.
        String postParam = RequestBuilder.getInstance().buildSignedParams("10018", "1701", params);
        HttpClient.getInstance().send(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildBody(Base64.encodeToString(postParam.getBytes(), Base64.NO_WRAP), SignUtils.sign(postParam)), new TypeToken<HotTypeProductBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(HotTypeProductBean response) {
                        // Both the _Request and _Response parts must be present, and the category
                        // list must have at least one entry. Anything else goes to onError2 with
                        // the response, which may be null.
                        if (response != null && response.get_Request() != null && response.get_Response() != null && response.get_Response().getCateList() != null && response.get_Response().getCateList().size() > 0) {
                            callback.onSuccess(response, "requestProductType");
                        } else {
                            callback.onError2(response, "requestProductType");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        handleResponse((HotTypeProductBean) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
