/*
 * Stand-in for the app's API server (the *.example hosts). Test scope only: tests and the start run it
 * in-process on 127.0.0.1 (free port) and point the app at it through the system property xgbus.server.
 *
 * Requests: routed by URL path (case-insensitive) + the "callback" param (a route with callback null takes
 * any request on its path). Params come from the query and from an x-www-form-urlencoded body. A request
 * with "data" + "sign" is an encoded one (MyUtils.getMap): sign = md5 hex of data, data = Base64 of the
 * JSON object of the params; its reply goes back as Base64 of the JSON text. Other requests get plain
 * JSON. A JSON body (the /api/sl/* calls) is kept in Call.body (the top-level values of an object body also land
 * in params).
 * A multipart/form-data body (NetUtil.UpLoadImage): text parts become params, files are kept in uploads.
 * GET /img/<name> answers an uploaded file of that name, else a small generated PNG (image URLs handed
 * out are url() + "/img/...").
 * Unknown path/callback: HTTP 404 and a log line. The log is System.out, lines start with "[stub-server]".
 *
 * Data (stubs/server/xgbus-data.json, one JSON object; parts add their own top-level keys):
 *   stations: [{id, name, lat, lng}]                   made-up stations around 30.92N 113.92E
 *   lines:    [{id, name ("1","2",...), fare, gps (bool), interval (min),
 *               summer: {first, last}, winter: {first, last},   "HH:mm"
 *               S: [station ids, up direction], X: [station ids, down direction],
 *               buses: [{no, dir "S"/"X", start (offset in min)}]}]
 *             a bus runs along its direction at 2 min a stop, looping; see busesOn(line, dir)
 *   update:   the UpDataBean record (Android_version_num, ...)
 *   ads:      {start_ad: [...], home_ad: [...], travel_module: [...]} (LoadADBean)
 *   notices:  [{notice_type (evaluate_notice/system_notice/feedback_notice), content}] (MessageRedBean rows)
 *   update, ads: image/download values starting with "/" are paths on this server; resolve() makes them absolute.
 * In-memory state the routes keep: state (a shared map; set(key) gives a shared set in it, e.g. "noticeRead"
 * holds the notice items read, see StartRoutes.noticeItems), members (member(phone) / memberById(id), LoadnewBean rows),
 * SMS codes (by phone).
 */
