/*
 * Gathers four calls about one expert identified by eid: articles, profile, videos and a follow
 * toggle. Two kinds of request are used. Article and video lists go by GET to the V150 URL, built
 * from a single code with every value turned into a String and with no encoding or signature.
 * Profile and follow go by POST to the server URL with a Base64 body and a signature, and they add
 * the stored user id. Every call reports through the caller's ResponseCallback with a fixed tag
 * per method.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.ixrelia.Article;
import com.ixrelia.beautyapp.bean.listmodule.StaffInfoDataBean;
import com.ixrelia.beautyapp.bean.listmodule.StaffLiveBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.FollowApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * 专家的文章、信息、视频及关注
 */
public class StaffApi implements FollowApi {

    /**
     * Sends the same request ("1503") under the same tag as StaffArticleApi.loadStaffArticles, so
     * listeners cannot tell the two apart by tag.
     */
    @Override
    public void loadStaffArticles(String eid, int ie, ResponseCallback callback) {
        // eid is stored without a null check, so a null eid throws NullPointerException here.
        // StaffArticleApi substitutes "0" instead.
        Hashtable<String, String> pairs = new Hashtable<>();
        pairs.put("eid", eid);
        pairs.put("ie", String.valueOf(ie));

        // The three-argument buildRequest overload takes the code "1503" and false. No Base64 or
        // SignUtils step is applied on this path.
        HttpClient.getInstance().get(AppConfig.getBeautyV150Url(),
                RequestBuilder.getInstance().buildRequest("1503", false, pairs),
                new TypeToken<Article>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(Article liveBean) {
                        // Only the presence of the collection is checked, so an empty article
                        // collection still goes to onSuccess. loadStaffVideos below treats an
                        // empty collection as an error.
                        if(liveBean != null && liveBean.getData() != null && liveBean.getData().getCollection() != null){
                            callback.onSuccess(liveBean, "requestStaffArticle");
                        }else{
                            callback.onError2(liveBean, "requestStaffArticle");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((Article) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadStaffInfo(String eid, ResponseCallback callback) {
        Hashtable<String, Object> pairs = new Hashtable<>();
        // The user id is read from preferences on every call, so a change to the stored id takes
        // effect on the next request without any other reset.
        int ud = PreferenceUtils.getInt2("userId");
        pairs.put("eid", eid);
        // ud is stored as an int here, whereas the V150 calls convert every value to a String
        // first.
        pairs.put("ud", ud);
        // The first code "10032" is shared with toggleFollow. The second code, "1904", selects the
        // profile request.
        String json = RequestBuilder.getInstance().buildRequest("10032", "1904", pairs);
        String json64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String sig = SignUtils.sign(json);
        HttpClient.getInstance().post(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(json64, sig),
                new TypeToken<StaffInfoDataBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(StaffInfoDataBean data) {
                        // Success depends only on the share part of the response. Other profile
                        // fields may still be null when onSuccess fires.
                        if(data != null && data.get_Response() != null && data.get_Response().getShare() != null){
                            callback.onSuccess(data, "requestStaffInfo");
                        }else{
                            callback.onError2(data, "requestStaffInfo");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((StaffInfoDataBean) o);
                    }

                    // Left empty, so a result delivered through this overload never reaches the
                    // caller.
                    @Override
                    public void finish(List list) {
                    }
                });
    }

    /**
     * Sends the same request ("1504") under the same tag as StaffVideoApi.loadStaffVideos.
     */
    @Override
    public void loadStaffVideos(String eid, int ie, ResponseCallback callback) {
        Hashtable<String, String> pairs = new Hashtable<>();
        pairs.put("eid", eid);
        // ie is sent as its decimal text. For example, page 3 becomes "3".
        pairs.put("ie", String.valueOf(ie));

        HttpClient.getInstance().get(AppConfig.getBeautyV150Url(),
                RequestBuilder.getInstance().buildRequest("1504", false, pairs),
                new TypeToken<StaffLiveBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(StaffLiveBean liveBean) {
                        // The size check makes an empty collection a failure. A reply holding zero
                        // videos goes to onError2 together with that reply.
                        if(liveBean != null && liveBean.getData() != null && liveBean.getData().getCollection() != null && liveBean.getData().getCollection().size() >0){
                            callback.onSuccess(liveBean, "requestStaffVideo");
                        }else{
                            callback.onError2(liveBean, "requestStaffVideo");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((StaffLiveBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    /**
     * Same shape as loadStaffInfo but with code "1902" instead of "1904", and the reply is taken as
     * raw text.
     */
    @Override
    public void toggleFollow(String eid, ResponseCallback callback) {
        Hashtable<String, Object> pairs = new Hashtable<>();
        // The same preference key and parameter layout as loadStaffInfo, so both send the same eid
        // and ud for a given expert.
        int ud = PreferenceUtils.getInt2("userId");
        pairs.put("eid", eid);
        pairs.put("ud", ud);
        String json = RequestBuilder.getInstance().buildRequest("10032", "1902", pairs);
        String json64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String sig = SignUtils.sign(json);
        HttpClient.getInstance().post(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(json64, sig),
                new TypeToken<String>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(String data) {
                        // Any reply that CommonHelper.isBlank rejects, including null, is reported
                        // as an error. Other text passes through unparsed.
                        if(!CommonHelper.isBlank(data)){
                            callback.onSuccess(data, "requestAttentionStaff");
                        }else{
                            callback.onError2(data, "requestAttentionStaff");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        // The cast assumes the client hands back a String for a String type token.
                        // Any other object type throws ClassCastException.
                        handleResult((String) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

}
