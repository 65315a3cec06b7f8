/*
 * Fetches one channel's article page with a GET to the beauty v100 URL. It passes the channel id
 * and ie as strings, together with the caller's product id, through buildParams with its flag set
 * to false, rather than the Base64-and-sign path that other request classes use. The reply is
 * parsed into HomepageChannelBean and reported as onSuccess only when its article list is
 * non-empty, and as onError2 otherwise.
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.HomepageChannelBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.RangeApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.net.HttpClient.HttpCallback;
import com.ixrelia.beautyapp.request.RequestBuilder;

import java.util.Hashtable;
import java.util.List;

/**
 * 栏目列表
 *
 */
public class ChannelApiImpl implements RangeApi {
    /**
     * @param chid      频道id
     */
    @Override
    public void loadChannelArticles(String productId, int chid, int ie, final ResponseCallback callback) {
        Hashtable<String, String> hashTable = new Hashtable<String, String>();
        // Both ints are turned into strings because this table is String-typed for buildParams.
        hashTable.put("chid", String.valueOf(chid));
        hashTable.put("ie", String.valueOf(ie));
        HttpClient.getInstance().get(AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().buildParams(productId, false, hashTable), new TypeToken<HomepageChannelBean>() {
        }.getType(), new HttpCallback() {
            public void handleResult(HomepageChannelBean homepageChannelBean) {
                // A null bean, null data or an empty article list all take the error branch. For
                // example, a reply that parses with zero articles is reported through onError2
                // with that bean.
                if (homepageChannelBean != null && homepageChannelBean.getData() != null && homepageChannelBean.getData().getArticles() != null && homepageChannelBean.getData().getArticles().size() > 0) {
                    callback.onSuccess(homepageChannelBean, "requestChannelData");
                } else {
                    callback.onError2(homepageChannelBean, "requestChannelData");
                }
            }

            @Override
            public void finish(Object o) {
                // The cast relies on the HomepageChannelBean TypeToken passed to get.
                handleResult((HomepageChannelBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }
}
