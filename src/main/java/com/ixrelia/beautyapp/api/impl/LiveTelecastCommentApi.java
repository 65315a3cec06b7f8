/*
 * Loads playback comments for the given tags. They are posted as rs with code "1401" to the V130
 * URL through HttpClient.sendPost, and the parsed PlayBackMsgOne is passed to the callback.
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.ixrelia.PlayBackMsgOne;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.TagApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;

import java.util.Hashtable;
import java.util.List;

public class LiveTelecastCommentApi implements TagApi {
    @Override
    public void loadPlaybackComments(String tags, final ResponseCallback callback) {
        Hashtable<String, String> params = new Hashtable<>();
        // tags must be non-null, because Hashtable throws NullPointerException on a null value.
        params.put("rs", tags);
        HttpClient.getInstance().sendPost(AppConfig.getBeautyV130Url(), RequestBuilder.getInstance().buildParams("1401", false, params),
                new TypeToken<PlayBackMsgOne>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(PlayBackMsgOne response) {
                        // Any non-null response counts as success; its contents are not inspected.
                        if (response != null) {
                            callback.onSuccess(response, "requestLiveTelecastComment");
                        } else {
                            callback.onError2(response, "requestLiveTelecastComment");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        handleResponse((PlayBackMsgOne) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
