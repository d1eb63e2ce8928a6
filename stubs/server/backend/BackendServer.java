// Stand-in for the app's own backend (the red-packet quiz server behind Configs.API), which cannot be had; written from the app's callers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 后台替身：内存状态从 /backend/data.json 载入，所有回复都由状态和请求算出。
 * 微信登录和微信支付不重建：登录码即 openid，支付成功由测试调用 {@link #markPaid(String)}。
 */
public final class BackendServer {
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
    private static final Set<String> POST_ONLY = Set.of("Home/App/addOrder", "Home/PdHb/addOrder", "Home/App/dtjAddOrder",
            "Home/Appquestions/checkanswer", "Home/App/cancelOrder", "Home/App/addHbListsOrder", "Home/PdHb/fhb", "Home/Applogin/wxapplogin");
    private static final Pattern CANCEL_HB = Pattern.compile("Home/App/cancelHbOrder/openid/([^/]*)/uid/([^/]*)/orderHbId/([^/]+)\\.html"),
            CANCEL_HB_ORDER = Pattern.compile("Home/PdHb/cancelHbOrder/orderId/([^/]+)\\.html"),
            PACKET_PAGE = Pattern.compile("Home/Index/(index|pdHbInfo)/id/([^/]+)\\.html"),
            SINGLE_PAGE = Pattern.compile("Home/Index/single/id/([^/]+)\\.html"),
            INVITE_IMG = Pattern.compile("invite_([^/]+)\\.png");

    // ---- 状态（字段名与 data.json 相同） ----
    static final class User { String id, openid, nickname, headimgurl, true_name, dtj = "0", refresh_token; }
    static final class Q { String title; List<String> options; int answer; }
    static final class Packet {
        String id, key, uid, pay_rmb, dt_rmb, status, hb_title = "", pdNamec = "", pic = "", pd_id = "", create_time, receive_uid, receive_time;
        boolean is_pdhb, is_activity, paid;
        List<Integer> questions;
    }
    static final class Product { String pd_id, hb_title, pdNamec, pic, pay_rmb, dt_rmb; int total_questions; }
    /** 订单：type "answer"（答题费，付款后开始一轮答题）或 "publish"（发红包，付款后红包上线）。 */
    static final class Order {
        String id, type, hb_id, uid, fee, logId;
        int life_count, idx, right, logIdx = -1;
        boolean paid, running, revived;
    }
    static final class Rec { String hb_id, uid, answer_time, is_true, pay_rmb; boolean is_receive; }
    static final class Notice { String uid, notice, create_time, hb_id = ""; }
    static final class Data {
        List<User> users; List<Q> questionBank; List<Packet> packets; List<Product> products; List<Order> orders;
        List<Rec> records; List<Notice> notices; JsonArray banners; JsonObject version; String startImg;
        Map<String, JsonObject> pages; List<Map<String, String>> publishOptions;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private Data d;
    private Map<String, String> tokens;
    private int nextUser, nextPacket, nextOrder, nextLog;
    private String lastOrderId;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        reset();
    }

    /** 在 127.0.0.1 上启动；port 为 0 时取空闲端口。 */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stub cannot bind port " + port, e);
        }
    }

    public String baseUrl() { return base; }

    public void stop() { server.stop(0); executor.shutdownNow(); }

    /** 从 data.json 重新载入全部状态。 */
    public synchronized void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) throw new IllegalStateException("/backend/data.json not on the class path");
            d = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base), Data.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens = new HashMap<>();
        for (User u : d.users) if (u.refresh_token != null) tokens.put(u.refresh_token, u.id);
        nextUser = d.users.stream().mapToInt(u -> Integer.parseInt(u.id)).max().orElse(100) + 1;
        nextPacket = Math.max(100, d.packets.stream().mapToInt(p -> Integer.parseInt(p.id)).max().orElse(0) + 1);
        nextOrder = Math.max(9000, d.orders.stream().mapToInt(o -> Integer.parseInt(o.id)).max().orElse(0)) + 1;
        nextLog = 1;
        lastOrderId = null;
        lastRequests.clear();
    }

    /** 测试调用：该订单的微信支付成功了（答题费订单开始一轮答题，发红包订单让红包上线）。 */
    public synchronized void markPaid(String orderId) {
        Order o = order(orderId);
        if (o == null || o.paid) throw new IllegalStateException("no unpaid order " + orderId);
        if ("publish".equals(o.type)) {
            o.paid = true;
            Packet p = findPacket(o.hb_id);
            p.paid = true;
            p.create_time = now();
        } else {
            startRound(o);
        }
    }

    /** 测试调用：设置用户的答题金余额。 */
    public synchronized void setBalance(String uid, String dtj) {
        User u = findUser(uid);
        if (u == null) throw new IllegalArgumentException("no user " + uid);
        u.dtj = new BigDecimal(dtj).toPlainString();
    }

    /** 测试调用：改版本记录（data.json 的 version）的一个字段，例如 android_v。 */
    public synchronized void setVersion(String field, String value) { d.version.addProperty(field, value); }

    /** 最近一次路径（不带开头的 "/"）等于 path 的请求参数（查询串 + 表单），没有则 null。 */
    public synchronized Map<String, String> lastRequest(String path) {
        Map<String, String> m = lastRequests.get(path);
        return m == null ? null : new LinkedHashMap<>(m);
    }

    /** 红包的当前状态（data.json 的字段，另加 is_answering、answer_uid、total_questions），没有则 null。 */
    public synchronized JsonObject packet(String id) {
        Packet p = findPacket(id);
        if (p == null) return null;
        JsonObject o = gson.toJsonTree(p).getAsJsonObject();
        Order r = running(p);
        o.addProperty("is_answering", r == null ? "0" : "1");
        o.addProperty("answer_uid", r == null ? "" : r.uid);
        o.addProperty("total_questions", String.valueOf(p.questions.size()));
        return o;
    }

    /** 最近创建的订单号（答题费或发红包），给 markPaid 用。 */
    public synchronized String lastOrderId() { return lastOrderId; }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(Integer.getInteger("hongbaodati.port", 8088));
        System.out.println(s.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---- HTTP ----
    private record Reply(int status, String type, byte[] body) {}

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String method = ex.getRequestMethod();
            if ("POST".equals(method)) parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            synchronized (this) {
                lastRequests.put(path, p);
                r = POST_ONLY.contains(path) && !"POST".equals(method) ? text(405, "method not allowed") : route(path, p);
            }
        } catch (RuntimeException e) {
            r = text(500, String.valueOf(e));
        }
        if (r == null) r = text(404, "not found");
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(r.body); }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private Reply route(String path, Map<String, String> p) {
        switch (path) {
            case "Home/Applogin/getInitImg": return json(o("img_path", base + "Uploads/" + d.startImg));
            case "Home/Version/index": return json(d.version);
            case "Home/Appsundry/banner": return json(d.banners);
            case "Home/Applogin/wxapplogin": return login(p);
            case "Home/Apphbinfo/lists": return json(d.packets.stream().filter(k -> k.paid)
                    .sorted(Comparator.comparing((Packet k) -> Long.parseLong(k.create_time)).reversed()).map(this::listItem).collect(toArray()));
            case "Home/Apphbinfo/index": return detail(p);
            case "Home/Apphbinfo/hbanswerlog": return json(page(recordsOf(p.get("id")), p.get("page"), p.get("row")).stream().map(this::recordItem).collect(toArray()));
            case "Home/Apphbinfo/hcimage": return json(findPacket(p.get("id")) == null ? new JsonObject() : o("path", "Uploads/invite_" + p.get("id") + ".png"));
            case "Home/Appquestions/getanswer": return question(p);
            case "Home/Appquestions/checkanswer": return check(p);
            case "Home/App/addOrder": return json(addOrder(p));
            case "Home/PdHb/addOrder": {
                JsonObject r = addOrder(p);
                String id = r.get("orderId").getAsString();
                r.addProperty("cancel_order", id.isEmpty() ? "" : base + "Home/PdHb/cancelOrder/orderId/" + id + ".html");
                return json(r);
            }
            case "Home/App/dtjAddOrder": return dtjAddOrder(p);
            case "Home/App/cancelOrder": dropOrder(p.get("orderId"), p.get("uid"), "answer"); return json(new JsonObject());
            case "Home/PdHb/cancelOrder": dropOrder(p.get("orderId"), p.get("uid"), "answer"); return json(gson.toJsonTree("ok"));
            case "Home/App/addHbListsOrder": return publish(p, null);
            case "Home/PdHb/fhb": return publish(p, p.get("pd_id"));
            case "Home/JiguangSend/getUserSendLog": return notices(p);
            case "Home/Index/fhb.html": return publishPage(p);
            case "Home/Index/wdhb.html": return myPage(p);
            case "Home/Index/phb.html": return rankPage();
            default: break;
        }
        Matcher m;
        if ((m = CANCEL_HB.matcher(path)).matches()) {
            for (Order o : new ArrayList<>(d.orders))
                if ("publish".equals(o.type) && o.hb_id.equals(m.group(3))) dropOrder(o.id, m.group(2), "publish");
            return json(new JsonObject());
        }
        if ((m = CANCEL_HB_ORDER.matcher(path)).matches()) {
            dropOrder(m.group(1), p.get("uid"), "publish");
            return json(gson.toJsonTree("ok"));
        }
        if ((m = PACKET_PAGE.matcher(path)).matches()) return packetPage(findPacket(m.group(2)), p);
        if ((m = SINGLE_PAGE.matcher(path)).matches()) {
            JsonObject pg = d.pages.get(m.group(1));
            if (pg == null) return null;
            StringBuilder b = new StringBuilder();
            for (JsonElement line : pg.getAsJsonArray("body")) b.append("<p>").append(esc(line.getAsString())).append("</p>");
            return html(pg.get("title").getAsString(), b.toString());
        }
        if (path.startsWith("Uploads/")) return upload(path.substring("Uploads/".length()));
        return null;
    }

    // ---- 登录（微信登录不重建：code 即 openid） ----
    private Reply login(Map<String, String> p) {
        String code = p.getOrDefault("code", ""), token = p.getOrDefault("refresh_token", "");
        if (!code.isEmpty()) {
            User u = d.users.stream().filter(x -> code.equals(x.openid)).findFirst().orElse(null);
            if (u == null) {
                u = new User();
                u.id = String.valueOf(nextUser++);
                u.openid = code;
                u.nickname = code;
                u.headimgurl = "Uploads/head_default.png";
                u.true_name = "";
                d.users.add(u);
            }
            String t = "rt-" + hex(12);
            tokens.put(t, u.id);
            return json(o("userInfo", o("id", u.id, "openid", u.openid, "nickname", u.nickname),
                    "headimgurl", abs(u.headimgurl), "true_name", u.true_name, "wxInfo", o("refresh_token", t, "openid", u.openid)));
        }
        User u = findUser(tokens.get(token));
        if (u == null) return json(o("errmsg", "登录已过期，请重新登录"));
        return json(o("id", u.id, "openid", u.openid, "nickname", u.nickname, "headimgurl", abs(u.headimgurl), "true_name", u.true_name));
    }

    // ---- 红包列表与详情 ----
    private JsonObject listItem(Packet k) {
        User owner = findUser(k.uid);
        return o("id", k.id, "uid", k.uid, "status", k.status, "pay_rmb", k.pay_rmb, "dt_rmb", k.dt_rmb,
                "total_questions", String.valueOf(k.questions.size()), "nickname", owner.nickname,
                "headimgurl", k.is_pdhb ? k.pic : abs(owner.headimgurl), "is_pdhb", k.is_pdhb, "is_activity", k.is_activity,
                "hb_title", k.hb_title, "pdNamec", k.pdNamec, "pd_id", k.pd_id, "is_answering", running(k) == null ? "0" : "1",
                "create_time", k.create_time, "show_map", "true", "url", base + "Home/Index/index/id/" + k.id + ".html?key=" + k.key);
    }

    private Reply detail(Map<String, String> p) {
        Packet k = findPacket(p.get("id"));
        if (k == null || !k.paid) return json(new JsonObject());
        User me = findUser(p.get("uid"));
        Order run = running(k);
        boolean other = run != null && !run.uid.equals(p.get("uid"));
        JsonObject hb = o("id", k.id, "uid", k.uid, "key", k.key, "status", k.status, "is_answering", other ? "1" : "0",
                "pay_rmb", k.pay_rmb, "total_questions", String.valueOf(k.questions.size()), "dt_rmb", k.dt_rmb,
                "hb_title", k.hb_title, "userInfo", userInfo(findUser(k.uid)),
                "myUserInfo", o("nickname", me == null ? "" : me.nickname, "headimgurl", me == null ? "" : abs(me.headimgurl),
                        "dtj", me == null ? "0" : me.dtj));
        if ("0".equals(k.status) && k.receive_uid != null) hb.add("receiveUserInfo", userInfo(findUser(k.receive_uid)));
        if (other) {
            JsonObject a = userInfo(findUser(run.uid));
            a.addProperty("answerCount", String.valueOf(run.idx));
            hb.add("answerUserInfo", a);
        }
        JsonArray recent = d.packets.stream().filter(x -> x.receive_uid != null && x.receive_time != null)
                .sorted(Comparator.comparing((Packet x) -> Long.parseLong(x.receive_time)).reversed()).limit(10)
                .map(x -> o("userInfo", userInfo(findUser(x.receive_uid)), "hb_info", o("id", x.id, "pay_rmb", x.pay_rmb)))
                .collect(toArray());
        return json(o("hb_info", hb, "new_receives", recent));
    }

    private JsonObject recordItem(Rec r) {
        return o("userInfo", userInfo(findUser(r.uid)), "answer_time", r.answer_time, "is_receive", r.is_receive,
                "is_true", r.is_true, "pay_rmb", r.pay_rmb);
    }

    // ---- 订单与答题 ----
    /** 检查能否开始答题，能则返回 null，否则返回提示文字。 */
    private String refuse(User u, Packet k) {
        if (u == null) return "请先登录";
        if (k == null || !k.paid) return "红包不存在";
        if ("0".equals(k.status)) return "红包已被领取";
        if (!"1".equals(k.status)) return "红包已过期";
        if (k.uid.equals(u.id)) return "不能抢自己发的红包";
        Order run = running(k);
        if (run != null && !run.uid.equals(u.id)) return "有人正在答题，请稍后再试";
        return null;
    }

    private JsonObject addOrder(Map<String, String> p) {
        Packet k = findPacket(p.get("hb_id"));
        String no = refuse(auth(p), k);
        if (no != null) return o("orderId", "", "prepay_id", "", "info", no);
        int life = "1".equals(p.get("life_count")) ? 1 : 0;
        Order o = newOrder("answer", k.id, p.get("uid"));
        o.life_count = life;
        o.fee = new BigDecimal(k.dt_rmb).multiply(BigDecimal.valueOf(1 + life)).toPlainString();
        return o("orderId", o.id, "prepay_id", "wx" + hex(14), "info", "下单成功，请支付" + o.fee + "元答题费");
    }

    private Reply dtjAddOrder(Map<String, String> p) {
        User u = auth(p);
        Packet k = findPacket(p.get("hb_id"));
        String no = refuse(u, k);
        if (no != null) return json(o("code", 0, "info", no));
        BigDecimal left = new BigDecimal(u.dtj).subtract(new BigDecimal(k.dt_rmb));
        if (left.signum() < 0) return json(o("code", 0, "info", "余额不足"));
        u.dtj = left.stripTrailingZeros().toPlainString();
        Order o = newOrder("answer", k.id, u.id);
        o.fee = k.dt_rmb;
        startRound(o);
        return json(o("code", 1, "info", "已使用答题金" + k.dt_rmb + "元，开始答题"));
    }

    private void startRound(Order o) {
        for (Order x : d.orders)
            if (x != o && x.running && x.uid.equals(o.uid) && x.hb_id.equals(o.hb_id)) finish(x, false);
        o.paid = true;
        o.running = true;
        o.idx = o.right = 0;
        o.revived = false;
        o.logIdx = -1;
    }

    private Reply question(Map<String, String> p) {
        Packet k = findPacket(p.get("id"));
        Order o = k == null ? null : d.orders.stream()
                .filter(x -> x.running && x.hb_id.equals(k.id) && x.uid.equals(p.get("uid"))).findFirst().orElse(null);
        if (o == null || auth(p) == null) return json(new JsonObject());
        if (o.logIdx != o.idx) { o.logId = String.valueOf(nextLog++); o.logIdx = o.idx; }
        Q q = d.questionBank.get(k.questions.get(o.idx));
        return json(o("order_id", o.id, "answer_log_id", o.logId, "sort", o.idx + 1,
                "has_count", String.valueOf(k.questions.size() - o.idx), "title", q.title,
                "option_lists", q.options.stream().map(s -> o("option_name", s)).collect(toArray())));
    }

    private Reply check(Map<String, String> p) {
        Order o = order(p.get("order_id"));
        if (o == null || !o.running || !o.uid.equals(p.get("uid")) || !o.hb_id.equals(p.get("hb_id")) || auth(p) == null)
            return json(o("code", -2, "is_true_key", -1, "info", "订单不存在或本轮答题已结束"));
        if (o.logIdx != o.idx || !String.valueOf(p.get("answer_log_id")).equals(o.logId))
            return json(o("code", -3, "is_true_key", -1, "info", "答题记录不匹配，请重新获取题目"));
        Packet k = findPacket(o.hb_id);
        int right = d.questionBank.get(k.questions.get(o.idx)).answer, code;
        String info, key = p.getOrDefault("option_key", "-1");
        if ("-1".equals(key)) {
            code = -1; info = "答题超时，本轮答题结束";
            finish(o, false);
        } else if (key.equals(String.valueOf(right))) {
            o.right++;
            o.idx++;
            if (o.idx >= k.questions.size()) {
                code = 3; info = "恭喜你全部答对，红包已领取";
                finish(o, true);
            } else {
                code = 1; info = "回答正确";
            }
        } else if (o.life_count == 1 && !o.revived) {
            o.revived = true;
            o.logIdx = -1;
            code = 2; info = "回答错误，已使用复活，请重新作答";
        } else {
            code = 0; info = "回答错误，本轮答题结束";
            finish(o, false);
        }
        return json(o("code", code, "is_true_key", right, "info", info));
    }

    /** 一轮答题结束：写答题记录和消息；won 时红包被该用户领取。 */
    private void finish(Order o, boolean won) {
        o.running = false;
        Packet k = findPacket(o.hb_id);
        User u = findUser(o.uid), owner = findUser(k.uid);
        Rec r = new Rec();
        r.hb_id = k.id; r.uid = o.uid; r.answer_time = now(); r.is_receive = won; r.is_true = String.valueOf(o.right); r.pay_rmb = o.fee;
        d.records.add(r);
        String name = owner.nickname + "发的" + title(k);
        if (won) {
            k.status = "0";
            k.receive_uid = o.uid;
            k.receive_time = r.answer_time;
            addNotice(k.uid, "你发的" + title(k) + "已被" + u.nickname + "领取", k.id);
            addNotice(o.uid, "恭喜你领取了" + name + "，￥" + k.pay_rmb, k.id);
        } else {
            addNotice(o.uid, "你在" + name + "中的答题已结束，答对" + o.right + "题", k.id);
        }
    }

    private void dropOrder(String id, String uid, String type) {
        Order o = order(id);
        if (o == null || o.paid || !type.equals(o.type) || (uid != null && !uid.isEmpty() && !uid.equals(o.uid))) return;
        d.orders.remove(o);
        if ("publish".equals(type)) d.packets.remove(findPacket(o.hb_id));
    }

    private Order newOrder(String type, String hbId, String uid) {
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.type = type; o.hb_id = hbId; o.uid = uid; o.fee = "0";
        d.orders.add(o);
        lastOrderId = o.id;
        return o;
    }

    // ---- 发红包 ----
    private Reply publish(Map<String, String> p, String pdId) {
        User u = auth(p);
        Packet k = new Packet();
        String err = null;
        if (u == null) err = "请先登录";
        else if (pdId != null) {
            Product pd = d.products.stream().filter(x -> x.pd_id.equals(pdId)).findFirst().orElse(null);
            if (pd == null) err = "礼物不存在";
            else {
                k.is_pdhb = true; k.pd_id = pd.pd_id; k.hb_title = pd.hb_title; k.pdNamec = pd.pdNamec; k.pic = pd.pic;
                k.pay_rmb = pd.pay_rmb; k.dt_rmb = pd.dt_rmb;
                k.questions = firstQuestions(pd.total_questions);
            }
        } else {
            String pay = p.getOrDefault("pay_rmb", ""), dt = p.getOrDefault("dt_rmb", ""), n = p.getOrDefault("total_questions", "3");
            if (!pay.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(pay).signum() <= 0 || !dt.matches("[1-9]\\d{0,3}")
                    || !n.matches("\\d+") || Integer.parseInt(n) < 1 || Integer.parseInt(n) > d.questionBank.size()) err = "红包参数错误";
            else {
                k.pay_rmb = pay; k.dt_rmb = dt;
                k.hb_title = p.getOrDefault("hb_title", "");
                k.questions = firstQuestions(Integer.parseInt(n));
            }
        }
        if (err != null) {
            return json(o("id", "", "prepay_id", "", "cancel_order", "", "pdhb_details_url", "", "info", err));
        }
        k.id = String.valueOf(nextPacket++);
        k.key = hex(4);
        k.uid = u.id;
        k.status = "1";
        k.create_time = now();
        d.packets.add(k);
        Order o = newOrder("publish", k.id, u.id);
        o.fee = k.pay_rmb;
        return json(o("id", k.id, "orderId", o.id, "prepay_id", "wx" + hex(14),
                "cancel_order", base + "Home/" + (pdId == null ? "App" : "PdHb") + "/cancelHbOrder/orderId/" + o.id + ".html",
                "pdhb_details_url", base + "Home/Index/pdHbInfo/id/" + k.id + ".html", "info", "下单成功"));
    }

    private List<Integer> firstQuestions(int n) {
        List<Integer> q = new ArrayList<>();
        for (int i = 0; i < Math.min(n, d.questionBank.size()); i++) q.add(i);
        return q;
    }

    // ---- 消息 ----
    private Reply notices(Map<String, String> p) {
        User u = auth(p);
        List<Notice> all = u == null ? List.of() : noticesOf(u.id);
        // 没有消息的页回 null（NoticeActivity 也按 null 处理）
        List<Notice> pg = page(all, p.get("pageIndex"), p.get("pageSize"));
        if (pg.isEmpty()) return json(JsonNull.INSTANCE);
        return json(pg.stream().map(n -> {
            Packet k = findPacket(n.hb_id);
            String data = gson.toJson(k == null ? o("code", 0, "info", "", "key", "") : o("code", 1, "info", k.id, "key", k.key));
            return o("notice", n.notice, "create_time", n.create_time, "data", data);
        }).collect(toArray()));
    }

    private void addNotice(String uid, String text, String hbId) {
        Notice n = new Notice();
        n.uid = uid; n.notice = text; n.create_time = now(); n.hb_id = hbId;
        d.notices.add(n);
    }

    // ---- 网页 ----
    private Reply publishPage(Map<String, String> p) {
        User u = auth(p);
        StringBuilder b = new StringBuilder(u == null ? "<p>请先登录</p>" : "<p>" + esc(u.nickname) + "，选择要发的红包：</p>");
        b.append("<h3>现金红包</h3><ul>");
        for (Map<String, String> opt : d.publishOptions)
            b.append("<li><a href=\"").append(base).append("Home/App/addHbListsOrder?pay_rmb=").append(opt.get("pay_rmb"))
                    .append("&amp;dt_rmb=").append(opt.get("dt_rmb")).append("&amp;total_questions=").append(opt.get("total_questions"))
                    .append("\">").append(opt.get("pay_rmb")).append("元红包，每轮").append(opt.get("dt_rmb")).append("元，")
                    .append(opt.get("total_questions")).append("道题</a></li>");
        b.append("</ul><h3>礼物红包</h3><ul>");
        for (Product pd : d.products)
            b.append("<li><a href=\"").append(base).append("Home/PdHb/fhb.html?pd_id=").append(pd.pd_id).append("\">")
                    .append(esc(pd.hb_title)).append("（").append(esc(pd.pdNamec)).append("）</a></li>");
        return html("发红包", b.append("</ul>").toString());
    }

    private Reply myPage(Map<String, String> p) {
        User u = auth(p);
        if (u == null) return html("我的红包", "<p>请先登录</p>");
        StringBuilder b = new StringBuilder("<h3>我发的红包</h3><ul>");
        d.packets.stream().filter(k -> k.paid && k.uid.equals(u.id)).forEach(k -> b.append(packetLink(k)));
        b.append("</ul><h3>我领取的红包</h3><ul>");
        d.packets.stream().filter(k -> u.id.equals(k.receive_uid)).forEach(k -> b.append(packetLink(k)));
        return html("我的红包", b.append("</ul><p>答题金余额：").append(u.dtj).append("元</p>").toString());
    }

    private Reply rankPage() {
        Map<String, BigDecimal> won = new HashMap<>();
        for (Packet k : d.packets) if (k.receive_uid != null) won.merge(k.receive_uid, new BigDecimal(k.pay_rmb), BigDecimal::add);
        StringBuilder b = new StringBuilder("<ol>");
        won.entrySet().stream().sorted(Map.Entry.<String, BigDecimal>comparingByValue().reversed()).forEach(e ->
                b.append("<li>").append(esc(findUser(e.getKey()).nickname)).append(" ￥").append(e.getValue().toPlainString()).append("</li>"));
        b.append("</ol><p><a href=\"openapp.jdmobile://virtual?params=%7B%22category%22%3A%22jump%22%2C%22des%22%3A%22m%22%7D\">去京东逛逛</a></p>");
        return html("排行榜", b.toString());
    }

    private String packetLink(Packet k) {
        return "<li><a href=\"" + base + "Home/Index/index/id/" + k.id + ".html?key=" + k.key + "\">" + esc(title(k)) + " ￥" + k.pay_rmb + "</a></li>";
    }

    private Reply packetPage(Packet k, Map<String, String> p) {
        if (k == null) return null;
        String state = !k.paid ? "待支付" : "1".equals(k.status) ? (running(k) != null ? "有人正在答题" : "可以抢") : "0".equals(k.status) ? "已被领取" : "已过期";
        StringBuilder b = new StringBuilder("<p>" + esc(findUser(k.uid).nickname) + "发的" + esc(title(k)) + "：￥" + k.pay_rmb + "，共"
                + k.questions.size() + "道题，每轮答题费" + k.dt_rmb + "元。状态：" + state + "</p>");
        if (k.is_pdhb) b.append("<p><img src=\"").append(base).append("Uploads/").append(k.pic).append("\" width=\"80\">").append(esc(k.pdNamec)).append("</p>");
        if (k.paid && "1".equals(k.status)) {
            String order = base + (k.is_pdhb ? "Home/PdHb/addOrder" : "Home/Index/addOrder") + "?hb_id=" + k.id + "&amp;life_count=";
            b.append("<p><a href=\"").append(order).append("0\">开始答题（").append(k.dt_rmb).append("元）</a></p>")
                    .append("<p><a href=\"").append(order).append("1\">带复活答题（").append(new BigDecimal(k.dt_rmb).multiply(BigDecimal.valueOf(2)).toPlainString()).append("元）</a></p>");
        }
        b.append("<p><a href=\"").append(base).append("Home/Index/faHb.html\">我也要发红包</a> <a href=\"").append(base)
                .append("Home/Index/index1.html\">返回</a></p><ul>");
        recordsOf(k.id).stream().limit(10).forEach(r -> b.append("<li>").append(esc(findUser(r.uid).nickname))
                .append(r.is_receive ? " 领取了红包" : " 答对" + r.is_true + "题").append("</li>"));
        return html(title(k), b.append("</ul>").toString());
    }

    private Reply html(String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title>"
                + "<script>function show_jjdt(){document.getElementById('paid').innerHTML='支付成功';}</script></head><body><h2>"
                + esc(title) + "</h2>" + body + "<div id=\"paid\"></div></body></html>";
        return new Reply(200, HTML, s.getBytes(StandardCharsets.UTF_8));
    }

    private Reply upload(String name) {
        if (name.contains("..") || name.startsWith("/")) return null;
        Matcher m = INVITE_IMG.matcher(name);
        if (m.matches()) {
            if (findPacket(m.group(1)) == null) return null;
            name = "invite.png";
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/img/" + name)) {
            if (in == null) return null;
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            return new Reply(200, type, in.readAllBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- 小工具 ----
    private User findUser(String id) { return id == null ? null : d.users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null); }

    private Packet findPacket(String id) { return id == null ? null : d.packets.stream().filter(k -> k.id.equals(id)).findFirst().orElse(null); }

    private Order order(String id) { return id == null ? null : d.orders.stream().filter(o -> o.id.equals(id)).findFirst().orElse(null); }

    private Order running(Packet k) { return d.orders.stream().filter(o -> o.running && o.hb_id.equals(k.id)).findFirst().orElse(null); }

    /** uid 对应的用户；带了 openid 时必须相符。 */
    private User auth(Map<String, String> p) {
        User u = findUser(p.get("uid"));
        String openid = p.get("openid");
        return u == null || (openid != null && !openid.equals(u.openid)) ? null : u;
    }

    private List<Rec> recordsOf(String hbId) {
        List<Rec> l = d.records.stream().filter(r -> r.hb_id.equals(hbId)).collect(Collectors.toList());
        Collections.reverse(l);
        l.sort(Comparator.comparing((Rec r) -> Long.parseLong(r.answer_time)).reversed());
        return l;
    }

    private List<Notice> noticesOf(String uid) {
        List<Notice> l = d.notices.stream().filter(n -> n.uid.equals(uid)).collect(Collectors.toList());
        Collections.reverse(l);
        l.sort(Comparator.comparing((Notice n) -> Long.parseLong(n.create_time)).reversed());
        return l;
    }

    /** 分页：pageNo 从 1 开始，size 默认 10。 */
    private static <T> List<T> page(List<T> all, String pageNo, String size) {
        int n = pageNo != null && pageNo.matches("\\d+") ? Math.max(1, Integer.parseInt(pageNo)) : 1;
        int s = size != null && size.matches("\\d+") ? Math.max(1, Integer.parseInt(size)) : 10;
        long from = (long) (n - 1) * s;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + s));
    }

    private JsonObject userInfo(User u) {
        return u == null ? o("nickname", "", "headimgurl", "") : o("nickname", u.nickname, "headimgurl", abs(u.headimgurl));
    }

    private static String title(Packet k) { return k.is_pdhb ? "礼物红包「" + k.hb_title + "」" : k.hb_title.isEmpty() ? "现金红包" : k.hb_title; }

    private String abs(String path) { return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path; }

    private static String now() { return String.valueOf(System.currentTimeMillis() / 1000); }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static java.util.stream.Collector<JsonObject, JsonArray, JsonArray> toArray() {
        return java.util.stream.Collector.of(JsonArray::new, JsonArray::add, (a, b) -> { a.addAll(b); return a; });
    }

    private Reply json(JsonElement e) { return new Reply(200, JSON, gson.toJson(e).getBytes(StandardCharsets.UTF_8)); }

    private static Reply text(int status, String s) { return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
}
