/*
 * Loads one page of videos collected by an expert. It sends code "1504" by GET to the V150 URL
 * with eid and ie as Strings, and reports the StaffLiveBean under "requestStaffVideo".
 * StaffApi.loadStaffVideos sends the identical request.
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.StaffLiveBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.LikeApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;

import java.util.Hashtable;
import java.util.List;

/**
 * 专家收藏的视频
 */
public class StaffVideoApi implements LikeApi {

    @Override
    public void loadStaffVideos(String eid, int ie, ResponseCallback callback) {
        Hashtable<String, String> pairs = new Hashtable<>();
        // eid is not null-guarded here, so Hashtable throws NullPointerException on a null eid
        // before any request starts.
        pairs.put("eid", eid);
        pairs.put("ie", String.valueOf(ie));

        HttpClient.getInstance().get(AppConfig.getBeautyV150Url(),
                RequestBuilder.getInstance().buildRequest("1504", false, pairs),
                new TypeToken<StaffLiveBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(StaffLiveBean liveBean) {
                        // Success requires at least one video. A collection of size 0 goes to
                        // onError2 with the parsed bean.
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

                    // Left empty, so a result delivered through this overload produces no
                    // callback.
                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
