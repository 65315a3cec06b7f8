/*
 * Collects URL parts, query parameters, headers, body, timeouts and callback/parser settings
 * through chained setters, then build() passes itself to BaseRequest. getUrl resolves the final
 * address: an explicit URL wins, otherwise one is assembled from scheme, domain, port and path and
 * stored back into mUrl. Query parameters are appended only for method 0.
 */
package com.lecloud.base.net;

import android.text.TextUtils;

import com.lecloud.leutils.LeLog;
import com.lecloud.volley.RetryPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * base request builder
 */
public class BaseRequest$Builder {
    private static final String TAG = "BaseRequest";

    int mConnectTimeout;
    Callback mCallback;
    DataParser mDataParser;
    /**
     * Defaults to 1, so parameters are appended to the URL only after setMethod(0).
     */
    int mMethod = 1;
    private String mScheme = "http";
    private String mDomain;
    private String mPath;
    private String mPort;
    private Map<String, String> mParams;
    String mCharset = "UTF-8";
    String mVersion = "";
    int mReadTimeout;
    RetryPolicy mRetryPolicy;
    boolean mUseGzip = false;
    boolean mShouldCache = false;
    String mBody;
    private String mUrl;
    final Map<String, String> mHeaders = new HashMap<String, String>();

    /**
     * 是否解析value 为空字符串参数
     **/
    private boolean parseEmptyValUrl;

    private String buildUrl() {
        String url = null;
        if (TextUtils.isEmpty(mScheme) || TextUtils.isEmpty(mDomain)) {
            return url;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(mScheme).append("://").append(mDomain);
        if (!TextUtils.isEmpty(mPort)) {
            builder.append(":").append(mPort);
        }
        if (!TextUtils.isEmpty(mPath)) {
            builder.append("/").append(mPath);
        }
        url = builder.toString();
        return url;
    }

    /**
     * add request header
     */
    public BaseRequest$Builder addHeader(String key, String value) {
        // Same key again replaces the earlier value.
        mHeaders.put(key, value);
        return this;
    }

    /**
     * add parameter
     */
    public BaseRequest$Builder addParameter(String key, String value) {
        // Map is created lazily; after setParameters, new entries go into the map that was passed
        // in.
        if (mParams == null) {
            mParams = new HashMap<String, String>();
        }
        mParams.put(key, value);
        return this;
    }

    /**
     * 构建Request
     */
    public BaseRequest build() {
        return new BaseRequest(this);
    }

    /**
     * 拼接带参Url
     * 
     * @throws UnsupportedEncodingException
     */
    public String buildParameter() throws UnsupportedEncodingException {
        // Returns the URL unchanged when there is no URL or there are no parameters.
        if (TextUtils.isEmpty(mUrl) || mParams == null || mParams.isEmpty()) {
            return this.mUrl;
        }
        // The "?" is written up front, so the trimming below always removes one character.
        StringBuilder urlBuilder = new StringBuilder("?");
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            // Entries with empty values are skipped unless parseEmptyValUrl is set. Both key and
            // value are encoded in mCharset. HashMap order decides the parameter order.
            if (parseEmptyValUrl || !TextUtils.isEmpty(entry.getValue())) {
                urlBuilder.append(URLEncoder.encode(entry.getKey(), mCharset)).append('=');
                urlBuilder.append(URLEncoder.encode(entry.getValue(), mCharset));
                urlBuilder.append('&');
            }
        }
        String paramUrl = urlBuilder.toString();
        // Drops the trailing '&'; e.g. {a:"1", b:""} gives "?a=1&", trimmed to "?a=1". If every
        // entry was skipped, only "?" was written and trimming leaves "", so the URL is returned
        // with nothing added.
        if (paramUrl.length() != 0) {
            paramUrl = paramUrl.substring(0, paramUrl.length() - 1);
        }
        return new StringBuilder(mUrl).append(paramUrl).toString();
    }

    /**
     * 拼接请求地址
     */
    public String getUrl() {
        String url = mUrl;
        try {
            // The assembled URL is cached in mUrl, so scheme, domain, port or path changes after
            // the first call no longer affect it.
            if (mUrl == null) {
                mUrl = buildUrl();
            }
            url = mUrl;
            // method 0 carries its parameters in the url
            if (mMethod == 0) {
                url = buildParameter();
            }
        } catch (UnsupportedEncodingException e) {
            LeLog.e(TAG, "getUrl", e);
        }
        LeLog.d(TAG, "Request url : " + url);
        return url;
    }

    /**
     * set request body
     */
    public BaseRequest$Builder setBody(String body) {
        mBody = body;
        return this;
    }

    /**
     * set server callback
     */
    public BaseRequest$Builder setCallback(BaseCallback<?> callback) {
        mCallback = callback;
        return this;
    }

    /**
     * set request charset
     */
    public BaseRequest$Builder setCharset(String charset) {
        mCharset = charset;
        return this;
    }

    /**
     * set connect timeout
     */
    public BaseRequest$Builder setConnectTimeout(int millis) {
        mConnectTimeout = millis;
        return this;
    }

    public BaseRequest$Builder setDataParser(BaseJsonParser<?> parser) {
        this.mDataParser = parser;
        return this;
    }

    public BaseRequest$Builder setDomain(String domain) {
        this.mDomain = domain;
        return this;
    }

    /**
     * set request method
     */
    public BaseRequest$Builder setMethod(int method) {
        mMethod = method;
        return this;
    }

    /**
     * set parameters
     */
    public BaseRequest$Builder setParameters(Map<String, String> parameters) {
        // Stores the given map itself, replacing any parameters added earlier.
        this.mParams = parameters;
        return this;
    }

    public void setParseEmptyValUrl(boolean parseEmptyValUrl) {
        this.parseEmptyValUrl = parseEmptyValUrl;
    }

    public BaseRequest$Builder setPath(String path) {
        this.mPath = path;
        return this;
    }

    public BaseRequest$Builder setPort(String port) {
        this.mPort = port;
        return this;
    }

    /**
     * set read time out
     */
    public BaseRequest$Builder setReadTimeout(int millis) {
        mReadTimeout = millis;
        return this;
    }

    /**
     * set retry policy
     */
    public BaseRequest$Builder setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public BaseRequest$Builder setScheme(String scheme) {
        this.mScheme = scheme;
        return this;
    }

    /**
     * whether cache the response data
     */
    public BaseRequest$Builder setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
        return this;
    }

    public BaseRequest$Builder setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    /**
     * set request version
     */
    public BaseRequest$Builder setVersion(String version) {
        mVersion = version;
        return this;
    }

    /**
     * use gzip
     */
    public BaseRequest$Builder useGzip() {
        mUseGzip = true;
        // Sets the flag and also advertises compressed encodings through a header, which replaces
        // any Accept-Encoding added before.
        mHeaders.put("Accept-Encoding", "gzip,deflate,sdch");
        return this;
    }
}
