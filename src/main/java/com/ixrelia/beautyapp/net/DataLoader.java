/*
 * Requests stream info for a method name and hands the callback the JSON object under "data" in
 * the reply. loadStreamInfo builds the parameters through RequestBuilder and sends them to the
 * BeautyV100 url via HttpClient. It then parses the string response inside the HTTP callback.
 */
package com.ixrelia.beautyapp.net;

import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.request.RequestBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求接口并回调返回的 data 对象
 */
public class DataLoader {

    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static DataLoader instance;

    public interface DataCallback {
        void onDataLoaded(JSONObject data);
    }

    public static DataLoader getInstance() {
        if (instance == null) {
            instance = new DataLoader();
        }
        return instance;
    }

    public void loadStreamInfo(String methodName, final DataCallback callback) {
        HttpClient.getInstance().sendRequest(AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().buildStreamParams(methodName), new HttpClient.HttpCallback() {
            @Override
            public void finish(List list) {
            }

            @Override
            public void finish(Object response) {
                onResponse((String)response);
            }

            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);

                    // The callback gets null when "data" is absent or not an object. Malformed
                    // JSON also gives the callback null.
                    callback.onDataLoaded(jObj.optJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onDataLoaded(null);
                }
            }
        });
    }
}
