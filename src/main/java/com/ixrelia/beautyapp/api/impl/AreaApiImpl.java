/*
 * Fetches the newest-area listing from the main server with a signed request and passes the parsed
 * NewestAreaBean to the caller's ResponseCallback. The payload built from codes 10034 and 2001 is
 * Base64-encoded and signed, and both go into the request parameters. HttpClient then calls
 * finish(Object), which checks the bean and reports it under the tag requestNewestAreaData.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.NewestAreaBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.UpdateApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.lang.reflect.Type;
import java.util.List;

public class AreaApiImpl implements UpdateApi {

    @Override
    public void loadNewestArea(final ResponseCallback callback) {
        String requestData = RequestBuilder.getInstance()
                .buildRequestData("10034","2001");
        // NO_WRAP keeps the encoded payload on one line, and getBytes() uses the platform default
        // charset.
        String requestData64 = Base64.encodeToString(requestData.getBytes(), Base64.NO_WRAP);
        // The signature is taken over the plain payload, not its Base64 form.
        String sign = SignUtils.sign(requestData);
        Type tempType = new TypeToken<NewestAreaBean>() {
        }.getType();
        HttpClient.getInstance().requestServerApi(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(requestData64, sign),
                tempType, new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        NewestAreaBean newestAreaBean = (NewestAreaBean) obj;
                        // Because of the short-circuit order, getResponse() runs only on a
                        // non-null bean, and a bean without a response also goes to onError2.
                        if (newestAreaBean == null || newestAreaBean.getResponse() == null) {
                            callback.onError2(newestAreaBean, "requestNewestAreaData");
                            return;
                        }
                        callback.onSuccess(newestAreaBean, "requestNewestAreaData");
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
