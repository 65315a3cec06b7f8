package com.ixrelia.beautyapp.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the two request formats of the backend.
 * Beauty API: form params with the function code in rd; the "auth" variant (flag true) adds the
 * user (ud id, un token) when absent, a timestamp olts and olsign = SignUtils.sign of all params
 * sorted by key as k=v joined by &amp; (olsign itself left out).
 * Server API: JSON {"_Request":{"_ProductId","_Func",...params},"_Header":buildHeader}, posted
 * as r = Base64 of the JSON and s = SignUtils.sign of the JSON.
 * The other names are the callers' names for these two.
 */
public class RequestBuilder {

    private static RequestBuilder instance;

    private RequestBuilder() {
    }

    public static synchronized RequestBuilder getInstance() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    // ---- beauty API ----

    /** Beauty API form string: rd plus params; with auth also ud, un, olts and olsign. */
    private String beautyParams(String rd, boolean auth, Map<String, ?> params) {
        return HttpClient.encodeForm(beautyMap(rd, auth, params));
    }

    private Map<String, String> beautyMap(String rd, boolean auth, Map<String, ?> params) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("rd", rd);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                map.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        if (auth) {
            UserSession session = UserSession.getInstance();
            if (!map.containsKey("ud")) {
                map.put("ud", String.valueOf(session.getUserId()));
            }
            if (!map.containsKey("un")) {
                map.put("un", session.getUserToken());
            }
            map.put("olts", timestamp());
            map.put("olsign", signParams(map));
        }
        return map;
    }

    /** SignUtils.sign of the params sorted by key as k=v joined by &amp;, olsign left out. */
    private String signParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("olsign".equals(entry.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return SignUtils.sign(sb.toString());
    }

    private static String timestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static Map<String, Object> pairs(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return map;
    }

    public String buildParams(String rd, boolean auth, Map<String, ?> params) {
        return beautyParams(rd, auth, params);
    }

    public String buildRequest(String rd, boolean auth, Map<String, ?> params) {
        return beautyParams(rd, auth, params);
    }

    public String build(String rd, boolean auth, Map<String, ?> params) {
        return beautyParams(rd, auth, params);
    }

    public String buildActionParams(String rd, boolean auth, Map<String, ?> params) {
        return beautyParams(rd, auth, params);
    }

    public String buildRequestData(String rd, boolean auth, Map<String, ?> params) {
        return beautyParams(rd, auth, params);
    }

    public String getSecurityPostEncTryCondition(String rd, boolean auth, Map<String, ?> params) {
        return beautyParams(rd, auth, params);
    }

    /** rd 1106: ads of a type ("2", "4" splash, "20" discovery page). */
    public String buildAdParams(String type) {
        return beautyParams("1106", false, pairs("type", type));
    }

    public String buildSimpleParams(String type) {
        return buildAdParams(type);
    }

    /** rd 1019: live detail. */
    public String buildLiveRequest(String lid, String ud) {
        return beautyParams("1019", false, pairs("lid", lid, "ud", ud));
    }

    public String liveDetailParams(String lid, String ud) {
        return buildLiveRequest(lid, ud);
    }

    /** rd 1020 (auth): article comment post (articleId, reviewId, userId, userToken, commentText, articleType). */
    public String build(Map<String, ?> params) {
        return beautyParams("1020", true, params);
    }

    /** The comment post with pictures (sent multipart). */
    public String buildParams(Map<String, ?> params) {
        return build(params);
    }

    /** rd 1104 (auth): push-stream info of one's own live (data.js). */
    public String buildStreamParams(String lid) {
        return beautyParams("1104", true, pairs("lid", lid));
    }

    /** rd 1103 (auth): delete one's own live. */
    public String deleteLive(String lid) {
        return beautyParams("1103", true, pairs("lid", lid));
    }

    /** rd 1301: trial list, page ie. */
    public String buildPageParams(int page) {
        return beautyParams("1301", false, pairs("ie", page));
    }

    /** rd 1308 (auth): the user's own trials, page ie. */
    public String buildMyTryListParams(int page) {
        return beautyParams("1308", true, pairs("ie", page));
    }

    /** rd 1302: trial detail; with needUd the user id goes along. */
    public String buildParams(String tryId, boolean needUd) {
        Map<String, Object> params = pairs("tryid", tryId);
        if (needUd) {
            params.put("ud", String.valueOf(UserSession.getInstance().getUserId()));
        }
        return beautyParams("1302", false, params);
    }

    /** rd 1303: one trial report (review) by id, as a table for HttpClient.request. */
    public Hashtable<String, Object> buildParams(String rid) {
        return new Hashtable<String, Object>(beautyMap("1303", false, pairs("rid", rid)));
    }

    /** rd 1309: reports (reviews) of a trial, page ie. */
    public String buildReviewParams(String tryId, int page) {
        return beautyParams("1309", false, pairs("tryid", tryId, "ie", page));
    }

    /** rd 1005 (old version): channel (theme) list, chid = type, page ie. */
    public String buildThemeParams(int page, String type) {
        return beautyParams("1005", false, pairs("chid", type, "ie", page));
    }

    /** rd 1006 (old version): one theme's articles, page ie. */
    public String buildThemeDetailParams(Object tid, int page) {
        return beautyParams("1006", false, pairs("tid", tid, "ie", page));
    }

    /** rd 1107 (old version): live replays, page ie. */
    public String buildLiveParams(int page) {
        return beautyParams("1107", false, pairs("ie", page));
    }

    /** Signatures for H5 pages: olsign of the page's params plus rd. */
    public String buildSign1021(Map<String, String> params) {
        return signH5("1021", params);
    }

    public String buildSign1022(Map<String, String> params) {
        return signH5("1022", params);
    }

    public String buildSign1023(Map<String, String> params) {
        return signH5("1023", params);
    }

    public String buildSign1206(Map<String, String> params) {
        return signH5("1206", params);
    }

    private String signH5(String rd, Map<String, String> params) {
        Map<String, String> map = new LinkedHashMap<>(params);
        map.put("rd", rd);
        return signParams(map);
    }

    // ---- server API ----

    /** The server API request JSON for product P, function F and params. */
    private String serverJson(String productId, String func, Map<String, ?> params) {
        try {
            JSONObject request = new JSONObject();
            request.put("_ProductId", productId);
            request.put("_Func", func);
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    request.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
                }
            }
            JSONObject json = new JSONObject();
            json.put("_Request", request);
            json.put("_Header", buildHeader(BaseApp.getAppContext()));
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server API form body r=&lt;Base64 JSON&gt;&amp;s=&lt;sign&gt;. */
    private String serverBody(String base64, String sign) {
        return "r=" + HttpClient.encode(base64) + "&s=" + HttpClient.encode(sign);
    }

    /**
     * _Header: Authorization (user token), OLENV (Base64 of the app environment JSON), USERENV
     * (client description JSON), olts (timestamp, seconds).
     */
    public JSONObject buildHeader(Context context) {
        try {
            JSONObject header = new JSONObject();
            header.put("Authorization", UserSession.getInstance().getUserToken());
            header.put("OLENV", Base64.encodeToString(envJson(context).getBytes(), Base64.NO_WRAP));
            header.put("USERENV", userEnvJson());
            header.put("olts", timestamp());
            return header;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String envJson(Context context) throws JSONException {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        JSONObject env = new JSONObject();
        env.put("appVersion", version == null ? "" : version);
        env.put("os", "android");
        env.put("osVersion", Build.VERSION.RELEASE);
        env.put("device", Build.MODEL);
        return env.toString();
    }

    /** Same keys as the USERENV the server echoes (bean/ResponseBean); mk is model and release. */
    private static String userEnvJson() throws JSONException {
        JSONObject env = new JSONObject();
        env.put("ws", "client");
        env.put("adid", "21");
        env.put("apk", "0");
        env.put("mk", Build.MODEL + " " + Build.VERSION.RELEASE);
        env.put("os", "2");
        env.put("dn", "6");
        env.put("dt", "2");
        return env.toString();
    }

    public String buildRequest(String productId, String func, Map<String, ?> params) {
        return serverJson(productId, func, params);
    }

    public String buildJson(String productId, String func, Map<String, ?> params) {
        return serverJson(productId, func, params);
    }

    public String build(String productId, String func, Map<String, ?> params) {
        return serverJson(productId, func, params);
    }

    public String buildSignedParams(String productId, String func, Map<String, ?> params) {
        return serverJson(productId, func, params);
    }

    public String buildRequestDataWithParams(String productId, String func, Map<String, ?> params) {
        return serverJson(productId, func, params);
    }

    public String getServerCondition(String productId, String func, Map<String, ?> params) {
        return serverJson(productId, func, params);
    }

    public String buildContent(String productId, String func, Map<String, ?> params) {
        return serverJson(productId, func, params);
    }

    public String buildProcessData(String productId, String func, Map<String, ?> params) {
        return serverJson(productId, func, params);
    }

    public String buildRequestData(String productId, String func) {
        return serverJson(productId, func, null);
    }

    public String buildPlainParams(String productId, String func) {
        return serverJson(productId, func, null);
    }

    public String buildSimple(String productId, String func) {
        return serverJson(productId, func, null);
    }

    public String getSimpleServerCondition(String productId, String func) {
        return serverJson(productId, func, null);
    }

    public String buildSignedParams(String base64, String sign) {
        return serverBody(base64, sign);
    }

    public String buildBody(String base64, String sign) {
        return serverBody(base64, sign);
    }

    public String wrapRequest(String base64, String sign) {
        return serverBody(base64, sign);
    }

    public String wrap(String base64, String sign) {
        return serverBody(base64, sign);
    }

    public String getServerRequestBody(String base64, String sign) {
        return serverBody(base64, sign);
    }

    public String buildPostData(String base64, String sign) {
        return serverBody(base64, sign);
    }

    public String buildPostBody(String base64, String sign) {
        return serverBody(base64, sign);
    }

    public String buildSignedBody(String base64, String sign) {
        return serverBody(base64, sign);
    }

    public String buildParams(String base64, String sign) {
        return serverBody(base64, sign);
    }
}