package com.galtania.xgbus.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {

    public interface Route {
        Object answer(Call c) throws Exception;
    }

    public static final class Call {
        public final String path;
        public final Map<String, String> params;
        public final String body;
        public final Map<String, String> headers;
        public final boolean encoded;

        Call(String path, Map<String, String> params, String body, Map<String, String> headers, boolean encoded) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.headers = headers;
            this.encoded = encoded;
        }

        public String p(String name) {
            return params.get(name);
        }
    }

    private static StubServer instance;
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public final JsonObject data;
    /** what the routes keep in memory (members, favourites, orders, ...), by any key they choose */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    /** files posted as multipart parts, by file name; GET /img/<file name> answers them */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> members = new ArrayList<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final long startMillis = System.currentTimeMillis();
    private HttpServer http;

    private StubServer(JsonObject data) {
        this.data = data;
    }

    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                StubServer s = new StubServer(loadData());
                s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                s.http.createContext("/", s::handle);
                s.http.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                StartRoutes.register(s);
                AboutRoutes.register(s);
                LineRoutes.register(s);
                StationRoutes.register(s);
                PayRoutes.register(s);
                TourismRoutes.register(s);
                AmapRoutes.register(s);
                s.http.start();
                instance = s;
                s.log("started at " + s.url());
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        System.setProperty("xgbus.server", instance.url());
        return instance;
    }

    private static JsonObject loadData() throws Exception {
        File f = new File(System.getProperty("user.dir"), "stubs/server/xgbus-data.json");
        if (!f.exists() && System.getProperty("basedir") != null) {
            f = new File(System.getProperty("basedir"), "stubs/server/xgbus-data.json");
        }
        try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    public void route(String path, String callback, Route r) {
        routes.put(key(path, callback), r);
    }

    private static String key(String path, String callback) {
        return path.toLowerCase() + "#" + (callback == null ? "*" : callback);
    }

    /** makes a new SMS code for the phone, keeps it and writes it to the log */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return code;
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** minutes since the server started: buses advance with it */
    public double minutesRunning() {
        return (System.currentTimeMillis() - startMillis) / 60000.0;
    }

    /** a set kept in state under that key (made on first use) */
    @SuppressWarnings("unchecked")
    public synchronized <T> Set<T> set(String key) {
        Object v = state.get(key);
        if (v == null) {
            v = ConcurrentHashMap.newKeySet();
            state.put(key, v);
        }
        return (Set<T>) v;
    }

    /** the member with that phone, made on first use (the row LoadnewBean reads) */
    public synchronized Map<String, Object> member(String phone) {
        for (Map<String, Object> m : members) {
            if (phone.equals(m.get("member_account"))) {
                return m;
            }
        }
        String id = String.valueOf(10001 + members.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("member_id", id);
        m.put("member_account", phone);
        m.put("member_password", "");
        m.put("member_status", "1");
        m.put("member_token", Long.toHexString(random.nextLong()));
        m.put("member_platform", "Android");
        m.put("member_regist", "手机注册");
        m.put("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("isdelete", "0");
        m.put("user_name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        m.put("user_sex", "1");
        m.put("user_pic", url() + "/img/user_" + id + ".png");
        m.put("user_area", "孝感市");
        m.put("user_licenseplate", "");
        m.put("weixin_openId", "");
        m.put("MobilePhone", phone);
        try {
            m.put("Password", md5(phone.substring(Math.max(0, phone.length() - 6))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        m.put("UserType", "MOBILE");
        m.put("UID", null);
        m.put("AccountNO", null);
        members.add(m);
        log("new member " + id + " for " + phone);
        return m;
    }

    public synchronized List<Map<String, Object>> members() {
        return new ArrayList<>(members);
    }

    public synchronized Map<String, Object> memberById(String id) {
        for (Map<String, Object> m : members) {
            if (String.valueOf(m.get("member_id")).equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** a copy of a data element with every string that starts with "/" made an absolute URL to this server */
    public JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), resolve(x.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(resolve(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(url() + e.getAsString());
        }
        return e;
    }

    public static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e);
        }
        return l;
    }

    public static Map<String, Object> ok(List<?> jsondata) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returncode", 0);
        m.put("returnmessage", "成功");
        m.put("jsondata", jsondata);
        return m;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returncode", 1);
        m.put("returnmessage", message);
        m.put("jsondata", new ArrayList<>());
        return m;
    }

    // ---- data helpers the route files share ----

    public JsonArray arr(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    public JsonObject station(String id) {
        for (JsonElement e : arr("stations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject line(String name) {
        for (JsonElement e : arr("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("name").getAsString().equals(name) || l.get("id").getAsString().equals(name)) {
                return l;
            }
        }
        return null;
    }

    /** the station ids of a line in direction "S" (up) or "X" (down) */
    public List<String> stops(JsonObject line, String dir) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : line.getAsJsonArray("X".equalsIgnoreCase(dir) ? "X" : "S")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    /** buses of the line on the way in that direction: {no, index (stop index reached), arriving (bool)} */
    public List<Map<String, Object>> busesOn(JsonObject line, String dir) {
        List<Map<String, Object>> out = new ArrayList<>();
        int n = stops(line, dir).size();
        if (!line.has("buses") || n == 0) {
            return out;
        }
        for (JsonElement e : line.getAsJsonArray("buses")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("dir").getAsString().equalsIgnoreCase(dir)) {
                continue;
            }
            double pos = ((minutesRunning() + b.get("start").getAsDouble()) / 2.0) % n;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("no", b.get("no").getAsString());
            m.put("index", (int) pos);
            m.put("arriving", pos - (int) pos > 0.5);
            out.add(m);
        }
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (h.getKey() != null && !h.getValue().isEmpty()) {
                    headers.put(h.getKey(), h.getValue().get(0));
                }
            }
            if (path.toLowerCase().startsWith("/img/")) {
                byte[] up = uploads.get(path.substring(5));
                send(ex, 200, "image/png", up != null ? up : png(path));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            formParams(ex.getRequestURI().getRawQuery(), params);
            byte[] raw = read(ex.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = headers.getOrDefault("Content-Type", "").toLowerCase();
            String trimmed = body.trim();
            if (type.startsWith("multipart/form-data")) {
                multipart(raw, headers.get("Content-Type"), params);
            } else if (type.contains("json") || trimmed.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(trimmed).getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), text(e.getValue()));
                    }
                } catch (RuntimeException notAnObject) {
                    // a JSON string literal or text that is not valid JSON: the route reads body
                }
            } else if (!type.startsWith("multipart/")) { // a multipart body stays in Call.body for its route
                formParams(body, params);
            }
            boolean encoded = params.containsKey("data") && params.containsKey("sign");
            if (encoded) {
                String d = params.get("data");
                if (!md5(d).equalsIgnoreCase(params.get("sign"))) {
                    log("400 " + path + ": bad sign");
                    send(ex, 400, "text/plain; charset=utf-8", "bad sign".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                params = new LinkedHashMap<>();
                String json = new String(Base64.getMimeDecoder().decode(d), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), text(e.getValue()));
                }
            }
            String callback = params.get("callback");
            Route r = callback == null ? null : routes.get(key(path, callback));
            if (r == null) {
                r = routes.get(key(path, null));
            }
            Call call = new Call(path, Collections.unmodifiableMap(params), body, headers, encoded);
            Object answer = r == null ? null : r.answer(call);
            if (answer == null) {
                log("404 " + ex.getRequestMethod() + " " + path + " callback=" + callback + " params=" + params.keySet());
                send(ex, 404, "text/plain; charset=utf-8", "no route".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = answer instanceof String ? (String) answer : GSON.toJson(answer);
            log(ex.getRequestMethod() + " " + path + " callback=" + callback + (encoded ? " (encoded)" : "")
                    + " params=" + params + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            if (encoded) {
                json = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
            }
            send(ex, 200, (encoded ? "text/plain" : "application/json") + "; charset=utf-8",
                    json.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            log("500 " + ex.getRequestURI() + ": " + t);
            t.printStackTrace(System.out);
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private static String text(JsonElement e) {
        return e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static void formParams(String raw, Map<String, String> into) throws Exception {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** text parts become params; file parts are kept in uploads by file name (served under /img/) */
    private void multipart(byte[] raw, String type, Map<String, String> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String h = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(h);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
            if (file.find()) {
                uploads.put(file.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                log("upload " + file.group(1) + " (" + content.length() + " bytes)");
            } else if (name.find()) {
                into.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** a small solid PNG whose colour follows the name */
    private static byte[] png(String path) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
