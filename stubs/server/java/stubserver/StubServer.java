// Stand-in for the app's server (the real one behind IdeaApi can't be had here): own code written from
// ApiService, the entity classes and the screens that read them. It keeps its state in memory, seeded from
// stubs/server/data.json, answers the API under /service/app/ and serves stubs/server/files/ under /files/.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Runs a loopback HTTP server that answers the app's JSON API from one in-memory JsonObject loaded
 * from the data file, and also serves static files and uploaded avatars. Each request enters
 * handle. API paths have their query and JSON body merged by params and are then answered by api
 * while the object's lock is held, and a thrown Fail becomes a reply carrying its code and
 * message. Every reply passes through abs, which turns stored "files/..." paths into absolute
 * URLs. Sign-in works through codes and tokens: sendCode stores a six-digit code, checkCode uses
 * it up, and login maps a fresh token to a phone that later requests send in the token header.
 * Callers start the server once, which also sets the obnovan.base_url property, call reset to
 * restore the seeded data, and read state back through lastCode, user and demands, which all hand
 * out copies.
 */
public class StubServer {

    private static final String DIR = "stubs/server/";
    private static final String API = "/service/app/";
    private static final int PAGE = 10;
    // Keys whose string values (or list items) are file names; replies turn "files/..." into absolute URLs.
    private static final Set<String> URL_KEYS = new HashSet<>(Arrays.asList("url", "img_url", "icon", "cover_img",
            "images", "promise", "photo", "avatar", "contact", "ai_url", "boss_url", "target"));
    private static StubServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private JsonObject state;
    private final Map<String, String> codes = new HashMap<>();  // phone -> code still valid
    private final Map<String, String> inbox = new HashMap<>();  // phone -> last code sent
    private final Map<String, String> tokens = new HashMap<>(); // token -> phone
    private final List<byte[]> avatars = new ArrayList<>();
    private final Random random = new Random();
    private final HttpServer http;
    private final String root;
    private int nextDemand;
    private int nextFoot;

