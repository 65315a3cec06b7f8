/*
 * Loads and submits feedback by posting a plain HashMap of string parameters through
 * RequestUtils.postWithParams to the server URL. Unlike the encode-and-sign path, there is no
 * Base64 or MD5 step. Each map carries "_ProductId" "10039", a "_Func" code and the method's own
 * fields. Replies arrive as strings in a HttpManager.StringCallback and are forwarded to a
 * RequestUtils.ResultListener. loadFeedback first parses the reply into an ApiEnvelope of
 * FeedbackComPact.
 */
package com.ixrelia.beautyapp.api.impl;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.network.HttpManager;
import com.ixrelia.beautyapp.model.CompactModel.FeedbackComPact;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackApi implements com.ixrelia.beautyapp.data.article.FeedbackApi {
    /**
     * The user id is read from UserSession when the request is built and sent as text under "ud",
     * with the page number under "ie" and function "2224".
     */
    @Override
    public void loadFeedback(int page, final RequestUtils.ResultListener<FeedbackComPact> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("_ProductId", "10039");
        params.put("_Func", "2224");
        params.put("ud", String.valueOf(UserSession.getInstance().getUserId()));
        params.put("ie", String.valueOf(page));

        HttpManager.StringCallback callback = new HttpManager.StringCallback() {
            @Override
            public void onSuccess(String response) {
                // Text that is not valid JSON is logged and reported through onFailure with an
                // empty message, so the listener does not receive the raw reply in that case.
                try {
                    JSONObject object = new JSONObject(response);
                    // ApiEnvelope receives the JSONObject and the FeedbackComPact class, which it
                    // uses to build the typed result handed to the listener.
                    com.ixrelia.beautyapp.model.BaseModel.ApiEnvelope<FeedbackComPact> envelope = new com.ixrelia.beautyapp.model.BaseModel.ApiEnvelope<FeedbackComPact>(object, FeedbackComPact.class);
                    listener.onSuccess(envelope);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure("");
                }
            }

            @Override
            public void onFailure(String response) {
                listener.onFailure(response);
            }
        };

        RequestUtils.postWithParams(
                AppConfig.getServerUrl(),
                params,
                callback);
    }

    /**
     * The text is sent under "cnt" with function "2223"; no user id is added to this request,
     * unlike loadFeedback.
     */
    @Override
    public void submitFeedback(String text, final RequestUtils.ResultListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("_ProductId", "10039");
        params.put("_Func", "2223");
        params.put("cnt", text);

        HttpManager.StringCallback callback = new HttpManager.StringCallback() {
            @Override
            public void onSuccess(String response) {
                listener.onError(response);
            }

            @Override
            public void onFailure(String response) {
                listener.onFailure(response);
            }
        };

        RequestUtils.postWithParams(
                AppConfig.getServerUrl(),
                params,
                callback);
    }
}
