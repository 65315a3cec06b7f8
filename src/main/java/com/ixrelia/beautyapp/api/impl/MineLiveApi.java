/*
 * Loads the current user's live list. It sends rd "1105" with the UserSession id and token to the
 * V110 URL and parses the body into an ApiResponse of MineLiveCompact.
 */
package com.ixrelia.beautyapp.api.impl;

import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.network.StringCallback;
import com.ixrelia.beautyapp.model.BaseModel.ApiResponse;
import com.ixrelia.beautyapp.model.CompactModel.MineLiveCompact;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MineLiveApi implements com.ixrelia.beautyapp.data.article.MineLiveApi {
    @Override
    public void loadMineLive(int ie, final RequestUtils.ResultListener<MineLiveCompact> listener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("rd", "1105");
        // The id is converted to text with String.valueOf because the map holds only strings.
        paramsMap.put("ud", String.valueOf(UserSession.getInstance().getUserId()));
        paramsMap.put("un", UserSession.getInstance().getUserToken());
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject apiResObj = new JSONObject(result);
                    ApiResponse<MineLiveCompact> response = new ApiResponse<>(apiResObj, MineLiveCompact.class);
                    listener.onSuccess(response);
                } catch (JSONException e) {
                    // On a parse error the raw body, not an error message, is handed to onFailure,
                    // so the listener sees the exact text that failed to parse.
                    listener.onFailure(result);
                }
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        };
        RequestUtils.requestWithParams(AppConfig.getBeautyV110Url(), paramsMap, stringCallback);
    }
}
