// Stand-in for the app's two servers, which are placeholders here: the user API at
// RetrofitUtil.appUrl() (a sign-in service: register, one-tap login, login, user info, password,
// cancel, feedback, agreement text, price, review upload, VIP groups; accounts kept in memory) with
// its pay pages (billing: an order always stays unpaid, and nothing here can make anyone paid), and
// the ad API at RetrofitUtil.adUrl() (slot configs; click reports only answer ok).
// The JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port. Point the app at it with the
// system properties mp3jianji.app.url and mp3jianji.ad.url set to url().
// Reply shapes as the callers read them: "S" = the whole JSON is the entity (status 0 = ok, msg,
// uid...); "R" = {"status":0,"msg":"...","results":...}.
package com.elmelix.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** One account: username and md5 of the password are empty for a device's anonymous account. */
    public static class Account {
        public final String uid;
        public String username;
        public String password;
        public final String shebei;
        public String name = "";
        public String userpic = "";
        public String gid = "0";

        Account(String uid, String username, String password, String shebei) {
            this.uid = uid;
            this.username = username;
            this.password = password;
            this.shebei = shebei;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> deviceUids = new HashMap<>();
    private final Map<String, String> adConfigs = new HashMap<>();
    private final Map<String, String> replies = new HashMap<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> reviews = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextUid = 10001;
    private HttpServer server;
    private ExecutorService executor;

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Base URL ending in "/", e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Sets the config JSON the ad API answers for a slot (the gid header), replacing the default. */
    public synchronized void setAdConfig(String slot, String json) {
        adConfigs.put(slot, json);
    }

    /** Answers path (e.g. "/api/app/xieyi/") with this body from now on instead of its usual reply. */
    public synchronized void setReply(String path, String body) {
        replies.put(path, body);
    }

    public synchronized Account findByUsername(String username) {
        for (Account a : accounts.values()) {
            if (username.equals(a.username)) return a;
        }
        return null;
    }

    public synchronized Account findByUid(String uid) {
        return accounts.get(uid);
    }

    public synchronized List<Map<String, String>> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<Map<String, String>> getReviews() {
        return new ArrayList<>(reviews);
    }

    /**
     * The default slot config: a channel list holding every known channel's classid with checked 0,
     * no interval, no count and probability 100, so ADUtil.isShowAD lets the ad through and the ad
     * SDK stand-ins are asked (and report no fill).
     */
    private Map<String, Object> defaultAdConfig() {
        List<Map<String, Object>> qudao = new ArrayList<>();
        for (int classid = 5002; classid <= 5010; classid++) {
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("classid", String.valueOf(classid));
            q.put("checked", 0);
            qudao.add(q);
        }
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("shijian", "0");
        other.put("tiaojian", "0");
        other.put("gailv", "100");
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("qudao", qudao);
        ad.put("other", other);
        return ad;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = parseForm(ex);
            String reply;
            String type = "application/json; charset=utf-8";
            synchronized (this) {
                if (replies.containsKey(path)) {
                    reply = replies.get(path);
                } else if (path.equals("/api/app/user/")) {
                    reply = user(form);
                } else if (path.equals("/api/app/tousu/")) {
                    feedbacks.add(form);
                    reply = r(0, "提交成功", null);
                } else if (path.equals("/api/app/xieyi/")) {
                    reply = r(0, "ok", xieyi());
                } else if (path.equals("/api/app/xieyi/yinsi/") || path.equals("/api/app/xieyi/user/")) {
                    type = "text/html; charset=utf-8";
                    reply = page(path.contains("yinsi") ? "隐私政策" : "用户协议",
                            (path.contains("yinsi") ? YINSI : USER).replace("xxxx", "本应用"));
                } else if (path.equals("/api/app/user/shop/")) {
                    reply = r(0, "ok", price());
                } else if (path.equals("/api/app/user/haoping/img/")) {
                    reply = uploadImg(form);
                } else if (path.startsWith("/api/app/user/haoping/img/") && images.containsKey(path)) {
                    send(ex, 200, "image/jpeg", images.get(path));
                    return;
                } else if (path.equals("/api/app/user/haoping/")) {
                    reply = review(form);
                } else if (path.equals("/api/app/user/group/")) {
                    reply = r(0, "ok", vipGroups());
                } else if (path.equals("/api/app/user/group/info.php")) {
                    reply = vipInfo(form);
                } else if (path.equals("/api/app/user/group/pay/alipay/wappay/")
                        || path.equals("/api/app/user/group/pay/weixin/pay/")) {
                    type = "text/html; charset=utf-8";
                    reply = payPage(ex, path.contains("alipay") ? "支付宝" : "微信");
                } else if (path.equals("/api/app/")) {
                    String slot = ex.getRequestHeaders().getFirst("gid");
                    String config = slot == null ? null : adConfigs.get(slot);
                    reply = config != null ? config : gson.toJson(defaultAdConfig());
                } else if (path.equals("/api/app/onclick/")) {
                    reply = r(0, "ok", null);
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(ex, 200, type, reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- api/app/user/ by action ----

    private String user(Map<String, String> f) {
        String action = f.getOrDefault("action", "");
        switch (action) {
            case "regist": {
                String username = f.getOrDefault("username", "");
                String password = f.getOrDefault("password", "");
                if (username.isEmpty() || password.isEmpty()) return s(1, "用户名和密码不能为空", null);
                if (findByUsername(username) != null) return s(1, "用户名已存在", null);
                Account a = add(username, md5(password), f.getOrDefault("shebei", ""));
                return s(0, "注册成功", a);
            }
            case "nologin": {
                // One-tap register-or-login: a new username is registered with the given password,
                // a known one logs in when that password matches.
                String username = f.getOrDefault("username", "");
                String password = f.getOrDefault("password", "");
                if (username.isEmpty()) return s(1, "用户名不能为空", null);
                Account a = findByUsername(username);
                if (a == null) {
                    a = add(username, md5(password), f.getOrDefault("shebei", ""));
                    return s(0, "注册成功", a);
                }
                if (!a.password.equals(md5(password))) return s(1, "该账号已设置密码，请使用密码登录", null);
                return s(0, "登录成功", a);
            }
            case "login": {
                Account a = findByUsername(f.getOrDefault("username", ""));
                if (a == null || !a.password.equals(md5(f.getOrDefault("password", "")))) {
                    return s(1, "用户名或密码错误", null);
                }
                return s(0, "登录成功", a);
            }
            case "info": {
                if (f.containsKey("uid")) {
                    Account a = findByUid(f.get("uid"));
                    if (a == null) return s(1, "用户不存在", null);
                    return s(0, "ok", a);
                }
                // By device: the device's anonymous account, made on the first look-up.
                String shebei = f.getOrDefault("shebei", "");
                if (shebei.isEmpty()) return s(1, "设备号不能为空", null);
                String uid = deviceUids.get(shebei);
                if (uid == null || !accounts.containsKey(uid)) {
                    uid = add("", "", shebei).uid;
                    deviceUids.put(shebei, uid);
                }
                return s(0, "ok", accounts.get(uid));
            }
            case "updatepass": {
                Account a = findByUid(f.getOrDefault("uid", ""));
                if (a == null) return r(1, "用户不存在", null);
                if (!a.password.equals(md5(f.getOrDefault("oldpassword", "")))) return r(1, "原密码错误", null);
                String password = f.getOrDefault("password", "");
                if (password.isEmpty()) return r(1, "新密码不能为空", null);
                a.password = md5(password);
                return r(0, "修改成功", null);
            }
            case "zhuxiao": {
                Account a = accounts.remove(f.getOrDefault("uid", ""));
                if (a == null) return r(1, "用户不存在", null);
                return r(0, "账户已注销", null);
            }
            default:
                return s(1, "不支持的操作", null);
        }
    }

    private Account add(String username, String password, String shebei) {
        Account a = new Account(String.valueOf(nextUid++), username, password, shebei);
        // A registered account's name is its username (the phone), as the app reads it back
        // (UserInfoActivity passes it to PwdActivity for a phone-only account's password).
        a.name = username;
        accounts.put(a.uid, a);
        return a;
    }

    // ---- the other endpoints ----

    private Map<String, Object> xieyi() {
        List<Map<String, String>> qx = new ArrayList<>();
        qx.add(perm("获取完全的网络访问权限（INTERNET）", "用于加载最新的隐私政策、用户登录和用户信息同步。此为必要权限。"));
        qx.add(perm("读取、修改、删除储存卡中的内容（WRITE_EXTERNAL_STORAGE、READ_EXTERNAL_STORAGE）", "用于读取本地音乐和视频，并保存剪辑、合并、转换、提取和录制的音频。此为必要权限。"));
        qx.add(perm("录音（RECORD_AUDIO）", "用于录音功能。此为非必要权限，申请时您可以拒绝授权。"));
        qx.add(perm("获取设备识别码", "用于统计新增及活跃用户，以及广告归因。此为非必要权限，申请时您可以拒绝授权。"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("miaoshu", "欢迎使用xxxx！我们非常重视您的个人信息和隐私保护。在您使用本应用前，请仔细阅读"
                + "《用户协议》和《隐私政策》，我们将严格按照约定为您提供服务，保护您的个人信息。");
        m.put("qxcontext", qx);
        m.put("yinsi", "1");
        m.put("yinsicontext", YINSI);
        m.put("yinsilink", url() + "api/app/xieyi/yinsi/");
        m.put("user", "1");
        m.put("usercontext", USER);
        m.put("userlink", url() + "api/app/xieyi/user/");
        return m;
    }

    private static Map<String, String> perm(String name, String yuanyin) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("yuanyin", yuanyin);
        return m;
    }

    private List<Object> price() {
        Map<String, Object> fangan = new LinkedHashMap<>();
        fangan.put("fid", "1");
        fangan.put("name", "好评免广告");
        fangan.put("biaoti", "免费去广告");
        fangan.put("jietumiaoshu", "1.前往应用商店给本应用五星好评<br>2.截图评论页面并上传<br>3.审核通过后即可免除广告");
        fangan.put("zhushi1", "注：审核一般在1-3个工作日内完成，");
        fangan.put("zhushi2", "通过后重启应用即可生效。");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("sid", "1");
        p.put("name", "好评免广告");
        p.put("jiage", "0");
        p.put("fangan", fangan);
        List<Object> list = new ArrayList<>();
        list.add(p);
        return list;
    }

    private String uploadImg(Map<String, String> f) {
        if (findByUid(f.getOrDefault("uid", "")) == null) return s(1, "用户不存在", null);
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(f.getOrDefault("context", ""));
        } catch (IllegalArgumentException e) {
            return s(1, "图片格式错误", null);
        }
        if (data.length == 0) return s(1, "图片不能为空", null);
        String path = "/api/app/user/haoping/img/" + (images.size() + 1) + ".jpg";
        images.put(path, data);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("msg", "上传成功");
        m.put("dizhi", url() + path.substring(1));
        return gson.toJson(m);
    }

    private String review(Map<String, String> f) {
        if (findByUid(f.getOrDefault("uid", "")) == null) return r(1, "用户不存在", null);
        if (f.getOrDefault("tuji", "").isEmpty()) return r(1, "请上传评论截图", null);
        // Kept for a manual review that never happens here: nobody's group changes.
        reviews.add(f);
        return r(0, "提交成功，等待审核", null);
    }

    private Map<String, Object> vipGroups() {
        List<Object> list = new ArrayList<>();
        list.add(vip("2", "月度会员", 15));
        list.add(vip("3", "年度会员", 68));
        list.add(vip("4", "永久会员", 98));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vip", list);
        return m;
    }

    private static Map<String, Object> vip(String gid, String name, double jiage) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gid", gid);
        m.put("name", name);
        m.put("jiage", jiage);
        return m;
    }

    private String vipInfo(Map<String, String> f) {
        // Billing never completes here, so every user's level is 0.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("msg", "ok");
        m.put("uid", f.getOrDefault("uid", ""));
        m.put("gid", f.getOrDefault("gid", ""));
        m.put("dengji", 0);
        return gson.toJson(m);
    }

    private static String payPage(HttpExchange ex, String way) {
        String q = ex.getRequestURI().getRawQuery();
        Map<String, String> p = parse(q == null ? "" : q);
        return page(way + "支付", "<p>订单号：" + esc(p.getOrDefault("uid", "")) + "-" + esc(p.getOrDefault("gid", ""))
                + "</p><p>支付状态：未支付</p><p>该订单尚未支付。</p>");
    }

    // ---- helpers ----

    private String s(int status, String msg, Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        if (a != null) {
            m.put("uid", a.uid);
            m.put("username", a.username);
            m.put("name", a.name);
            m.put("userpic", a.userpic);
            m.put("gid", a.gid);
        }
        return gson.toJson(m);
    }

    private String r(int status, String msg, Object results) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        if (results != null) m.put("results", results);
        return gson.toJson(m);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> parseForm(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        return parse(out.toString(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String YINSI = "<p>xxxx隐私政策</p>"
            + "<p>xxxx（以下简称“本应用”）尊重并保护您的个人信息。本政策说明我们如何收集、使用和保护您的信息。</p>"
            + "<p>一、我们收集的信息：注册登录时您提供的手机号或用户名；为识别设备而获取的设备识别码；"
            + "您在反馈中提交的内容和联系方式。</p>"
            + "<p>二、本地文件：本应用读取和保存的音频、视频文件只在您的设备上处理，不会上传到服务器。</p>"
            + "<p>三、信息的使用：仅用于提供账号、会员、反馈和广告服务，不会出售给第三方。</p>"
            + "<p>四、您的权利：您可以随时修改密码或注销账户，注销后我们将删除您的账号信息。</p>";

    private static final String USER = "<p>xxxx用户协议</p>"
            + "<p>欢迎使用xxxx（以下简称“本应用”）。使用本应用即表示您同意本协议。</p>"
            + "<p>一、账号：您应妥善保管账号和密码，因保管不善造成的损失由您自行承担。</p>"
            + "<p>二、使用规范：您不得使用本应用处理侵犯他人著作权等合法权益的内容。</p>"
            + "<p>三、会员服务：会员可免除应用内广告，价格以购买页面为准。</p>"
            + "<p>四、协议变更：我们可能适时修改本协议，修改后的协议将在应用内公布。</p>";
}
