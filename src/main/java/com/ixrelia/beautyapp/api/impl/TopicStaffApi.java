/*
 * Serves three requests about a user's topics and their follow relation with another user, all
 * using the encode-and-sign GET path to the server URL. Each method fills a Hashtable<String,
 * Object> and builds request content from a product code and a function code. The content is
 * Base64-encoded and MD5-signed, and HttpClient.getData sends it. The current user's id comes from
 * UserSession in loadStaffInfo and from PreferenceUtils in toggleFollow, so the two values must
 * agree for the server to see the same user. Replies are checked for the needed parts and passed
 * to the ResponseCallback under per-request tags.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.StaffInfoDataBean;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.CommentApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.SignUtils;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.Hashtable;
import java.util.List;

public class TopicStaffApi implements CommentApi {
    /**
     * id is sent under "ud" and page under "ie" with product "10037" and function "2105", the same
     * product as the topic-list calls.
     */
    @Override
    public void loadUserTopics(String id, int page, final ResponseCallback callback) {
        Hashtable<String, Object> hashtable = new Hashtable<>();
        hashtable.put("ud", id);
        hashtable.put("ie", page);
        String content = RequestBuilder.getInstance().getServerCondition(
                "10037",
                "2105",
                hashtable);
        String base64 = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        // the signature is taken over the plain payload, not the encoded one
        String sign = SignUtils.getMD5(content);
        HttpClient.getInstance().getData(
                AppConfig.getServerUrl(),
                RequestBuilder.getInstance().getServerRequestBody(base64, sign),
                new TypeToken<TopicPlazaBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(TopicPlazaBean response) {
                        // The null checks run in order so each getter runs only on a non-null
                        // value. An empty topic list goes to onError2, as in the other topic
                        // loaders.
                        if (response == null || response.getResponse() == null || response.getResponse().getTopic() == null || response.getResponse().getTopic().size() <= 0) {
                            callback.onError2(response, "requestUserTopicList");
                        } else {
                            callback.onSuccess(response, "requestUserTopicList");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResponse((TopicPlazaBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    /**
     * The current user id from UserSession goes under "ud", tm under "eid" and st under "fud",
     * with product "10032" and function "1904". toggleFollow sends the same keys to function
     * "1902".
     */
    @Override
    public void loadStaffInfo(String tm, String st, final ResponseCallback callback) {
        Hashtable<String, Object> hashtable = new Hashtable<>();
        // The id is read when the request is built. A null value here would make Hashtable.put
        // throw NullPointerException.
        hashtable.put("ud", UserSession.getInstance().getUserId());
        hashtable.put("eid", tm);
        hashtable.put("fud", st);
        String content = RequestBuilder.getInstance().getServerCondition(
                "10032",
                "1904",
                hashtable);
        String base64 = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        // the signature is taken over the plain payload, not the encoded one
        String sign = SignUtils.getMD5(content);
        HttpClient.getInstance().getData(
                AppConfig.getServerUrl(),
                RequestBuilder.getInstance().getServerRequestBody(base64, sign),
                new TypeToken<StaffInfoDataBean>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(StaffInfoDataBean response) {
                        // Only a missing bean or response part counts as an error; fields inside
                        // the staff info are not checked.
                        if (response == null || response.get_Response() == null) {
                            callback.onError2(response, "requestTopicStaffInfo");
                        } else {
                            callback.onSuccess(response, "requestTopicStaffInfo");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResponse((StaffInfoDataBean) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    /**
     * Takes the same "eid", "ud" and "fud" keys as loadStaffInfo. pk fills "eid" and tag fills
     * "fud". The reply is read as a raw String, so the caller must parse the new follow state from
     * it.
     */
    @Override
    public void toggleFollow(String pk, String tag, final ResponseCallback callback) {
        Hashtable<String, Object> hashtable = new Hashtable<>();
        // Unlike loadStaffInfo, the user id comes from preferences as an int and is boxed into the
        // table.
        int userId = PreferenceUtils.getInt2("userId");
        hashtable.put("eid", pk);
        hashtable.put("ud", userId);
        hashtable.put("fud", tag);
        String content = RequestBuilder.getInstance().getServerCondition(
                "10032",
                "1902",
                hashtable);
        String base64 = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        // the signature is taken over the plain payload, not the encoded one
        String sign = SignUtils.getMD5(content);
        HttpClient.getInstance().getData(
                AppConfig.getServerUrl(),
                RequestBuilder.getInstance().getServerRequestBody(base64, sign),
                new TypeToken<String>() {
                }.getType(),
                new HttpClient.HttpCallback() {
                    public void handleResponse(String response) {
                        // Any non-blank reply reaches onSuccess; the text itself is not inspected
                        // here.
                        if (CommonHelper.isBlank(response)) {
                            callback.onError2(response, "requestAttentionStaff");
                        } else {
                            callback.onSuccess(response, "requestAttentionStaff");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResponse((String) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
