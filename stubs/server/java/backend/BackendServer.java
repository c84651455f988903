// Stand-in for the app's backend service (gateway API, OSS photo store, OCR, SMS and virtual-number
// services), used by tests and the start command. State lives in memory, seeded from /seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves an HTTP API on a loopback port from in-memory JSON state loaded from /seed.json. Each
 * request becomes a Req and, under the server's lock, goes to the first Route whose method and
 * path pattern match, with {name} segments as path parameters. A Refuse from a handler becomes a
 * code/message/data reply, and other runtime errors a bare 500. Unmatched PUT and GET requests
 * reach a path-keyed photo store. Callers are found by an accountId parameter or by a token issued
 * at login. An order only enters service or finishes once the driver and, except for the
 * OTHER_TYPE use type, the engineer have both confirmed.
 */
public class BackendServer {

    static final String KEY = "YOUR_16_BYTE_KEY";
    static final String CAPTAIN = "DRIVER_CAPTAIN";
    static final String PENDING_AUDIT = "ORDER_STATUS-PENDING_AUDIT", PENDING_SERVICE = "ORDER_STATUS-PENDING_SERVICE",
            ALLOCATING = "ORDER_STATUS-ALLOCATING", IN_SERVICE = "ORDER_STATUS-IN_SERVICE",
            CANCELED = "ORDER_STATUS-CANCELED", REJECTED = "ORDER_STATUS-REJECTED", DONE = "ORDER_STATUS-PERFECTION";
    static final String OTHER_TYPE = "USE_TYPE-OTHER_PERSON";
    /** Radius (m) around a pick-up, drop-off or way point that counts as being there. */
    static final double RANGE = 500;
    /** Seconds the driver waits for the engineer to confirm a start / an end. */
    static final int START_WAIT = 60, END_WAIT = 150;

    interface H { Object handle(Req r); }

    static final class Route {
        final String method; final Pattern pattern; final List<String> names; final H h;
        Route(String method, Pattern pattern, List<String> names, H h) {
            this.method = method; this.pattern = pattern; this.names = names; this.h = h;
        }
    }

    static final class Refuse extends RuntimeException {
        final int code;
        Refuse(int code, String message) { super(message, null, false, false); this.code = code; }
    }

