/*
 * Fetches the session user's saved address and submits a trial application. Each is a single HTTP
 * GET to the V130 base URL, with a query built by RequestBuilder.buildRequest from a code string,
 * a true flag and a parameter table. Both methods read the user id and token from the UserSession
 * singleton at call time, so the session must hold a user first. Gson parses the reply into
 * AddressInfo, which goes to the caller's ResponseCallback with a fixed tag; the list-form finish
 * is left empty.
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.ixrelia.AddressInfo;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.AddressApi;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;

import java.util.Hashtable;
import java.util.List;

public class AddressApiImpl implements AddressApi {
    @Override
    public void loadAddress(final ResponseCallback callback) {
        // Hashtable rejects null values, so a null token from the session makes put throw
        // NullPointerException before any request goes out.
        Hashtable<String, String> params = new Hashtable<>();
        params.put("ud", String.valueOf(UserSession.getInstance().getUserId()));
        params.put("un", UserSession.getInstance().getUserToken());
        HttpClient.getInstance().get(AppConfig.getBeautyV130Url(), RequestBuilder.getInstance().buildRequest("1304", true, params), new TypeToken<AddressInfo>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(AddressInfo obj) {
                // Success needs the whole chain obj, data and ads to be non-null; anything less is
                // passed to onError2 as it came, possibly null.
                if (obj != null && obj.getData() != null && obj.getData().getAds() != null) {
                    callback.onSuccess(obj,"requestAddress");
                } else {
                    callback.onError2(obj, "requestAddress");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((AddressInfo) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    @Override
    public void submitTrialApplication(String tryid, AddressInfo.DataEntity entity, String cnt, final ResponseCallback callback) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("ud", String.valueOf(UserSession.getInstance().getUserId()));
        params.put("un", UserSession.getInstance().getUserToken());
        params.put("tryid", tryid);
        // Every entity field goes into a Hashtable, so a null field here, or a null entity or cnt,
        // throws NullPointerException in this method instead of reaching the callback.
        params.put("ue", entity.getUe());
        params.put("ads", entity.getAds());
        params.put("tel", entity.getTel());
        params.put("provi", entity.getProvi());
        params.put("city", entity.getCity());
        // The regex removes line-feed characters only, so "a\nb" is sent as "ab" while carriage
        // returns stay.
        params.put("cnt", cnt.replaceAll("\\n",""));
        HttpClient.getInstance().get(AppConfig.getBeautyV130Url(), RequestBuilder.getInstance().buildRequest("1305", true, params), new TypeToken<AddressInfo>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(AddressInfo obj) {
                // Unlike loadAddress, any non-null parsed reply counts as success here, whatever
                // its data holds.
                if (obj != null) {
                    callback.onSuccess(obj,"requestApplySubmit");
                } else {
                    callback.onError2(obj, "requestApplySubmit");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((AddressInfo) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }
}
