/*
 * Uploads a picture and submits a trial report, both as signed requests to the server URL. A
 * table, built here or supplied by the caller, becomes JSON, and its Base64 form is sent with a
 * signature over the plain JSON. The upload sends the file through HttpClient.upload and treats
 * any non-empty string reply as success. The report post reads _Response.success, reporting 1
 * through onSuccess and 0 through onError2.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.AvatarApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.net.HttpClient.HttpCallback;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评审报告
 *
 */
public class TrialReportApiImpl implements AvatarApi {

    /**
     * 获取图片地址
     *
     * @param file 上传的图片文件
     */
    @Override
    public void uploadPicture(int pj, File file, final ResponseCallback callback) {
        Hashtable<String, Object> hashTable = new Hashtable<String, Object>();
        hashTable.put("pj", pj);
        String params = RequestBuilder.getInstance().buildJson("10030", "1804", hashTable);
        String param = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(params);
        // upload takes no TypeToken; handleResult casts the delivered value to String.
        HttpClient.getInstance().upload(AppConfig.getServerUrl(), file, RequestBuilder.getInstance().buildSignedParams(param, sign), new HttpCallback() {
            public void handleResult(String json) {
                // Only null and the empty string fail; any other body, whatever it contains, is
                // passed to onSuccess.
                if (json == null || "".equals(json)) {
                    callback.onError2(json, "uploadPictureLink");
                } else {
                    callback.onSuccess(json, "uploadPictureLink");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((String) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    @Override
    public void submitTrialReport(@SuppressWarnings("rawtypes") Hashtable hashTable, final ResponseCallback callback) {

        // The caller's raw Hashtable is encoded as it is, so its keys define the report fields and
        // none are added here.
        String params = RequestBuilder.getInstance().buildJson("10030", "1801", hashTable);
        String param = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(params);

        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(param, sign), new TypeToken<String>() {
        }.getType(), new HttpCallback() {

            public void handleResult(String json) {
                if (CommonHelper.isBlank(json)) {
                    // A blank reply sends the literal string error instead of the body.
                    callback.onError2("error", "requestTrialReportComment");
                } else {
                    try {
                        JSONObject jbPram = new JSONObject(json);
                        JSONObject jbEnvelope = jbPram.optJSONObject("_Response");
                        // optInt gives 0 when success is absent or not a number, so such a reply
                        // takes the 0 branch and reaches onError2.
                        int result = jbEnvelope.optInt("success");
                        // Values other than 1 and 0, such as 2, match neither branch, and the
                        // callback is not called.
                        if (1 == result) {
                            callback.onSuccess(json, "requestTrialReportComment");
                        } else if (0 == result) {
                            callback.onError2(json, "requestTrialReportComment");
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged; no callback is made in that case.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void finish(Object o) {
                // The cast relies on the String TypeToken passed to post.
                handleResult((String) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }
}
