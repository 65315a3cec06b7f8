/*
 * Loads poster ads of a caller-chosen type from the v110 beauty endpoint (action 1106) and reports
 * them under one of two public tag keys. The type string is sent as the request's type parameter
 * and is used again afterwards to pick the tag. A listener tells poster-picture results from
 * poster-picture-data results by the tag it receives.
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.ixrelia.PosterBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.TopicByNameApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.List;

public class PosterApiImpl implements TopicByNameApi {

    /**
     * These are public and static so listeners can compare the tag they receive against them.
     * posterPictureKey goes with type "2" and posterPictureDataKey with type "4".
     */
    public static String posterPictureKey = "posterPicture";
    public static String posterPictureDataKey = "posterPictureData";

    @Override
    public void loadPoster(final String type, final ResponseCallback callback) {
        Hashtable<String, String> parMap = new Hashtable<String, String>();
        // Hashtable rejects null values, so a null type throws NullPointerException here before
        // any request is sent.
        parMap.put("type", type);
        Type tempType = new TypeToken<PosterBean>() {
        }.getType();
        HttpClient.getInstance().requestBeautyApi(AppConfig.getBeautyV110Url(),
                RequestBuilder.getInstance().buildActionParams("1106", false, parMap),
                tempType, new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        // Unlike loadFindPoster, an empty ads list is an error here, the same as a
                        // null one.
                        PosterBean splashBean = (PosterBean) obj;
                        // Only types "2" and "4" are reported back
                        if (splashBean == null || splashBean.getData() == null
                                || splashBean.getData().getAds() == null
                                || splashBean.getData().getAds().size() <= 0) {
                            if ("2".equals(type)) {
                                callback.onError2(splashBean, posterPictureKey);
                            }else if("4".equals(type)){
                                callback.onError2(splashBean, posterPictureDataKey);
                            }
                            return;
                        }
                        // This is reached only with a non-empty ads list; for example, type "4"
                        // with three ads calls onSuccess tagged posterPictureData.
                        if ("2".equals(type)) {
                            callback.onSuccess(splashBean, posterPictureKey);
                        }else if("4".equals(type)){
                            callback.onSuccess(splashBean, posterPictureDataKey);
                        }
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
