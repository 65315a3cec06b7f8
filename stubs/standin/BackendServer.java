package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * speaks the app's protocols over the seed data in seed.json (beside this file) and its own state.
 * <ul>
 * <li>"Beauty API" (/mapi/beauty/v1x0/): form or query fields, the function code in {@code rd};
 * answered as {rd, errcode, errmsg, data}. A request carrying {@code olsign} must be signed as
 * the app signs it (MD5 hex of the other fields, sorted, as k=v joined by &amp;).</li>
 * <li>"Server API" (/mserver/index.php): {@code r} = Base64 of {_Header, _Request:{_ProductId,
 * _Func, ...}}, {@code s} = MD5 hex of that JSON; or the plain form with _ProductId and _Func as
 * fields. Answered as {_Header, _Request, _Response, _Status:{_Code, _Msg}}, "2000" being success.</li>
 * <li>Multipart uploads (field "file" or any file part) are stored and served back under /files/.</li>
 * </ul>
 * Every answer is computed from the request and the state (routes in {@link Routes}); an unknown
 * code, a wrong signature or a missing field gets the error envelope.
 */
public class BackendServer {

    /** An error the envelope reports: errcode for the beauty API, _Code for the server API. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request, with its fields merged (query, form, JSON _Request, multipart). */
    public static class Req {
        public final JsonObject params;
        public final Map<String, byte[]> files;

        Req(JsonObject params, Map<String, byte[]> files) {
            this.params = params;
            this.files = files;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String need(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) throw new ApiError(1002, "missing field " + key);
            return v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (Exception e) {
                return def;
            }
        }
    }