    /** A refused call: code and message go back to the app. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("obnovan.base_url", running.baseUrl());
        }
        return running;
    }

    private StubServer() throws IOException {
        reset();
        // Port 0 lets the system pick a free port, so root can only be built from the bound
        // address once the server exists.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        // Started from a daemon thread so that the server's own thread is a daemon and never keeps a test JVM alive.
        Thread t = new Thread(http::start);
        t.setDaemon(true);
        t.start();
        try {
            // The join only waits for http.start to return; after that the server keeps running on
            // its own thread.
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Back to the state of the data file: no codes, tokens or uploads. */
    public synchronized void reset() {
        try {
            state = new JsonParser().parse(new String(Files.readAllBytes(new File(DIR + "data.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        codes.clear();
        inbox.clear();
        tokens.clear();
        avatars.clear();
        nextDemand = 0;
        nextFoot = 0;
        // The counters start at the largest seeded id, so new demands and footprints always get
        // higher ids. For example, seeded demand ids 3 and 7 make the next demand id 8.
        for (JsonElement d : arr(state, "demands")) {
            nextDemand = Math.max(nextDemand, d.getAsJsonObject().get("id").getAsInt());
        }
        for (JsonElement u : arr(state, "users")) {
            for (JsonElement f : arr(u.getAsJsonObject(), "footprints")) {
                nextFoot = Math.max(nextFoot, f.getAsJsonObject().get("id").getAsInt());
            }
        }
    }

    public String baseUrl() {
        return root + API.substring(1);
    }

    /** The last code "sent" to that phone: the stand-in's inbox. */
    public synchronized String lastCode(String phone) {
        return inbox.get(phone);
    }

    /** A copy of the stored user (phone, password, nickname, photo, history, favorites, footprints), or null. */
    public synchronized JsonObject user(String phone) {
        JsonObject u = userOf(phone);
        return u == null ? null : u.deepCopy();
    }

    /** Copies of the demands owned by that phone, as stored (status, logs, attachments...). */
    public synchronized List<JsonObject> demands(String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement d : arr(state, "demands")) {
            if (s(d.getAsJsonObject(), "owner").equals(phone)) {
                list.add(d.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("[stub] serving " + start().baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] body;
        try {
            if (path.startsWith(API)) {
                JsonObject p = params(ex);
                JsonObject reply;
                synchronized (this) {
                    try {
                        reply = api(path.substring(API.length()), p, ex.getRequestHeaders().getFirst("token"));
                    } catch (Fail f) {
                        reply = reply(f.code, f.getMessage(), null);
                    }
                }
                body = gson.toJson(abs(reply, false)).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/files/avatar/")) {
                // The number in the path is an index into avatars, so "/files/avatar/2.png" gives
                // the third upload. The extension is stripped, and the content type comes from the
                // stored bytes, not from the name.
                String n = path.substring(14).replaceAll("\\..*", "");
                synchronized (this) {
                    body = n.matches("\\d+") && Integer.parseInt(n) < avatars.size() ? avatars.get(Integer.parseInt(n)) : null;
                }
                type = body != null && body.length > 0 && body[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
            } else {
                // The substring drops the "/files/" prefix. Paths shorter than that prefix, or
                // ones outside it, still build a File, but the startsWith check below turns them
                // into a 404.
                File f = new File(DIR + "files/" + path.substring(Math.min(path.length(), 7)));
                body = path.startsWith("/files/") && !path.contains("..") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
                String name = f.getName();
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : "text/html; charset=utf-8";
            }
            if (body == null) {
                status = 404;
                body = new byte[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpExchange that no body follows, so empty 404 and 500 replies
        // send no content.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters and the JSON body's keys together, all as strings. */
    private JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        // JSON body keys are read first, and query parameters are added afterwards, so a query key
        // replaces a body key of the same name.
        if (text.startsWith("{")) {
            p = new JsonParser().parse(text).getAsJsonObject();
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return p;
    }

    private JsonObject api(String ep, JsonObject p, String token) {
        JsonObject user = null;
        // An unknown or expired token gives 401 only for the endpoints needsUser lists. Any other
        // endpoint runs as signed out, with user left null.
        if (token != null && !token.isEmpty()) {
            user = userOf(tokens.get(token));
            if (user == null && needsUser(ep)) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
        }
        if (user == null && needsUser(ep)) {
            throw new Fail(401, "请先登录");
        }
        switch (ep) {
            case "auth/getcode":
            case "auth/logincode":
            case "demand/verifycode":
                return sendCode(s(p, "phone"));
            case "auth/register": {
                String phone = s(p, "phone");
                need(phone.matches("1\\d{10}"), "请输入正确的手机号码");
                need(userOf(phone) == null, "手机号已注册");
                need(!s(p, "password").isEmpty(), "请输入密码");
                checkCode(phone, s(p, "code"));
                JsonObject u = new JsonObject();
                u.addProperty("phone", phone);
                u.addProperty("password", s(p, "password"));
                u.addProperty("nickname", "用户" + phone.substring(7));
                u.addProperty("photo", s(state, "default_photo"));
                u.add("history", new JsonArray());
                u.add("favorites", new JsonArray());
                u.add("footprints", new JsonArray());
                arr(state, "users").add(u);
                return ok("注册成功", null);
            }
            case "auth/login": {
                JsonObject u = existing(s(p, "phone"));
                need(s(u, "password").equals(s(p, "password")), "密码错误");
                return login(u);
            }
            case "auth/smslogin": {
                JsonObject u = existing(s(p, "phone"));
                checkCode(s(u, "phone"), s(p, "code"));
                return login(u);
            }
            case "auth/reset": {
                JsonObject u = existing(s(p, "phone"));
                need(!s(p, "password").isEmpty(), "请输入密码");
                checkCode(s(u, "phone"), s(p, "code"));
                u.addProperty("password", s(p, "password"));
                return ok("密码修改成功", null);
            }
            case "user/info":
                return ok("获取成功", profile(user));
            case "user/edit": {
                need(!s(p, "nickname").isEmpty(), "请输入昵称");
                user.addProperty("nickname", s(p, "nickname"));
                JsonObject d = new JsonObject();
                d.addProperty("nickname", s(user, "nickname"));
                return ok("修改成功", d);
            }
            case "upload/avatar": {
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(s(p, "avatar"));
                } catch (IllegalArgumentException e) {
                    img = new byte[0];
                }
                need(img.length > 0, "头像上传失败");
                avatars.add(img);
                String url = "files/avatar/" + (avatars.size() - 1) + (img[0] == (byte) 0x89 ? ".png" : ".jpg");
                user.addProperty("photo", url);
                JsonObject d = new JsonObject();
                d.addProperty("avatar", url);
                return ok("上传成功", d);
            }
            case "category/index":
                return ok("获取成功", categories());
            case "category/search":
                return search(user, s(p, "keyword").trim());
            case "category/search_history": {
                JsonObject d = new JsonObject();
                d.add("hot", arr(state, "hot_words").deepCopy());
                d.add("history", user == null ? new JsonArray() : arr(user, "history").deepCopy());
                return ok("获取成功", d);
            }
            case "personal/search_history_empty":
                user.add("history", new JsonArray());
                return ok("已清空搜索记录", null);
            case "category/introduction":
                return introduction(user, s(p, "id"));
            case "category/favorite": {
                JsonObject sv = service(s(p, "fav_id"));
                JsonArray favs = arr(user, "favorites");
                JsonPrimitive id = new JsonPrimitive(sv.get("id").getAsInt());
                if (favs.remove(id)) {
                    return ok("已取消收藏", null);
                }
                insertFirst(favs, id);
                return ok("收藏成功", null);
            }
            case "personal/favorite":
                return favorites(user, num(p, "page", 1), num(p, "page_size", PAGE));
            case "personal/footprint":
                return footprints(user, num(p, "page", 1));
            case "personal/footprint_destroy": {
                JsonArray feet = arr(user, "footprints");
                for (int i = 0; i < feet.size(); i++) {
                    if (s(feet.get(i).getAsJsonObject(), "id").equals(s(p, "id"))) {
                        feet.remove(i);
                        return ok("删除成功", null);
                    }
                }
                throw new Fail(1, "足迹不存在");
            }
            case "personal/footprint_empty":
                user.add("footprints", new JsonArray());
                return ok("已清空足迹", null);
            case "component/index": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr(state, "components")) {
                    JsonObject c = e.getAsJsonObject();
                    if (s(c, "page").equals(s(p, "page_type"))) {
                        JsonObject o = new JsonObject();
                        o.add("id", c.get("id"));
                        o.add("type", c.get("type"));
                        list.add(o);
                    }
                }
                return ok("获取成功", list);
            }
            case "component/swipe":
            case "component/shortcut":
            case "component/category_list":
            case "component/demand":
                return ok("获取成功", component(ep.substring(10), s(p, "id")));
            case "component/property": {
                JsonObject d = new JsonObject();
                d.add("contact", state.get("contact"));
                return ok("获取成功", d);
            }
            case "demand/store":
                return storeDemand(user, p);
            case "demand/index": {
                JsonObject list = new JsonObject();
                list.add("list", demandRows(s(user, "phone"), 0, 1, Integer.MAX_VALUE).get("list"));
                JsonObject d = new JsonObject();
                d.add("demand", list);
                return ok("获取成功", d);
            }
            case "demand/list":
                return ok("获取成功", demandRows(s(user, "phone"), num(p, "type", 0), num(p, "page", 1), PAGE));
            case "demand/show": {
                JsonObject dm = demand(user, s(p, "id"));
                JsonObject head = new JsonObject();
                for (String k : new String[] {"status", "demand_no", "create_time", "title"}) {
                    head.add(k, dm.get(k));
                }
                JsonArray logs = new JsonArray();
                for (JsonElement e : arr(dm, "logs")) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("create_date", s(l, "time").substring(0, 10));
                    o.addProperty("create_time", s(l, "time").substring(11, 16));
                    o.add("action", l.get("action"));
                    o.add("detail", l.get("detail"));
                    o.add("current", l.get("current"));
                    insertFirst(logs, o); // newest first
                }
                JsonObject d = new JsonObject();
                d.add("demand", head);
                d.add("logs", logs);
                return ok("获取成功", d);
            }
            case "demand/attachment": {
                JsonObject d = new JsonObject();
                d.add("attachment", arr(demand(user, s(p, "id")), "attachments").deepCopy());
                return ok("获取成功", d);
            }
            case "demand/reason":
                return ok("获取成功", arr(state, "reasons").deepCopy());
            case "demand/close": {
                JsonObject dm = demand(user, s(p, "id"));
                int st = dm.get("status").getAsInt();
                need(st != 3 && st != 5, "该需求已完成或已关闭");
                String text = s(p, "close_reason").trim();
                for (JsonElement e : arr(state, "reasons")) {
                    if (!s(p, "close").isEmpty() && s(e.getAsJsonObject(), "reason").equals(s(p, "close"))) {
                        text = s(e.getAsJsonObject(), "text");
                    }
                }
                need(!text.isEmpty(), "请选择或输入关闭理由");
                dm.addProperty("close_reason", text);
                setStatus(dm, 5, "关闭需求", "关闭原因：" + text);
                return ok("需求已关闭", null);
            }
            case "demand/confirm": {
                JsonObject dm = demand(user, s(p, "id"));
                need(dm.get("status").getAsInt() == 90, "该需求不在待验收状态");
                setStatus(dm, 3, "验收通过", "您已确认验收，需求完成");
                return ok("验收成功", null);
            }
            case "radar/company": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr(state, "companies")) {
                    if (s(e.getAsJsonObject(), "owner").equals(s(user, "phone"))) {
                        JsonObject c = e.getAsJsonObject().deepCopy();
                        c.remove("owner");
                        list.add(c);
                    }
                }
                return ok(list.size() == 0 ? "您还没有添加企业" : "获取成功", list);
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private static boolean needsUser(String ep) {
        return ep.startsWith("user/") || ep.startsWith("upload/") || ep.startsWith("personal/") || ep.startsWith("radar/")
                || ep.equals("category/favorite") || ep.startsWith("demand/") && !ep.equals("demand/store")
                && !ep.equals("demand/verifycode") && !ep.equals("demand/reason");
    }

    private JsonObject sendCode(String phone) {
        need(phone.matches("1\\d{10}"), "请输入正确的手机号码");
        // The code is zero-padded to six digits, so 4821 becomes "004821". A newer code for the
        // same phone replaces the older one.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        inbox.put(phone, code);
        System.out.println("[stub] code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    /** A code is good once: it is dropped when used. */
    private void checkCode(String phone, String code) {
        need(!code.isEmpty(), "请输入验证码");
        need(code.equals(codes.get(phone)), "验证码错误");
        codes.remove(phone);
    }

    private JsonObject existing(String phone) {
        JsonObject u = userOf(phone);
        need(u != null, "用户不存在");
        return u;
    }

    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "phone"));
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.add("user", profile(u));
        return ok("登录成功", d);
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"nickname", "phone", "photo"}) {
            o.add(k, u.get(k));
        }
        return o;
    }

    private JsonArray categories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(state, "categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            for (JsonElement g : arr(c, "children")) {
                for (JsonElement entry : arr(g.getAsJsonObject(), "children")) {
                    JsonObject o = entry.getAsJsonObject();
                    o.add("title", service(s(o, "id")).get("title"));
                    o.addProperty("is_hot_tag", num(o, "is_hot_tag", 0));
                }
            }
            list.add(c);
        }
        return list;
    }

    private JsonObject search(JsonObject user, String keyword) {
        need(!keyword.isEmpty(), "请输入关键字");
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(state, "services")) {
            if (s(e.getAsJsonObject(), "title").toLowerCase().contains(keyword.toLowerCase())) {
                list.add(item(e.getAsJsonObject()));
            }
        }
        if (user != null) {
            JsonArray history = arr(user, "history");
            history.remove(new JsonPrimitive(keyword));
            insertFirst(history, new JsonPrimitive(keyword));
            while (history.size() > 10) {
                history.remove(10);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return ok(list.size() == 0 ? "没有找到相关服务" : "搜索成功", d);
    }

    /** A service's detail; a signed-in reader gets fav and leaves a footprint for today (one per service and day). */
    private JsonObject introduction(JsonObject user, String id) {
        JsonObject sv = service(id);
        sv.addProperty("views", num(sv, "views", 0) + 1);
        JsonObject d = new JsonObject();
        for (String k : new String[] {"id", "title", "subtitle", "price", "tel_number", "cover_img", "images", "introduction", "detail"}) {
            d.add(k, sv.get(k));
        }
        d.add("top_title", sv.get("parent_title"));
        d.add("count", sv.get("times"));
        d.add("contact", state.get("contact"));
        JsonArray promise = new JsonArray();
        for (JsonElement i : arr(sv, "promise")) {
            promise.add(arr(state, "promises").get(i.getAsInt()));
        }
        d.add("promise", promise);
        JsonPrimitive target = new JsonPrimitive(sv.get("id").getAsInt());
        d.addProperty("fav", user != null && arr(user, "favorites").contains(target) ? 1 : 0);
        if (user != null) {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray feet = arr(user, "footprints");
            for (int i = feet.size() - 1; i >= 0; i--) {
                JsonObject f = feet.get(i).getAsJsonObject();
                if (f.get("target").equals(target) && s(f, "date").equals(today)) {
                    feet.remove(i);
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", ++nextFoot);
            f.add("target", target);
            f.addProperty("date", today);
            insertFirst(feet, f);
        }
        return ok("获取成功", d);
    }

    private JsonObject favorites(JsonObject user, int page, int size) {
        JsonArray favs = arr(user, "favorites");
        JsonArray list = new JsonArray();
        // Pages are 1-based: page 2 with size 10 covers indices 10 to 19. Page 0 or below starts
        // at a negative index, and the loop then yields an empty list.
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(favs.size(), page * size); i++) {
            JsonObject sv = service(favs.get(i).getAsString());
            JsonObject o = item(sv);
            o.remove("promise");
            o.add("views", sv.get("views"));
            int count = 0;
            for (JsonElement u : arr(state, "users")) {
                count += arr(u.getAsJsonObject(), "favorites").contains(favs.get(i)) ? 1 : 0;
            }
            o.addProperty("fav_count", count);
            list.add(o);
        }
        return ok("获取成功", page(list, favs.size() > page * size));
    }

    private JsonObject footprints(JsonObject user, int page) {
        JsonArray feet = arr(user, "footprints");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(feet.size(), page * PAGE); i++) {
            JsonObject f = feet.get(i).getAsJsonObject();
            JsonObject o = item(service(s(f, "target")));
            o.remove("promise");
            o.add("id", f.get("id"));
            o.add("date", f.get("date"));
            list.add(o);
        }
        return ok("获取成功", page(list, feet.size() > page * PAGE));
    }

    private static JsonObject page(JsonArray list, boolean more) {
        JsonObject d = new JsonObject();
        d.addProperty("has_more", more ? 1 : 0);
        d.add("list", list);
        return d;
    }

    /** A service as list rows show it (category_list, search, favourites, footprints). */
    private JsonObject item(JsonObject sv) {
        JsonObject o = new JsonObject();
        o.add("target", sv.get("id"));
        for (String k : new String[] {"icon", "price", "title", "parent_title", "times"}) {
            o.add(k, sv.get(k));
        }
        JsonArray promise = new JsonArray();
        for (JsonElement i : arr(sv, "promise")) {
            promise.add(arr(state, "promises").get(i.getAsInt()).getAsJsonObject().get("icon"));
        }
        o.add("promise", promise);
        return o;
    }

    private JsonObject component(String type, String id) {
        JsonObject c = null;
        for (JsonElement e : arr(state, "components")) {
            if (s(e.getAsJsonObject(), "id").equals(id) && s(e.getAsJsonObject(), "type").equals(type)) {
                c = e.getAsJsonObject();
            }
        }
        need(c != null, "组件不存在");
        JsonObject d = new JsonObject();
        if (type.equals("swipe")) {
            for (String k : new String[] {"autoplay", "width", "height", "item"}) {
                d.add(k, c.get(k));
            }
        } else if (type.equals("shortcut")) {
            // The flat item list is cut into pages of per_page entries.
            JsonArray pages = new JsonArray();
            int per = num(c, "per_page", 8);
            for (JsonElement e : arr(c, "item")) {
                if (pages.size() == 0 || pages.get(pages.size() - 1).getAsJsonArray().size() == per) {
                    pages.add(new JsonArray());
                }
                pages.get(pages.size() - 1).getAsJsonArray().add(e);
            }
            d.add("title", c.get("title"));
            d.add("column", c.get("column"));
            d.add("item", pages);
        } else if (type.equals("category_list")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : arr(c, "item")) {
                items.add(item(service(e.getAsString())));
            }
            d.add("title", c.get("title"));
            d.add("item", items);
        } else {
            JsonObject pic = new JsonObject();
            pic.add("url", c.get("url"));
            d.add("width", c.get("width"));
            d.add("height", c.get("height"));
            d.add("item", pic);
        }
        return d;
    }

    /** demand/store: for the signed-in user, or (bind=1, not signed in) for the phone whose code matches. */
    private JsonObject storeDemand(JsonObject user, JsonObject p) {
        String title = s(p, "title").trim().isEmpty() ? s(p, "description").trim() : s(p, "title").trim();
        need(!title.isEmpty(), "请输入描述内容");
        String owner;
        if (user != null) {
            owner = s(user, "phone");
        } else if (s(p, "bind").equals("1")) {
            owner = s(p, "phone");
            need(owner.matches("1\\d{10}"), "请输入正确的手机号码");
            checkCode(owner, s(p, "verify_code"));
        } else {
            throw new Fail(401, "请先登录");
        }
        Date now = new Date();
        int type = num(p, "type", 2);
        JsonObject d = new JsonObject();
        d.addProperty("id", ++nextDemand);
        d.addProperty("owner", owner);
        d.addProperty("phone", s(p, "phone").isEmpty() ? owner : s(p, "phone"));
        d.addProperty("type", type);
        d.addProperty("title", title);
        d.addProperty("demand_no", "XQ" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", nextDemand));
        JsonElement channel = state.getAsJsonObject("channels").get("" + type);
        d.addProperty("company", channel == null ? "APP" : channel.getAsString());
        d.addProperty("status", 1);
        d.add("img_url", state.get("demand_img"));
        d.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
        d.add("logs", new JsonArray());
        d.add("attachments", new JsonArray());
        setStatus(d, 1, "提交需求", "需求已提交，等待顾问响应");
        arr(state, "demands").add(d);
        return ok("需求提交成功", null);
    }

    private static void setStatus(JsonObject d, int status, String action, String detail) {
        d.addProperty("status", status);
        JsonObject log = new JsonObject();
        log.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        log.addProperty("action", action);
        log.addProperty("detail", detail);
        log.addProperty("current", status);
        arr(d, "logs").add(log);
    }

    /**
     * The owner's demands, newest first, by page. Statuses: 1 waiting for a response, 2 in service, 90 waiting
     * for acceptance, 3 done (accepted), 5 closed. type 1 "unanswered" = status 1 (no response yet);
     * type 2 "answered" = status 2, 90 or 3 (a consultant has responded); 0 = all, closed ones included.
     */
    private JsonObject demandRows(String owner, int type, int page, int size) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : arr(state, "demands")) {
            JsonObject d = e.getAsJsonObject();
            int st = d.get("status").getAsInt();
            if (s(d, "owner").equals(owner) && (type == 0 || type == 1 && st == 1 || type == 2 && (st == 2 || st == 90 || st == 3))) {
                mine.add(d);
            }
        }
        mine.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray list = new JsonArray();
        // The casts to long keep page * size from overflowing when demand/index passes
        // Integer.MAX_VALUE as the size.
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(mine.size(), (long) page * size); i++) {
            JsonObject d = mine.get(i);
            JsonObject o = new JsonObject();
            for (String k : new String[] {"id", "title", "demand_no", "company", "status", "img_url", "create_time"}) {
                o.add(k, d.get(k));
            }
            o.add("status_title", state.getAsJsonObject("status_titles").get(s(d, "status")));
            list.add(o);
        }
        return page(list, mine.size() > (long) page * size);
    }

    private JsonObject demand(JsonObject user, String id) {
        for (JsonElement e : arr(state, "demands")) {
            JsonObject d = e.getAsJsonObject();
            if (s(d, "id").equals(id) && s(d, "owner").equals(s(user, "phone"))) {
                return d;
            }
        }
        throw new Fail(1, "需求不存在");
    }

    private JsonObject service(String id) {
        for (JsonElement e : arr(state, "services")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(1, "服务不存在");
    }

    private JsonObject userOf(String phone) {
        for (JsonElement e : arr(state, "users")) {
            if (phone != null && s(e.getAsJsonObject(), "phone").equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the reply with "files/..." values under URL keys (and src="files/... in HTML) made absolute. */
    private JsonElement abs(JsonElement e, boolean urlKey) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), abs(en.getValue(), URL_KEYS.contains(en.getKey())));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(abs(x, urlKey));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            return new JsonPrimitive(urlKey && v.startsWith("files/") ? root + v : v.replace("src=\"files/", "src=\"" + root + "files/"));
        }
        return e;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return reply(0, msg, data);
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.addProperty("message", msg);
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    private static void need(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(1, msg);
        }
    }

    /**
     * Appends the element, shifts every element one place to the right, then writes the new one at
     * index 0. The cost grows with the array length.
     */
    private static void insertFirst(JsonArray a, JsonElement e) {
        a.add(e);
        for (int i = a.size() - 1; i > 0; i--) {
            a.set(i, a.get(i - 1));
        }
        a.set(0, e);
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.getAsJsonArray(k);
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k, int def) {
        try {
            return Integer.parseInt(s(o, k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
