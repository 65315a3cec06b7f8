/*
 * Loads product reviews, product detail and related products. Reviews use an unsigned GET to the
 * V130 base URL with every parameter as a String. Detail and related products build a request from
 * an Object table, Base64-encode it without wraps, sign its raw text with SignUtils and POST the
 * wrapped pair to the server URL. Each reply is parsed by Gson into its bean and passed to the
 * ResponseCallback under a fixed tag, with success rules that differ per method.
 */
package com.ixrelia.beautyapp.api.impl;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.ProductDetailBean;
import com.ixrelia.beautyapp.bean.message.ProductInfoBean;
import com.ixrelia.beautyapp.bean.ixrelia.Reviews;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.PagedQueryApi;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.SignUtils;

import java.util.Hashtable;
import java.util.List;

public class ProductApi implements PagedQueryApi {
    @Override
    public void loadProductReviews(String pid, String ctype, int ie, final ResponseCallback callback) {
        // The table is typed String, so the page index ie is converted with String.valueOf; a null
        // pid or ctype throws NullPointerException from Hashtable.
        Hashtable<String, String> params = new Hashtable<>();
        params.put("pid", pid);
        params.put("ctype", ctype);
        params.put("ie", String.valueOf(ie));
        HttpClient.getInstance().get(AppConfig.getBeautyV130Url(), RequestBuilder.getInstance().buildRequest("1307", false, params), new TypeToken<Reviews>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(Reviews obj) {
                // A page with zero reviews goes to onError2 just like a missing or unparsed reply.
                if (obj != null && obj.getData() != null&&obj.getData().getReviews()!=null&&obj.getData().getReviews().size()>0) {
                    callback.onSuccess(obj,"requestMatter");
                } else {
                    callback.onError2(obj, "requestMatter");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((Reviews) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }


    @Override
    public void loadProductDetail(String pid, String pcid, final ResponseCallback callback) {
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("pid", pid);
        params.put("pcid", pcid);
        // pid and pcid must be non-null, since Hashtable throws on null values before the request
        // is built.
        String request = RequestBuilder.getInstance().buildRequest("10017", "1601", params);
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);

        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<ProductDetailBean>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(ProductDetailBean data) {
                // This is the loosest check in the file: any non-null response object counts as
                // success, without looking inside it.
                if (data != null && data.getResponse()!=null) {
                    callback.onSuccess(data,"productDetail");
                } else {
                    callback.onError2(data, "productDetail");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((ProductDetailBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

    @Override
    public void loadRelatedProducts(String bid, String gid, int ie, final ResponseCallback callback) {
        Hashtable<String, Object> params = new Hashtable<>();
        // Keys are sent exactly as written, including grandId for the gid argument.
        params.put("brandId", bid);
        params.put("grandId", gid);
        params.put("ie", ie);
        String request = RequestBuilder.getInstance().buildRequest("10018", "1711", params);
        String requestStr = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        String signature = SignUtils.sign(request);
        HttpClient.getInstance().post(AppConfig.getServerUrl(), RequestBuilder.getInstance().wrapRequest(requestStr, signature), new TypeToken<ProductInfoBean>() {
        }.getType(), new HttpClient.HttpCallback() {
            public void handleResult(ProductInfoBean data) {
                // Same non-empty list rule as BrandApi.loadBrandProducts, but without requiring
                // the echoed request part.
                if (data != null && data.get_Response()!=null && data.get_Response().getProductList()!=null && data.get_Response().getProductList().size()>0) {
                    callback.onSuccess(data,"requestRelate");
                } else {
                    callback.onError2(data, "requestRelate");
                }
            }

            @Override
            public void finish(Object o) {
                handleResult((ProductInfoBean) o);
            }

            @Override
            public void finish(List list) {
            }
        });
    }

}
