/*
 * Each function code is mapped to a lambda that reads the request's parameters through Req and
 * reads or changes BackendServer's shared collections through where, find, findOrNull, coll and
 * newId, and the lambda's returned JSON is the answer; a failed check throws ApiError with a code
 * and message. Lists go through page, with the page number taken from ie, from page, or from
 * offset divided by 10 plus 1, and a size that defaults to 10. The login routes set sessionUd,
 * which the helper chat and feedback routes later read, and an SMS code stored by 1012 is consumed
 * by the first checkSms that matches it. Like, collect and subscribe remove any matching record
 * and add one back when turning on, while follow removes a matching record or else adds one.
 */
package standin;

import static standin.BackendServer.obj;
import static standin.BackendServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import standin.BackendServer.ApiError;
import standin.BackendServer.Handler;
import standin.BackendServer.Req;

/**
 * The backend stand-in's table: each function code the app calls ("rd" of the beauty API, or
 * "product/func" of the server API) and the handler that computes its answer over the state.
 * Lists are paged by their page field (from 1), searches filter by the keyword, details are found
 * by id, and writes are stored so that later reads return them.
 */
final class Routes {
    private static final int PAGE = 10;

    private Routes() {
    }

    static void install(final BackendServer s) {
        // ---- A. account ----
        s.route("1012", req -> { // SMS code for a mobile number
            String mob = req.need("mob");
            if (!mob.matches("1\\d{10}")) throw new ApiError(1101, "bad mobile number");
            String code = String.valueOf(1000 + s.random.nextInt(9000));
            s.smsLog.put(mob, code);
            System.out.println("[backend] SMS code for " + mob + ": " + code);
            return obj("mob", mob);
        });
        s.route("1013", req -> { // log in; an unknown mobile is verified for sign-up (ibne 0)
            String mob = checkSms(s, req.need("mob"), req.need("cd"));
            if (s.findOrNull("users", "mob", mob) != null) return login(s, mob, "mob");
            s.coll("signups").add(mob);
            return obj("mob", mob, "ibne", 0);
        });
        s.route("1007", req -> {
            if (req.str("le") != null) { // binding state of a third-party account
                String ul = req.str("ul");
                JsonObject user = ul == null || ul.isEmpty() ? null : s.findOrNull("users", "openid", ul);
                return user == null ? obj("ibne", 0) : login(s, user.get("mob").getAsString(), "mob");
            }
            String mob = req.need("mob"); // sign-up with the mobile verified by 1013
            if (s.findOrNull("users", "mob", mob) == null && !s.coll("signups").remove(new com.google.gson.JsonPrimitive(mob))) {
                throw new ApiError(1007, "mobile not verified");
            }
            return login(s, mob, "mob");
        });
        Handler thirdParty = req -> {
            String openid = req.need("at");
            JsonObject user = s.findOrNull("users", "openid", openid);
            if (user == null) {
                user = obj("ud", s.newId("users", "ud"), "openid", openid, "mob", "", "ue", "", "ul", "",
                        "ux", req.str("ul") == null ? "0" : req.str("ul"), "ilv", 0, "sjs", "");
                s.coll("users").add(user);
            }
            user.addProperty("un", token(s));
            s.sessionUd = user.get("ud").getAsString();
            JsonObject out = user.deepCopy();
            out.addProperty("ibne", user.get("mob").getAsString().isEmpty() ? 0 : 1);
            return out;
        };
        s.route("1008", thirdParty);
        s.route("1009", thirdParty);
        s.route("1010", thirdParty);
        s.route("10039/2225", req -> { // bind a mobile number
            JsonObject user = s.find("users", "ud", req.need("uid"));
            user.addProperty("mob", checkSms(s, req.need("mobile"), req.need("code")));
            return obj("success", 1);
        });
        s.route("1806", req -> { // rights of the user
            JsonObject user = s.user(req, "ud", "un");
            String ud = user.get("ud").getAsString();
            String eid = user.has("eid") ? user.get("eid").getAsString() : "";
            return obj("ud", user.get("ud"), "ilv", user.get("ilv"), "role", user.has("role") ? user.get("role") : "0",
                    "iexp", user.has("eid") ? 1 : 0, "eid", eid, "ue", user.get("ue"), "ul", user.get("ul"),
                    "followsNum", s.where("follows", "ud", ud).size(), "fansNum", eid.isEmpty() ? 0 : s.where("follows", "eid", eid).size(),
                    "inews", unseen(user, "seenNews", followedArticles(s, ud).size()),
                    "inote", unseen(user, "seenNotices", s.coll("notices").size()),
                    "ifeedback", unseen(user, "seenFeedback", s.where("feedback", "uid", ud).size()));
        });

        // ---- B. profile, address, avatar ----
        s.route("1304", req -> address(s, s.user(req, "ud", null)));
        s.route("1305", req -> { // apply for a trial with an address
            JsonObject user = s.user(req, "ud", "un");
            JsonObject trial = s.find("trials", "tryid", req.need("tryid"));
            for (String f : new String[] {"ue", "ads", "tel", "provi", "city"}) req.need(f);
            for (JsonObject a : s.where("applications", "ud", user.get("ud").getAsString())) {
                if (a.get("tryid").getAsString().equals(req.str("tryid"))) throw new ApiError(1305, "already applied");
            }
            JsonObject app = req.params.deepCopy();
            app.remove("un");
            app.remove("olsign");
            s.coll("applications").add(app);
            trial.addProperty("tnum", trial.get("tnum").getAsInt() + 1);
            return address(s, user);
        });
        s.route("10032/1906", req -> {
            JsonObject user = s.find("users", "ud", req.need("ud"));
            for (String f : new String[] {"ue", "tel", "provi", "city", "ads"}) {
                user.addProperty("addr_" + f, req.need(f));
            }
            return obj("success", 1);
        });
        s.route("1204", req -> {
            JsonObject user = s.user(req, "ud", "un");
            JsonArray urls = s.store(req);
            if (urls.size() == 0) throw new ApiError(1204, "no file");
            user.add("ul", urls.get(0));
            return obj("ul", urls.get(0));
        });
        s.route("10032/1905", req -> {
            JsonObject user = s.find("users", "ud", req.need("ud"));
            if (req.str("ue") != null) user.addProperty("ue", req.str("ue"));
            if (req.str("ux") != null) user.addProperty("ux", req.str("ux"));
            return obj("success", 1);
        });

        // ---- C. home, posters, channels, update ----
        s.route("1001", req -> obj("focuses", s.coll("focuses")));
        s.route("1710", req -> obj("focuses", s.coll("productFocuses")));
        s.route("10034/2009", req -> obj("topAD", s.coll("topAD")));
        s.route("10039/2228", req -> s.db.get("liveEntry"));
        s.route("10034/2001", req -> {
            JsonObject area = s.db.getAsJsonObject("newestArea").deepCopy();
            area.add("latest", page(s.where("articles", "chid", null), req.num("ie", 1), PAGE));
            area.add("columns", s.coll("columns"));
            return area;
        });
        s.route("10034/2006", req -> obj("eventList", s.coll("events"), "hotList", s.coll("hotTopics"),
                "trylist", s.coll("trials"), "expert", expertsOfType(s, "1"), "fashion", expertsOfType(s, "2")));
        // ads of one slot: 2 splash image, 4 splash download, 20 find tab
        s.route("1106", req -> obj("ads", toArray(s.where("ads", "slot", req.need("type")))));
        s.route("1311", req -> s.db.get("update"));
        s.route("1005", req -> obj("articles", page(s.where("articles", "chid", req.need("chid")), req.num("ie", 1), PAGE),
                "themes", page(themesOf(s, req.str("chid")), req.num("ie", 1), PAGE))); // themes: the old version's reading
        s.route("1006", req -> obj("articles", page(s.where("articles", "column_id", s.find("columns", "tid", req.need("tid"))
                .get("tid").getAsString()), req.num("ie", 1), PAGE))); // old version: one theme's articles
        s.route("1107", req -> obj("live", page(s.where("lives", "kind", "video"), req.num("ie", 1), PAGE))); // old version: replays
        s.route("10034/2008", req -> obj("article", toArray(s.where("articles", "column_id", req.need("column_id"))),
                "live", toArray(s.where("lives", "column_id", req.str("column_id")))));

        // ---- D. articles ----
        s.route("1017", req -> {
            JsonObject a = s.findOrNull("articles", "aid", req.need("aid"));
            a = (a != null ? a : s.find("events", "aid", req.need("aid"))).deepCopy();
            String ud = req.str("ud");
            a.addProperty("islk", has(s, "likes", ud, a.get("aid").getAsString()) ? 1 : 0);
            a.addProperty("isfe", has(s, "collects", ud, a.get("aid").getAsString()) ? 1 : 0);
            a.addProperty("lkn", count(s, "likes", a.get("aid").getAsString()));
            a.add("comments", toArray(s.where("comments", "aid", a.get("aid").getAsString())));
            return a;
        });
        s.route("1019", req -> s.find("lives", "lid", req.need("lid")));
        s.route("10018/1704", req -> share(s, req.need("type"), req.need("sid")));
        s.route("1201", req -> mark(s, req, "collects", true));
        s.route("1202", req -> mark(s, req, "collects", false));
        s.route("1205", req -> { // like toggles
            JsonObject user = s.user(req, "ud", "un");
            boolean liked = has(s, "likes", user.get("ud").getAsString(), req.need("id"));
            return mark(s, req, "likes", !liked);
        });
        s.route("1203", req -> {
            JsonObject user = s.user(req, "ud", "un");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("collects", "ud", user.get("ud").getAsString())) {
                JsonObject a = s.findOrNull("articles", "aid", c.get("id").getAsString());
                if (a != null) out.add(a);
            }
            return obj("articles", page(out, req.num("ie", 1), PAGE));
        });
        s.route("1020", req -> { // post a comment (or a reply) on an article
            JsonObject user = s.user(req, "userId", "userToken");
            String aid = req.need("articleId");
            String text = req.need("commentText");
            for (JsonObject c : s.where("comments", "aid", aid)) {
                if (c.get("ud").getAsString().equals(user.get("ud").getAsString()) && c.get("cnt").getAsString().equals(text)) {
                    throw new ApiError(4104, "repeated comment");
                }
            }
            JsonObject c = obj("id", s.newId("comments", "id"), "aid", aid, "ud", user.get("ud"), "usr", user.get("ue"),
                    "rid", req.str("reviewId"), "cnt", text, "pics", s.store(req));
            s.coll("comments").add(c);
            return c;
        });
        s.route("10039/2229", req -> { // vote
            JsonObject vote = obj("uid", req.need("uid"), "actid", req.need("actid"), "options", req.need("options"));
            s.coll("votes").add(vote);
            return obj("total", s.where("votes", "actid", req.str("actid")).size());
        });
        s.route("10032/1907", req -> { // the product's articles; ArticleShowBean reads vl as the length in seconds
            JsonArray list = new JsonArray();
            for (JsonElement e : page(s.where("articles", "pid", req.need("pid")), req.num("ie", 1), PAGE)) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                int seconds = 0;
                for (String part : a.get("vl").getAsString().split(":")) seconds = seconds * 60 + (part.isEmpty() ? 0 : Integer.parseInt(part));
                a.addProperty("vl", seconds);
                list.add(a);
            }
            return obj("articleList", list);
        });
        s.route("10032/1908", req -> {
            JsonObject a = s.find("articles", "aid", req.need("aid"));
            return obj("productList", page(in(s, "products", "pid", a.getAsJsonArray("pids")), req.num("ie", 1), PAGE));
        });
        s.route("10030/1802", req -> obj("activityList", page(s.where("events", "id", null), req.num("ie", 1), req.num("len", PAGE))));

        // ---- E. topics, labels, follows ----
        s.route("10037/2102", req -> obj("topic", page(s.where("topics", "hot", "1"), 1, PAGE)));
        s.route("10037/2103", req -> obj("topic", page(newestFirst(s.where("topics", "id", null)), req.num("ie", 1), PAGE)));
        s.route("10037/2116", req -> { // the announcement: the newest notice
            JsonArray notices = s.coll("notices");
            if (notices.size() == 0) throw new ApiError(2116, "no notice");
            return notices.get(notices.size() - 1);
        });
        s.route("10037/2105", req -> obj("topic", page(s.where("topics", "ud", req.need("ud")), req.num("ie", 1), PAGE)));
        s.route("10037/2114", req -> s.find("topics", "id", req.need("id")));
        s.route("10037/2101", req -> { // publish a topic
            JsonObject user = s.user(req, "ud", "un");
            JsonObject t = obj("id", s.newId("topics", "id"), "ud", user.get("ud"), "cnt", req.need("cnt"),
                    "pic", req.params.has("pics") ? req.params.get("pics") : new JsonArray(),
                    "tags", labelsNamed(s, req.params.has("tags") ? req.params.getAsJsonArray("tags") : new JsonArray()),
                    "pids", req.params.has("pids") ? req.params.get("pids") : new JsonArray(),
                    "lkn", 0, "islk", 0, "pt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "type", "1",
                    "user", obj("ud", user.get("ud"), "usr", user.get("ue"), "up", user.get("ul"), "role", user.get("role")));
            t.addProperty("val", s.root() + "/share/topic/" + t.get("id").getAsString());
            s.coll("topics").add(t);
            return obj("id", t.get("id"));
        });
        s.route("10037/2107", req -> { // comment on a topic
            JsonObject user = s.user(req, "ud", "un");
            JsonObject t = s.find("topics", "id", req.need("tid"));
            JsonObject c = obj("id", s.newId("comments", "id"), "tid", t.get("id"), "ud", user.get("ud"),
                    "usr", user.get("ue"), "cnt", req.need("cnt"));
            s.coll("comments").add(c);
            return obj("id", c.get("id"));
        });
        s.route("10037/2104", req -> {
            JsonObject t = s.find("topics", "id", req.need("id"));
            t.addProperty("lkn", t.get("lkn").getAsInt() + 1);
            t.addProperty("islk", 1);
            return obj("success", 1);
        });
        s.route("10037/2106", req -> {
            JsonObject t = s.find("topics", "id", req.need("id"));
            if (!t.get("ud").getAsString().equals(s.user(req, "ud", "un").get("ud").getAsString())) throw new ApiError(2106, "not your topic");
            s.coll("topics").remove(t);
            return obj("success", 1);
        });
        s.route("10037/2112", req -> {
            s.find("topics", "id", req.need("id"));
            s.coll("reports").add(obj("id", req.str("id"), "ud", req.str("ud")));
            return obj("success", 1);
        });
        s.route("10034/2010", req -> obj("hotTopic", page(s.where("hotTopics", "id", null), req.num("ie", 1), req.num("len", PAGE))));
        s.route("10039/2201", req -> obj("hotLabel", s.coll("labels")));
        s.route("10039/2202", req -> {
            JsonObject label = s.find("labels", "tid", req.need("tid"));
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject t : s.where("topics", "id", null)) {
                for (JsonElement tag : t.has("tags") ? t.getAsJsonArray("tags") : new JsonArray()) {
                    if (tag.isJsonObject() && tag.getAsJsonObject().get("tid").getAsString().equals(req.str("tid"))) posts.add(t);
                }
            }
            JsonObject info = label.deepCopy(); // the label page's header: name, post count and the label's event
            info.add("tag", label.get("tname"));
            info.addProperty("postnum", posts.size());
            JsonArray act = new JsonArray();
            for (JsonObject e : s.where("events", "aid", label.get("aid").getAsString())) {
                act.add(obj("aid", e.get("aid"), "id", e.get("id"), "iu", e.get("iu"), "shu", e.get("val"), "tt", e.get("tt"), "val", e.get("val")));
            }
            info.add("act", act);
            return obj("tagInfo", info, "topic", page(posts, req.num("ie", 1), PAGE));
        });
        s.route("10032/1903", req -> obj("followers", users(s, s.where("follows", "ud", req.need("ud")), "eid")));
        s.route("10037/2113", req -> obj("fans", users(s, s.where("follows", "eid", eidOf(s, req)), "ud")));
        s.route("10032/1901", req -> {
            List<JsonObject> out = followedArticles(s, req.need("ud"));
            seen(s, req.str("ud"), "seenNews", out.size());
            return obj("articles", page(out, req.num("ie", 1), PAGE));
        });
        s.route("10032/1909", req -> {
            seen(s, req.str("ud"), "seenNotices", s.coll("notices").size());
            return obj("noticeList", page(s.where("notices", "id", null), req.num("ie", 1), PAGE));
        });

        // ---- F. experts ----
        s.route("1501", req -> obj("expert", page(expertList(s, req.need("type")), req.num("ie", 1), req.num("size", 12))));
        s.route("1503", req -> obj("article", page(s.where("articles", "eid", req.need("eid")), req.num("ie", 1), PAGE)));
        s.route("1504", req -> obj("live", page(s.where("lives", "eid", req.need("eid")), req.num("ie", 1), PAGE)));
        s.route("10032/1904", req -> {
            String asked = req.str("eid"); // an ordinary user's homepage (eid empty or "0") names the user by fud
            boolean expert = asked != null && !asked.isEmpty() && !asked.equals("0");
            JsonObject e = (expert ? s.find("users", "eid", asked) : s.find("users", "ud", req.need("fud"))).deepCopy();
            String eid = expert ? e.get("eid").getAsString() : "";
            e.addProperty("fansNum", s.where("follows", "eid", eid).size());
            e.addProperty("fwsNum", s.where("follows", "ud", e.get("ud").getAsString()).size());
            e.addProperty("isfw", isFollowing(s, req.str("ud"), eid) ? 1 : 0);
            e.add("usr", e.get("ue"));
            e.add("up", e.get("ul"));
            e.add("share", expert ? share(s, "staff", eid) : share(s, "user", e.get("ud").getAsString()));
            return e;
        });
        s.route("10032/1902", req -> { // follow toggles
            String ud = req.need("ud");
            String eid = req.need("eid");
            s.find("users", "eid", eid);
            for (JsonObject f : s.where("follows", "ud", ud)) {
                if (f.get("eid").getAsString().equals(eid)) {
                    s.coll("follows").remove(f);
                    return obj("success", 1, "isfw", 0);
                }
            }
            s.coll("follows").add(obj("ud", ud, "eid", eid));
            return obj("success", 1, "isfw", 1);
        });

        // ---- G. products, brands, search ----
        s.route("10017/1601", req -> {
            JsonObject p = s.find("products", "pid", req.need("pid")).deepCopy();
            p.add("trys", toArray(s.where("trials", "pid", p.get("pid").getAsString())));
            p.add("particles", toArray(s.where("articles", "pid", p.get("pid").getAsString())));
            p.add("share", share(s, "product", p.get("pid").getAsString()));
            return p;
        });
        s.route("1307", req -> { // comments (ctype 4) or experiences (ctype 2) of a product
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.where("reviews", "pid", req.need("pid"))) {
                if (r.has("ctype") && r.get("ctype").toString().contains(req.need("ctype"))) out.add(r);
            }
            return obj("reviews", page(out, req.num("ie", 1), PAGE));
        });
        s.route("10018/1711", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.where("products", "bid", req.need("brandId"))) out.add(p);
            return obj("productList", page(out, req.num("ie", 1), PAGE));
        });
        s.route("10018/1701", req -> obj("cateList", s.coll("categories")));
        s.route("10018/1702", req -> {
            List<JsonObject> out = s.where("products", "cid", req.need("id"));
            final String sort = req.str("sort") == null ? "score" : req.str("sort");
            out.sort((a, b) -> Double.compare(sortKey(b, sort), sortKey(a, sort)));
            return obj("productList", page(out, req.num("ie", 1), PAGE));
        });
        s.route("10018/1708", req -> page(s.where("productMonths", "sid", null), req.num("offset", 0) / PAGE + 1, PAGE));
        s.route("10018/1709", req -> page(s.where("products", "sid", req.need("sid")), req.num("offset", 0) / PAGE + 1, PAGE));
        s.route("10037/2119", req -> {
            JsonArray letters = new JsonArray();
            for (JsonObject b : s.where("brands", "bid", null)) {
                String letter = b.get("letter").getAsString();
                JsonObject group = null;
                for (JsonElement g : letters) if (g.getAsJsonObject().get("letter").getAsString().equals(letter)) group = g.getAsJsonObject();
                if (group == null) letters.add(group = obj("letter", letter, "list", new JsonArray()));
                group.getAsJsonArray("list").add(obj("name", b.get("name"), "bid", b.get("bid")));
            }
            return obj("BrandList", letters);
        });
        s.route("10037/2120", req -> obj("productList", page(s.where("products", "bid", req.need("bd")), req.num("ie", 1), req.num("size", PAGE))));
        s.route("10018/1706", req -> obj("productList", page(search(s, "products", req.need("wd"), "ptt", "pdes"), req.num("ie", 1), PAGE)));
        s.route("10018/1705", req -> obj("hotSear", s.db.get("hotWords")));
        s.route("10018/1712", req -> obj("mostHotKeyword", s.db.getAsJsonArray("hotWords").get(0)));
        s.route("10018/1707", req -> { // ads stand among the channel articles; a search finds articles only
            List<JsonObject> found = search(s, "articles", req.need("wd"), "tt", "des");
            found.removeIf(a -> "ad".equals(a.get("type").getAsString()));
            return obj("articleList", page(found, req.num("ie", 1), PAGE));
        });
        s.route("10037/2118", req -> obj("topic", page(search(s, "topics", req.need("wd"), "cnt"), req.num("ie", 1), PAGE)));
        s.route("10037/2117", req -> obj("live", page(search(s, "lives", req.need("wd"), "tt"), req.num("ie", 1), PAGE)));

        // ---- H. trials, samples, reports ----
        s.route("10039/2221", req -> obj("trylist", page(myTrials(s, req.need("ud"), false), req.num("ie", 1), PAGE)));
        s.route("10039/2222", req -> obj("trylist", page(myTrials(s, req.need("ud"), true), req.num("ie", 1), PAGE)));
        s.route("1309", req -> obj("reviews", page(s.where("reviews", "tryid", req.need("tryid")), req.num("ie", 1), PAGE)));
        s.route("1301", req -> obj("collection", page(s.where("trials", "tryid", null), req.num("ie", 1), PAGE)));
        s.route("1308", req -> obj("collection", page(myTrials(s, s.user(req, "ud", "un").get("ud").getAsString(), false), req.num("ie", 1), PAGE)));
        s.route("1302", req -> {
            JsonObject t = s.find("trials", "tryid", req.need("tryid")).deepCopy();
            t.addProperty("stu", tryState(s, t, req.str("ud")));
            JsonArray products = new JsonArray();
            for (JsonObject p : s.where("products", "pid", t.get("pid").getAsString())) {
                JsonObject c = p.deepCopy();
                c.add("cmdy", obj("cprice", p.getAsJsonObject("pcy").get("cprice"), "csub", p.getAsJsonObject("pcy").get("csub"), "cid", p.get("pid")));
                products.add(c);
            }
            JsonArray users = new JsonArray();
            for (JsonObject a : s.where("applications", "tryid", t.get("tryid").getAsString())) {
                JsonObject u = s.find("users", "ud", a.get("ud").getAsString());
                users.add(obj("ud", u.get("ud"), "ue", u.get("ue"), "ul", u.get("ul")));
            }
            return obj("try", t, "product", products,
                    "share", share(s, "try", t.get("tryid").getAsString()), "tryusers", users);
        });
        s.route("1303", req -> s.find("reviews", "rid", req.need("rid")));
        s.route("10030/1801", req -> { // write a trial report
            JsonObject user = s.user(req, "ud", "un");
            JsonObject r = obj("rid", s.newId("reviews", "rid"), "tryid", req.need("tryid"), "rsub", req.need("sub"),
                    "rdes", req.need("des"), "rscore", req.need("score"),
                    "rimg", req.params.has("pics") ? req.params.get("pics") : new JsonArray(),
                    "rpt", String.valueOf(System.currentTimeMillis() / 1000),
                    "ruser", obj("ud", user.get("ud"), "ue", user.get("ue"), "ul", user.get("ul")));
            s.coll("reviews").add(r);
            return obj("success", 1, "rid", r.get("rid"));
        });
        s.route("10030/1804", req -> {
            JsonArray urls = s.store(req);
            return obj("iu", urls); // none without a file: a comment with no picture still asks (PublishCommentActivity)
        });
        s.route("10030/1803", req -> { // an event entry: its text, pictures and the consignee address
            JsonObject user = s.user(req, "ud", "un");
            JsonObject c = obj("id", s.newId("comments", "id"), "aid", req.need("aid"), "acid", req.need("acid"), "ud", user.get("ud"),
                    "usr", user.get("ue"), "cnt", req.need("des"),
                    "pics", req.params.has("pics") ? req.params.get("pics") : new JsonArray(),
                    "ue", req.need("ue"), "ads", req.need("ads"), "tel", req.need("tel"));
            s.coll("comments").add(c);
            return obj("data", c);
        });
        s.route("10039/2220", req -> s.db.get("invite"));

        // ---- I. lives ----
        s.route("10034/2002", req -> obj("live", subscribed(s, req.need("tk"), page(s.where("lives", "kind", "live"), req.num("ie", 1), PAGE))));
        s.route("10034/2004", req -> obj("live", page(s.where("lives", "column_id", req.need("column_id")), req.num("ie", 1), PAGE)));
        s.route("10034/2007", req -> obj("columnList", toArray(s.where("liveColumns", "type", req.need("type")))));
        s.route("10034/2003", req -> obj("video", page(s.where("lives", "kind", "video"), req.num("ie", 1), PAGE)));
        s.route("10034/2005", req -> obj("video", page(s.where("lives", "column_id", req.need("column_id")), req.num("ie", 1), PAGE)));
        // 1027 books a coming live for the device token, 1026 cancels the booking (adapter/ChaseLiveAdapter)
        s.route("1027", req -> subscribe(s, req, true));
        s.route("1026", req -> subscribe(s, req, false));
        s.route("1101", req -> { // create a live
            JsonObject user = s.user(req, "ud", "un");
            JsonArray cover = s.store(req);
            JsonObject live = obj("lid", s.newId("lives", "lid"), "eid", user.has("eid") ? user.get("eid") : null,
                    "ud", user.get("ud"), "usr", user.get("ue"), "up", user.get("ul"), "tt", req.need("lne"),
                    "des", req.str("des"), "lst", req.need("lst"), "iu", cover.size() > 0 ? cover.get(0) : null,
                    "stu", 2, "stat", req.need("lst"), "kind", "live", "full", req.num("full", 0), "vl", 0, "js", "",
                    "role", user.has("role") ? user.get("role") : "0");
            String lid = live.get("lid").getAsString();
            live.addProperty("val", s.root() + "/share/live?lid=" + lid); // ArticleDetailActivity adds &tk=
            live.add("share", obj("tt", live.get("tt"), "des", live.get("des"), "iu", live.get("iu"), "shu", s.root() + "/share/live/" + lid));
            live.addProperty("js", obj("lid", live.get("lid"), "publish", "rtmp://127.0.0.1/live/" + lid).toString());
            s.coll("lives").add(live);
            return obj("lid", live.get("lid"));
        });
        s.route("1102", req -> { // edit a live
            JsonObject user = s.user(req, "ud", "un");
            JsonObject live = s.find("lives", "lid", req.need("lid"));
            if (!live.get("ud").getAsString().equals(user.get("ud").getAsString())) throw new ApiError(1102, "not your live");
            if (req.str("lne") != null) live.addProperty("tt", req.str("lne"));
            if (req.str("des") != null) live.addProperty("des", req.str("des"));
            if (req.str("lst") != null) live.addProperty("lst", req.str("lst"));
            if (req.str("lst") != null) live.addProperty("stat", req.str("lst"));
            JsonArray cover = s.store(req);
            if (cover.size() > 0) live.add("iu", cover.get(0));
            return obj("lid", live.get("lid"));
        });
        s.route("1105", req -> obj("live", toArray(s.where("lives", "ud", s.user(req, "ud", "un").get("ud").getAsString()))));
        s.route("1104", req -> obj("js", s.find("lives", "lid", req.need("lid")).get("js")));
        s.route("1103", req -> {
            JsonObject user = s.user(req, "ud", "un");
            JsonObject live = s.find("lives", "lid", req.need("lid"));
            if (!live.get("ud").getAsString().equals(user.get("ud").getAsString())) throw new ApiError(1103, "not your live");
            s.coll("lives").remove(live);
            return obj("success", 1);
        });
        s.route("1401", req -> { // playback comments of a 10-second window
            JsonObject rs = JsonParser.parseString(req.need("rs")).getAsJsonObject();
            JsonObject ext = rs.getAsJsonObject("_Header").getAsJsonObject("_ExtMsg");
            long start = ext.get("startTime").getAsLong();
            long end = ext.get("endTime").getAsLong();
            JsonArray msgs = new JsonArray();
            List<JsonObject> all = s.where("liveMessages", "lid", rs.get("_RoomId").getAsString());
            for (JsonObject m : all) {
                long at = m.get("at").getAsLong();
                if (at >= start && at < end) msgs.add(m);
            }
            JsonObject inner = obj("_Response", obj("msgList", base64(msgs.toString()), "totalTimes", all.size(),
                    "messageNum", all.size(), "assistNum", 0));
            return obj("msg", base64(inner.toString()));
        });

        // ---- J. messages, feedback ----
        s.route("10030/1821", req -> obj("messageList", page(s.where("messages", "uid", req.need("uid")), req.num("page", 1), req.num("len", PAGE))));
        s.route("10030/1822", req -> {
            int unread = 0;
            for (JsonObject m : s.where("messages", "uid", req.need("uid"))) if (m.get("read_status").getAsInt() == 0) unread++;
            return obj("num", unread);
        });
        s.route("10030/1823", req -> {
            for (JsonObject m : s.where("messages", "uid", req.need("uid"))) m.addProperty("read_status", 1);
            return obj("success", 1);
        });
        s.route("10039/2226", req -> { // the device user's helper chat and the greeting: the newest page older than the date cursor (ms), oldest first
            String date = req.str("date");
            long before = date == null || !date.matches("\\d+") ? Long.MAX_VALUE : Long.parseLong(date);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.where("helperMessages", "id", null)) {
                boolean forAll = !m.has("send_id") && !m.has("receive_id");
                boolean mine = Objects.equals(text(m, "send_id"), s.sessionUd) || Objects.equals(text(m, "receive_id"), s.sessionUd);
                if ((forAll || mine) && m.get("date").getAsLong() < before) out.add(m);
            }
            out.sort((x, y) -> Long.compare(y.get("date").getAsLong(), x.get("date").getAsLong()));
            List<JsonObject> batch = new ArrayList<>(out.subList(0, Math.min(PAGE, out.size())));
            Collections.reverse(batch);
            long oldest = batch.isEmpty() ? before : batch.get(0).get("date").getAsLong();
            return obj("messageList", page(batch, 1, PAGE), "date", String.valueOf(oldest));
        });
        s.route("10039/2227", req -> { // a message of the device's user to the helper, stored; answered with the helper's stored auto-reply
            String content = req.str("content");
            String img = req.str("message_img");
            if ((content == null || content.isEmpty()) && (img == null || img.isEmpty())) throw new ApiError(2227, "empty message");
            long now = System.currentTimeMillis();
            JsonObject m = obj("id", s.newId("helperMessages", "id"), "content", content, "message_img", img,
                    "message_type", img == null ? 1 : 2, "send_type", 1, "date", now, "create_time", now / 1000,
                    "send_id", s.sessionUd, "receive_id", "0", "headimg", "");
            s.coll("helperMessages").add(m);
            JsonObject reply = s.db().getAsJsonObject("helperAutoReply").deepCopy(); // from the helper to the sender
            reply.addProperty("id", s.newId("helperMessages", "id"));
            reply.addProperty("date", now + 1);
            reply.addProperty("create_time", now / 1000);
            reply.add("receive_id", m.get("send_id"));
            s.coll("helperMessages").add(reply);
            return reply;
        });
        s.route("10039/2224", req -> { // the user's feedback and the replies to it
            seen(s, req.need("ud"), "seenFeedback", s.where("feedback", "uid", req.need("ud")).size());
            List<JsonObject> thread = new ArrayList<>();
            for (JsonObject f : s.where("feedback", "uid", null)) {
                if (req.need("ud").equals((f.has("to") ? f.get("to") : f.get("uid")).getAsString())) thread.add(f);
            }
            return obj("list", page(thread, req.num("ie", 1), PAGE));
        });
        s.route("10039/2223", req -> { // feedback of the device's user, stored; answered with the service's stored auto-reply
            String uid = req.str("ud") != null ? req.str("ud") : s.sessionUd != null ? s.sessionUd : "0";
            String pt = String.valueOf(System.currentTimeMillis() / 1000);
            s.coll("feedback").add(obj("cnt", req.need("cnt"), "uid", uid, "pt", pt));
            JsonObject reply = s.db().getAsJsonObject("feedbackAutoReply").deepCopy(); // from the service to the sender
            reply.addProperty("pt", pt);
            reply.addProperty("to", uid);
            s.coll("feedback").add(reply);
            return obj("success", 1, "cnt", reply.get("cnt"), "uid", reply.get("uid"), "ul", reply.get("ul"));
        });
    }

    // ---- helpers ----

    private static String checkSms(BackendServer s, String mob, String code) {
        if (!code.equals(s.smsLog.get(mob))) throw new ApiError(1102, "wrong verification code");
        s.smsLog.remove(mob);
        return mob;
    }

    private static String token(BackendServer s) {
        return Long.toHexString(s.random.nextLong());
    }

    /** Logs the user with that mobile in (registering a new one) and gives the login data. */
    private static JsonObject login(BackendServer s, String mob, String field) {
        JsonObject user = s.findOrNull("users", field, mob);
        if (user == null) {
            user = obj("ud", s.newId("users", "ud"), "mob", mob, "ue", "", "ul", "", "ux", "0", "ilv", 0, "sjs", "");
            s.coll("users").add(user);
        }
        user.addProperty("un", token(s));
        s.sessionUd = user.get("ud").getAsString();
        JsonObject out = user.deepCopy();
        out.addProperty("ibne", 1);
        return out;
    }

    private static List<JsonObject> followedArticles(BackendServer s, String ud) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.where("follows", "ud", ud)) out.addAll(s.where("articles", "eid", f.get("eid").getAsString()));
        return out;
    }

    /** "1" while a list has more items than the user has seen of it, else "0". */
    private static String unseen(JsonObject user, String mark, int count) {
        return count > (user.has(mark) ? user.get(mark).getAsInt() : 0) ? "1" : "0";
    }

    private static void seen(BackendServer s, String ud, String mark, int count) {
        JsonObject user = ud == null ? null : s.findOrNull("users", "ud", ud);
        if (user != null) user.addProperty(mark, count);
    }

    private static JsonObject address(BackendServer s, JsonObject user) {
        JsonObject a = obj("ud", user.get("ud"));
        for (String f : new String[] {"ue", "tel", "provi", "city", "ads"}) {
            a.add(f, user.get("addr_" + f));
        }
        return a;
    }

    private static JsonObject mark(BackendServer s, Req req, String collection, boolean on) {
        JsonObject user = s.user(req, "ud", "un");
        String ud = user.get("ud").getAsString();
        String id = req.need("id");
        for (JsonObject m : s.where(collection, "ud", ud)) {
            if (m.get("id").getAsString().equals(id)) s.coll(collection).remove(m);
        }
        if (on) s.coll(collection).add(obj("ud", ud, "id", id, "iid", req.str("iid"), "type", req.str("type")));
        return obj("state", on ? 1 : 0, "num", count(s, collection, id));
    }

    /** Copies of the lives, irse 1 where the device token has booked the live. */
    private static JsonArray subscribed(BackendServer s, String tk, JsonArray lives) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lives) {
            JsonObject live = e.getAsJsonObject().deepCopy();
            boolean booked = false;
            for (JsonObject m : s.where("subscriptions", "tk", tk)) booked |= m.get("lid").equals(live.get("lid"));
            live.addProperty("irse", booked ? 1 : 0);
            out.add(live);
        }
        return out;
    }

    /** The labels a post names, as the topic lists give them ({tid, tname}); a label not known yet is stored with a new numeric tid. */
    private static JsonArray labelsNamed(BackendServer s, JsonArray names) {
        JsonArray out = new JsonArray();
        for (JsonElement n : names) {
            JsonObject label = s.findOrNull("labels", "tname", n.getAsString());
            if (label == null) s.coll("labels").add(label = obj("tid", s.newId("labels", "tid"), "tname", n.getAsString(), "img", "", "des", "", "aid", ""));
            out.add(obj("tid", label.get("tid").getAsString(), "tname", n.getAsString()));
        }
        return out;
    }

    private static JsonObject subscribe(BackendServer s, Req req, boolean on) {
        String tk = req.need("tk");
        String lid = req.need("lid");
        s.find("lives", "lid", lid);
        for (JsonObject m : s.where("subscriptions", "tk", tk)) {
            if (m.get("lid").getAsString().equals(lid)) s.coll("subscriptions").remove(m);
        }
        if (on) s.coll("subscriptions").add(obj("tk", tk, "lid", lid));
        return obj("state", on ? 1 : 0);
    }

    private static boolean has(BackendServer s, String collection, String ud, String id) {
        if (ud == null) return false;
        for (JsonObject m : s.where(collection, "ud", ud)) if (m.get("id").getAsString().equals(id)) return true;
        return false;
    }

    private static int count(BackendServer s, String collection, String id) {
        return s.where(collection, "id", id).size();
    }

    private static boolean isFollowing(BackendServer s, String ud, String eid) {
        if (ud == null) return false;
        for (JsonObject f : s.where("follows", "ud", ud)) if (f.get("eid").getAsString().equals(eid)) return true;
        return false;
    }

    private static String eidOf(BackendServer s, Req req) {
        if (req.str("eid") != null && !req.str("eid").isEmpty()) return req.str("eid");
        JsonObject user = s.find("users", "ud", req.need("ud"));
        return user.has("eid") ? user.get("eid").getAsString() : "-";
    }

    private static JsonArray users(BackendServer s, List<JsonObject> follows, String field) {
        JsonArray out = new JsonArray();
        for (JsonObject f : follows) {
            JsonObject u = field.equals("eid") ? s.findOrNull("users", "eid", f.get("eid").getAsString())
                    : s.findOrNull("users", "ud", f.get("ud").getAsString());
            if (u != null) {
                out.add(obj("ud", u.get("ud"), "eid", u.get("eid"), "usr", u.get("ue"), "up", u.get("ul"),
                        "rne", u.get("rne"), "role", u.get("role"), "isfw", 1));
            }
        }
        return out;
    }

    private static List<JsonObject> expertList(BackendServer s, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.where("users", "etype", type)) {
            // role: the title the list shows under the name
            out.add(obj("eid", u.get("eid"), "usr", u.get("ue"), "up", u.get("ul"), "role", u.get("rne"), "ud", u.get("ud")));
        }
        return out;
    }

    /** The columns (themes) holding articles of a channel. */
    private static List<JsonObject> themesOf(BackendServer s, String chid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.where("columns", "tid", null)) {
            for (JsonObject a : s.where("articles", "chid", chid)) {
                if (a.has("column_id") && a.get("column_id").getAsString().equals(c.get("tid").getAsString())) {
                    out.add(c);
                    break;
                }
            }
        }
        return out;
    }

    private static JsonArray expertsOfType(BackendServer s, String type) {
        return toArray(expertList(s, type));
    }

    private static List<JsonObject> myTrials(BackendServer s, String ud, boolean wonOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.where("applications", "ud", ud)) {
            JsonObject t = s.find("trials", "tryid", a.get("tryid").getAsString()).deepCopy();
            boolean won = a.has("won") && a.get("won").getAsInt() == 1;
            t.addProperty("tstu", won ? 1 : 0);
            t.addProperty("stu", tryState(s, t, ud));
            if (!wonOnly || won) out.add(t);
        }
        return out;
    }

    /**
     * What a user can do with a trial: 1 apply, 2 applied (running), 3 no reports yet, 4 roster
     * under review (ended, no result), 5 read the reports, 6 write a report (won, none written).
     */
    private static int tryState(BackendServer s, JsonObject trial, String ud) {
        String tryid = trial.get("tryid").getAsString();
        boolean running = trial.get("end").getAsLong() > System.currentTimeMillis() / 1000;
        boolean reported = !s.where("reviews", "tryid", tryid).isEmpty();
        JsonObject app = null;
        for (JsonObject a : s.where("applications", "tryid", tryid)) if (ud != null && a.get("ud").getAsString().equals(ud)) app = a;
        if (app == null) return running ? 1 : reported ? 5 : 3;
        if (!app.has("won")) return running ? 2 : 4;
        if (app.get("won").getAsInt() == 0) return reported ? 5 : 3;
        for (JsonObject r : s.where("reviews", "tryid", tryid)) {
            if (r.getAsJsonObject("ruser").get("ud").getAsString().equals(ud)) return 5;
        }
        return 6;
    }

    private static JsonObject share(BackendServer s, String type, String id) {
        JsonObject item;
        String tt;
        String des;
        String iu;
        switch (type) {
            case "tc":
            case "tcl":
                item = type.equals("tc") ? s.find("topics", "id", id) : s.find("labels", "tid", id);
                tt = item.has("cnt") ? item.get("cnt").getAsString() : item.get("tname").getAsString();
                des = tt;
                iu = "";
                break;
            case "product":
                item = s.find("products", "pid", id);
                tt = item.get("ptt").getAsString();
                des = item.get("pdes").getAsString();
                iu = item.get("piu").getAsString();
                break;
            case "staff":
            case "user":
                item = type.equals("staff") ? s.find("users", "eid", id) : s.find("users", "ud", id);
                tt = item.get("ue").getAsString();
                des = item.has("desc") ? item.get("desc").getAsString() : tt;
                iu = item.get("ul").getAsString();
                break;
            case "try":
                item = s.find("trials", "tryid", id);
                tt = item.get("tt").getAsString();
                des = item.get("des").getAsString();
                iu = item.get("iu").getAsString();
                break;
            default: // articles: rk, url, trc and the rest
                item = s.find("articles", "aid", id);
                tt = item.get("tt").getAsString();
                des = item.has("des") ? item.get("des").getAsString() : tt;
                iu = item.get("iu").getAsString();
        }
        return obj("tt", tt, "des", des, "desc", des, "iu", iu, "shu", s.root() + "/share/" + type + "/" + id);
    }

    private static List<JsonObject> search(BackendServer s, String collection, String keyword, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.where(collection, "-", null)) {
            for (String f : fields) {
                if (o.has(f) && o.get(f).getAsString().toLowerCase().contains(keyword.toLowerCase())) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    private static List<JsonObject> in(BackendServer s, String collection, String field, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        if (ids == null) return out;
        for (JsonElement id : ids) {
            JsonObject o = s.findOrNull(collection, field, id.getAsString());
            if (o != null) out.add(o);
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort((a, b) -> Integer.compare(BackendServer.parseInt(b.get("id").getAsString()), BackendServer.parseInt(a.get("id").getAsString())));
        return out;
    }

    private static double sortKey(JsonObject p, String sort) {
        String field = sort.equals("1") ? "rnum" : sort.equals("2") ? "ctime" : "pscore"; // 5 score, 1 hot, 2 time
        return p.has(field) ? p.get(field).getAsDouble() : 0;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(o);
        return out;
    }

    /** The field's text, or null where the object lacks it or holds null. */
    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