    /** A raw (non-BaseResBean) answer. */
    static final class Raw {
        final int status; final String type; final byte[] bytes; final Map<String, String> headers = new HashMap<>();
        Raw(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    static final class Req {
        String method, path, token; byte[] raw; JsonElement body;
        Map<String, String> q = new HashMap<>(), p = new HashMap<>();
        JsonObject b() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        /** First non-empty value among the names, looked up in path, query, then JSON body. */
        String s(String... names) {
            for (String n : names) {
                String v = p.containsKey(n) ? p.get(n) : q.containsKey(n) ? q.get(n) : str(b(), n);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private final Random random = new Random();

    final Map<String, JsonObject> accounts = new LinkedHashMap<>(), cars = new LinkedHashMap<>(),
            insurances = new LinkedHashMap<>(), orders = new LinkedHashMap<>(),
            certifies = new LinkedHashMap<>(), calls = new LinkedHashMap<>();
    final Map<String, JsonArray> dicts = new LinkedHashMap<>(), gps = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), sms = new LinkedHashMap<>();
    final Map<String, byte[]> photos = new LinkedHashMap<>();
    JsonObject config;
    JsonArray cities, messages, feedbacks, testPoints = new JsonArray();
    long seq;

    private BackendServer(int port) throws IOException {
        load();
        routes();
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start: " + e, e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("backend listening on " + s.getPort());
    }

    // ---------------------------------------------------------------- plumbing

    private void load() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new FileNotFoundException("/seed.json is not on the class path");
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        config = seed.getAsJsonObject("config");
        seq = config.get("nextId").getAsLong();
        index(seed.getAsJsonArray("accounts"), accounts, "id");
        index(seed.getAsJsonArray("cars"), cars, "id");
        index(seed.getAsJsonArray("insurances"), insurances, "id");
        index(seed.getAsJsonArray("orders"), orders, "sn");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("dicts").entrySet()) {
            dicts.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        cities = seed.getAsJsonArray("cities");
        messages = seed.getAsJsonArray("messages");
        feedbacks = seed.getAsJsonArray("feedbacks");
    }

    private static void index(JsonArray list, Map<String, JsonObject> into, String key) {
        for (JsonElement e : list) into.put(str(e.getAsJsonObject(), key), e.getAsJsonObject());
    }

    private void on(String method, String path, H h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(sb, "([^/]+)");
        }
        m.appendTail(sb);
        routes.add(new Route(method, Pattern.compile(sb.toString()), names, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            URI uri = ex.getRequestURI();
            r.method = ex.getRequestMethod();
            r.path = uri.getPath();
            r.q = query(uri.getRawQuery());
            r.token = ex.getRequestHeaders().getFirst("token");
            r.raw = readAll(ex.getRequestBody());
            Object out;
            synchronized (this) {
                out = dispatch(r);
            }
            Raw raw = out instanceof Raw ? (Raw) out
                    : new Raw(200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, String> h : raw.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
            if (raw.bytes.length > 0) {
                try (OutputStream os = ex.getResponseBody()) { os.write(raw.bytes); }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) {
        for (Route rt : routes) {
            if (!rt.method.equals(r.method)) continue;
            Matcher m = rt.pattern.matcher(r.path);
            if (!m.matches()) continue;
            for (int i = 0; i < rt.names.size(); i++) r.p.put(rt.names.get(i), m.group(i + 1));
            try {
                String text = new String(r.raw, StandardCharsets.UTF_8).trim();
                r.body = text.isEmpty() ? null : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                return res(400, "请求数据格式错误", null);
            }
            try {
                return rt.h.handle(r);
            } catch (Refuse e) {
                return res(e.code, e.getMessage(), null);
            }
        }
        // The photo store (OSS bucket "vedm"): PUT keeps the body under its path, GET serves it back.
        String key = r.path.startsWith("/vedm/") ? r.path.substring(5) : r.path;
        if ("PUT".equals(r.method)) {
            photos.put(key, r.raw);
            Raw ok = new Raw(200, "text/plain", new byte[0]);
            ok.headers.put("ETag", "\"" + md5(r.raw) + "\"");
            ok.headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
            return ok;
        }
        if ("GET".equals(r.method) && photos.containsKey(key)) {
            String type = key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg"
                    : "application/octet-stream";
            return new Raw(200, type, photos.get(key));
        }
        return new Raw(404, "text/plain; charset=utf-8", ("not found: " + r.method + " " + r.path).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            q.put(decodeUrl(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decodeUrl(pair.substring(i + 1)));
        }
        return q;
    }

    /** Percent-decoding only: a '+' stays a '+' (it is part of the app's Base64 values). */
    private static String decodeUrl(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reverses the app's utils/Encode: AES/ECB/PKCS5Padding with KEY, Base64 (standard alphabet). */
    static String dec(String v) {
        if (v == null) return null;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(v.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refuse(400, "参数解密失败");
        }
    }

    // ---------------------------------------------------------------- json helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String k) {
        String v = str(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean flag(JsonObject o, String k) { return "true".equals(str(o, k)); }

    static double num(String v, String what) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            throw new Refuse(400, what + "格式错误");
        }
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k));
        return r;
    }

    JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v);
    }

    JsonObject res(int code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }

    JsonObject ok(Object data, String message) { return res(200, message, data); }

    JsonObject ok(Object data) { return res(200, "success", data); }

    String next() { return String.valueOf(++seq); }

    static String now() { return fmt(System.currentTimeMillis()); }

    static String fmt(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(millis));
    }

    static double dist(double la1, double lo1, double la2, double lo2) {
        double dLa = Math.toRadians(la2 - la1), dLo = Math.toRadians(lo2 - lo1);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- state helpers

    String id(JsonObject o) { return str(o, "id"); }

    JsonObject byPhone(String phone) {
        for (JsonObject a : accounts.values()) if (phone != null && phone.equals(str(a, "mobileNum"))) return a;
        return null;
    }

    /** The caller: the accountId of the path/query when it names an account, else the token's account. */
    JsonObject me(Req r) {
        String id = r.p.containsKey("accountId") ? r.p.get("accountId") : r.q.get("accountId");
        JsonObject a = id == null ? null : accounts.get(id);
        if (a == null && r.token != null && tokens.containsKey(r.token)) a = accounts.get(tokens.get(r.token));
        if (a == null) throw new Refuse(401, "登录已过期，请重新登录");
        return a;
    }

    boolean has(JsonObject a, String identity) {
        JsonArray list = a.getAsJsonArray("identifyList");
        if (list != null) for (JsonElement e : list) if (identity.equals(e.getAsString())) return true;
        return false;
    }

    JsonObject captain(Req r) {
        JsonObject c = me(r);
        if (!has(c, CAPTAIN)) throw new Refuse(403, "您没有站长权限");
        return c;
    }

    JsonObject newAccount(String phone, String password) {
        JsonObject a = obj("id", next(), "mobileNum", phone, "password", password, "name", "", "avatar", "",
                "phoneCode", "86", "identifyList", new String[]{"DRIVER"}, "identifyStatus", 0, "pn", "",
                "driverOut", "0", "outCarTime", "", "serviceCount", 0, "servicedTotalPeriod", 0,
                "servicedTotalDistance", 0, "score", "5.0", "certificates", new JsonObject());
        accounts.put(id(a), a);
        return a;
    }

    void checkSms(String phone, String code) {
        if (code == null || !code.equals(sms.get(phone))) throw new Refuse(400, "验证码错误");
        sms.remove(phone);
    }

    JsonObject sendSms(String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refuse(400, "手机号格式错误");
        JsonObject a = byPhone(phone);
        if ("forget".equals(type) && a == null) throw new Refuse(400, "手机号未注册");
        if (("regedit".equals(type) || "create".equals(type)) && a != null && dbl(a, "identifyStatus") != 0) {
            throw new Refuse(400, "手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return res(200, "验证码已发送", null);
    }

    JsonObject defaultCar(JsonObject a) {
        JsonObject first = null;
        for (JsonObject c : cars.values()) {
            if (!id(a).equals(str(c, "ownerId"))) continue;
            if ("1".equals(str(c, "carDefault"))) return c;
            if (first == null) first = c;
        }
        return first;
    }

    JsonObject user(JsonObject a, String token) {
        JsonObject u = pick(a, "id", "mobileNum", "name", "avatar", "pn", "phoneCode", "identifyList", "identifyStatus",
                "serviceCount", "servicedTotalPeriod", "servicedTotalDistance");
        JsonObject car = defaultCar(a);
        u.addProperty("carNumber", car == null ? "" : str(car, "carNumber"));
        u.addProperty("carAuditStatus", car == null ? "" : str(car, "auditStatus"));
        u.addProperty("servicedTotalPeriod", Math.round(dbl(a, "servicedTotalPeriod") / 36) / 100.0);   // hours
        u.addProperty("token", token);
        u.addProperty("loginSuccess", true);
        return u;
    }

    JsonObject loginModel(JsonObject a, String token) {
        return obj("token", token, "account", user(a, token), "identifyList", a.get("identifyList"),
                "identifyStatus", a.get("identifyStatus"));
    }

    String issueToken(JsonObject a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, id(a));
        return t;
    }

    String label(String dict, String value) {
        JsonArray list = dicts.get(dict);
        if (list != null && value != null) {
            for (JsonElement e : list) if (value.equals(str(e.getAsJsonObject(), "value"))) return str(e.getAsJsonObject(), "label");
        }
        return null;
    }

    void message(String accountId, String text) {
        messages.add(obj("id", next(), "accountId", accountId, "pushMessage", text, "createTime", now()));
    }

    void setOutCar(JsonObject a, String outCarTime) {
        a.addProperty("outCarTime", outCarTime);
        a.addProperty("driverOut", "OUT_CAR_TIME-NONE".equals(outCarTime) ? "0" : "1");
        a.addProperty("pointOrderTime", now());
    }

    // orders

    JsonObject current(JsonObject driver) {
        for (JsonObject o : orders.values()) {
            String s = str(o, "orderStatus");
            if (id(driver).equals(str(o, "driverId"))
                    && (PENDING_AUDIT.equals(s) || PENDING_SERVICE.equals(s) || IN_SERVICE.equals(s))) return o;
        }
        return null;
    }

    JsonObject myOrder(Req r, JsonObject me) {
        JsonObject o = orders.get(r.s("sn", "orderSn"));
        if (o == null || !id(me).equals(str(o, "driverId"))) throw new Refuse(400, "订单不存在");
        return o;
    }

    boolean visible(JsonObject o, JsonObject a) {
        return id(a).equals(str(o, "driverId")) || id(a).equals(str(o, "captainId"));
    }

    JsonArray points(JsonObject o) {
        if (!o.has("points")) o.add("points", new JsonArray());
        return o.getAsJsonArray("points");
    }

    JsonArray costs(JsonObject o) {
        if (!o.has("costs")) o.add("costs", new JsonArray());
        return o.getAsJsonArray("costs");
    }

    boolean allPassed(JsonObject o) {
        for (JsonElement e : points(o)) if (dbl(e.getAsJsonObject(), "pass") == 0) return false;
        return true;
    }

    void assign(JsonObject o, JsonObject d) {
        o.addProperty("driverId", id(d));
        o.addProperty("orderStatus", PENDING_SERVICE);
        JsonObject car = defaultCar(d);
        if (car != null) {
            o.addProperty("carId", id(car));
            o.addProperty("carNumber", str(car, "carNumber"));
            o.addProperty("carType", str(car, "carType"));
        }
        message(id(d), "您有新的订单：" + str(o, "sn") + "，用车时间" + str(o, "useCarTime") + "，上车地点" + str(o, "upAddress"));
    }

    JsonObject orderList(JsonObject o) {
        JsonObject v = pick(o, "sn", "orderStatus", "useCarTime", "projectName", "passengerName", "passengerMobile",
                "avatar", "companyName", "workTypeName", "addOrderRemark", "cityCode", "cityName");
        v.addProperty("projectUpAddress", str(o, "upAddress"));
        v.addProperty("projectDownAddress", str(o, "downAddress"));
        JsonObject d = accounts.get(str(o, "driverId"));
        v.addProperty("driverMobileNum", d == null ? "" : str(d, "mobileNum"));
        return v;
    }

    static final Map<String, String> STATUS_NAMES = new HashMap<>();
    static {
        STATUS_NAMES.put(PENDING_AUDIT, "待审核");
        STATUS_NAMES.put(PENDING_SERVICE, "待服务");
        STATUS_NAMES.put(ALLOCATING, "待指派");
        STATUS_NAMES.put(IN_SERVICE, "服务中");
        STATUS_NAMES.put(CANCELED, "已取消");
        STATUS_NAMES.put(REJECTED, "已驳回");
        STATUS_NAMES.put(DONE, "已完成");
    }

    /** Sums of the order's costs: [high speed, stopping, other], and the cost images. */
    double[] sums(JsonObject o, List<String> images) {
        double[] s = new double[3];
        for (JsonElement e : costs(o)) {
            JsonObject c = e.getAsJsonObject();
            String type = str(c, "costType");
            s["ORDER_COST_TYPE-HIGH_SPEED_COST".equals(type) ? 0 : "ORDER_COST_TYPE-STOPPING_COST".equals(type) ? 1 : 2]
                    += dbl(c, "cost");
            for (JsonElement i : c.getAsJsonArray("imageList")) images.add(i.getAsString());
        }
        return s;
    }

    JsonObject detail(JsonObject o) {
        JsonObject v = pick(o, "id", "sn", "orderStatus", "carId", "carType", "carNumber", "useTypeKey", "useTypeName",
                "upLongitude", "upLatitude", "downLongitude", "downLatitude", "passengerId", "passengerName", "avatar",
                "passengerMobile", "companyName", "projectName", "serviceEvaluation", "useCarTime", "startTime", "endTime",
                "workTypeName", "upAddress", "downAddress", "driverHaviour", "orderStartType", "orderEndType",
                "startOrderImage", "startOrderMile", "endOrderImage", "endOrderMile", "orderTrackImage");
        v.addProperty("orderStatusName", STATUS_NAMES.get(str(o, "orderStatus")));
        v.addProperty("servicePeriod", period(o));
        JsonObject d = accounts.get(str(o, "driverId"));
        if (d != null) {
            v.addProperty("driverId", id(d));
            v.addProperty("driverName", str(d, "name"));
            v.addProperty("driverAvatar", str(d, "avatar"));
            v.addProperty("driverMobileNum", str(d, "mobileNum"));
        }
        List<String> images = new ArrayList<>();
        double[] s = sums(o, images);
        v.add("orderCostImageVo", obj("totalCost", s[0] + s[1] + s[2], "highSpeedCost", s[0], "stoppingCost", s[1],
                "otherCost", s[2], "orderCostImageList", images));
        JsonArray pts = new JsonArray();
        for (JsonElement e : points(o)) {
            pts.add(pick(e.getAsJsonObject(), "id", "address", "latitude", "longitude", "pass", "startTime"));
        }
        v.add("orderPassPoints", pts);
        return v;
    }

    /** Service time in seconds, from the start to the end (or to now while in service). */
    String period(JsonObject o) {
        if (!o.has("startMillis")) return "0";
        long end = o.has("endMillis") ? o.get("endMillis").getAsLong() : System.currentTimeMillis();
        return String.valueOf((end - o.get("startMillis").getAsLong()) / 1000);
    }

    JsonObject startOrEndResp(JsonObject o) {
        List<String> images = new ArrayList<>();
        double[] s = sums(o, images);
        return obj("total", s[0] + s[1] + s[2], "highSpeedCost", s[0], "stoppingCost", s[1], "otherCost", s[2],
                "servicePeriod", Long.parseLong(period(o)), "startMileImage", str(o, "startOrderImage"),
                "endMileImage", str(o, "endOrderImage"), "imageList", images);
    }

    /** Position check of checkDriverPosition / startOrEndOrder against the pick-up (start) or drop-off (end). */
    JsonObject position(JsonObject o, String type, double lat, double lon) {
        if (!"start".equals(type) && !"end".equals(type)) throw new Refuse(400, "类型错误");
        boolean start = "start".equals(type);
        if (start && !PENDING_SERVICE.equals(str(o, "orderStatus"))) throw new Refuse(400, "订单当前不能开始");
        if (!start && !IN_SERVICE.equals(str(o, "orderStatus"))) throw new Refuse(400, "订单当前不能结束");
        double d = start ? dist(lat, lon, dbl(o, "upLatitude"), dbl(o, "upLongitude"))
                : dist(lat, lon, dbl(o, "downLatitude"), dbl(o, "downLongitude"));
        boolean in = d <= RANGE;
        // Out of range, a signed-in driver may still start, and a driver who passed every way point may end.
        boolean can = in || (start ? flag(o, "driverSignIn") : allPassed(o));
        return obj("inRange", in ? "in" : "out", "startOrEnd", start ? "START" : "END", "addrType", "",
                "ruleDistanceRange", RANGE, "actualDistance", Math.round(d * 10) / 10.0, "canStartOrEnd", can ? "1" : "0");
    }

    void tryStart(JsonObject o) {
        if (flag(o, "driverStart") && (OTHER_TYPE.equals(str(o, "useTypeKey")) || flag(o, "engineerStart"))) {
            o.addProperty("orderStatus", IN_SERVICE);
            o.addProperty("startMillis", System.currentTimeMillis());
            o.addProperty("startTime", now());
        }
    }

    void tryFinish(JsonObject o) {
        if (flag(o, "driverConfirm") && (OTHER_TYPE.equals(str(o, "useTypeKey")) || flag(o, "engineerEnd"))) {
            o.addProperty("orderStatus", DONE);
            if (!o.has("endMillis")) o.addProperty("endMillis", System.currentTimeMillis());
            o.addProperty("endTime", fmt(o.get("endMillis").getAsLong()));
            JsonObject d = accounts.get(str(o, "driverId"));
            d.addProperty("serviceCount", (long) dbl(d, "serviceCount") + 1);
            d.addProperty("servicedTotalPeriod", dbl(d, "servicedTotalPeriod") + Double.parseDouble(period(o)));
            d.addProperty("servicedTotalDistance", dbl(d, "servicedTotalDistance")
                    + Math.max(0, dbl(o, "endOrderMile") - dbl(o, "startOrderMile")));
        }
    }

    // drivers seen by a captain

    boolean managed(JsonObject captain, JsonObject d) {
        return id(captain).equals(str(d, "captainId")) || id(captain).equals(id(d));
    }

    String driverStatus(JsonObject d) {
        JsonObject o = current(d);
        if (o != null) return IN_SERVICE.equals(str(o, "orderStatus")) ? "CAR_STATUS-IN_SERVICE" : "CAR_STATUS-APPOINTMENT";
        return flag(d, "stopping") ? "CAR_STATUS-STOPPING" : "CAR_STATUS-FREE";
    }

    JsonObject driverRow(JsonObject d) {
        JsonObject car = defaultCar(d);
        return obj("accountId", id(d), "realName", str(d, "name"), "phone", str(d, "mobileNum"),
                "carNumber", car == null ? null : str(car, "carNumber"), "provinceName", str(d, "provinceName"),
                "cityName", str(d, "cityName"), "driverStatus", driverStatus(d), "reason", str(d, "stopReason"),
                "serviceCount", str(d, "serviceCount"));
    }

    JsonObject certificate(JsonObject a, String type) {
        if (!a.has("certificates")) a.add("certificates", new JsonObject());
        JsonObject all = a.getAsJsonObject("certificates");
        if (!all.has(type)) all.add(type, obj("certificateType", type));
        return all.getAsJsonObject(type);
    }

    /** Stores the ID card and driving licence parts of an identify request as the account's certificates. */
    void keepCards(JsonObject a, JsonObject idCard, JsonObject driverCard) {
        if (idCard != null) {
            String[] period = span(str(idCard, "validityPeriodDate"));
            JsonObject c = certificate(a, "CERTIFICATE_TYPE_ID_CARD");
            c.addProperty("realName", str(idCard, "name"));
            c.addProperty("gender", str(idCard, "gender"));
            c.addProperty("birthday", str(idCard, "birthday"));
            c.addProperty("address", str(idCard, "address"));
            c.addProperty("certificateNum", str(idCard, "idCardNo"));
            c.addProperty("issuingAuthority", str(idCard, "issuingAuthority"));
            c.addProperty("validityPeriodStartTime", period[0]);
            c.addProperty("validityPeriodEndTime", period.length > 1 ? period[1] : "");
            c.addProperty("certificateImages", str(idCard, "idCardImageA"));
            c.addProperty("certificateImagesVerso", str(idCard, "idCardImageB"));
            if (str(idCard, "name") != null) a.addProperty("name", str(idCard, "name"));
        }
        if (driverCard != null) {
            String[] period = span(str(driverCard, "validityPeriodDate"));
            JsonObject c = certificate(a, "CERTIFICATE_TYPE_DRIVERS_LICENSE");
            c.addProperty("realName", str(driverCard, "name"));
            c.addProperty("certificateNum", str(driverCard, "driverNum"));
            c.addProperty("drivingModels", str(driverCard, "drivingModels"));
            c.addProperty("fileNumber", str(driverCard, "fileNumber"));
            c.addProperty("issueDate", str(driverCard, "issueDate"));
            c.addProperty("validityPeriodStartTime", period[0]);
            c.addProperty("validityPeriodEndTime", period.length > 1 ? period[1] : "");
            c.addProperty("certificateImages", str(driverCard, "driverCardImageA"));
            c.addProperty("certificateImagesVerso", str(driverCard, "driverCardImageB"));
        }
    }

    static String[] span(String v) {
        return (v == null ? "~" : v).split("~", -1);
    }

    String cityName(String code) {
        for (JsonElement e : cities) if (code != null && code.equals(str(e.getAsJsonObject(), "code"))) return str(e.getAsJsonObject(), "name");
        return "";
    }

    /** The photo-store key of an uploaded image's URL (path without the "vedm" bucket segment). */
    static String photoKey(String url) {
        try {
            String path = URI.create(url).getPath();
            return path != null && path.startsWith("/vedm/") ? path.substring(5) : path;
        } catch (RuntimeException e) {
            return null;
        }
    }

    JsonObject car(JsonObject me, String carId) {
        JsonObject c = cars.get(carId);
        if (c == null || !id(me).equals(str(c, "ownerId"))) throw new Refuse(400, "车辆不存在");
        return c;
    }

    JsonObject addInsurance(JsonObject me, JsonObject in) {
        car(me, str(in, "carStoreId"));
        String type = str(in, "insuranceType");
        if (!"0".equals(type) && !"1".equals(type)) throw new Refuse(400, "保险类型错误");
        String start = str(in, "startTime"), end = str(in, "endTime");
        if (start == null || end == null || start.compareTo(end) >= 0) throw new Refuse(400, "保险有效期错误");
        if (str(in, "imgPath") == null) throw new Refuse(400, "请上传保单照片");
        JsonObject i = pick(in, "carStoreId", "insuranceType", "startTime", "endTime", "imgPath");
        i.addProperty("id", next());
        i.addProperty("accountId", id(me));
        i.addProperty("auditStatus", "INSURANCE_STATUS-PENDING_AUDIT");
        return i;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // ---- accounts, SMS codes, passwords
        on("POST", "/vedm/accountCommonApp/loginEnc", r -> login(dec(r.s("username")), dec(r.s("password"))));
        on("POST", "/vedm/accountManager/regeditAccount", r -> register(r.s("username"), r.s("password"), r.s("code")));
        on("POST", "/vedm/accountCommonApp/logout", r -> {
            if (r.token != null) tokens.remove(r.token);
            return ok("", "退出成功");
        });
        on("POST", "/vedm/accountCommonApp/checkMobileNumEnc", r -> checkMobile(dec(r.s("mobile"))));
        on("POST", "/vedm/accountCommonApp/checkMobileNum", r -> checkMobile(r.s("mobile")));
        on("POST", "/vedm/accountCommonApp/sendSmsCodeEnc", r -> sendSms(dec(r.s("mobileNum")), r.s("type")));
        on("GET", "/vedm/accountCommonApp/sendSmsCode/{mobileNum}/{type}", r -> sendSms(r.s("mobileNum"), r.s("type")));
        on("GET", "/vedm/accountCommonApp/getSmsCode4CreateUser", r -> sendSms(r.s("phone"), "create"));
        on("POST", "/vedm/accountCommonApp/engineerForgetPasswd", r -> forget(r.s("mobileNum"), r.s("code"), r.s("password")));
        on("POST", "/vedm/accountApp/createDriverAccount", this::createDriverAccount);
        on("POST", "/vedm/accountManager/auditAccountInfo", r -> {
            JsonObject a = me(r), b = r.b();
            if (!b.has("idCardVo") || !b.has("driverCardVo")) throw new Refuse(400, "请完善身份证和驾驶证信息");
            keepCards(a, b.getAsJsonObject("idCardVo"), b.getAsJsonObject("driverCardVo"));
            a.addProperty("identifyStatus", 2);
            return ok("", "提交成功，请等待审核");
        });
        on("POST", "/vedm/accountManager/checkAccountActivity", r -> {
            me(r);
            String living = photoKey(r.s("livingImage")), face = photoKey(r.s("faceImage"));
            if (living == null || face == null || !photos.containsKey(living) || !photos.containsKey(face)) {
                throw new Refuse(400, "活体检测未通过，请重新拍摄");
            }
            return ok("PASS", "检测通过");
        });
        on("POST", "/vedm/driverApp/terminalBind", r -> {
            JsonObject me = me(r);
            String pn = r.s("pn");
            if (pn == null) throw new Refuse(400, "请输入设备编号");
            for (JsonObject a : accounts.values()) {
                if (pn.equals(str(a, "pn")) && a != me) throw new Refuse(400, "该设备已被其他司机绑定");
            }
            me.addProperty("pn", pn);
            return ok("", "绑定成功");
        });
        on("POST", "/vedm/messageInnerApp/getMessageInner", r -> {
            JsonObject me = me(r);
            int page = (int) num(r.s("pageNum"), "页码"), size = (int) num(r.s("pageSize"), "页大小");
            if (page < 1 || size < 1) throw new Refuse(400, "分页参数错误");
            List<JsonObject> mine = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i).getAsJsonObject();
                if (id(me).equals(str(m, "accountId"))) mine.add(pick(m, "id", "pushMessage", "createTime"));
            }
            List<JsonObject> records = mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size));
            return ok(obj("records", records, "total", mine.size(), "size", size, "current", page,
                    "pages", (mine.size() + size - 1) / size));
        });
        on("GET", "/vedm/operationCity/{level}/{parentCode}", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cities) {
                JsonObject c = e.getAsJsonObject();
                if (r.s("level").equals(str(c, "level")) && ("1".equals(r.s("level")) || r.s("parentCode").equals(str(c, "parentCode")))) {
                    list.add(pick(c, "code", "name", "level", "parentCode"));
                }
            }
            return list;
        });
        on("GET", "/admin/dict/type/{value}", r -> {
            JsonArray list = dicts.get(r.s("value"));
            if (list == null) throw new Refuse(400, "字典不存在");
            return ok(list);
        });
        on("GET", "/vedm/accountCertificate/getByAccountId/{accountId}/{type}", r -> {
            JsonObject all = me(r).getAsJsonObject("certificates");
            if (all == null || !all.has(r.s("type"))) throw new Refuse(400, "暂无证件信息");
            return ok(all.get(r.s("type")));
        });
        on("PUT", "/vedm/accountCertificate", r -> {
            JsonObject me = me(r), b = r.b();
            String type = str(b, "certificateType");
            if (!"CERTIFICATE_TYPE_ID_CARD".equals(type) && !"CERTIFICATE_TYPE_DRIVERS_LICENSE".equals(type)) {
                throw new Refuse(400, "证件类型错误");
            }
            if (str(b, "certificateNum") == null) throw new Refuse(400, "请填写证件号码");
            JsonObject c = certificate(me, type);
            for (Map.Entry<String, JsonElement> e : b.entrySet()) c.add(e.getKey(), e.getValue());
            c.addProperty("auditStatus", "0");   // awaits review again, as an edited car does
            return ok("", "提交成功");
        });

        // ---- cars and insurance
        on("GET", "/vedm/driverH5App/driverCarList/{accountId}", r -> {
            JsonObject me = me(r);
            JsonArray list = new JsonArray();
            for (JsonObject c : cars.values()) if (id(me).equals(str(c, "ownerId"))) list.add(c);
            return ok(list);
        });
        on("POST", "/vedm/driverH5App/addDriverCarStore", r -> {
            JsonObject me = me(r), b = r.b();
            String number = str(b, "carNumber");
            if (number == null || number.isEmpty()) throw new Refuse(400, "请填写车牌号");
            for (JsonObject c : cars.values()) if (number.equals(str(c, "carNumber"))) throw new Refuse(400, "该车牌号已添加");
            JsonObject c = b.deepCopy();
            c.addProperty("id", next());
            c.addProperty("ownerId", id(me));
            c.addProperty("auditStatus", "0");
            c.addProperty("carDefault", defaultCar(me) == null ? "1" : "0");
            carLabels(c);
            cars.put(id(c), c);
            return ok(c, "添加成功");
        });
        on("POST", "/vedm/driverH5App/updateDriverCarStore", r -> {
            JsonObject me = me(r), c = car(me, r.s("id"));
            for (Map.Entry<String, JsonElement> e : r.b().entrySet()) {
                if (!e.getKey().matches("id|ownerId|auditStatus|carDefault")) c.add(e.getKey(), e.getValue());
            }
            c.addProperty("auditStatus", "0");
            carLabels(c);
            return ok("", "修改成功，请等待审核");
        });
        on("DELETE", "/vedm/driverH5App/delDriverCarStore", r -> {
            JsonObject me = me(r);
            String ids = r.s("carIds");
            if (ids == null) throw new Refuse(400, "请选择车辆");
            JsonObject o = current(me);
            for (String carId : ids.split(",")) {
                car(me, carId);
                if (o != null && carId.equals(str(o, "carId"))) throw new Refuse(400, "车辆正在订单中使用，不能删除");
            }
            for (String carId : ids.split(",")) cars.remove(carId);
            JsonObject left = defaultCar(me);
            if (left != null) left.addProperty("carDefault", "1");
            return ok("", "删除成功");
        });
        on("POST", "/vedm/driverH5App/modifyDefaultCarStore", r -> {
            JsonObject me = me(r), chosen = car(me, r.s("carId"));
            for (JsonObject c : cars.values()) if (id(me).equals(str(c, "ownerId"))) c.addProperty("carDefault", c == chosen ? "1" : "0");
            return ok("", "设置成功");
        });
        on("GET", "/vedm/driverH5App/getCarInsurance/{accountId}/{carId}", r -> {
            car(me(r), r.s("carId"));
            JsonArray list = new JsonArray();
            for (JsonObject i : insurances.values()) if (r.s("carId").equals(str(i, "carStoreId"))) list.add(i);
            return ok(list);
        });
        on("POST", "/vedm/driverH5App/addCarInsurance", r -> {
            JsonObject i = addInsurance(me(r), r.b());
            insurances.put(id(i), i);
            return ok("", "提交成功");
        });
        on("POST", "/vedm/driverH5App/addCarInsuranceBatch", r -> {
            JsonObject me = me(r);
            JsonArray list = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : r.b().getAsJsonArray("list");
            if (list == null || list.size() == 0) throw new Refuse(400, "请添加保险信息");
            List<JsonObject> added = new ArrayList<>();
            for (JsonElement e : list) added.add(addInsurance(me, e.getAsJsonObject()));
            for (JsonObject i : added) insurances.put(id(i), i);
            return ok("", "提交成功");
        });

        // ---- feedback
        on("GET", "/vedm/accountCommonApp/getAccountEvaluation/{accountId}", r -> {
            JsonObject me = me(r);
            JsonArray list = new JsonArray();
            for (int i = feedbacks.size() - 1; i >= 0; i--) {
                if (id(me).equals(str(feedbacks.get(i).getAsJsonObject(), "addAccountId"))) list.add(feedbacks.get(i));
            }
            return ok(list);
        });
        on("POST", "/vedm/accountCommonApp/addAccountEvaluation", r -> {
            JsonObject me = me(r), b = r.b();
            String type = str(b, "type"), question = str(b, "questionType"), sn = str(b, "orderSn");
            String typeName = label("vedm_driver_app_complaint_feedback_type", type);
            if (typeName == null) throw new Refuse(400, "请选择反馈主题");
            if (label(type, question) == null) throw new Refuse(400, "请选择问题类型");
            if (str(b, "content") == null || str(b, "content").trim().isEmpty()) throw new Refuse(400, "请填写反馈内容");
            if (sn != null && !sn.isEmpty() && (!orders.containsKey(sn) || !visible(orders.get(sn), me))) {
                throw new Refuse(400, "订单不存在");
            }
            JsonObject f = pick(b, "content", "images", "orderSn", "questionType", "type");
            f.addProperty("id", next());
            f.addProperty("addAccountId", id(me));
            f.addProperty("addTime", now());
            f.addProperty("status", "COMPLAINT_FEEDBACK_STATUS-PENDING");
            f.addProperty("typeName", typeName);
            f.addProperty("questionName", label(type, question));
            feedbacks.add(f);
            return ok("", "提交成功");
        });
        on("GET", "/vedm/orderCommonApp/getAccountOrderSn/{type}/{accountId}", r -> {
            JsonObject me = me(r);
            JsonArray list = new JsonArray();
            for (JsonObject o : orders.values()) if (visible(o, me)) list.add(str(o, "sn"));
            return ok(list);
        });

        // ---- virtual numbers (bindAxb)
        on("GET", "/vtn/smallMobile/bindAxb/{serviceType}/{serviceId}/{phoneNoA}/{phoneNoB}/{minute}/{isRecordingEnabled}", r -> {
            // binds the two numbers it is given, for an existing order
            if (!orders.containsKey(r.s("serviceId"))) throw new Refuse(400, "订单不存在");
            String a = r.s("phoneNoA"), b = r.s("phoneNoB");
            if (a.equals(b)) throw new Refuse(400, "两个号码相同");
            String key = r.s("serviceId") + "|" + a + "|" + b;
            JsonObject call = calls.get(key);
            long now = System.currentTimeMillis();
            if (call == null || call.get("expireMillis").getAsLong() < now) {
                call = obj("phoneNoX", "170" + String.format("%08d", Long.parseLong(next()) % 100000000L), "phoneNoA", a,
                        "phoneNoB", b, "orderSn", r.s("serviceId"), "type", r.s("serviceType"),
                        "expireMillis", now + (long) (num(r.s("minute"), "时长") * 60000));
                calls.put(key, call);
            }
            return ok(str(call, "phoneNoX"));
        });

        // ---- work: situation, preferences, going on duty, real-name check
        on("GET", "/vedm/accountApp/accountInformation/{id}/{key}", r -> {
            JsonObject a = accounts.get(r.s("id"));
            if (a == null) a = me(r);
            if (!has(a, r.s("key"))) throw new Refuse(400, "身份信息错误");
            if (dbl(a, "identifyStatus") == 2) throw new Refuse(400, "您的账号信息正在审核中，请耐心等待");
            if (dbl(a, "identifyStatus") != 1) throw new Refuse(400, "您的账号尚未通过实名审核");
            return ok(information(a, r.token));
        });
        on("GET", "/vedm/driverApp/preferenceSetting/{accountId}", r -> {
            JsonObject me = me(r);
            if (me.has("preference")) return ok(me.get("preference"));
            return ok(obj("accountId", id(me), "maxEmptyDriving", 10, "outCarAddress", "", "outCarAreaStatus", 0,
                    "outCarLatitude", 0, "outCarLongitude", 0, "outCarTimeStatus", 0,
                    "outCarAreaList", new JsonArray(), "outCarTimeList", new JsonArray()));
        });
        on("POST", "/vedm/driverApp/onOrOffPreference", r -> {
            JsonObject me = me(r), p = r.b().deepCopy();
            if (dbl(p, "maxEmptyDriving") < 10) throw new Refuse(400, "最大空驶距离不能小于10公里");
            p.addProperty("accountId", id(me));
            for (String list : new String[]{"outCarAreaList", "outCarTimeList"}) {
                if (!p.has(list) || !p.get(list).isJsonArray()) p.add(list, new JsonArray());
                for (JsonElement e : p.getAsJsonArray(list)) {
                    JsonObject item = e.getAsJsonObject();
                    item.addProperty("accountId", id(me));
                    String idKey = list.equals("outCarAreaList") ? "areaConfigId" : "timeConfigId";
                    if (str(item, idKey) == null || str(item, idKey).isEmpty()) item.addProperty(idKey, next());
                    if (list.equals("outCarAreaList")) {   // the app sends an area's codes; its names come from the city list
                        for (String level : new String[]{"province", "city", "county"}) {
                            item.addProperty(level + "Name", cityName(str(item, level + "Code")));
                        }
                    }
                }
            }
            if (p.getAsJsonArray("outCarAreaList").size() > 0) {
                JsonObject area = p.getAsJsonArray("outCarAreaList").get(0).getAsJsonObject();
                if (str(area, "cityCode") != null) {
                    me.addProperty("provinceName", str(area, "provinceName"));
                    me.addProperty("cityCode", str(area, "cityCode"));
                    me.addProperty("cityName", str(area, "cityName"));
                }
            }
            me.add("preference", p);
            return ok("", "设置成功");
        });
        on("POST", "/vedm/driverApp/getOutCar", r -> {
            JsonObject me = me(r);
            String time = r.s("outCarTime");
            if (label("vedm_out_car_time", time) == null) throw new Refuse(400, "请选择出车时间");
            if (dbl(me, "identifyStatus") != 1) throw new Refuse(400, "您的账号尚未通过实名审核");
            if (!me.has("preference")) throw new Refuse(400, "请先设置接单偏好");
            if (flag(me, "stopping")) throw new Refuse(400, "车辆暂停中，暂不能出车");
            if (defaultCar(me) == null) throw new Refuse(400, "请先添加车辆");
            setOutCar(me, time);
            return ok(outCarResp(me), "设置成功");
        });
        on("POST", "/vedm/driverApp/stopReceiverOrder", r -> {
            JsonObject me = me(r);
            String status = r.s("driverStatus");
            if (!"0".equals(status) && !"1".equals(status)) throw new Refuse(400, "状态错误");
            me.addProperty("driverOut", status);
            return ok("", "0".equals(status) ? "已停止接单" : "已恢复接单");
        });
        on("POST", "/vedm/driverApp/initCertifyId", r -> {
            String meta = r.s("metaInfo");
            if (meta == null) throw new Refuse(400, "设备信息缺失");
            String certifyId = "CID" + UUID.randomUUID().toString().replace("-", "");
            certifies.put(certifyId, obj("certifyId", certifyId, "metaInfo", meta, "createTime", now()));
            return ok(certifyId, "success");
        });
        on("POST", "/vedm/driverApp/verifyIdCard", r -> {
            JsonObject c = certifies.get(r.s("certifyId"));
            if (c == null) throw new Refuse(400, "认证信息不存在，请重新认证");
            if (!c.has("result")) throw new Refuse(400, "实名认证未通过");
            JsonObject v = c.getAsJsonObject("result").deepCopy();
            v.addProperty("certifyId", str(c, "certifyId"));
            return ok(v, "认证成功");
        });

        // ---- orders
        on("GET", "/vedm/driverApp/getDriverOrder/{accountId}", r -> {
            JsonObject me = me(r), o = current(me);
            // else the driver's latest order: the app reads its status to tell there is no current one
            if (o == null) for (JsonObject x : orders.values()) if (id(me).equals(str(x, "driverId"))) o = x;
            return o == null ? res(200, "暂无进行中的订单", null) : ok(orderList(o));
        });
        on("GET", "/vedm/orderCommonApp/getOrderDetail/{sn}/{accountId}", r -> {
            JsonObject me = me(r), o = orders.get(r.s("sn"));
            if (o == null || !visible(o, me)) throw new Refuse(400, "订单不存在");
            return ok(detail(o));
        });
        on("GET", "/vedm/orderCommonApp/getCheckOrderStatus", r -> {
            JsonObject o = myOrder(r, me(r));
            return ok(obj("orderStatus", str(o, "orderStatus"), "driverSignIn", flag(o, "driverSignIn")));
        });
        on("GET", "/vedm/orderApp/checkDriverPosition", r -> {
            JsonObject o = myOrder(r, me(r));
            return ok(position(o, r.s("type"), num(r.s("latitude"), "纬度"), num(r.s("longitude"), "经度")));
        });
        on("POST", "/vedm/orderApp/arrivingUpCarStation", r -> {
            JsonObject o = myOrder(r, me(r));
            if (!PENDING_SERVICE.equals(str(o, "orderStatus"))) throw new Refuse(400, "订单当前不能签到");
            if (flag(o, "driverSignIn")) throw new Refuse(400, "订单已签到");
            double d = dist(num(r.s("latitude"), "纬度"), num(r.s("longitude"), "经度"), dbl(o, "upLatitude"), dbl(o, "upLongitude"));
            if (d > RANGE && !"1".equals(r.s("isConfirm"))) throw new Refuse(400, "您未到达上车地点");
            o.addProperty("driverSignIn", true);
            o.addProperty("signInTime", now());
            return ok("", "签到成功");
        });
        on("POST", "/vedm/orderApp/uploadStartAndEndOrderImage", r -> {
            JsonObject o = myOrder(r, me(r));
            String url = r.s("imgUrl");
            if (url == null) throw new Refuse(400, "请上传仪表盘照片");
            boolean start = "0".equals(r.s("imgType"));
            if (start ? !PENDING_SERVICE.equals(str(o, "orderStatus")) : !IN_SERVICE.equals(str(o, "orderStatus"))) {
                throw new Refuse(400, "订单状态错误");
            }
            o.addProperty(start ? "startOrderImage" : "endOrderImage", url);
            if (r.s("mileage") != null) o.addProperty(start ? "startOrderMile" : "endOrderMile", r.s("mileage"));
            return ok("", "照片上传成功");
        });
        on("POST", "/vedm/orderApp/startOrEndOrder", r -> {
            JsonObject o = myOrder(r, me(r));
            String type = r.s("type");
            JsonObject pos = position(o, type, num(r.s("latitude"), "纬度"), num(r.s("longitude"), "经度"));
            if (!"1".equals(str(pos, "canStartOrEnd"))) {
                throw new Refuse(400, "start".equals(type) ? "您未到达上车地点，无法开始订单" : "您未到达下车地点，无法结束订单");
            }
            boolean other = OTHER_TYPE.equals(str(o, "useTypeKey"));
            String mileage = r.s("taskLocationMileage");
            if ("start".equals(type)) {
                if (!other && str(o, "startOrderImage") == null) throw new Refuse(400, "请先上传仪表盘照片");
                if (mileage != null) o.addProperty("startOrderMile", mileage);
                o.addProperty("orderStartType", "in".equals(str(pos, "inRange")) ? "APP_ADDRESS" : "APP_CODE");
                o.addProperty("driverStart", true);
                o.addProperty("driverStartMillis", System.currentTimeMillis());
                tryStart(o);
            } else {
                if (!other && str(o, "endOrderImage") == null) throw new Refuse(400, "请先上传仪表盘照片");
                if (mileage != null) o.addProperty("endOrderMile", mileage);
                o.addProperty("orderEndType", "in".equals(str(pos, "inRange")) ? "APP_ADDRESS" : "APP_CODE");
                o.addProperty("driverEnd", true);
                o.addProperty("endMillis", System.currentTimeMillis());
            }
            return ok(startOrEndResp(o), "start".equals(type) ? "订单开始提交成功" : "订单结束提交成功");
        });
        on("GET", "/vedm/eOrderApp/engineerGetDriverStart/{orderSn}/{type}", r -> {
            JsonObject o = myOrder(r, me(r));
            long now = System.currentTimeMillis();
            if ("start".equals(r.s("type"))) {
                if (!PENDING_SERVICE.equals(str(o, "orderStatus"))) throw new Refuse(400, "订单不在待服务状态");
                if (!flag(o, "driverStart")) throw new Refuse(400, "司机尚未开始订单");
                long left = START_WAIT - (now - o.get("driverStartMillis").getAsLong()) / 1000;
                return ok(obj("second", Math.max(left, 0), "servicePeriod", 0));
            }
            if (!IN_SERVICE.equals(str(o, "orderStatus"))) throw new Refuse(400, "订单不在服务中");
            if (!flag(o, "driverConfirm")) throw new Refuse(400, "司机尚未提交结束数据");
            long left = END_WAIT - (now - o.get("driverConfirmMillis").getAsLong()) / 1000;
            List<String> images = new ArrayList<>();
            double[] s = sums(o, images);
            return ok(obj("second", Math.max(left, 0), "servicePeriod", Long.parseLong(period(o)), "costHigh", s[0], "costStop", s[1],
                    "costOther", s[2]));
        });
        on("POST", "/vedm/orderApp/confirmFinishOrder", r -> {
            JsonObject me = me(r), o = myOrder(r, me);
            if (!IN_SERVICE.equals(str(o, "orderStatus")) || !flag(o, "driverEnd")) throw new Refuse(400, "请先结束订单");
            String startMile = r.s("startKilometer"), endMile = r.s("endKilometer");
            if (startMile != null && endMile != null && num(endMile, "结束里程") < num(startMile, "开始里程")) {
                throw new Refuse(400, "结束里程不能小于开始里程");
            }
            List<JsonObject> added = new ArrayList<>();   // the costs added on the confirm screen
            JsonElement list = r.b().get("costList");
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject(), c = obj("id", next(), "sn", str(o, "sn"), "accountId", id(me),
                        "createUser", id(me), "createTime", now(), "updateTime", now());
                costFields(c, str(in, "costType"), str(in, "cost"), str(in, "image"));
                added.add(c);
            }
            for (JsonObject c : added) costs(o).add(c);
            if (startMile != null) o.addProperty("startOrderMile", startMile);
            if (endMile != null) o.addProperty("endOrderMile", endMile);
            String outCar = r.s("outCarTime");
            if (outCar != null && label("vedm_out_car_time", outCar) != null) setOutCar(me, outCar);
            o.addProperty("driverConfirm", true);
            o.addProperty("driverConfirmMillis", System.currentTimeMillis());
            tryFinish(o);
            return ok("", DONE.equals(str(o, "orderStatus")) ? "订单已结束" : "提交成功，请等待工程师确认");
        });
        on("POST", "/vedm/orderApp/arrivingAndToNextPosition", r -> {
            JsonObject me = me(r), o = orders.get(r.s("sn"));
            if (o == null || !id(me).equals(str(o, "driverId"))) throw new Refuse(1001, "订单不存在");
            if (!IN_SERVICE.equals(str(o, "orderStatus"))) throw new Refuse(1002, "订单未在服务中");
            String pointId = r.s("pointId");
            if (pointId != null) {
                JsonObject point = null;
                for (JsonElement e : points(o)) if (pointId.equals(str(e.getAsJsonObject(), "id"))) point = e.getAsJsonObject();
                if (point == null) throw new Refuse(1003, "途经点不存在");
                if (dbl(point, "pass") == 1) throw new Refuse(1004, "该途经点已签到");
                double d = dist(num(r.s("latitude"), "纬度"), num(r.s("longitude"), "经度"), dbl(point, "latitude"), dbl(point, "longitude"));
                if (d > RANGE && !"1".equals(r.s("isConfirm"))) throw new Refuse(300, "您未到达目标地址");
                point.addProperty("pass", 1);
                point.addProperty("startTime", now());
            }
            for (JsonElement e : points(o)) {
                JsonObject p = e.getAsJsonObject();
                if (dbl(p, "pass") == 0) {
                    JsonObject v = pick(p, "id", "address", "latitude", "longitude", "pass", "startTime");
                    v.addProperty("orderStatus", str(o, "orderStatus"));
                    return ok(v, "签到成功");
                }
            }
            return ok(new JsonObject(), "签到成功");
        });
        on("POST", "/vedm/orderCommonApp/addWayPoints", r -> {
            JsonObject o = myOrder(r, me(r));
            String s = str(o, "orderStatus");
            if (!PENDING_SERVICE.equals(s) && !IN_SERVICE.equals(s) && !PENDING_AUDIT.equals(s)) throw new Refuse(400, "订单当前不能添加途经点");
            String address = r.s("address");
            if (address == null) throw new Refuse(400, "请选择途经点");
            JsonObject p = obj("id", next(), "address", address, "latitude", num(r.s("latitude"), "纬度"),
                    "longitude", num(r.s("longitude"), "经度"), "pass", 0);
            points(o).add(p);
            return ok("", "添加成功");
        });
        on("GET", "/vedm/orderCommonApp/getWayPointsList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : points(myOrder(r, me(r)))) list.add(pick(e.getAsJsonObject(), "id", "address", "latitude", "longitude", "pass"));
            return ok(list);
        });
        on("DELETE", "/vedm/orderCommonApp/delWayPoints", r -> {
            JsonArray list = points(myOrder(r, me(r)));
            for (int i = 0; i < list.size(); i++) {
                JsonObject p = list.get(i).getAsJsonObject();
                if (!String.valueOf(r.s("pointId")).equals(str(p, "id"))) continue;
                if (dbl(p, "pass") == 1) throw new Refuse(400, "途经点已签到，不能删除");
                list.remove(i);
                return ok("", "删除成功");
            }
            throw new Refuse(400, "途经点不存在");
        });
        on("GET", "/vedm/orderApp/getHighStoppingCostList/{accountId}/{sn}", r -> {
            JsonArray list = new JsonArray();   // rows carry their images in "image" only: the app builds the list from it
            for (JsonElement e : costs(myOrder(r, me(r)))) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("imageList");
                list.add(c);
            }
            return ok(list);
        });
        on("POST", "/vedm/orderApp/addHighStoppingCost", r -> {
            JsonObject me = me(r), o = costOrder(r, me);
            JsonObject c = obj("id", next(), "sn", str(o, "sn"), "accountId", id(me), "createUser", id(me), "createTime", now(),
                    "updateTime", now());
            costFields(c, r.s("costType"), r.s("cost"), r.s("image"));
            costs(o).add(c);
            return ok("", "添加成功");
        });
        on("PUT", "/vedm/orderApp/updateHighStoppingCost", r -> {
            JsonObject me = me(r), o = costOrder(r, me);
            for (JsonElement e : costs(o)) {
                JsonObject c = e.getAsJsonObject();
                if (!String.valueOf(r.s("id")).equals(str(c, "id"))) continue;
                costFields(c, r.s("costType") == null ? str(c, "costType") : r.s("costType"),
                        r.s("cost"), r.s("image") == null ? str(c, "image") : r.s("image"));
                c.addProperty("updateTime", now());
                c.addProperty("updateUser", id(me));
                return ok("", "修改成功");
            }
            throw new Refuse(400, "费用记录不存在");
        });
        on("DELETE", "/vedm/orderApp/delHighStoppingCost", r -> {
            JsonArray list = costs(costOrder(r, me(r)));
            for (int i = 0; i < list.size(); i++) {
                if (String.valueOf(r.s("costImageId")).equals(str(list.get(i).getAsJsonObject(), "id"))) {
                    list.remove(i);
                    return ok("", "删除成功");
                }
            }
            throw new Refuse(400, "费用记录不存在");
        });

        // ---- captain
        on("GET", "/vedm/captainApp/captainCityList/{accountId}", r -> {
            JsonObject c = captain(r);
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            for (JsonObject d : accounts.values()) {
                if (managed(c, d) && str(d, "cityCode") != null) seen.put(str(d, "cityCode"), obj("cityCode", str(d, "cityCode"), "cityName", str(d, "cityName")));
            }
            return ok(seen.values());
        });
        on("GET", "/vedm/captainApp/captainDriverList/{accountId}/{sn}/{cityCode}", r -> {
            JsonObject c = captain(r);
            JsonArray list = new JsonArray();
            for (JsonObject d : accounts.values()) {
                if (managed(c, d) && r.s("cityCode").equals(str(d, "cityCode")) && dbl(d, "identifyStatus") == 1) list.add(driverRow(d));
            }
            return ok(list);
        });
        on("GET", "/vedm/captainApp/getCaptainManagerDriverList/{accountId}", r -> {
            JsonObject c = captain(r);
            JsonArray list = new JsonArray();
            for (JsonObject d : accounts.values()) if (managed(c, d)) list.add(driverRow(d));
            return ok(list);
        });
        on("GET", "/vedm/captainApp/getCaptainOrderList/{accountId}/{type}", r -> {
            JsonObject c = captain(r);
            boolean assign = "assign".equals(r.s("type"));
            JsonArray list = new JsonArray();
            for (JsonObject o : orders.values()) {
                JsonObject d = accounts.get(str(o, "driverId"));
                boolean mine = id(c).equals(str(o, "captainId")) || (d != null && managed(c, d));
                if (mine && (!assign || ALLOCATING.equals(str(o, "orderStatus")))) list.add(orderList(o));
            }
            return ok(list);
        });
        on("POST", "/vedm/captainApp/confirmCaptain4Order", r -> {
            JsonObject c = captain(r), o = orders.get(r.s("sn"));
            if (o == null || !id(c).equals(str(o, "captainId"))) throw new Refuse(400, "订单不存在");
            if (!ALLOCATING.equals(str(o, "orderStatus"))) throw new Refuse(400, "订单已处理");
            String driverId = r.s("driverAccountId");
            if (driverId != null) {
                JsonObject d = accounts.get(driverId);
                if (d == null || !managed(c, d)) throw new Refuse(400, "司机不存在");
                if (dbl(d, "identifyStatus") != 1 || !"CAR_STATUS-FREE".equals(driverStatus(d))) throw new Refuse(400, "该司机当前不能指派");
                assign(o, d);
                return ok("", "指派成功");
            }
            String reason = label("vedm_order_unable_assign", r.s("reasonValue"));
            if (reason == null) throw new Refuse(400, "请选择无法指派的原因");
            o.addProperty("orderStatus", REJECTED);
            o.addProperty("unableAssignReason", reason);
            if (r.s("reason") != null) o.addProperty("unableAssignRemark", r.s("reason"));
            return ok("", "提交成功");
        });

        // ---- GPS points
        on("POST", "/bigdata-appserver/appData/saveAppData", r -> {
            String entity = r.s("entityName");
            if (entity == null) throw new Refuse(400, "设备标识缺失");
            num(r.s("latitude"), "纬度");
            num(r.s("longitude"), "经度");
            gps.computeIfAbsent(entity, k -> new JsonArray()).add(r.b());
            return ok("", "上传成功");
        });
        on("POST", "/producer/message/test/v2/point", r -> {
            num(r.s("latitude"), "纬度");
            num(r.s("longitude"), "经度");
            testPoints.add(r.b());
            return ok("", "上传成功");
        });

        // ---- OCR service stand-in: answers every photo with no field recognised (the driver types them)
        for (String kind : new String[]{"idcard", "driver", "vehicle"}) on("POST", "/ocr/" + kind, r -> obj("success", true));

        // ---- parties the app does not play
        on("GET", "/_party/sms", r -> {                       // the SMS gateway's: the last code sent to a phone
            String code = sms.get(r.s("phone"));
            return code == null ? res(400, "未发送验证码", null) : ok(code);
        });
        on("POST", "/_party/face/result", r -> {              // the face-check provider's verdict for a certifyId
            String certifyId = r.s("certifyId");
            if (certifyId == null) for (String k : certifies.keySet()) certifyId = k;   // the latest one
            JsonObject c = certifyId == null ? null : certifies.get(certifyId);
            if (c == null) throw new Refuse(400, "认证信息不存在");
            JsonObject result = pick(r.b(), "certName", "certNo", "sex", "birth", "address", "authority", "startDate",
                    "endDate", "certImageFace", "cerImageBack");
            if (str(result, "certName") == null || str(result, "certNo") == null) throw new Refuse(400, "请提供姓名和身份证号");
            c.add("result", result);
            return ok(c);
        });
        on("POST", "/_party/dispatcher/order", this::dispatcherOrder);   // the dispatcher's: puts an order in
        on("POST", "/_party/dispatcher/cancel", r -> {           // the dispatcher's: cancels an order
            JsonObject o = orders.get(r.s("sn"));
            if (o == null) throw new Refuse(400, "订单不存在");
            if (DONE.equals(str(o, "orderStatus"))) throw new Refuse(400, "订单已完成");
            o.addProperty("orderStatus", CANCELED);
            if (str(o, "driverId") != null) message(str(o, "driverId"), "订单" + str(o, "sn") + "已取消");
            return ok(detail(o));
        });
        on("POST", "/_party/engineer/confirm", r -> {            // the engineer's: confirms a start or an end
            JsonObject o = orders.get(r.s("sn"));
            if (o == null) throw new Refuse(400, "订单不存在");
            if ("start".equals(r.s("step"))) {
                if (!PENDING_SERVICE.equals(str(o, "orderStatus"))) throw new Refuse(400, "订单不在待服务状态");
                o.addProperty("engineerStart", true);
                tryStart(o);
            } else if ("end".equals(r.s("step"))) {
                if (!IN_SERVICE.equals(str(o, "orderStatus"))) throw new Refuse(400, "订单不在服务中");
                o.addProperty("engineerEnd", true);
                tryFinish(o);
            } else {
                throw new Refuse(400, "step 应为 start 或 end");
            }
            return ok(detail(o));
        });
        on("GET", "/_state", r -> obj("accounts", accounts, "tokens", tokens, "cars", cars, "insurances", insurances,
                "orders", orders, "sms", sms, "certifies", certifies, "calls", calls, "messages", messages,
                "feedbacks", feedbacks, "gps", gps, "testPoints", testPoints, "photos", new ArrayList<>(photos.keySet())));
    }

    // ---------------------------------------------------------------- larger handlers

    JsonObject login(String phone, String password) {
        JsonObject a = byPhone(phone);
        if (a == null || password == null || !password.equals(str(a, "password"))) throw new Refuse(400, "账号或密码错误");
        return ok(loginModel(a, issueToken(a)), "登录成功");
    }

    JsonObject register(String phone, String password, String code) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refuse(400, "手机号格式错误");
        if (byPhone(phone) != null) throw new Refuse(400, "手机号已注册");
        if (password == null || password.length() < 8) throw new Refuse(400, "密码不能少于8位");
        checkSms(phone, code);
        JsonObject a = newAccount(phone, password);
        String token = issueToken(a);
        return ok(obj("access_token", token, "account", user(a, token)), "注册成功");
    }

    JsonObject checkMobile(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refuse(300, "手机号格式错误");
        return byPhone(phone) != null ? res(400, "手机号已注册", null) : res(200, "手机号未注册", null);
    }

    JsonObject forget(String phone, String code, String password) {
        JsonObject a = byPhone(phone);
        if (a == null) throw new Refuse(400, "手机号未注册");
        if (password == null || password.length() < 8) throw new Refuse(400, "密码不能少于8位");
        checkSms(phone, code);
        a.addProperty("password", password);
        return ok("", "密码修改成功");
    }

    Object createDriverAccount(Req r) {
        JsonObject b = r.b();
        String phone = r.s("phone", "mobileNum"), password = r.s("password");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refuse(400, "手机号格式错误");
        JsonObject a = byPhone(phone);
        if (a != null && dbl(a, "identifyStatus") != 0) throw new Refuse(400, "手机号已注册");
        if (password == null || password.length() < 8) throw new Refuse(400, "密码不能少于8位");
        if (a != null && !password.equals(str(a, "password"))) throw new Refuse(400, "账号或密码错误");
        JsonObject certify = certifies.get(r.s("certifyId"));
        if (certify == null || !certify.has("result")) throw new Refuse(400, "实名认证未通过，请重新认证");
        JsonObject driverCard = b.getAsJsonObject("driverCardVo");
        if (driverCard == null || str(driverCard, "driverNum") == null) throw new Refuse(400, "请完善驾驶证信息");
        String cityCode = r.s("cityCode");
        if (cityName(cityCode).isEmpty()) throw new Refuse(400, "请选择运营城市");
        checkSms(phone, r.s("code"));
        if (a == null) a = newAccount(phone, password);
        JsonObject face = certify.getAsJsonObject("result");
        keepCards(a, obj("name", str(face, "certName"), "idCardNo", str(face, "certNo"), "gender", str(face, "sex"),
                "birthday", str(face, "birth"), "address", str(face, "address"), "issuingAuthority", str(face, "authority"),
                "validityPeriodDate", Objects.toString(str(face, "startDate"), "") + "~" + Objects.toString(str(face, "endDate"), ""), "idCardImageA", str(face, "certImageFace"),
                "idCardImageB", str(face, "cerImageBack")), driverCard);
        a.addProperty("identifyStatus", 1);
        a.addProperty("provinceName", cityName(r.s("provinceCode")));
        a.addProperty("cityCode", cityCode);
        a.addProperty("cityName", cityName(cityCode));
        JsonObject area = obj("accountId", id(a), "areaConfigId", next(), "address", r.s("address"), "delFlag", 0,
                "latitude", dbl(b, "addressLatitude"), "longitude", dbl(b, "addressLongitude"),
                "provinceCode", r.s("provinceCode"), "provinceName", cityName(r.s("provinceCode")),
                "cityCode", cityCode, "cityName", cityName(cityCode),
                "countyCode", r.s("countyCode"), "countyName", cityName(r.s("countyCode")));
        JsonArray areas = new JsonArray();
        areas.add(area);
        a.add("preference", obj("accountId", id(a), "maxEmptyDriving", 10, "outCarAddress", r.s("address"),
                "outCarAreaStatus", 1, "outCarLatitude", dbl(b, "addressLatitude"), "outCarLongitude", dbl(b, "addressLongitude"),
                "outCarTimeStatus", 0, "outCarAreaList", areas, "outCarTimeList", new JsonArray()));
        return ok(loginModel(a, issueToken(a)), "注册成功");
    }

    /** The account carries the caller's token: the app saves it as the logged-in user. */
    JsonObject information(JsonObject a, String token) {
        int done = 0;
        double mile = 0, seconds = 0;
        JsonArray list = new JsonArray();
        for (JsonObject o : orders.values()) {
            if (!id(a).equals(str(o, "driverId"))) continue;
            list.add(orderList(o));
            if (DONE.equals(str(o, "orderStatus"))) {
                done++;
                mile += Math.max(0, dbl(o, "endOrderMile") - dbl(o, "startOrderMile"));
                seconds += Double.parseDouble(period(o));
            }
        }
        boolean stopping = flag(a, "stopping");
        JsonObject driver = obj("driverOut", str(a, "driverOut"), "driverOutInfo", label("vedm_out_car_time", str(a, "outCarTime")),
                "pn", str(a, "pn"), "serviceCount", str(a, "serviceCount"),
                "servicedTotalDistance", dbl(a, "servicedTotalDistance"), "servicedTotalPeriod", dbl(a, "servicedTotalPeriod"));
        return obj("customerServiceName", str(config, "customerServiceName"),
                "customerServicePhone", str(config, "customerServicePhone"),
                "driverPreferenceResp", a.get("preference"), "serviceTotalOrder", done,
                "identityList", a.get("identifyList"), "account", user(a, token), "driver", driver,
                "limitedDrivingToday", "N", "isStoppingCar", stopping ? "CAR_STATUS-STOPPING" : "N",
                "stopReason", str(a, "stopReason"), "stopDate", str(a, "stopDate"), "carStore", defaultCar(a),
                "driverOutCarResp", outCarResp(a), "serviceTotalMile", String.valueOf(mile),
                "serviceTotalTime", String.format("%.2f", seconds / 3600), "score", str(a, "score"), "accountOrderVo", list);
    }

    JsonObject outCarResp(JsonObject a) {
        return obj("outCarTime", str(a, "outCarTime"), "pointOrderTime", str(a, "pointOrderTime"));
    }

    void carLabels(JsonObject c) {
        c.addProperty("carTypeName", label("vedm_car_type", str(c, "carType")));
        c.addProperty("carColorName", label("car_color", str(c, "carColor")));
        c.addProperty("carPowerName", label("car_power", str(c, "carPower")));
    }

    /** The order whose costs the driver edits: in service, or ended and not yet finished. */
    JsonObject costOrder(Req r, JsonObject me) {
        JsonObject o = myOrder(r, me);
        if (!IN_SERVICE.equals(str(o, "orderStatus"))) throw new Refuse(400, "订单当前不能修改费用");
        return o;
    }

    void costFields(JsonObject c, String type, String cost, String image) {
        String name = label("vedm_order_cost_type", type);
        if (name == null) throw new Refuse(400, "请选择费用类型");
        if (cost == null || num(cost, "金额") <= 0) throw new Refuse(400, "请输入正确的金额");
        c.addProperty("costType", type);
        c.addProperty("costTypeName", name);
        c.addProperty("cost", cost);
        c.addProperty("image", image == null ? "" : image);
        JsonArray images = new JsonArray();
        if (image != null) for (String i : image.split(",")) if (!i.trim().isEmpty()) images.add(i.trim());
        c.add("imageList", images);
    }

    Object dispatcherOrder(Req r) {
        JsonObject o = r.b().deepCopy();
        String sn = str(o, "sn") == null ? "SN" + next() : str(o, "sn");
        if (orders.containsKey(sn)) throw new Refuse(400, "订单号已存在");
        for (String k : new String[]{"upAddress", "downAddress", "passengerName", "passengerMobile"}) {
            if (str(o, k) == null) throw new Refuse(400, "缺少 " + k);
        }
        o.addProperty("sn", sn);
        o.addProperty("id", next());
        if (str(o, "useTypeKey") == null) {
            o.addProperty("useTypeKey", "USE_TYPE-ENGINEER");
            o.addProperty("useTypeName", "工程师用车");
        }
        if (str(o, "useCarTime") == null) o.addProperty("useCarTime", fmt(System.currentTimeMillis() + 3600000L));
        JsonObject d = r.s("driverId") != null ? accounts.get(r.s("driverId")) : byPhone(r.s("driverPhone"));
        if (d != null) {
            if (current(d) != null) throw new Refuse(400, "司机已有进行中的订单");
            assign(o, d);
        } else if (r.s("driverId", "driverPhone") != null) {
            throw new Refuse(400, "司机不存在");
        } else {
            if (!accounts.containsKey(str(o, "captainId")) || !has(accounts.get(str(o, "captainId")), CAPTAIN)) {
                throw new Refuse(400, "请指定司机或站长");
            }
            o.addProperty("orderStatus", ALLOCATING);
        }
        if (str(o, "cityName") == null) o.addProperty("cityName", cityName(str(o, "cityCode")));
        orders.put(sn, o);
        return ok(detail(o));
    }
}
