/*
 * Sends and loads helper messages through RequestUtils.postWithParams. That call takes a plain map
 * in which the request codes travel as _ProductId and _Func entries, instead of the signed JSON
 * used elsewhere. Each method wraps the caller's ResultListener in a StringCallback, and transport
 * failures are forwarded to listener.onFailure unchanged. Loading parses the reply into an
 * ApiEnvelope of BeautyMsgComPact before reading the response date.
 */
package com.ixrelia.beautyapp.api.impl;

import android.text.TextUtils;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.data.RequestUtils.ResultListener;
import com.ixrelia.beautyapp.data.article.MessageApi;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.network.StringCallback;
import com.ixrelia.beautyapp.model.BaseModel.ApiEnvelope;
import com.ixrelia.beautyapp.model.CompactModel.BeautyMsgComPact;

import java.util.HashMap;

import org.json.JSONObject;

public class MessageApiImpl implements MessageApi {
    @Override
    public void sendHelperMessage(String content, String messageImg, final ResultListener listener) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("_ProductId","10039");
        hashMap.put("_Func","2227");
        // Only one of the two fields is sent. A null or empty content sends message_img instead,
        // so a call with both content and an image sends only the text.
        if (TextUtils.isEmpty(content)){
            hashMap.put("message_img",messageImg);
        }else {
            hashMap.put("content",content);
        }

        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(String json) {
                listener.onError(json);
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        };
        RequestUtils.postWithParams(AppConfig.getServerUrl(),hashMap,callback);
    }

    @Override
    public void loadMessages(boolean isDateType, String currentTime, final ResultListener<BeautyMsgComPact> listener) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("_ProductId","10039");
        hashMap.put("_Func","2226");
        // When isDateType is false, the passed currentTime is replaced by the current epoch
        // milliseconds; when it is true, the value is sent as given.
        if (!isDateType){
            currentTime = String.valueOf(System.currentTimeMillis());
            hashMap.put("date",currentTime);
        } else {
            hashMap.put("date", currentTime);
        }

        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jb = new JSONObject(json);
                    // The whole reply is parsed into BeautyMsgComPact, and onSuccess fires before
                    // the date lookup, so a later failure in this block can follow a success.
                    ApiEnvelope<BeautyMsgComPact> result =new ApiEnvelope<>(jb, BeautyMsgComPact.class);
                    listener.onSuccess(result);

                    // 将响应中的 date 回传给调用方
                    String date = jb.optJSONObject("_Response").optString("date");
                    listener.onError(date);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or lookup error is reported as a failure with an empty message,
                    // even if onSuccess has already been called.
                    listener.onFailure("");
                }

            }

            @Override
            public void onFailure(String message) {
                // Transport failures are passed through with the client's message.
                listener.onFailure(message);
            }
        };
        RequestUtils.postWithParams(AppConfig.getServerUrl(),hashMap,callback);
    }

}
