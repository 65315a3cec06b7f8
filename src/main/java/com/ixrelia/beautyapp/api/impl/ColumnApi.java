/*
 * Loads one page of a column's articles as a TrumpListBean. RequestBuilder.getServerCondition
 * builds the request content from product code "10034", function code "2008" and the parameters.
 * That content is Base64-encoded, signed with SignUtils.getMD5, and both values are wrapped by
 * getServerRequestBody for HttpClient.getData. The parsed bean goes to the ResponseCallback tagged
 * "requestColumnListData".
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.TrumpListBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.SearchApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class ColumnApi implements SearchApi {

    /**
     * Values are boxed into a Hashtable<String, Object>, so page travels as an Integer under "ie"
     * while cI and pageType stay strings. A null cI or pageType makes Hashtable.put throw
     * NullPointerException before any request is built.
     */
    @Override
    public void loadColumnArticles(String cI, String pageType, int page, final ResponseCallback callback) {
        Hashtable<String, Object> hashtable = new Hashtable<>();
        hashtable.put("column_id", cI);
        hashtable.put("type", pageType);
        hashtable.put("ie", page);
        String content = RequestBuilder.getInstance().getServerCondition(
                "10034",
                "2008",
                hashtable);
        // NO_WRAP keeps the Base64 text on one line. getBytes() uses the platform default charset,
        // which on Android is UTF-8.
        String base64 = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        // the signature is taken over the plain payload, not the encoded one
        String sign = SignUtils.getMD5(content);
        HttpClient.getInstance().getData(
                AppConfig.getServerUrl(),
                RequestBuilder.getInstance().getServerRequestBody(base64, sign),
                new TypeToken<TrumpListBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(TrumpListBean response) {
                        // Only a missing bean or a missing response part is treated as an error;
                        // nothing inside the response is inspected, so any reply that parses with
                        // a response part reaches onSuccess.
                        if (response == null || response.get_Response() == null) {
                            callback.onError2(response, "requestColumnListData");
                        } else {
                            callback.onSuccess(response, "requestColumnListData");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResponse((TrumpListBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
