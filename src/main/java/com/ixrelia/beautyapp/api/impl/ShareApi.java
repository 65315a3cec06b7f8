/*
 * Requests share data for an item identified by sid and type. The signed, Base64-encoded request
 * is sent by GET rather than POST, and the ShareBean reply goes to the callback under "shareData".
 * This class implements no interface, and it sends the same request as
 * TopicDetailApi.loadShareData under a different tag.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.message.ShareBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * 分享
 */
public class ShareApi {
    public void share(String sid, String type, ResponseCallback callback){
        Hashtable<String, Object> pairs = new Hashtable<>();
        // Both sid and type are Strings that go straight into a Hashtable, so either one being
        // null throws NullPointerException here.
        pairs.put("sid",sid);
        pairs.put("type",type);
        String json = RequestBuilder.getInstance().buildRequest("10018", "1704", pairs);
        String json64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        String sig = SignUtils.sign(json);
        // GET, unlike the search calls in this package, which use post. The signed parameters are
        // built the same way for both.
        HttpClient.getInstance().get(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(json64, sig),
                new TypeToken<ShareBean>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(ShareBean resp) {
                        // Only the request part is checked, so a reply whose response content is
                        // empty still counts as a success.
                        if(resp != null && resp.get_Request() != null){
                            callback.onSuccess(resp, "shareData");
                        }else{
                            callback.onError2(resp, "shareData");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((ShareBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
