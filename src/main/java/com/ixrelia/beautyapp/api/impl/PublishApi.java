/*
 * Sends user-created content and looks up the user's address. Most methods share the signed flow:
 * RequestBuilder builds a request string from two code strings and a table, which is
 * Base64-encoded without wraps and signed by SignUtils over the raw string. wrapRequest then pairs
 * the two for a POST or a file upload to the server URL. publishArticleComment instead uploads
 * files unsigned to the V100 base URL with params from buildParams, and loadUserAddress repeats
 * the GET of AddressApiImpl.loadAddress. Results reach the caller's ResponseCallback with a fixed
 * tag.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.ixrelia.AddressInfo;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.FormUploadApi;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

public class PublishApi implements FormUploadApi {
    @Override
    public void uploadFile(int pj, File file, final ResponseCallback callback) {

        Hashtable<String,Object> params=new Hashtable<>();
        // Only pj travels in the signed request; the file itself is handed separately to
        // HttpClient.upload along with the wrapped request.
        params.put("pj",pj);
        String request = RequestBuilder.getInstance().buildRequest("10030", "1804",params);
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        // upload takes no TypeToken, so the reply arrives at finish(Object) as the raw value that
        // handleResult treats as a String.
        HttpClient.getInstance().upload(AppConfig.getServerUrl(), file, RequestBuilder.getInstance().wrapRequest(requestStr, signature), new HttpClient.HttpCallback() {
            public void handleResult(String data) {
                // Success is decided only by the reply text being non-blank per
                // CommonHelper.isBlank; its contents are not parsed here.
                if (!CommonHelper.isBlank(data)) {
                    callback.onSuccess(data, "uploadExerciseLink");
                } else {
                    callback.onError2(data, "uploadExerciseLink");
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
    public void loadUserAddress(final ResponseCallback callback) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("ud", String.valueOf(UserSession.getInstance().getUserId()));
        params.put("un", UserSession.getInstance().getUserToken());
        // Same code, flag and parameters as AddressApiImpl.loadAddress; only the tag passed to the
        // callback differs.
        HttpClient.getInstance().get(AppConfig.getBeautyV130Url(), RequestBuilder.getInstance().buildRequest("1304", true, params), new TypeToken<AddressInfo>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(AddressInfo obj) {
                if (obj != null && obj.getData() != null && obj.getData().getAds() != null) {
                    callback.onSuccess(obj, "requestUserAddress");
                } else {
                    callback.onError2(obj, "requestUserAddress");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((AddressInfo) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    @Override
    public void publishEventEntry(Hashtable<String, Object> params, final ResponseCallback callback) {

        // The caller's table is passed straight to buildRequest, so it alone decides the fields;
        // this method adds no session values.
        String request = RequestBuilder.getInstance().buildRequest("10030", "1803", params);
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        // TypeToken<String> makes the reply arrive as text, which is checked only for blankness
        // and passed on unparsed.
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<String>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(String data) {
                if (!CommonHelper.isBlank(data)) {
                    callback.onSuccess(data, "uploadPublishExerciseComment");
                } else {
                    callback.onError2(data, "uploadPublishExerciseComment");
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
    public void publishArticleComment(Hashtable params, List<File> file, final ResponseCallback callback) {

        // This path skips Base64 and SignUtils: the raw table goes through buildParams, and the
        // whole file list is handed to uploadFiles in a single call.
        HttpClient.getInstance().uploadFiles(AppConfig.getBeautyV100Url(), file, RequestBuilder.getInstance().buildParams(params), new HttpClient.HttpCallback() {
            public void handleResult(String s) {
                // Here the test is only null or the empty string rather than CommonHelper.isBlank,
                // so a reply made only of spaces passes this check.
                if (s!=null&&!"".equals(s)){
                    callback.onSuccess(s,"uploadPublishArticleComment");
                }else {
                    callback.onError2(s, "uploadPublishArticleComment");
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


    /**
     * Same signed flow as publishEventEntry, with a different request code and tag.
     */
    @Override
    public void publishTopic(Hashtable<String, Object> params, final ResponseCallback callback) {

        // The table is the caller's own, so topic fields and any user identifiers must already be
        // in it; nothing from UserSession is added.
        String request = RequestBuilder.getInstance().buildRequest("10037", "2101", params);
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<String>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(String data) {
                if (!CommonHelper.isBlank(data)) {
                    callback.onSuccess(data,"uploadPublishTopicData");
                } else {
                    callback.onError2(data, "uploadPublishTopicData");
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

    /**
     * Same signed flow as publishEventEntry; the caller's table decides what the request carries.
     */
    @Override
    public void publishTopicComment(Hashtable<String, Object> params, final ResponseCallback callback) {

        // Only the second code string and the callback tag set this apart from publishTopic.
        String request = RequestBuilder.getInstance().buildRequest("10037", "2107", params);
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<String>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(String data) {
                if (!CommonHelper.isBlank(data)) {
                    callback.onSuccess(data,"uploadPublishTopicComment");
                } else {
                    callback.onError2(data, "uploadPublishTopicComment");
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
}