    public interface Handler {
        JsonElement handle(Req req);
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    final JsonObject db;
    final Map<String, byte[]> files = new HashMap<>();
    /** Each SMS code the server issued, by mobile number, as a real SMS gateway would log it. */
    public final Map<String, String> smsLog = new HashMap<>();
    /** The ud of the last login made here: the device's session, for requests that name no user. */
    public volatile String sessionUd;
    final Random random = new Random();

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        String seedRoot = db.get("root").getAsString();
        String text = db.toString().replace(seedRoot, root());
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            db.add(e.getKey(), e.getValue());
        }
        Routes.install(this);
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        return new BackendServer(0);
    }

    /** Starts the server on the given port of 127.0.0.1. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's state: the seed collections as changed by the requests so far (lock it to read it while requests run). */
    public JsonObject db() {
        return db;
    }

    void route(String code, Handler handler) {
        routes.put(code, handler);
    }

    // ---- HTTP ----

    /** One request at a time, holding the state's lock (whoever reads db() while requests run takes it too). */
    private void serve(HttpExchange ex) throws IOException {
        synchronized (db) {
            serveLocked(ex);
        }
    }

    private void serveLocked(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] data = files.get(path.substring("/files/".length()));
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, "application/octet-stream");
                return;
            }
            Map<String, byte[]> parts = new HashMap<>();
            JsonObject fields = readFields(ex, parts);
            String answer;
            if (path.startsWith("/mapi/beauty/")) {
                answer = beautyApi(fields, parts);
            } else if (path.startsWith("/mserver/index.php")) {
                answer = serverApi(fields, parts);
            } else {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            send(ex, 200, answer.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject readFields(HttpExchange ex, Map<String, byte[]> parts) throws IOException {
        JsonObject fields = new JsonObject();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, parts);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, JsonObject into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, JsonObject fields, Map<String, byte[]> parts) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (name == null) continue;
            if (fileName != null) {
                parts.put(name + "/" + fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    // ---- the two protocols ----

    private String beautyApi(JsonObject fields, Map<String, byte[]> parts) {
        JsonObject answer = new JsonObject();
        String rd = fields.has("rd") ? fields.get("rd").getAsString() : null;
        answer.addProperty("rd", rd == null ? -1 : parseInt(rd));
        try {
            if (rd == null) throw new ApiError(1001, "missing rd");
            if (fields.has("olsign")) checkBeautySign(fields);
            Handler handler = routes.get(rd);
            if (handler == null) throw new ApiError(1004, "unknown rd " + rd);
            JsonElement data = handler.handle(new Req(fields, parts));
            answer.addProperty("errcode", 0);
            answer.addProperty("errmsg", "");
            answer.add("data", data);
        } catch (ApiError e) {
            answer.addProperty("errcode", e.code);
            answer.addProperty("errmsg", e.getMessage());
        }
        return answer.toString();
    }

    private static void checkBeautySign(JsonObject fields) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("olsign")) sorted.put(e.getKey(), e.getValue().getAsString());
        }
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (plain.length() > 0) plain.append('&');
            plain.append(e.getKey()).append('=').append(e.getValue());
        }
        if (!md5(plain.toString()).equals(fields.get("olsign").getAsString())) {
            throw new ApiError(1003, "bad signature");
        }
    }

    private String serverApi(JsonObject fields, Map<String, byte[]> parts) {
        JsonObject answer = new JsonObject();
        JsonObject status = new JsonObject();
        try {
            JsonObject request;
            if (fields.has("r")) {
                String json = new String(Base64.getDecoder().decode(fields.get("r").getAsString()), StandardCharsets.UTF_8);
                JsonObject whole = JsonParser.parseString(json).getAsJsonObject();
                answer.add("_Header", whole.get("_Header"));
                request = whole.has("_Request") ? whole.getAsJsonObject("_Request") : new JsonObject();
                answer.add("_Request", request);
                if (!fields.has("s") || !md5(json).equals(fields.get("s").getAsString())) {
                    throw new ApiError(4001, "bad signature");
                }
            } else {
                request = fields;
                answer.add("_Request", request);
            }
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                if (!e.getKey().equals("r") && !e.getKey().equals("s") && !request.has(e.getKey())) {
                    request.add(e.getKey(), e.getValue());
                }
            }
            if (!request.has("_ProductId") || !request.has("_Func")) throw new ApiError(4002, "missing _ProductId or _Func");
            String code = request.get("_ProductId").getAsString() + "/" + request.get("_Func").getAsString();
            Handler handler = routes.get(code);
            if (handler == null) throw new ApiError(4004, "unknown function " + code);
            answer.add("_Response", handler.handle(new Req(request, parts)));
            status.addProperty("_Code", "2000");
            status.addProperty("_Msg", "ok");
        } catch (ApiError e) {
            status.addProperty("_Code", String.valueOf(e.code));
            status.addProperty("_Msg", e.getMessage());
        } catch (RuntimeException e) {
            status.addProperty("_Code", "4000");
            status.addProperty("_Msg", "bad request: " + e.getMessage());
        }
        answer.add("_Status", status);
        return answer.toString();
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- state helpers for the routes ----

    JsonArray coll(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first item of a collection whose field equals the value (as text), or an error. */
    JsonObject find(String collection, String field, String value) {
        for (JsonElement e : coll(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        throw new ApiError(1404, "no " + collection + " with " + field + "=" + value);
    }

    JsonObject findOrNull(String collection, String field, String value) {
        try {
            return find(collection, field, value);
        } catch (ApiError e) {
            return null;
        }
    }

    /** Items whose field equals the value; a null value keeps every item. */
    List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : coll(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && o.get(field).getAsString().equals(value))) out.add(o);
        }
        return out;
    }

    /** Page {@code page} (from 1) of the list, {@code size} items a page. */
    static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        for (int i = from; i < items.size() && i < from + size; i++) out.add(items.get(i));
        return out;
    }

    /** The user that the id and token of a request name; a wrong token is errcode 4105. */
    JsonObject user(Req req, String idField, String tokenField) {
        JsonObject user = find("users", "ud", req.need(idField));
        if (tokenField != null && !user.get("un").getAsString().equals(req.need(tokenField))) {
            throw new ApiError(4105, "token invalid");
        }
        return user;
    }

    String newId(String collection, String field) {
        int max = 0;
        for (JsonElement e : coll(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) max = Math.max(max, parseInt(o.get(field).getAsString()));
        }
        return String.valueOf(max + 1);
    }

    /** Stores the uploaded files of a request and gives their URLs. */
    JsonArray store(Req req) {
        JsonArray urls = new JsonArray();
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            String name = (files.size() + 1) + "-" + f.getKey().substring(f.getKey().indexOf('/') + 1);
            files.put(name, f.getValue());
            urls.add(root() + "/files/" + name);
        }
        return urls;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v
                    : v == null ? null : new Gson().toJsonTree(v));
        }
        return o;
    }
}
