/*
 * Loads one page of an expert's article collection. It sends code "1503" by GET to the V150 URL
 * with eid and ie as String values, then reports the parsed Article under "requestStaffArticle".
 * StaffApi.loadStaffArticles sends the same request under the same tag.
 */
package com.ixrelia.beautyapp.api.impl;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.ixrelia.Article;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.UnbindApi;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;

import java.util.Hashtable;
import java.util.List;

/**
 * 专家的文章
 */
public class StaffArticleApi implements UnbindApi {
    @Override
    public void loadStaffArticles(String eid, int ie, ResponseCallback callback) {
        Hashtable<String, String> pairs = new Hashtable<>();
        // Hashtable does not accept null values, so a null eid is replaced with "0" rather than
        // throwing. For example, eid null with ie 2 sends eid "0" and ie "2".
        pairs.put("eid", eid == null ? "0" : eid);
        pairs.put("ie", String.valueOf(ie));

        HttpClient.getInstance().get(AppConfig.getBeautyV150Url(),
                RequestBuilder.getInstance().buildRequest("1503", false, pairs),
                new TypeToken<Article>() {}.getType(), new HttpClient.HttpCallback() {
                    public void handleResult(Article article) {
                        // The collection only has to exist. An empty collection is still passed to
                        // onSuccess.
                        if(article != null && article.getData() != null && article.getData().getCollection() != null){
                            callback.onSuccess(article, "requestStaffArticle");
                        }else{
                            callback.onError2(article, "requestStaffArticle");
                        }
                    }

                    @Override
                    public void finish(Object o) {
                        handleResult((Article) o);
                    }

                    @Override
                    public void finish(List list) {
                    }
                });
    }
}
