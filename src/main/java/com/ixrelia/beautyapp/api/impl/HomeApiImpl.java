/*
 * Serves two home-screen loads that take different transport paths. loadFindArea sends a signed
 * payload (codes 10034 and 2006) to the main server and expects a NewFindBean with a response
 * section. loadFindPoster sends parameters that buildSimpleParams builds from "20" to the v110
 * beauty endpoint and expects a PosterBean whose data holds an ads list. Both hand the parsed
 * result to the given ResponseCallback with a per-request tag, and missing parts go to onError2
 * instead of onSuccess.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.NewFindBean;
import com.ixrelia.beautyapp.bean.ixrelia.PosterBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.SplashApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.lang.reflect.Type;
import java.util.List;

public class HomeApiImpl implements SplashApi {

    @Override
    public void loadFindArea(final ResponseCallback callback) {
        // Payload is sent Base64-encoded together with its signature
        String requestData = RequestBuilder.getInstance().buildRequestData("10034", "2006");
        String requestData64 = Base64.encodeToString(requestData.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(requestData);
        // The anonymous TypeToken subclass captures NewFindBean as a runtime Type for HttpClient.
        // The cast in finish uses the same class, so changing one without the other throws
        // ClassCastException.
        Type tempType = new TypeToken<NewFindBean>() {}.getType();
        HttpClient.getInstance().requestServerApi(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(requestData64, sign),
                tempType, new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        NewFindBean newFindBean = (NewFindBean) obj;
                        if (newFindBean == null || newFindBean.getResponse() == null) {
                            callback.onError2(newFindBean, "requestNewFindArea");
                            return;
                        }
                        callback.onSuccess(newFindBean, "requestNewFindArea");
                    }

                    // Results for this request arrive only through finish(Object); the list
                    // overload has an empty body.
                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadFindPoster(final ResponseCallback callback) {
        Type tempType = new TypeToken<PosterBean>() {}.getType();
        HttpClient.getInstance().requestBeautyApi(AppConfig.getBeautyV110Url(), RequestBuilder.getInstance().buildSimpleParams("20"),
                tempType, new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        PosterBean splashBean = (PosterBean) obj;
                        // Only nulls are checked here, so an ads list that is present but empty
                        // still counts as success.
                        if (splashBean == null || splashBean.getData() == null
                                || splashBean.getData().getAds() == null) {
                            callback.onError2(splashBean, "requestPosterData");
                            return;
                        }
                        callback.onSuccess(splashBean, "requestPosterData");
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
