/*
 * Asks the V130 endpoint, using code "1311" and no extra parameters, for update information. The
 * raw reply text is handed to the callback under the tag "examineUpdate".
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.List;

public class UpdateCheckApi {
    public void requestExamineUpdate(final ResponseCallback callback) {
        // null is passed in place of a parameter table, and the TypeToken asks for the reply as a
        // plain String with no parsing.
        HttpClient.getInstance().sendPost(AppConfig.getBeautyV130Url(), RequestBuilder.getInstance().buildParams("1311", false, null),
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(String response) {
                        // Only the blank test is applied: a non-blank reply goes to onSuccess
                        // unparsed, and a blank one goes to onError2.
                        if (!CommonHelper.isBlank(response)) {
                            callback.onSuccess(response, "examineUpdate");
                        } else {
                            callback.onError2(response, "examineUpdate");
                        }
                    }

                    @Override
                    public void finish(Object result) {
                        handleResponse((String) result);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
