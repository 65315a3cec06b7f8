/*
 * Requests the hot-label list using fixed product and function codes and no caller input. The
 * request is posted through RequestUtils.postWithParams, and a JSON body is wrapped in an
 * ApiEnvelope for the listener.
 */
package com.ixrelia.beautyapp.api.impl;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.network.StringCallback;
import com.ixrelia.beautyapp.model.BaseModel.ApiEnvelope;
import com.ixrelia.beautyapp.model.CompactModel.HotLabelComPact;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HotLabelApi implements com.ixrelia.beautyapp.data.article.HotLabelApi {
    @Override
    public void loadHotLabels(final RequestUtils.ResultListener<HotLabelComPact> listener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("_ProductId", "10039");
        paramsMap.put("_Func", "2201");
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject apiResObj = new JSONObject(result);
                    // ApiEnvelope reads the JSON object and builds the HotLabelComPact payload
                    // from the given class. The envelope is then passed on with no further checks.
                    ApiEnvelope<HotLabelComPact> response = new ApiEnvelope<>(apiResObj, HotLabelComPact.class);
                    listener.onSuccess(response);
                } catch (JSONException e) {
                    // A body that fails to parse is printed and reported to the listener through
                    // onFailure.
                    e.printStackTrace();
                    listener.onFailure(e.toString());
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport failures are forwarded to the listener with their message unchanged.
                listener.onFailure(error);
            }
        };
        RequestUtils.postWithParams(AppConfig.getServerUrl(), paramsMap, stringCallback);
    }
}
