/*
 * Saves an address by sending the caller's parameter table through the signed POST flow.
 * RequestBuilder builds the request, which is Base64-encoded without wraps, and SignUtils signs
 * the raw string. The wrapped pair is posted to the server URL.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.FormApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class UserAddressUploader implements FormApi {
    @Override
    public void saveUserAddress(Hashtable<String, Object> params, final ResponseCallback callback) {

        // No session fields are added here, so the caller's table must already carry every address
        // and user field.
        String request = RequestBuilder.getInstance().buildRequest("10032", "1906", params);
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<String>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(String data) {
                // The text reply is only checked for blankness; a non-blank reply goes to
                // onSuccess unparsed.
                if (!CommonHelper.isBlank(data)) {
                    callback.onSuccess(data,"upLoadUserAddress");
                } else {
                    callback.onError2(data, "upLoadUserAddress");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((String) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }


}
