/*
 * Fetches a page of SampleComPact records for the session user. It POSTs _ProductId, _Func, ud and
 * ie as a plain map through RequestUtils.postWithParams, then wraps the parsed JSON reply in an
 * ApiEnvelope for the ResultListener. No Base64 encoding or signature is applied.
 */
package com.ixrelia.beautyapp.api.impl;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.data.article.SampleApi;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.network.StringCallback;
import com.ixrelia.beautyapp.model.BaseModel.ApiEnvelope;
import com.ixrelia.beautyapp.model.CompactModel.SampleComPact;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SampleComPactListApi implements SampleApi {
    @Override
    public void loadMyTrials(int limit0, final RequestUtils.ResultListener<SampleComPact> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("_ProductId", "10039");
        // This _Func value is the only difference from SampleComPactDetailApi; the rest of the
        // request and parsing is the same.
        params.put("_Func", "2221");
        params.put("ud", String.valueOf(UserSession.getInstance().getUserId()));
        params.put("ie", String.valueOf(limit0));
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject o = new JSONObject(response);
                    ApiEnvelope<SampleComPact> apiEnvelope2 = new ApiEnvelope<SampleComPact>(o, SampleComPact.class);
                    listener.onSuccess(apiEnvelope2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        };
        RequestUtils.postWithParams(AppConfig.getServerUrl(), params, callback);
    }
}
