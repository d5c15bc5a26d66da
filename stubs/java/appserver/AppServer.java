/*
 * Stand-in for the app's own server (base URL .../api), which cannot be had: a small in-memory server for every
 * endpoint the app calls (net/ApiUtil.kt and the ui view models), answering from its own state in the app's entity
 * shapes. What it hands out (app config, app info, goods, demo users) comes from appserver/settings.json.
 * Locations enter through the app's /old/location/upload and putLocation; orders stay unpaid until markOrderPaid
 * (called by tests only).
 * Run: mvn -B -q compile exec:java -Dexec.mainClass=appserver.AppServer   (port 18080, or the first argument)
 */
package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class AppServer {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static final class User {
        String id, username, password, nickname, appId, invitationCode, token;
        long vipExpires, createTime, loginTime;
        boolean seekHelp, tokenExpired;
        Point latest;
    }

    private static final class Point {
        long id, time;
        String userId, address;
        double lat, lng;
    }

    private static final class Share {
        int id;
        User observer, observed;
    }

    private static final class Order {
        String orderId, status = "unpaid";
        User user;
        JSONObject goods;
    }

    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final JSONObject settings;
    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final List<Point> records = new ArrayList<>();
    private final List<JSONObject> msgs = new ArrayList<>();
    private final List<JSONObject> fences = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private long nextId = 10000;

    private AppServer(int port) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/appserver/settings.json")) {
            settings = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object o : settings.getJSONArray("demoUsers")) {
            JSONObject demo = (JSONObject) o;
            addUser(demo.getString("username"), md5(demo.getString("password"))).nickname = demo.getString("nickname");
            putLocation(demo.getString("username"), demo.getDoubleValue("lat"), demo.getDoubleValue("lng"),
                    System.currentTimeMillis(), demo.getString("address"));
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("App server on http://localhost:" + port + "/api");
    }

    // ---- Java API for tests ----

    /** Registers a user as /register/app does; the password is the plain one the user types. Returns the user id. */
    public synchronized String registerUser(String username, String password) {
        return addUser(username, md5(password)).id;
    }

    private User addUser(String username, String passwordMd5) {
        User u = new User();
        u.id = String.valueOf(++nextId);
        u.username = username;
        u.password = passwordMd5.toLowerCase();
        u.nickname = "用户" + username.substring(Math.max(0, username.length() - 4));
        u.appId = settings.getJSONObject("appConfig").getString("appId");
        u.invitationCode = Long.toString(Long.parseLong(u.id) * 7919, 36).toUpperCase();
        u.createTime = System.currentTimeMillis();
        users.put(username, u);
        return u;
    }

    /** A location reported by the user's device: becomes the latest location and a track record. */
    public synchronized void putLocation(String username, double lat, double lng, long time, String address) {
        Point p = new Point();
        p.id = ++nextId;
        p.userId = users.get(username).id;
        p.lat = lat;
        p.lng = lng;
        p.time = time;
        p.address = address;
        records.add(p);
        User u = users.get(username);
        if (u.latest == null || u.latest.time <= time) u.latest = p;
    }

    /** Lets observerUsername see observedUsername, as an agreed share request does. */
    public synchronized void addShare(String observerUsername, String observedUsername) {
        share(users.get(observerUsername), users.get(observedUsername));
    }

    public synchronized boolean isObserving(String observerUsername, String observedUsername) {
        return findShare(users.get(observerUsername), users.get(observedUsername)) != null;
    }

    public synchronized boolean isSeekingHelp(String username) {
        return users.get(username).seekHelp;
    }

    /** The UserInfo JSON the server hands out for this user, or null if there is none. */
    public synchronized JSONObject user(String username) {
        return users.containsKey(username) ? userInfo(users.get(username)) : null;
    }

    /** All messages (read or not) sent to this user, oldest first, in the Msg JSON shape. */
    public synchronized List<JSONObject> messages(String username) {
        String id = users.get(username).id;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : msgs) if (id.equals(m.getString("userId"))) list.add(m);
        return list;
    }

    /** The geofences this user set up, in the MyGeoFence JSON shape. */
    public synchronized List<JSONObject> geoFences(String username) {
        String id = users.get(username).id;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : fences) if (id.equals(f.getString("userId"))) list.add(f);
        return list;
    }

    /** Lets the user's present token expire: requests with it are answered 302 until the user logs in again. */
    public synchronized void expireToken(String username) {
        users.get(username).tokenExpired = true;
    }

    /** The app config /app/config hands out; a test may change its values. */
    public synchronized JSONObject appConfig() {
        return settings.getJSONObject("appConfig");
    }

    public synchronized JSONObject lastFeedback() {
        return feedback.isEmpty() ? null : feedback.get(feedback.size() - 1);
    }

    public synchronized String lastOrderId(String username) {
        String last = null;
        for (Order o : orders.values()) if (o.user.username.equals(username)) last = o.orderId;
        return last;
    }

    /** Marks an order paid; a first payment extends the buyer's vipExpires by the goods' days. */
    public synchronized boolean markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.status.equals("unpaid")) return false;
        o.status = "success";
        o.user.vipExpires = Math.max(o.user.vipExpires, System.currentTimeMillis()) + o.goods.getLongValue("days") * DAY;
        return true;
    }

    /** Announces an upgrade in /app/info (the UpgradeInfo JSON shape; its APK served through putFile); none by default. */
    public synchronized void announceUpgrade(JSONObject upgradeInfo) {
        settings.getJSONObject("appInfo").put("upgradeInfo", upgradeInfo);
    }

    /** Serves bytes at /api/files/<name>, as the server's download host serves an upgrade APK. */
    public void putFile(String name, byte[] bytes) {
        http.createContext("/api/files/" + name, ex -> {
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api".length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean json = type != null && type.contains("json") && !body.isBlank(), list = json && body.trim().startsWith("[");
        JSONObject p = !json ? form(body) : list ? new JSONObject() : JSON.parseObject(body);
        if (list) p.put("list", JSON.parseArray(body));
        if (ex.getRequestURI().getRawQuery() != null) p.putAll(form(ex.getRequestURI().getRawQuery()));
        JSONObject resp = new JSONObject();
        try {
            if (path.startsWith("/page/")) {
                JSONObject page = settings.getJSONObject("pages").getJSONObject(path.substring(6));
                if (page == null) throw new Failure(404, "没有该页面");
                send(ex, "text/html;charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
                        + "</title></head><body><h3>" + page.getString("title") + "</h3><p>" + page.getString("text") + "</p></body></html>");
                return;
            }
            resp.put("data", route(path, p, ex));
            resp.put("code", 200);
            resp.put("msg", "成功");
        } catch (Failure f) {
            resp.put("code", f.code);
            resp.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            resp.put("code", 500);
            resp.put("msg", "服务器内部错误：" + e);
        }
        send(ex, "application/json;charset=utf-8", resp.toJSONString());
    }

    private Object route(String path, JSONObject p, HttpExchange ex) throws Failure {
        String token = ex.getRequestHeaders().getFirst("token");
        switch (path) {
            case "/login/app": return login(p);
            case "/register/app": {
                String username = p.getString("username");
                if (username == null || username.isEmpty() || p.getString("password") == null) throw new Failure(400, "手机号和密码不能为空");
                if (users.containsKey(username)) throw new Failure(400, "该手机号已注册");
                User u = addUser(username, p.getString("password"));
                if (p.getString("appId") != null) u.appId = p.getString("appId");
                return null;
            }
            case "/app/config": return settings.getJSONObject("appConfig");
            case "/app/info": {
                JSONObject info = (JSONObject) settings.getJSONObject("appInfo").clone();
                String pages = "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/page/";
                info.put("agreementUrl", pages + "agreement");
                info.put("policyUrl", pages + "policy");
                return info;
            }
            case "/goods/app/list": {
                JSONArray list = new JSONArray();
                for (Object o : settings.getJSONArray("goods")) {
                    JSONObject g = (JSONObject) ((JSONObject) o).clone();
                    g.remove("days");
                    if (g.getString("appId").equals(p.getString("appId"))) list.add(g);
                }
                list.sort(Comparator.comparingInt(g -> ((JSONObject) g).getIntValue("sortNo")));
                return list;
            }
            case "/logout": {
                User u = byToken(token);
                if (u != null) u.token = null;
                return null;
            }
            case "/user/exists":
                if (!users.containsKey(p.getString("username"))) throw new Failure(400, "该用户未注册");
                return null;
            case "/feedback/add": {
                if (p.getString("content") == null || p.getString("content").isEmpty()) throw new Failure(400, "反馈内容不能为空");
                JSONObject f = new JSONObject();
                User u = byToken(token);
                f.put("userId", u == null ? null : u.id);
                f.put("version", p.getString("version"));
                f.put("channel", p.getString("channel"));
                f.put("content", p.getString("content"));
                f.put("time", System.currentTimeMillis());
                feedback.add(f);
                return null;
            }
        }
        User me = byToken(token);
        if (me == null) throw path.matches("/(check|user|old|msg|pay)/.*") ? new Failure(304, "token无效") : new Failure(404, "没有该接口：" + path);
        if (me.tokenExpired) throw new Failure(302, "token已过期");
        switch (path) {
            case "/check/token/valid": return null;
            case "/user/chgpwd":
                if (!me.password.equalsIgnoreCase(p.getString("oldPassword"))) throw new Failure(400, "原密码错误");
                me.password = p.getString("newPassword").toLowerCase();
                return null;
            case "/user/info/update": {
                if (!me.id.equals(p.getString("id"))) throw new Failure(400, "只能修改自己的信息");
                if (p.getString("nickname") != null) me.nickname = p.getString("nickname");
                String username = p.getString("username");
                if (username != null && !username.equals(me.username)) {
                    if (users.containsKey(username)) throw new Failure(400, "该手机号已被使用");
                    users.remove(me.username);
                    me.username = username;
                    users.put(username, me);
                }
                return null;
            }
            case "/user/delete":
                users.remove(me.username);
                shares.removeIf(s -> s.observer == me || s.observed == me);
                records.removeIf(r -> r.userId.equals(me.id));
                msgs.removeIf(m -> me.id.equals(m.getString("userId")));
                fences.removeIf(f -> me.id.equals(f.getString("userId")) || me.id.equals(f.getString("observedId")));
                return null;
            case "/old/location/share/add": {
                User target = users.get(p.getString("username"));
                if (target == null) throw new Failure(400, "该用户未注册");
                if (target == me) throw new Failure(400, "不能添加自己");
                if (findShare(me, target) != null) throw new Failure(400, "对方已同意，无需重复请求");
                JSONObject extras = new JSONObject();
                extras.put("observerId", me.id);
                addMsg(target, 1, me.nickname + "（" + me.username + "）请求获取您的位置，同意后对方可以查看您的位置", extras.toJSONString());
                return null;
            }
            case "/old/location/share/locreqcallback": {
                String observerId = p.getString("observerId");
                boolean agree = p.getBooleanValue("agree");
                boolean pending = false, handled = false;
                for (JSONObject m : msgs) {
                    if (me.id.equals(m.getString("userId")) && m.getIntValue("type") == 1
                            && observerId.equals(JSON.parseObject(m.getString("extras")).getString("observerId"))) {
                        if (m.getIntValue("handled") == 0) {
                            pending = true;
                            m.put("handled", agree ? 1 : 2);
                        } else handled = true;
                    }
                }
                if (!pending) throw handled ? new Failure(315, "该请求已处理") : new Failure(400, "没有该定位请求");
                User observer = null;
                for (User u : users.values()) if (u.id.equals(observerId)) observer = u;
                if (agree && observer != null && findShare(observer, me) == null) share(observer, me);
                return null;
            }
            case "/old/location/share/observed/list":
            case "/old/location/share/allowed/list": {
                boolean observed = path.endsWith("observed/list");
                JSONArray list = new JSONArray();
                for (Share s : shares) if ((observed ? s.observer : s.observed) == me) list.add(observerObserved(s));
                return list;
            }
            case "/old/location/share/delete": {
                int id = p.getIntValue("id");
                if (!shares.removeIf(s -> s.id == id && (s.observer == me || s.observed == me))) throw new Failure(400, "没有该授权");
                return null;
            }
            case "/old/location/seekHelp":
                me.seekHelp = p.getBooleanValue("seekHelp");
                for (Share s : shares) {
                    if (s.observed == me) addMsg(s.observer, me.seekHelp ? 4 : 5, "您守护的" + me.nickname + "【" + me.username + "】"
                            + (me.seekHelp ? "发出了求助，请尽快联系TA" : "已解除求助"), null);
                }
                return null;
            case "/old/location/trial/latest": {
                User trial = users.get(settings.getString("trialUsername"));
                if (trial == null) throw new Failure(400, "暂无试用");
                JSONObject t = new JSONObject();
                t.put("userId", trial.id);
                t.put("username", trial.username);
                t.put("nickname", trial.nickname);
                t.put("location", latestLocation(trial));
                return t;
            }
            case "/old/location/upload":
                for (Object o : p.getJSONArray("list")) {
                    JSONObject point = (JSONObject) o;
                    putLocation(me.username, point.getDoubleValue("lat"), point.getDoubleValue("lng"), point.getLongValue("time"), null);
                }
                return null;
            case "/old/location/req/upload":
                canSee(me, p.getString("observedId"));
                return null;
            case "/old/location/record/list": {
                String target = p.getString("targetUserId");
                canSee(me, target);
                long start = p.getLongValue("startTime"), end = p.getLongValue("endTime");
                List<JSONObject> list = new ArrayList<>();
                records.stream().filter(r -> r.userId.equals(target) && r.time >= start && r.time <= end)
                        .sorted(Comparator.comparingLong(r -> r.time)).limit(p.containsKey("size") ? p.getIntValue("size") : 2000)
                        .forEach(r -> {
                            JSONObject o = new JSONObject();
                            o.put("id", r.id);
                            o.put("userId", r.userId);
                            o.put("lat", r.lat);
                            o.put("lng", r.lng);
                            o.put("accuracy", 0);
                            o.put("speed", 0);
                            o.put("time", r.time);
                            list.add(o);
                        });
                return page(list);
            }
            case "/old/location/geofence/get": {
                JSONArray list = new JSONArray();
                for (JSONObject f : fences) {
                    if (me.id.equals(f.getString("userId")) && f.getString("observedId").equals(p.getString("observedId"))) list.add(f);
                }
                return list;
            }
            case "/old/location/geofence/add": {
                canSee(me, p.getString("observedId"));
                if (p.getString("address") == null || p.getIntValue("radius") <= 0) throw new Failure(400, "地址和提醒范围不能为空");
                JSONObject f = new JSONObject();
                f.put("id", (int) ++nextId);
                f.put("userId", me.id);
                for (String k : new String[]{"observedId", "address", "lat", "lng", "radius"}) f.put(k, p.get(k));
                fences.add(f);
                return null;
            }
            case "/old/location/geofence/delete": {
                int id = p.getIntValue("id");
                if (!fences.removeIf(f -> f.getIntValue("id") == id && me.id.equals(f.getString("userId")))) throw new Failure(400, "没有该提醒");
                return null;
            }
            case "/msg/unread/list": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject m : msgs) if (me.id.equals(m.getString("userId")) && !m.getBooleanValue("hasRead")) list.add(m);
                return page(list.subList(0, Math.min(list.size(), p.containsKey("size") ? p.getIntValue("size") : 100)));
            }
            case "/msg/mark/read": {
                List<Integer> ids = p.getJSONArray("ids").toJavaList(Integer.class);
                for (JSONObject m : msgs) if (me.id.equals(m.getString("userId")) && ids.contains(m.getInteger("id"))) m.put("hasRead", true);
                return null;
            }
            case "/pay/order": return order(me, p);
            case "/pay/order/status": {
                Order o = orders.get(p.getString("orderId"));
                if (o == null || o.user != me) throw new Failure(400, "订单不存在");
                return o.status;
            }
        }
        throw new Failure(404, "没有该接口：" + path);
    }

    private JSONObject login(JSONObject p) throws Failure {
        User u = users.get(p.getString("username"));
        if (u == null || !u.password.equalsIgnoreCase(p.getString("password"))) throw new Failure(400, "用户名或密码错误");
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.tokenExpired = false;
        u.loginTime = System.currentTimeMillis();
        JSONObject tokenInfo = new JSONObject();
        tokenInfo.put("token", u.token);
        tokenInfo.put("expiration", 0);
        JSONObject data = new JSONObject();
        data.put("tokenInfo", tokenInfo);
        data.put("userInfo", userInfo(u));
        return data;
    }

    private JSONObject order(User me, JSONObject p) throws Failure {
        JSONObject goods = null;
        for (Object o : settings.getJSONArray("goods")) if (((JSONObject) o).getIntValue("id") == p.getIntValue("goodsId")) goods = (JSONObject) o;
        if (goods == null) throw new Failure(400, "商品不存在");
        int method = p.getIntValue("payMethod");
        JSONObject config = settings.getJSONObject("appConfig"), pay = settings.getJSONObject("pay");
        Order o = new Order();
        o.orderId = "LO" + System.currentTimeMillis() + (++nextId);
        o.user = me;
        o.goods = goods;
        String body;
        if (method == 0 && config.getBooleanValue("supportAlipay")) {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", o.orderId);
            biz.put("total_amount", goods.getString("nowPrice"));
            biz.put("subject", goods.getString("name"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> f = new TreeMap<>();
            f.put("app_id", pay.getString("alipayAppId"));
            f.put("biz_content", biz.toJSONString());
            f.put("charset", "utf-8");
            f.put("method", "alipay.trade.app.pay");
            f.put("sign_type", "RSA2");
            f.put("timestamp", String.valueOf(System.currentTimeMillis()));
            f.put("version", "1.0");
            // The sign here is an MD5 hex digest of the sorted fields joined with "&" and followed
            // by signKey, even though sign_type says RSA2. A real Alipay app-pay order string
            // carries an RSA signature made with SHA-256 and the merchant's private key, so
            // Alipay's own gateway would not accept this string.
            f.put("sign", md5(joined(f) + pay.getString("signKey")));
            StringBuilder sb = new StringBuilder();
            f.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "&").append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
            body = sb.toString();
        } else if (method == 1 && config.getBooleanValue("supportWechatPay")) {
            Map<String, String> f = new TreeMap<>();
            f.put("appid", pay.getString("wechatAppId"));
            f.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            f.put("package", "Sign=WXPay");
            f.put("partnerid", pay.getString("wechatPartnerId"));
            // The prepay id is built locally from the order id. With WeChat Pay, the prepay id
            // comes back from WeChat's unified-order call, so the pay request this body feeds
            // holds an id that WeChat itself never issued.
            f.put("prepayid", "wx" + o.orderId);
            f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            String sign = md5(joined(f) + "&key=" + pay.getString("signKey")).toUpperCase();
            JSONObject wx = new JSONObject(true);
            f.forEach((k, v) -> wx.put(k.equals("package") ? "packageValue" : k, v));
            wx.put("sign", sign);
            body = wx.toJSONString();
        } else throw new Failure(400, "不支持的支付方式");
        orders.put(o.orderId, o);
        JSONObject data = new JSONObject();
        data.put("orderId", o.orderId);
        data.put("payMethod", method);
        data.put("paymentBody", body);
        return data;
    }

    // ---- helpers ----

    private User byToken(String token) {
        if (token == null) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    private Share findShare(User observer, User observed) {
        for (Share s : shares) if (s.observer == observer && s.observed == observed) return s;
        return null;
    }

    private void share(User observer, User observed) {
        Share s = new Share();
        s.id = (int) ++nextId;
        s.observer = observer;
        s.observed = observed;
        shares.add(s);
    }

    private void canSee(User me, String userId) throws Failure {
        if (me.id.equals(userId)) return;
        for (Share s : shares) if (s.observer == me && s.observed.id.equals(userId)) return;
        throw new Failure(400, "对方未授权您查看其位置");
    }

    private void addMsg(User to, int type, String content, String extras) {
        JSONObject m = new JSONObject();
        m.put("id", (int) ++nextId);
        m.put("userId", to.id);
        m.put("type", type);
        m.put("content", content);
        m.put("extras", extras);
        m.put("time", System.currentTimeMillis());
        m.put("hasRead", false);
        m.put("handled", 0);
        msgs.add(m);
    }

    private JSONObject userInfo(User u) {
        JSONObject o = new JSONObject();
        o.put("id", u.id);
        o.put("username", u.username);
        o.put("nickname", u.nickname);
        o.put("status", 0);
        o.put("vipExpires", u.vipExpires);
        o.put("invitationCode", u.invitationCode);
        o.put("appId", u.appId);
        o.put("createTime", u.createTime);
        o.put("loginTime", u.loginTime);
        return o;
    }

    private static JSONObject latestLocation(User u) {
        if (u.latest == null) return null;
        JSONObject o = new JSONObject();
        o.put("userId", u.id);
        o.put("lat", u.latest.lat);
        o.put("lng", u.latest.lng);
        o.put("accuracy", 0);
        o.put("speed", 0);
        o.put("time", u.latest.time);
        o.put("address", u.latest.address);
        return o;
    }

    private static JSONObject observerObserved(Share s) {
        JSONObject o = new JSONObject();
        o.put("id", s.id);
        o.put("observerId", s.observer.id);
        o.put("observerUsername", s.observer.username);
        o.put("observerNick", s.observer.nickname);
        o.put("observedId", s.observed.id);
        o.put("observedUsername", s.observed.username);
        o.put("observedNick", s.observed.nickname);
        o.put("location", latestLocation(s.observed));
        return o;
    }

    private static JSONObject page(List<JSONObject> records) {
        JSONObject o = new JSONObject();
        o.put("records", records);
        o.put("total", records.size());
        o.put("size", records.size());
        o.put("current", 1);
        return o;
    }

    private static JSONObject form(String s) {
        JSONObject o = new JSONObject();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) o.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return o;
    }

    private static String joined(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        fields.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "&").append(k).append('=').append(v));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
