/*
 * Binds a mobile number to the logged-in user. The session's user id and name, the number and the
 * entered code go into a JSON request, which is Base64-encoded without line wraps and posted to
 * the server URL with a signature over the plain JSON. The reply stays a raw string, and its
 * _Status._Code picks onSuccess or onError2, both tagged requestBindData.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.DetailsApi;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.net.HttpClient.HttpCallback;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号
 *
 */
public class BindApiImpl implements DetailsApi {
    /**
     * @param mobile 手机号
     * @param code   输入的验证码
     */
    @Override
    public void bindMobile(String mobile, String code, final ResponseCallback callback) {
        Hashtable<String, Object> hashTable = new Hashtable<String, Object>();
        hashTable.put("uid", UserSession.getInstance().getUserId());
        hashTable.put("uname", UserSession.getInstance().getUserName());
        hashTable.put("mobile", mobile);
        hashTable.put("code", code);
        String params = RequestBuilder.getInstance().buildJson("10039", "2225", hashTable);
        // The signature is taken from params, not from the Base64 form that is sent, so both must
        // come from the same string.
        String param = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(params);

        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(param, sign), new TypeToken<String>() {
        }.getType(), new HttpCallback() {
            public void handleResult(String json) {
                try {
                    JSONObject jb = new JSONObject(json);
                    // getJSONObject throws JSONException when _Status is missing, and the catch
                    // below turns that into onError2 with the same raw json.
                    JSONObject jbEnvelope = jb.getJSONObject("_Status");

                    // optInt returns 0 when _Code is absent or not numeric, so such a reply takes
                    // the error branch; only exactly 2000 reaches onSuccess.
                    int result = jbEnvelope.optInt("_Code");
                    if (result == 2000) {
                        callback.onSuccess(json, "requestBindData");
                    } else {
                        callback.onError2(json, "requestBindData");
                    }

                } catch (JSONException e) {
                    callback.onError2(json, "requestBindData");
                }
            }

            @Override
            public void finish(Object o) {
                // Routes the delivered object to handleResult. The cast relies on the String
                // TypeToken passed to post.
                handleResult((String) o);
            }

            // Left empty, so a list delivery produces no callback at all.
            @Override
            public void finish(List list) {
            }
        });
    }

}
