/*
 * Fetches one page of an expert list or a fashion list, chosen by type. It sends code "1501" by
 * GET to the V150 URL with ie, type and a fixed page size. The StaffListBean reply is reported
 * under a tag that depends on type.
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.StaffListBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.StatusUpdateApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;

import java.util.Hashtable;
import java.util.List;

/**
 * 获取专家或时尚榜数据
 */
public class StaffListApi implements StatusUpdateApi {
    @Override
    public void loadStaffList(int ie, int type, ResponseCallback callback) {
        Hashtable<String, String> pairs = new Hashtable<>();
        pairs.put("ie", String.valueOf(ie));
        pairs.put("type", String.valueOf(type));
        // The page size is fixed at 12 and cannot be changed by the caller.
        pairs.put("size", "12");
        HttpClient.getInstance().get(AppConfig.getBeautyV150Url(),
                RequestBuilder.getInstance().buildRequest("1501", false, pairs),
                new TypeToken<StaffListBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(StaffListBean staffListBean) {
                        // Both list kinds are read from getExpert(), so a fashion reply must also
                        // fill that list to count as a success.
                        if(staffListBean != null && staffListBean.getData() != null && staffListBean.getData().getExpert() != null && staffListBean.getData().getExpert().size() >0){
                            // type 1 gives the tag "getExpertData". Any other value, for example
                            // 2, gives "getFashionData".
                            if(1 == type){
                                callback.onSuccess(staffListBean, "getExpertData");
                            }else{
                                callback.onSuccess(staffListBean, "getFashionData");
                            }
                        }else{
                            // The failure tag is "getExpertData" for every type. A fashion request
                            // that fails is therefore reported under the expert tag.
                            callback.onError2(staffListBean, "getExpertData");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((StaffListBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
