package com.ixrelia.beautyapp.network;

import android.content.Context;

import com.ixrelia.beautyapp.net.HttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plain-form requests (params as form fields, no r/s) through HttpClient, answering a
 * StringCallback: the raw body to onSuccess, any failure to onFailure.
 */
public class HttpManager {

    private static final String FAILED = "请求失败";

    private static HttpManager instance;

    public interface StringCallback {
        void onSuccess(String response);

        void onFailure(String msg);
    }

    private HttpManager() {
    }

    public static synchronized HttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * method 0 posts the map as a form body; any other value sends it as a GET query.
     */
    public void sendRequest(String url, int method, HashMap params, StringCallback callback) {
        @SuppressWarnings("unchecked")
        String form = HttpClient.encodeForm(params);
        HttpClient.getInstance().execute(method == 0 ? "POST" : "GET", url, form, String.class, forward(callback));
    }

    /**
     * Multipart POST of the params and files; tag is unused (callers pass null).
     */
    public void uploadFiles(String url, Object tag, HashMap<String, String> params, HashMap<String, File> files, StringCallback callback) {
        List<File> list = files == null ? new ArrayList<File>() : new ArrayList<File>(files.values());
        HttpClient.getInstance().upload(url, list, HttpClient.encodeForm(params), forward(callback));
    }

    private static HttpClient.HttpCallback<String> forward(final StringCallback callback) {
        return new HttpClient.HttpCallback<String>() {
            @Override
            public void finish(String result) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(FAILED);
                }
            }

            @Override
            public void finish(List<String> list) {
            }
        };
    }
}
