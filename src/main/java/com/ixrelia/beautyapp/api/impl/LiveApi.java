/*
 * Wraps three live-stream requests that share one pattern: fill a string map with an rd code and
 * request fields, send it through RequestUtils, parse the body into an ApiResponse of the expected
 * compact model, and report to the listener. loadLiveInfo is a plain request to the V100 URL.
 * startLive and updateLive add the current UserSession id and token, and upload one file under the
 * key "file" to the V110 URL. In all three, a parse error reaches the listener as onFailure with
 * an empty message, and only then is the stack trace printed.
 */
package com.ixrelia.beautyapp.api.impl;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.network.StringCallback;
import com.ixrelia.beautyapp.model.BaseModel.ApiResponse;
import com.ixrelia.beautyapp.model.CompactModel.EstablishLiveComPact;
import com.ixrelia.beautyapp.model.CompactModel.LiveInfoComPact;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveApi implements com.ixrelia.beautyapp.data.article.LiveApi {
    @Override
    public void loadLiveInfo(String lid, final RequestUtils.ResultListener<LiveInfoComPact> listener) {
        // Only rd and lid are sent; no session fields are added for this lookup.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("rd", "1019");
        paramsMap.put("lid", lid);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject apiResObj = new JSONObject(result);
                    ApiResponse<LiveInfoComPact> response = new ApiResponse<>(apiResObj, LiveInfoComPact.class);
                    listener.onSuccess(response);
                } catch (JSONException e) {
                    // The exception text is not passed on here; only the printed stack trace
                    // records it.
                    listener.onFailure("");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        };
        RequestUtils.requestWithParams(AppConfig.getBeautyV100Url(), paramsMap, stringCallback);
    }

    @Override
    public void startLive(String lst, String lne, String name, File file, final RequestUtils.ResultListener<EstablishLiveComPact> listener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The session singleton is read while the request is built, so the id and token sent are
        // the ones current at call time.
        UserSession userSession = UserSession.getInstance();
        paramsMap.put("rd", "1101");
        // String.valueOf turns the user id into text, e.g. 42 becomes "42", because the map holds
        // only strings.
        paramsMap.put("ud", String.valueOf(userSession.getUserId()));
        paramsMap.put("un", userSession.getUserToken());
        paramsMap.put("lst", lst);
        paramsMap.put("lne", lne);
        paramsMap.put("des", name);
        // full is sent as "1" when creating a live; updateLive does not send it.
        paramsMap.put("full", String.valueOf(1));
        HashMap<String, File> fileHashMap = new HashMap<>();
        // The file is stored under "file" exactly as given, null included, since HashMap accepts
        // null values.
        fileHashMap.put("file", file);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject apiResObj = new JSONObject(result);
                    ApiResponse<EstablishLiveComPact> response = new ApiResponse<>(apiResObj, EstablishLiveComPact.class);
                    listener.onSuccess(response);
                } catch (JSONException e) {
                    listener.onFailure("");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        };
        RequestUtils.uploadFiles(AppConfig.getBeautyV110Url(), paramsMap, fileHashMap, stringCallback);
    }

    @Override
    public void updateLive(String lid, String lst, String lne, String name, File file, final RequestUtils.ResultListener<EstablishLiveComPact> listener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        UserSession userSession = UserSession.getInstance();
        paramsMap.put("rd", "1102");
        paramsMap.put("ud", String.valueOf(userSession.getUserId()));
        paramsMap.put("un", userSession.getUserToken());
        // An update differs from a start by sending the existing lid and using rd "1102". The
        // reply is parsed into the same EstablishLiveComPact model.
        paramsMap.put("lid", lid);
        paramsMap.put("lst", lst);
        paramsMap.put("lne", lne);
        paramsMap.put("des", name);
        HashMap<String, File> fileHashMap = new HashMap<>();
        fileHashMap.put("file", file);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject apiResObj = new JSONObject(result);
                    ApiResponse<EstablishLiveComPact> response = new ApiResponse<>(apiResObj, EstablishLiveComPact.class);
                    listener.onSuccess(response);
                } catch (JSONException e) {
                    listener.onFailure("");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        };
        RequestUtils.uploadFiles(AppConfig.getBeautyV110Url(), paramsMap, fileHashMap, stringCallback);
    }
}
