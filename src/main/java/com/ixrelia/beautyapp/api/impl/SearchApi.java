/*
 * Loads the hot search word list and a search hint text through the signed POST flow. buildSimple
 * makes a request string from two code strings, which is Base64-encoded without wraps and signed
 * by SignUtils over the raw string. The wrapped pair is then posted to the server URL. The word
 * list is parsed by Gson into HotSearchBean, while the hint arrives as plain text; each goes to
 * the ResponseCallback under its own tag.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.message.HotSearchBean;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.RefreshApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.List;

public class SearchApi implements RefreshApi {
    @Override
    public void loadHotSearchWords(final ResponseCallback callback) {
        // No parameter table is given; both searches send only what buildSimple builds from the
        // two codes.
        String request = RequestBuilder.getInstance().buildSimple("10018", "1705");
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<HotSearchBean>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(HotSearchBean data) {
                // An empty hot-word list counts as failure, so a reply whose getHotSear() is []
                // reaches onError2.
                if (data != null && data.get_Response()!=null && data.get_Response().getHotSear()!=null&&data.get_Response().getHotSear().size()>0) {
                    callback.onSuccess(data, "requestSearchData");
                } else {
                    callback.onError2(data, "requestSearchData");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((HotSearchBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    @Override
    public void loadSearchHint(final ResponseCallback callback) {
        String request = RequestBuilder.getInstance().buildSimple("10018", "1712");
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<String>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(String data) {
                // The hint is forwarded as raw text once it is not blank per CommonHelper.isBlank;
                // its format is left to the caller.
                if (!CommonHelper.isBlank(data)) {
                    callback.onSuccess(data, "searchHotTitle");
                } else {
                    callback.onError2(data, "searchHotTitle");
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
