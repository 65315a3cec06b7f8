/*
 * Groups article, live and social-action requests behind OrderApi using two request styles. One is
 * a flagged parameter set from buildParams, sent to the v100 or v110 URL. The other is a JSON body
 * that is Base64-encoded, signed and sent to the server URL. Detail and share lookups parse typed
 * beans and choose onSuccess or onError2 by checking the fields they need. Live subscribe and
 * cancel pass the raw reply straight to onSuccess. Collect, uncollect and like send a request but
 * their handlers ignore the reply. submitVote hands the caller's own HttpCallback to the client.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.ImageTextBean;
import com.ixrelia.beautyapp.bean.message.ShareBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.OrderApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.net.HttpClient.HttpCallback;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.SignUtils;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.util.Hashtable;
import java.util.List;

public class ContentApiImpl implements OrderApi {
    @Override
    public void loadVideoDetail(String lid, int ud, final ResponseCallback callback) {
        Hashtable<String, String> hashTable = new Hashtable<>();
        hashTable.put("lid", lid);
        hashTable.put("ud", String.valueOf(ud));
        // The String TypeToken keeps the reply as raw JSON, which is passed on without parsing.
        HttpClient.getInstance().get(AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().buildParams("1019", false, hashTable), new TypeToken<String>() {
        }.getType(), new HttpCallback() {
            public void handleResult(String json) {
                // Only blankness is tested: any non-blank string, whatever it contains, reaches
                // onSuccess.
                if (!CommonHelper.isBlank(json)) {
                    callback.onSuccess(json, "article1019");
                } else {
                    callback.onError2(json, "article1019");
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
    public void loadGraphicDetail(String aid, String activityId, int ud, final ResponseCallback callback) {
        Hashtable<String, String> hashTable = new Hashtable<>();
        hashTable.put("aid", aid);
        // A null activityId becomes an empty string because Hashtable rejects null values; aid has
        // no such default, so it must be non-null.
        hashTable.put("activityId", activityId ==null?"":activityId);
        hashTable.put("ud", String.valueOf(ud));
        HttpClient.getInstance().get(AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().buildParams("1017", false, hashTable), new TypeToken<ImageTextBean>() {
        }.getType(), new HttpCallback() {
            public void handleResult(ImageTextBean imageTextBean) {
                // Success needs the share block, not just data; a reply that has data but no share
                // object goes to onError2.
                if (imageTextBean != null && imageTextBean.getData() != null && imageTextBean.getData().getShare() != null) {
                    callback.onSuccess(imageTextBean, "article1017");
                } else {
                    callback.onError2(imageTextBean, "article1017");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((ImageTextBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    @Override
    public void subscribeLive(String tk, String lid, ResponseCallback callback) {
        // tk and lid are put without defaults, so both must be non-null or Hashtable.put throws
        // before anything is sent.
        Hashtable<String, String> hashTable = new Hashtable<>();
        hashTable.put("tk", tk);
        hashTable.put("lid", lid);

        // This post overload takes no TypeToken, and handleResult treats the delivered value as a
        // String.
        HttpClient.getInstance().post(AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().buildParams("1027", true, hashTable), new HttpCallback() {
            public void handleResult(String json) {
                // No check is made: any reply, null included, is reported as success under
                // requestSubscribeLive.
                callback.onSuccess(json, "requestSubscribeLive");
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
    public void collectArticle(String id, String iid, String type, ResponseCallback callback) {
        Hashtable<String, String> hashTable = new Hashtable<String, String>();
        // User id and token are read from the session at call time, so the request carries whoever
        // is logged in when it is made.
        final UserSession session = UserSession.getInstance();
        hashTable.put("ud", String.valueOf(session.getUserId()));
        hashTable.put("un", session.getUserToken());
        hashTable.put("id", id);
        hashTable.put("iid", iid);
        hashTable.put("type", type);

        HttpClient.getInstance().post(AppConfig.getBeautyV110Url(), RequestBuilder.getInstance().buildParams("1201", true, hashTable), new HttpCallback() {
            // The reply is discarded, and the ResponseCallback given to collectArticle is not
            // called from here.
            public void handleResult(String s) {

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
    public void submitVote(String uid, String articleId, String path, String type, HttpCallback<String> callback) {
        // Unlike the other methods here, the caller's HttpCallback goes straight to the client, so
        // parsing the reply and judging success are left to the caller. path is sent under ok and
        // type under options.
        Hashtable<String, Object> hashTable = new Hashtable<>();
        hashTable.put("uid", uid);
        hashTable.put("actid", articleId);
        hashTable.put("ok", path);
        hashTable.put("options", type);
        String params = RequestBuilder.getInstance().buildJson("10039", "2229", hashTable);
        String param = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(params);

        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(param, sign), new TypeToken<String>() {
        }.getType(), callback);
    }

    @Override
    public void cancelLiveSubscription(String tk, String lid, ResponseCallback callback) {
        // Same shape as subscribeLive under its own request code; the reply likewise always goes
        // to onSuccess, tagged cancelSubscribeLive.
        Hashtable<String, String> hashTable = new Hashtable<>();
        hashTable.put("tk", tk);
        hashTable.put("lid", lid);

        HttpClient.getInstance().post(AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().buildParams("1026", true, hashTable), new HttpCallback() {
            public void handleResult(String s) {
                callback.onSuccess(s, "cancelSubscribeLive");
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
    public void uncollectArticle(String id, String iid, String type, ResponseCallback callback) {
        // Same payload as collectArticle under its own request code; the reply is again ignored
        // and the callback is not called.
        Hashtable<String, String> hashTable = new Hashtable<String, String>();
        final UserSession session = UserSession.getInstance();
        hashTable.put("ud", String.valueOf(session.getUserId()));
        hashTable.put("un", session.getUserToken());
        hashTable.put("id", id);
        hashTable.put("iid", iid);
        hashTable.put("type", type);

        HttpClient.getInstance().post(AppConfig.getBeautyV110Url(), RequestBuilder.getInstance().buildParams("1202", true, hashTable), new HttpCallback() {
            public void handleResult(String s) {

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
    public void loadShareData(String id, String type, final ResponseCallback callback) {
        Hashtable<String, Object> hashTable = new Hashtable<String, Object>();
        hashTable.put("sid", id);
        hashTable.put("type", type);
        String params = RequestBuilder.getInstance().buildJson("10018", "1704", hashTable);
        String param = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(params);
        // This signed request is sent with get, while the other signed calls in this class use
        // post.
        HttpClient.getInstance().get(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(param, sign), new TypeToken<ShareBean>() {
        }.getType(), new HttpCallback() {
            public void handleResult(ShareBean shareBean) {
                // Only the presence of _Request is checked; its contents are not inspected.
                if (shareBean != null && shareBean.get_Request() != null) {
                    callback.onSuccess(shareBean, "requestShareData");
                } else {
                    callback.onError2(shareBean, "requestShareData");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((ShareBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    @Override
    public void toggleArticleLike(String id, String iid, String type, ResponseCallback callback) {
        // Same payload as collectArticle under its own request code; the reply is ignored, so the
        // resulting like state is not reported back to the caller.
        Hashtable<String, String> hashTable = new Hashtable<String, String>();
        final UserSession session = UserSession.getInstance();
        hashTable.put("ud", String.valueOf(session.getUserId()));
        hashTable.put("un", session.getUserToken());
        hashTable.put("id", id);
        hashTable.put("iid", iid);
        hashTable.put("type", type);

        HttpClient.getInstance().post(AppConfig.getBeautyV110Url(), RequestBuilder.getInstance().buildParams("1205", true, hashTable), new HttpCallback() {
            public void handleResult(String s) {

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
