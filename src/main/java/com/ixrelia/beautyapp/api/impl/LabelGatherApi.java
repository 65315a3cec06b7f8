/*
 * Loads a label group for the given tid and ie. It posts fixed product and function codes plus
 * those two values through RequestUtils.postWithParams, then wraps a JSON body in an ApiEnvelope
 * of LabelGatherComPact.
 */
package com.ixrelia.beautyapp.api.impl;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.network.StringCallback;
import com.ixrelia.beautyapp.model.BaseModel.ApiEnvelope;
import com.ixrelia.beautyapp.model.CompactModel.LabelGatherComPact;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelGatherApi implements com.ixrelia.beautyapp.data.article.LabelGroupApi {
    @Override
    public void loadLabelGroup(String tags, int ie, final RequestUtils.ResultListener<LabelGatherComPact> listener) {
        // The map is raw, so ie is stored as a boxed Integer rather than as a String like the
        // other values. tags may be null, since HashMap accepts null values.
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("_ProductId", "10039");
        paramsMap.put("_Func", "2202");
        paramsMap.put("tid", tags);
        paramsMap.put("ie", ie);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Both listener calls happen only after parsing succeeds. Malformed JSON is
                    // printed and then reported to the listener through onFailure.
                    JSONObject apiResObj = new JSONObject(result);
                    ApiEnvelope<LabelGatherComPact> response = new ApiEnvelope<>(apiResObj, LabelGatherComPact.class);
                    // the raw JSON is handed over before the parsed model
                    listener.onError(result);
                    listener.onSuccess(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures report e.getMessage(), while transport failures below pass
                    // their error text through unchanged.
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        };
        RequestUtils.postWithParams(AppConfig.getServerUrl(), paramsMap, stringCallback);
    }
}
