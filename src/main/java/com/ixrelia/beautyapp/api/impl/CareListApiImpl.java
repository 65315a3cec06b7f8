/*
 * Loads two user lists, follows and fans, with the same request shape. Null ids default to "0",
 * the user id fills both ud and fud, and the JSON is Base64-encoded, signed and posted to the
 * server URL. Each reply is parsed into CareUserListBean. The caller gets onSuccess only when the
 * relevant list is non-empty, and onError2 otherwise with the bean, which may be null. The two
 * methods differ only in their request codes, the list they check and their callback tags.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.CareUserListBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.RankingApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.net.HttpClient.HttpCallback;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class CareListApiImpl implements RankingApi {

    @Override
    public void loadFollowList(int types, String eid, String ud, final ResponseCallback callback) {
        // The defaults must be applied before the table is filled, because Hashtable.put throws
        // NullPointerException on a null value.
        if (ud == null) {
            ud = "0";
        }
        if (eid == null) {
            eid = "0";
        }
        // The one resolved value is sent as both ud and fud, so the request always carries
        // identical values for the two keys.
        final String userParam = ud;
        Hashtable<String, Object> hashTable = new Hashtable<String, Object>();
        hashTable.put("ud", userParam);
        // types is stored as an Integer, since this table is Object-valued and is handed to
        // buildJson as is.
        hashTable.put("ie", types);
        hashTable.put("eid", eid);
        hashTable.put("fud", userParam);
        String params = RequestBuilder.getInstance().buildJson("10032", "1903", hashTable);
        String param = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(params);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(param, sign), new TypeToken<CareUserListBean>() {
        }.getType(), new HttpCallback() {
            public void handleResult(CareUserListBean careUserListBean) {
                // An empty list counts as failure. For example, a parsed reply whose followers
                // list is empty goes to onError2, so from the callback alone an empty follow list
                // looks the same as a failed request.
                if (careUserListBean != null && careUserListBean.getResponse() != null && careUserListBean.getResponse().getFollowers() != null && careUserListBean.getResponse().getFollowers().size() > 0) {
                    callback.onSuccess(careUserListBean, "requestAttentionListData");
                } else {
                    // careUserListBean may be null here, because a null delivery also falls into
                    // this branch.
                    callback.onError2(careUserListBean, "requestAttentionListData");
                }
            }

            @Override
            public void finish(Object o) {
                // The cast relies on the CareUserListBean TypeToken given to post.
                handleResult((CareUserListBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    /**
     * Same steps as loadFollowList with its own request codes; the success check reads getFans
     * instead of getFollowers.
     */
    @Override
    public void loadFanList(int types, String eid, String ud, final ResponseCallback callback) {
        if (ud == null) {
            ud = "0";
        }
        if (eid == null) {
            eid = "0";
        }
        final String userParam = ud;
        Hashtable<String, Object> hashTable = new Hashtable<String, Object>();
        hashTable.put("ud", userParam);
        hashTable.put("ie", types);
        hashTable.put("eid", eid);
        hashTable.put("fud", userParam);
        String params = RequestBuilder.getInstance().buildJson("10037", "2113", hashTable);
        String param = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String sign = SignUtils.sign(params);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().buildSignedParams(param, sign), new TypeToken<CareUserListBean>() {
        }.getType(), new HttpCallback() {
            public void handleResult(CareUserListBean careUserListBean) {
                // Same non-empty rule as the follow list, applied to the fans list and tagged
                // requestFansListData.
                if (careUserListBean != null && careUserListBean.getResponse() != null && careUserListBean.getResponse().getFans() != null && careUserListBean.getResponse().getFans().size() > 0) {
                    callback.onSuccess(careUserListBean, "requestFansListData");
                } else {
                    callback.onError2(careUserListBean, "requestFansListData");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((CareUserListBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

}
