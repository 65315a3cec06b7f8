package com.ixrelia.beautyapp.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one HTTP engine, on OkHttp. The many request names the callers use are one-line
 * aliases: get, getData and request* send a GET with the params as query string; post*, send*,
 * requestBeautyApi and requestServerApi send them as a POST form body.
 * Results arrive on the main thread: the raw body when the Type is String (or none is given),
 * otherwise the body parsed by Gson into the Type. Any failure (network, HTTP error status,
 * parse error) gives finish(null), or an empty body where the raw body was asked for: the callers
 * of raw bodies check it with isBlank or parse it as JSON.
 */
public class HttpClient {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private static HttpClient instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * finish(T) gets the result, or null on any failure. finish(List) is never called by this
     * client.
     */
    public interface HttpCallback<T> {
        void finish(T result);

        void finish(List<T> list);
    }

    /**
     * Called on the main thread with the downloaded bytes; a failed download calls nothing.
     */
    public interface DownloadCallback {
        void onDownloaded(byte[] data);
    }

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * method is "GET" (params appended as query string) or "POST" (params as form body). params
     * is an already encoded form string (k=v&k=v) and may be null.
     */
    public void execute(String method, String url, String params, Type type, HttpCallback callback) {
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(method)) {
            builder.url(withQuery(url, params)).get();
        } else {
            builder.url(url).post(RequestBody.create(FORM, params == null ? "" : params));
        }
        enqueue(builder.build(), type, callback);
    }

    /**
     * Multipart POST: the form params as text parts, each file as a part named "file". The raw
     * body is delivered.
     */
    public void upload(String url, List<File> files, String params, HttpCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null && params.length() > 0) {
            for (String pair : params.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                body.addFormDataPart(decode(key), decode(value));
            }
        }
        boolean hasFile = false;
        if (files != null) {
            for (File file : files) {
                if (file == null) continue; // no file picked for this field
                body.addFormDataPart("file", file.getName(), RequestBody.create(OCTET, file));
                hasFile = true;
            }
        }
        if (!hasFile && (params == null || params.length() == 0)) {
            // OkHttp refuses a multipart body without parts
            body.addFormDataPart("file", "");
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), String.class, callback);
    }

    public void download(String url, final DownloadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    final byte[] data = response.body().bytes();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloaded(data);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Form-encodes a parameter table (keys and values URL-encoded, UTF-8). */
    public static String encodeForm(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String withQuery(String url, String params) {
        if (params == null || params.length() == 0) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + params;
    }

    private void enqueue(Request request, final Type type, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, failed(type));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result = failed(type);
                try {
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        result = type == null || String.class.equals(type) ? body : gson.fromJson(body, type);
                    }
                } catch (Exception e) {
                    result = failed(type);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private static Object failed(Type type) {
        return type == null || String.class.equals(type) ? "" : null;
    }

    @SuppressWarnings("unchecked")
    private void deliver(final HttpCallback callback, final Object result) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.finish(result);
            }
        });
    }

    // ---- the names the callers use ----

    public void get(String url, String params, Type type, HttpCallback callback) {
        execute("GET", url, params, type, callback);
    }

    public void getData(String url, String params, Type type, HttpCallback callback) {
        execute("GET", url, params, type, callback);
    }

    public void request(String url, String params, Type type, HttpCallback callback) {
        execute("GET", url, params, type, callback);
    }

    public void request(String url, String params, HttpCallback callback) {
        execute("GET", url, params, String.class, callback);
    }

    public void request(String url, Map<String, ?> params, Type type, HttpCallback callback) {
        execute("GET", url, encodeForm(params), type, callback);
    }

    public void post(String url, String params, Type type, HttpCallback callback) {
        execute("POST", url, params, type, callback);
    }

    public void post(String url, String params, HttpCallback callback) {
        execute("POST", url, params, String.class, callback);
    }

    public void postData(String url, String params, Type type, HttpCallback callback) {
        execute("POST", url, params, type, callback);
    }

    public void postWithType(String url, String params, Type type, HttpCallback callback) {
        execute("POST", url, params, type, callback);
    }

    public void send(String url, String params, Type type, HttpCallback callback) {
        execute("POST", url, params, type, callback);
    }

    public void send(String url, String params, HttpCallback callback) {
        execute("POST", url, params, String.class, callback);
    }

    public void sendPost(String url, String params, Type type, HttpCallback callback) {
        execute("POST", url, params, type, callback);
    }

    public void sendRequest(String url, String params, HttpCallback callback) {
        execute("POST", url, params, String.class, callback);
    }

    public void requestBeautyApi(String url, String params, Type type, HttpCallback callback) {
        execute("POST", url, params, type, callback);
    }

    public void requestServerApi(String url, String params, Type type, HttpCallback callback) {
        execute("POST", url, params, type, callback);
    }

    public void upload(String url, File file, String params, HttpCallback callback) {
        upload(url, Collections.singletonList(file), params, callback);
    }

    public void uploadFile(String url, File file, String params, HttpCallback callback) {
        upload(url, Collections.singletonList(file), params, callback);
    }

    public void uploadFiles(String url, List<File> files, String params, HttpCallback callback) {
        upload(url, files, params, callback);
    }
}
