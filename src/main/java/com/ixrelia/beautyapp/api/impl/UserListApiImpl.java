/*
 * Loads five user-related lists (messages, collected articles, topics, followed articles and
 * article notices) and reports each to a ResponseCallback under its own tag. Four of them build a
 * signed payload for the main server from a code pair and a parameter map, Base64-encode it and
 * sign the plain text. loadCollectedArticles instead sends action 1203 with string parameters to
 * the v110 beauty endpoint. Every handler rejects a null bean, a missing response or data section,
 * a null list and an empty list alike, so only a result with at least one item reaches onSuccess.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.ArticleInformBean;
import com.ixrelia.beautyapp.bean.listmodule.AttentionDataBean;
import com.ixrelia.beautyapp.bean.listmodule.CollectionDataBean;
import com.ixrelia.beautyapp.bean.listmodule.MessageDataBean;
import com.ixrelia.beautyapp.bean.listmodule.TopicPlazaBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.StateApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;
import com.ixrelia.beautyapp.model.session.UserSession;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.List;

public class UserListApiImpl implements StateApi {

    @Override
    public void loadMessageList(int id, int page, int size, final ResponseCallback callback) {
        Hashtable<String, Object> parMap = new Hashtable<String, Object>();
        // Keys are paired with the arguments as given: id becomes uid and size becomes len, and
        // the ints are autoboxed. For example, id 7, page 2 and size 20 give uid 7, page 2 and len
        // 20.
        parMap.put("uid", id);
        parMap.put("page", page);
        parMap.put("len", size);
        String requestData = RequestBuilder.getInstance()
                .buildRequestDataWithParams("10030","1821", parMap);
        // NO_WRAP keeps the encoded payload free of line breaks, and the signature on the next
        // line is taken over the unencoded text.
        String requestData64 = Base64.encodeToString(requestData.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(requestData);
        Type tempType = new TypeToken<MessageDataBean>() {}.getType();
        HttpClient.getInstance().requestServerApi(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(requestData64, sign), tempType,
                new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        MessageDataBean messageDataBean = (MessageDataBean) obj;
                        // The checks run left to right, so each getter is called only on a
                        // non-null object. Because of size() <= 0, a page with no messages arrives
                        // as onError2 rather than as an empty success.
                        if (messageDataBean == null || messageDataBean.get_Response() == null
                                || messageDataBean.get_Response().getMessageList() == null
                                || messageDataBean.get_Response().getMessageList().size() <= 0) {
                            callback.onError2(messageDataBean, "requestMessageList");
                            return;
                        }
                        callback.onSuccess(messageDataBean, "requestMessageList");
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadCollectedArticles(int type, final ResponseCallback callback) {
        Hashtable<String, String> upMap = new Hashtable<String, String>();
        // Unlike the other methods here, this one sends the token as well as the id, and both
        // become strings because this action map holds only String values. A null token throws
        // NullPointerException from Hashtable before the request is made.
        int userId = UserSession.getInstance().getUserId();
        String userName = UserSession.getInstance().getUserToken();
        upMap.put("ud", String.valueOf(userId));
        upMap.put("un", userName);
        // The type argument is sent under the key ie, so type 1 becomes ie "1".
        upMap.put("ie", String.valueOf(type));
        Type tempType = new TypeToken<CollectionDataBean>() {}.getType();
        HttpClient.getInstance().requestBeautyApi(AppConfig.getBeautyV110Url(),
                RequestBuilder.getInstance().buildActionParams("1203", false, upMap), tempType,
                new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        CollectionDataBean collectionDataBean = (CollectionDataBean) obj;
                        // An empty collection goes to onError2 just like a missing one, so the
                        // callback method alone cannot tell "nothing collected" from a failed
                        // request.
                        if (collectionDataBean == null || collectionDataBean.getData() == null
                                || collectionDataBean.getData().getCollection() == null
                                || collectionDataBean.getData().getCollection().size() <= 0) {
                            callback.onError2(collectionDataBean, "requestUserCollectList");
                            return;
                        }
                        callback.onSuccess(collectionDataBean, "requestUserCollectList");
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadUserTopics(int ae, final ResponseCallback callback) {
        Hashtable<String, Object> parMap = new Hashtable<String, Object>();
        // The argument ae is sent under ie, and the user id is read from the session rather than
        // passed in. Both stay ints in this Object map.
        parMap.put("ie", ae);
        parMap.put("ud", UserSession.getInstance().getUserId());
        String requestData = RequestBuilder.getInstance()
                .buildRequestDataWithParams("10037","2105", parMap);
        // Encoding and signing follow the same steps as loadMessageList; only the code pair and
        // the parameters differ.
        String requestData64 = Base64.encodeToString(requestData.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(requestData);
        Type tempType = new TypeToken<TopicPlazaBean>() {}.getType();
        HttpClient.getInstance().requestServerApi(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(requestData64, sign), tempType,
                new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        TopicPlazaBean topicPlazaBean = (TopicPlazaBean) obj;
                        // Each getter runs only after the previous value was found non-null, and a
                        // topic list with zero entries is reported through onError2.
                        if (topicPlazaBean == null || topicPlazaBean.getResponse() == null
                                || topicPlazaBean.getResponse().getTopic() == null
                                || topicPlazaBean.getResponse().getTopic().size() <= 0) {
                            callback.onError2(topicPlazaBean, "requestUserTopicList");
                            return;
                        }
                        callback.onSuccess(topicPlazaBean, "requestUserTopicList");
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadFollowedArticles(int ud, final ResponseCallback callback) {
        Hashtable<String, Object> parMap = new Hashtable<String, Object>();
        // The parameter named ud is not the user id: it is sent under ie, while ud carries the
        // session's user id.
        parMap.put("ud", UserSession.getInstance().getUserId());
        parMap.put("ie", ud);
        String requestData = RequestBuilder.getInstance()
                .buildRequestDataWithParams("10032","1901", parMap);
        String requestData64 = Base64.encodeToString(requestData.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(requestData);
        Type tempType = new TypeToken<AttentionDataBean>() {
        }.getType();
        HttpClient.getInstance().requestServerApi(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(requestData64, sign),
                tempType, new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        AttentionDataBean attentionDataBean = (AttentionDataBean) obj;
                        // An empty articles list counts as failure. For example, a response with
                        // zero followed articles calls onError2 tagged requestUserAttentionList
                        // with the bean attached.
                        if (attentionDataBean == null || attentionDataBean.get_Response() == null
                                || attentionDataBean.get_Response().getArticles() == null
                                || attentionDataBean.get_Response().getArticles().size() <= 0) {
                            callback.onError2(attentionDataBean, "requestUserAttentionList");
                            return;
                        }
                        callback.onSuccess(attentionDataBean, "requestUserAttentionList");
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }

    @Override
    public void loadArticleNotices(int ud, final ResponseCallback callback) {
        Hashtable<String, Object> parMap = new Hashtable<String, Object>();
        // Uses the same parameter layout as loadFollowedArticles, with the argument under ie; only
        // the code pair 10032/1909 differs.
        parMap.put("ud", UserSession.getInstance().getUserId());
        parMap.put("ie", ud);
        String requestData = RequestBuilder.getInstance()
                .buildRequestDataWithParams("10032","1909", parMap);
        String requestData64 = Base64.encodeToString(requestData.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(requestData);
        Type tempType = new TypeToken<ArticleInformBean>() {
        }.getType();
        HttpClient.getInstance().requestServerApi(AppConfig.getServerUrl(),
                RequestBuilder.getInstance().buildSignedParams(requestData64, sign),
                tempType, new HttpClient.HttpCallback() {
                    @Override
                    public void finish(Object obj) {
                        ArticleInformBean articleInformBean = (ArticleInformBean) obj;
                        // As in the other list loads, only a non-empty notice list reaches
                        // onSuccess; otherwise onError2 receives the bean, which may be null.
                        if (articleInformBean == null || articleInformBean.get_Response() == null
                                || articleInformBean.get_Response().getNoticeList() == null
                                || articleInformBean.get_Response().getNoticeList().size() <= 0) {
                            callback.onError2(articleInformBean, "requestArticleInformList");
                            return;
                        }
                        callback.onSuccess(articleInformBean, "requestArticleInformList");
                    }

                    // Results arrive only through finish(Object); the list overload has an empty
                    // body in every callback in this file.
                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
