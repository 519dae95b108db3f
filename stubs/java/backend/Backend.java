/*
 * Stand-in for the app's backend servers (slb.transit.example and the other host names in the app's URLs):
 * answers every endpoint the app calls, computing each reply from the request, the data file
 * backend/data.json (lines, tags, adverts, notices, pages, version) and state kept in memory (SMS codes,
 * logins, orders, favourites, sign-ups, proposals, cards, certificates, feedback).
 * Listens on the loopback interface, port 80 (http) and 443 (https, key in stubs/standin.jks); the JVM
 * setting -Djdk.net.hosts.file=stubs/hosts points the host names here. Routes by path, whatever the host.
 */
package backend;

import app.utils.DateStringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.time.*;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    static final String SECRET = "YOUR_APP_SECRET", BUS_HOST = "bus.transit.example";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final Random RND = new Random();
    /** SMS codes live in system properties "backend.sms.<phone>", seen by every class loader of a test JVM. */
    static final String SMS = "backend.sms.";
    static Data data;
    static final Map<String, User> users = new HashMap<>();
    static final List<Order> orders = new ArrayList<>();
    static final List<Rec> recs = new ArrayList<>();
    static long seq = 1000;

    static class Data { int freeRides; List<Line> lines; List<Map<String, Object>> tags, adverts, advertLabels, notices, more; String passengerNotice, sztNotice; Map<String, Object> version; }
    static class Line { long lineId; String lineNo, vehTime, vehCode; int dir, openType, seats, perNum, every; double price, mileage; List<String> tags, labels; List<Station> stations; }
    static class Station { long id; String name, time, desc; double lng, lat; boolean on; }
    static class User { long id; String phone, key, sztNo = ""; int freeNum, cert; }
    static class Order { long id; String mainNo, orderTime, sztNo; int payType, run; double price, paid; User u; Line l; Station on, off; List<Day> days = new ArrayList<>(); }
    static class Day { long id; LocalDate date; int status; String payNo; }
    /** A recorded request: kind fav, apply, join, create, hide, extra, cert, feedback or log. */
    static class Rec { long id; String kind; User u; Line l; Station on, off; LocalDate date; Map<String, String> p; }
    static class Fail extends RuntimeException { final int code; Fail(int code, String msg) { super(msg); this.code = code; } }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in backend listening on the loopback interface, ports 80 and 443");
        Thread.currentThread().join();
    }

    /** Starts the stand-in once per JVM (later calls return at once). */
    public static synchronized void start() {
        if (System.getProperties().putIfAbsent("backend.started", "true") != null) return;
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/backend/data.json"), UTF_8)) {
            data = GSON.fromJson(in, Data.class);
            InetAddress lo = InetAddress.getLoopbackAddress();
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
            for (HttpServer s : new HttpServer[]{HttpServer.create(new InetSocketAddress(lo, 80), 0), https}) {
                s.createContext("/", Backend::serve);
                s.setExecutor(Executors.newCachedThreadPool());
                s.start();
            }
        } catch (Exception e) {
            System.getProperties().remove("backend.started");
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    /** The SMS code last sent to the phone and not yet used, as the SMS gateway would deliver it. */
    public static String smsCode(String phone) {
        return System.getProperty(SMS + phone);
    }

    /** The fields of the last request recorded under the kind (see Rec), kept in the system properties like the SMS codes. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> lastRecord(String kind) {
        return (Map<String, String>) System.getProperties().get("backend.rec." + kind);
    }

    static SSLContext ssl() throws Exception {
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "standin").toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/standin.jks"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        // the first TLS provider: under Robolectric that is Conscrypt, where the JDK's own TLS classes fail to load
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    static void serve(HttpExchange x) throws IOException {
        Object r;
        int code = 200;
        URI u = x.getRequestURI(); // a target "//order/..." parses with "order" as the authority
        String path = ((u.getScheme() == null && u.getAuthority() != null ? "/" + u.getAuthority() : "") + u.getPath()).replaceAll("/{2,}", "/");
        try {
            Map<String, String> p = params(x);
            synchronized (Backend.class) {
                r = route(path, p);
            }
            if (r == null) {
                code = 404;
                r = "no such path: " + path;
            }
        } catch (Fail f) {
            r = m("returnCode", f.code, "returnInfo", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            r = String.valueOf(e);
        }
        byte[] out = r instanceof byte[] ? (byte[]) r : (r instanceof String ? (String) r : GSON.toJson(r)).getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", !(r instanceof byte[]) ? (r instanceof String ? "text/plain" : "application/json") + ";charset=UTF-8"
                : path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive");
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(out);
        }
    }

    /** Query and body fields: form-encoded (Volley adds a trailing '&') or multipart (file parts give their size). */
    static Map<String, String> params(HttpExchange x) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(p, x.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = x.getRequestBody().read(b)) > 0; ) buf.write(b, 0, n);
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        int i = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || i < 0) {
            form(p, new String(buf.toByteArray(), UTF_8));
            return p;
        }
        String body = new String(buf.toByteArray(), ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + ct.substring(i + 9).split(";")[0].replace("\"", "").trim()))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (h < 0 || !name.find() || name.start() > h) continue;
            String v = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            p.put(name.group(1), part.substring(0, h).contains("filename=") ? String.valueOf(v.length()) : new String(v.getBytes(ISO_8859_1), UTF_8));
        }
        return p;
    }

    static void form(Map<String, String> p, String s) throws UnsupportedEncodingException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static Object route(String path, Map<String, String> p) throws IOException {
        User u;
        Line l;
        Order o;
        LocalDateTime now = LocalDateTime.now();
        switch (path) {
            case "/code/phone/login": {
                String phone = q(p, "Phone"), c = String.format("%04d", RND.nextInt(10000));
                if (!phone.matches("1\\d{10}")) throw no("请输入正确的手机号码");
                System.setProperty(SMS + phone, c);
                // No text message is sent here: the code is only printed to standard output and
                // stored for smsCode, even though the reply reports it as sent.
                System.out.println("SMS code for " + phone + ": " + c);
                return env("验证码已发送", "");
            }
            case "/phone/login/new": {
                String phone = q(p, "loginName");
                if (!q(p, "loginCode").equals(System.getProperty(SMS + phone))) throw no("验证码错误");
                System.clearProperty(SMS + phone);
                u = users.computeIfAbsent(phone, k -> {
                    User n = new User();
                    n.id = 10001 + users.size();
                    n.phone = k;
                    n.freeNum = data.freeRides;
                    return n;
                });
                u.key = UUID.randomUUID().toString().replace("-", "");
                return env("登录成功", String.valueOf(u.id), "keyCode", u.key);
            }
            case "/phone/logout":
                user(p).key = null;
                return env("注销成功", "");
            case "/phone/open":
                user(p);
                return env("成功", "");
            case "/customer/phone/notice":
                return env("成功", data.passengerNotice);
            case "/szt/phone/notice":
                return env("成功", data.sztNotice);
            case "/label/phone/data":
                return env("成功", data.tags);
            case "/label/phone/bc/data":
                return search(p, x -> x.tags.contains(q(p, "labelId")), null, null, 0);
            case "/advert/label/phone/bc/data":
                return search(p, x -> x.labels.contains(q(p, "labelId")) && dir(x, p), null, null, 0);
            case "/advert/phone/bc/data": {
                code(p);
                List<String> labels = Arrays.asList(String.valueOf(advert(q(p, "advertId")).get("labelIds")).split(","));
                return search(p, x -> !Collections.disjoint(x.labels, labels) && dir(x, p), ll(q(p, "onLngLat")), null, 1e9);
            }
            case "/bc/phone/data": {
                String lineNo = q(p, "lineNo").trim().toUpperCase();
                double[] on = ll(q(p, "onLngLat")), off = ll(q(p, "offLngLat"));
                if (lineNo.isEmpty() && on == null && off == null) throw no("至少输入一个查询条件");
                return search(p, x -> x.lineNo.toUpperCase().contains(lineNo), on, off, 5000);
            }
            case "/advert/phone/data": {
                Map<String, Object> best = null;
                for (Map<String, Object> a : adverts())
                    if (a.get("area").equals(q(p, "area")) && a.get("place").equals(q(p, "place")) && (best == null || id(a) > id(best))) best = a;
                if (best == null) throw no("暂无活动");
                return env("成功", best);
            }
            case "/advert/phone/list":
                code(p);
                return page(adverts(), p);
            case "/advert/phone/label": {
                code(p);
                List<String> ids = Arrays.asList(String.valueOf(advert(q(p, "id")).get("labelIds")).split(","));
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> a : data.advertLabels) if (ids.contains(a.get("id"))) r.add(a);
                return page(r, p);
            }
            case "/line/phone/detail": {
                l = line(p);
                u = p.containsKey("keyCode") ? user(p) : null;
                Station on = st(l, p.get("onStationId"), true), off = st(l, p.get("offStationId"), false);
                Map<String, Object> r = row(l, on, off);
                int run = Math.max(0, run(l, p.get("vehTime")));
                r.putAll(m("vehTime", at(l.vehTime, run), "startTime", at(on.time, run)));
                StringBuilder route = new StringBuilder();
                StringBuilder[][] s = new StringBuilder[2][4];
                for (StringBuilder[] a : s) for (int i = 0; i < 4; i++) a[i] = new StringBuilder();
                for (Station x : l.stations) {
                    route.append(';').append(x.lng).append(',').append(x.lat);
                    StringBuilder[] a = s[x.on ? 0 : 1];
                    a[0].append(';').append(x.name);
                    a[1].append(';').append(x.id);
                    a[2].append(';').append(x.lng).append(',').append(x.lat);
                    a[3].append(';').append(at(x.time, run));
                }
                String[] k = {"Stations", "FjIds", "LngLat", "Times"};
                for (int i = 0; i < 4; i++) {
                    r.put("on" + k[i], s[0][i].substring(1));
                    r.put("off" + k[i], s[1][i].substring(1));
                }
                r.putAll(m("lineContent", route.substring(1), "vehCode", l.vehCode, "isCl", u != null && find(u, "fav", l, null) != null ? 1 : 0));
                // a demand line reads 2 once this user has signed up (报名 shown, no tap); before, its button takes the sign-up
                if (l.openType == 2 && (u == null || find(u, "apply", l, null) == null)) r.put("openType", 1);
                return env("成功", r);
            }
            case "/line/phone/station/fj": {
                Station s = null;
                for (Line x : data.lines) for (Station y : x.stations) if (String.valueOf(y.id).equals(p.get("bcStationId"))) s = y;
                if (s == null) throw no("站点不存在");
                StringBuilder via = new StringBuilder();
                for (Line x : data.lines) for (Station y : x.stations) if (y.name.equals(s.name)) via.append(' ').append(x.lineNo).append('(').append(hhmm(y.time)).append(')');
                return env("成功", s.name + "：" + s.desc + "\n途经班次：" + via.toString().trim());
            }
            case "/bc/phone/current/price":
                return env("成功", money(line(p).price));
            case "/customer/phone/collection": {
                u = user(p);
                code(p);
                l = line(p);
                Rec f = find(u, "fav", l, null);
                if (f != null) {
                    recs.remove(f);
                    return env("已取消收藏", "");
                }
                rec(u, "fav", l, null, p);
                return env("收藏成功", "");
            }
            case "/customer/phone/cl/data":
                u = user(p);
                code(p);
                return page(rows(u, "fav"), p);
            case "/demand/phone/apply/save": {
                u = user(p);
                l = line(p);
                String kind = l.openType == 2 ? "apply" : "join";
                if (l.openType == 1) throw no("该线路已开通，请直接购票");
                if (find(u, kind, l, null) != null) throw no(l.openType == 2 ? "您已报名该线路" : "您已跟团该线路");
                Station on = st(l, p.get("onStationId"), true), off = st(l, p.get("offStationId"), false);
                Rec r = rec(u, kind, l, null, p);
                r.on = on;
                r.off = off;
                return env(l.openType == 2 ? "报名成功" : "跟团成功", "");
            }
            case "/demand/phone/system/apply/data":
                return page(rows(user(p), "apply"), p);
            case "/demand/phone/customer/apply/data":
                return page(rows(user(p), "join"), p);
            case "/demand/phone/line/create": {
                u = user(p);
                if (q(p, "onStationName").isEmpty() || q(p, "offStationName").isEmpty()) throw no("上下车站点不得为空");
                if (ll(q(p, "onLng") + "," + q(p, "onLat")) == null || ll(q(p, "offLng") + "," + q(p, "offLat")) == null) throw no("站点坐标无效");
                if (!q(p, "vehTime").matches("\\d{4}")) throw no("出发时间不得为空");
                rec(u, "create", null, null, p);
                return env("发起成功", "");
            }
            case "/demand/phone/customer/create/data":
                return page(rows(user(p), "create"), p);
            case "/customer/phone/buy/data":
                return page(rows(user(p), "buy"), p);
            case "/customer/phone/buy/del": {
                u = user(p);
                Rec f = null;
                for (Rec r : recs) if (r.u == u && r.kind.equals("fav") && String.valueOf(r.id).equals(p.get("id"))) f = r;
                if (f != null) recs.remove(f);
                else rec(u, "hide", line(q(p, "id")), null, p);
                return env("删除成功", "");
            }
            case "/bc/phone/surplus/ticket/new": {
                user(p);
                l = line(p);
                StringBuilder t = new StringBuilder(), pr = new StringBuilder();
                for (LocalDate d : range(p)) {
                    int n = left(l, d);
                    t.append(',').append(Math.max(n, 0));
                    pr.append(',').append(n < 0 ? "-1" : money(l.price));
                }
                return env("成功", m("tickets", t.substring(1), "prices", pr.substring(1)));
            }
            case "/bc/phone/apply/status": {
                u = user(p);
                l = line(p);
                StringBuilder s = new StringBuilder();
                for (LocalDate d : range(p))
                    s.append(',').append(d.isBefore(LocalDate.now()) ? "-1" : left(l, d) < 0 ? "0" : find(u, "extra", l, d) != null ? "-2" : "1");
                return m("returnCode", 500, "returnInfo", "成功", "status", s.substring(1));
            }
            case "/ot/phone/apply/save": {
                u = user(p);
                l = line(p);
                List<LocalDate> ds = dates(q(p, "runDates"));
                if (ds.isEmpty()) throw no("请选择加班日期");
                for (LocalDate d : ds) if (d.isBefore(LocalDate.now())) throw no(d + "已过期");
                for (LocalDate d : ds) if (find(u, "extra", l, d) == null) rec(u, "extra", l, d, p);
                return env("申请已提交", "");
            }
            case "/order/phone/create": {
                u = user(p);
                l = line(p);
                int pay = num(p.get("payType"), 0), n;
                List<LocalDate> ds = dates(q(p, "saleDates"));
                if (l.openType != 1) throw no("该线路尚未开通购票");
                if (ds.isEmpty()) throw no("还没有选择需要购票的日期");
                for (LocalDate d : ds) if (left(l, d) <= 0) throw no(d + "没有余票");
                n = ds.size();
                if (pay < 1 || pay > 5) throw no("支付方式错误");
                if (run(l, p.get("vehTime")) < 0) throw no("该时间没有班次");
                if (pay == 3 && !q(p, "sztNo").matches("\\d{9}")) throw no("卡号不为9位数，请重新输入");
                if (pay == 4 && u.cert != 3) throw no("免费证件尚未通过审核");
                if (pay == 5 && u.freeNum < n) throw no("您的免费次数为" + u.freeNum + "次");
                if (pay == 5) u.freeNum -= n;
                o = new Order();
                o.id = ++seq;
                o.mainNo = String.format("%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%2$04d", now, o.id % 10000);
                o.orderTime = now.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                o.u = u;
                o.l = l;
                o.on = st(l, p.get("onStationId"), true);
                o.off = st(l, p.get("offStationId"), false);
                o.payType = pay;
                o.run = run(l, p.get("vehTime"));
                o.sztNo = pay == 3 ? q(p, "sztNo") : "";
                o.price = l.price;
                o.paid = pay >= 4 ? 0 : l.price;
                for (LocalDate d : ds) {
                    Day y = new Day();
                    y.id = ++seq;
                    y.date = d;
                    y.status = pay <= 3 ? 0 : 2; // a card is charged on boarding; free rides and certificates are settled now
                    y.payNo = o.sztNo;
                    o.days.add(y);
                }
                orders.add(o);
                return env(pay <= 2 ? "下单成功，请尽快支付" : "预订成功", m("main", order(o)));
            }
            case "/order/phone/main/data": {
                u = user(p);
                String st = q(p, "payStatus");
                List<Object> r = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    o = orders.get(i);
                    boolean open = false;
                    for (Day d : o.days) open |= (d.status == 0 || d.status == 2) && !d.date.isBefore(LocalDate.now());
                    if (o.u == u && (st.equals("1") ? open : !st.equals("2") || !open)) r.add(order(o));
                }
                return page(r, p);
            }
            case "/order/phone/main/second/detail":
            case "/order/phone/main/detail":
                return env("成功", order(order(user(p), q(p, "id"))));
            case "/order/phone/cancel": {
                u = user(p);
                o = order(u, q(p, "id"));
                List<LocalDate> ds = p.containsKey("saleDates") ? dates(p.get("saleDates")) : null;
                List<Day> hit = new ArrayList<>();
                for (Day d : o.days)
                    if ((d.status == 0 || d.status == 2) && (ds == null || ds.contains(d.date))) {
                        if (dep(o, d).isAfter(now.plusMinutes(15))) hit.add(d);
                        else if (ds != null) throw no("发车前15分钟禁止取消当天的预订");
                    }
                if (hit.isEmpty()) throw no("没有可取消的车票");
                for (Day d : hit) d.status = 1;
                if (o.payType == 5) u.freeNum += hit.size();
                return env("已取消" + hit.size() + "天的预订", "");
            }
            case "/order/phone/refund":
            case "/order/phone/update/szt": {
                u = user(p);
                boolean refund = path.endsWith("refund");
                String card = q(p, "payNo");
                if (!refund && !card.matches("\\d{9}")) throw no("卡号不为9位数，请重新输入");
                List<LocalDate> ds = dates(q(p, "runDate"));
                double back = 0;
                int n = 0;
                for (Order x : orders)
                    if (x.u == u && String.valueOf(x.l.lineId).equals(p.get("lineId")) && (refund || x.payType == 3))
                        for (Day d : x.days)
                            if ((d.status == 0 || d.status == 2) && ds.contains(d.date) && dep(x, d).isAfter(now.plusMinutes(30))) {
                                n++;
                                if (!refund) {
                                    d.payNo = card;
                                    continue;
                                }
                                back += d.status == 2 ? x.paid : 0;
                                d.status = d.status == 2 ? 3 : 1;
                                if (x.payType == 5) u.freeNum++;
                            }
                if (n == 0) throw no(refund ? "没有可退的车票" : "没有可修改的车票");
                return env(refund ? "退票成功，退款" + money(back) + "元" : "修改成功", "");
            }
            case "/order/phone/second/data": {
                u = user(p);
                List<Map<String, Object>> r = new ArrayList<>();
                for (Order x : orders)
                    if (x.u == u) for (Day d : x.days) if ((d.status == 0 || d.status == 2) && !d.date.isBefore(LocalDate.now())) r.add(trip(x, d));
                r.sort(Comparator.comparing(x -> x.get("runDate") + "" + x.get("vehTime")));
                return env("成功", r);
            }
            case "/order/phone/second/detail":
            case "/order/phone/is/ticket": {
                u = user(p);
                for (Order x : orders)
                    for (Day d : x.days)
                        if (x.u == u && String.valueOf(d.id).equals(p.get("id"))) {
                            return env("成功", trip(x, d));
                        }
                throw no("车票不存在");
            }
            case "/szt/phone/set/info": {
                u = user(p);
                String card = q(p, "sztNo").trim();
                if (!card.isEmpty() && !card.matches("\\d{9}")) throw no("卡号不为9位数，请重新输入");
                u.sztNo = card;
                return env(card.isEmpty() ? "解除绑定成功" : "绑定成功", "");
            }
            case "/customer/phone/detail":
                u = user(p);
                code(p);
                return env("成功", m("sztNo", u.sztNo));
            case "/customer/phone/certificate/detail":
                u = user(p);
                code(p);
                return env("成功", m("certificateStatus", u.cert));
            case "/customer/phone/szt/free/num":
                u = user(p);
                code(p);
                return env("成功", m("sztFreeNum", String.valueOf(u.freeNum)));
            case "/phone/upload/customer/certificate": {
                u = user(p);
                if (u.cert == 1 || u.cert == 3) throw no(u.cert == 1 ? "证件审核中，请勿重复提交" : "证件已通过审核");
                if (q(p, "perName").trim().isEmpty() || q(p, "identityNo").length() != 18 || num(p.get("certType"), 0) < 1) throw no("证件信息不完整");
                if (num(p.get("identityFile"), 0) == 0 || num(p.get("certificateFile"), 0) == 0) throw no("请上传证件照片");
                u.cert = 1;
                rec(u, "cert", null, null, p);
                return env("提交成功，审核时间为1-3个工作日", "");
            }
            case "/admin/certificate/review": { // the back office's verdict on a submitted certificate (no app screen calls it)
                u = users.get(q(p, "phone"));
                int verdict = num(p.get("certificateStatus"), 0);
                if (u == null || u.cert != 1 || verdict != 2 && verdict != 3) throw no("没有待审核的证件");
                u.cert = verdict;
                return env("审核完成", "");
            }
            case "/evaluate/phone/upload/data":
                u = user(p);
                if (q(p, "content").trim().isEmpty()) throw no("请输入您的宝贵意见");
                rec(u, "feedback", null, null, p);
                return env("提交成功", "");
            case "/more/phone/data": {
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> a : data.more) {
                    Map<String, Object> b = new LinkedHashMap<>(a);
                    b.remove("html");
                    r.add(b);
                }
                return env("成功", r);
            }
            case "/more/phone/record/detail":
                for (Map<String, Object> a : data.more) if (a.get("id").equals(q(p, "id"))) return env("成功", a.get("html"));
                throw no("页面不存在");
            case "/inform/phone/data":
                user(p);
                return page(data.notices, p);
            case "/upload/phone/error/log":
                if (!q(p, "key").equals(DateStringUtils.digest(LocalDate.now().toString().replace("-", "")))) throw no("校验失败");
                rec(null, "log", null, null, p);
                return env("成功", "");
            case "/version/phone/last/data": {
                Map<String, Object> v = new LinkedHashMap<>(data.version);
                v.put("url", "https://update.transit.example" + v.remove("apk"));
                return env("成功", v);
            }
            case "/v1/bus/mbcommonservice":
                return bus(p);
        }
        if (path.equals(data.version.get("apk"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // The update download is a zip that holds only version.txt. It is not an installable
            // Android package, which would also need a manifest and compiled code, even though the
            // response is labelled as one.
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry("version.txt"));
                z.write(String.valueOf(data.version.get("version")).getBytes(UTF_8));
            }
            return b.toByteArray();
        }
        if (path.matches("/img/\\w+\\.png")) {
            BufferedImage img = new BufferedImage(320, 100, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 320 * 100; i++) img.setRGB(i % 320, i / 320, (path.hashCode() & 0x7f7f7f) + (i % 320 / 2));
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return b.toByteArray();
        }
        return null;
    }

    /** Bus position of the plate, moved along its line by the clock, with digits shifted as RealtimeLocationFetcher undoes. */
    static String bus(Map<String, String> p) {
        String t = q(p, "t");
        Map<String, Object> r = m("success", "false", "msg", "签名错误");
        if ("get_realtime_location".equals(p.get("method")) && DateStringUtils.digest(t + SECRET + q(p, "n") + q(p, "ver")).equals(p.get("sign"))) {
            r.put("msg", "未找到该车辆");
            for (Line l : data.lines)
                if (!l.vehCode.isEmpty() && l.vehCode.equals(p.get("plate_number"))) {
                    double now = LocalTime.now().toSecondOfDay() / 60.0, lng = 0, lat = 0;
                    if (l.every > 0) now = mins(l.vehTime) + ((now - mins(l.vehTime)) % l.every + l.every) % l.every; // the run under way
                    for (int i = l.stations.size() - 1; i >= 0; i--) {
                        Station a = l.stations.get(i), b = l.stations.get(Math.min(i + 1, l.stations.size() - 1));
                        double f = a == b ? 0 : Math.min(1, (now - mins(a.time)) / Math.max(1, mins(b.time) - mins(a.time)));
                        lng = a.lng + (b.lng - a.lng) * Math.max(f, 0);
                        lat = a.lat + (b.lat - a.lat) * Math.max(f, 0);
                        if (now >= mins(a.time)) break;
                    }
                    r = m("success", "true", "msg", "", "data", m("lng", String.format(Locale.US, "%.6f", lng), "lat", String.format(Locale.US, "%.6f", lat)));
                }
        }
        char[] k = DateStringUtils.digest(t + SECRET + q(p, "gm") + BUS_HOST).toCharArray(), v = GSON.toJson(r).toCharArray();
        for (int i = 0; i < v.length; i++) if (v[i] >= '0' && v[i] <= '9') v[i] = (char) ('0' + (v[i] - '0' + k[i % k.length] % 10) % 10);
        return new String(v);
    }

    /** Lines passing the filter, boarding nearest to on and alighting nearest to off (within the radius in metres), nearest first, paged. */
    static Map<String, Object> search(Map<String, String> p, Predicate<Line> f, double[] on, double[] off, double radius) {
        List<Object[]> hits = new ArrayList<>();
        for (Line l : data.lines) {
            Station a = f.test(l) ? near(l, on, true, -1, radius) : null, b = a == null ? null : near(l, off, false, l.stations.indexOf(a), radius);
            if (b != null) hits.add(new Object[]{row(l, a, b), (on == null ? 0 : dist(a, on)) + (off == null ? 0 : dist(b, off))});
        }
        hits.sort(Comparator.comparing(h -> (Double) h[1]));
        List<Object> r = new ArrayList<>();
        for (Object[] h : hits) r.add(h[0]);
        return page(r, p);
    }

    static Station near(Line l, double[] pt, boolean on, int after, double radius) {
        Station best = null;
        for (int i = after + 1; i < l.stations.size(); i++) {
            Station s = l.stations.get(i);
            if (s.on != on || pt != null && dist(s, pt) > radius) continue;
            if (best == null || (pt == null ? !on : dist(s, pt) < dist(best, pt))) best = s;
        }
        return best;
    }

    static double dist(Station s, double[] pt) {
        double r = Math.PI / 180, a = Math.sin((pt[1] - s.lat) * r / 2), b = Math.sin((pt[0] - s.lng) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(s.lat * r) * Math.cos(pt[1] * r) * b * b));
    }

    /** One line between two stations, as SearchResultBean / LineDetailBean / favourites rows read it. */
    static Map<String, Object> row(Line l, Station on, Station off) {
        double part = 0, all = 0;
        List<Station> s = l.stations;
        for (int i = 1; i < s.size(); i++) {
            double d = dist(s.get(i - 1), new double[]{s.get(i).lng, s.get(i).lat});
            all += d;
            if (i > s.indexOf(on) && i <= s.indexOf(off)) part += d;
        }
        int need = mins(off.time) - mins(on.time), per = l.perNum;
        for (Rec r : recs) if (r.l == l && (r.kind.equals("apply") || r.kind.equals("join"))) per++;
        return m("id", l.lineId, "lineId", l.lineId, "lineNo", l.lineNo, "vehTime", l.vehTime, "startTime", on.time,
                "onStationId", on.id, "onStationName", on.name, "offStationId", off.id, "offStationName", off.name,
                "mileage", money(Math.round(l.mileage * part / all * 10) / 10.0), "needTime", (need >= 60 ? need / 60 + "小时" : "") + need % 60 + "分钟",
                "price", money(l.price), "tradePrice", money(l.price), "status", 5, "openType", l.openType, "perNum", per, "seats", l.seats);
    }

    /** The user's favourites, sign-ups, joins, proposals or bought lines as list rows. */
    static List<Object> rows(User u, String kind) {
        List<Object> r = new ArrayList<>();
        if (kind.equals("buy")) {
            for (Order o : orders)
                if (o.u == u && find(u, "hide", o.l, null) == null && !r.contains(o.l)) r.add(o.l);
            r.replaceAll(x -> {
                Map<String, Object> m = row((Line) x, st((Line) x, null, true), st((Line) x, null, false));
                m.put("customerId", u.id);
                return m;
            });
            return r;
        }
        for (Rec c : recs) {
            if (c.u != u || !c.kind.equals(kind)) continue;
            Map<String, Object> m;
            if (kind.equals("create")) {
                int per = 0;
                for (Rec d : recs)
                    if (d.kind.equals("create") && d.p.get("vehTime").equals(c.p.get("vehTime")) && near(d, c, "on") && near(d, c, "off")) per++;
                m = new LinkedHashMap<>(c.p);
                m.remove("keyCode");
                m.putAll(m("startTime", c.p.get("vehTime"), "perNum", per, "price", "", "status", 1, "type", 1, "changeStatus", "1"));
            } else {
                Station on = c.on != null ? c.on : st(c.l, null, true), off = c.off != null ? c.off : st(c.l, null, false);
                m = row(c.l, on, off);
                m.putAll(m("customerId", u.id, "type", c.l.openType, "onLng", on.lng, "onLat", on.lat, "offLng", off.lng, "offLat", off.lat,
                        "changeStatus", (Integer) m.get("perNum") >= c.l.seats ? "2" : "1"));
            }
            m.put("id", c.id);
            r.add(0, m);
        }
        return r;
    }

    static boolean near(Rec a, Rec b, String end) {
        Station s = new Station();
        s.lng = Double.parseDouble(a.p.get(end + "Lng"));
        s.lat = Double.parseDouble(a.p.get(end + "Lat"));
        return dist(s, new double[]{Double.parseDouble(b.p.get(end + "Lng")), Double.parseDouble(b.p.get(end + "Lat"))}) < 1000;
    }

    /** An order with its days: fields of OrderListBean.ReturnData and MainOrderBean. */
    static Map<String, Object> order(Order o) {
        Map<String, Object> r = trip(o, null);
        List<Object> days = new ArrayList<>();
        StringBuilder dates = new StringBuilder();
        int refunded = 0;
        boolean paid = false, unpaid = false, back = false;
        for (Day d : o.days) {
            days.add(trip(o, d));
            dates.append(',').append(d.date);
            paid |= d.status == 2;
            unpaid |= d.status == 0;
            back |= d.status == 3;
            if (d.status == 3) refunded++;
        }
        int n = o.days.size();
        r.putAll(m("mainNo", o.mainNo, "status", paid ? 2 : unpaid ? 0 : back ? 3 : 1, "originalPrice", money(o.price * n), "tradePrice", money(o.paid * n),
                "price", money(o.paid * n), "payNo", o.sztNo, "opType", 1, "dayNum", n, "refundNum", refunded, "remarks", "",
                "saleDates", dates.substring(1), "secondList", days));
        return r;
    }

    /** One day of an order (TripBean / SecondList / SonOrderBean fields), or the common part of the order. */
    static Map<String, Object> trip(Order o, Day d) {
        Map<String, Object> r = row(o.l, o.on, o.off);
        r.putAll(m("vehTime", at(o.l.vehTime, o.run), "startTime", at(o.on.time, o.run)));
        r.putAll(m("id", d == null ? o.id : d.id, "mainId", o.id, "lineName", o.l.lineNo, "userId", o.u.id, "userName", o.u.phone,
                "orderTime", o.orderTime, "payType", o.payType, "alipayCost", 0, "vehCode", o.l.vehCode, "perName", o.u.phone));
        if (d != null)
            r.putAll(m("runDate", d.date.toString(), "status", d.status, "payNo", d.payNo, "originalPrice", money(o.price), "tradePrice", money(o.paid)));
        return r;
    }

    static Order order(User u, String id) {
        for (Order o : orders) if (o.u == u && String.valueOf(o.id).equals(id)) return o;
        throw no("订单不存在");
    }

    static LocalDateTime dep(Order o, Day d) {
        return d.date.atStartOfDay().plusMinutes(mins(o.l.vehTime) + o.run);
    }

    /** Minutes from the line's first run to the run leaving at vehTime (-1: none leaves then). A shuttle (every > 0) runs
     *  every day from its vehTime every `every` minutes until midnight; other lines run once, on weekdays. */
    static int run(Line l, String vehTime) {
        int d = l.every == 0 ? 0 : vehTime != null && vehTime.matches("\\d{4}") ? mins(vehTime) - mins(l.vehTime) : -1;
        return d >= 0 && (l.every == 0 || d % l.every == 0) ? d : -1;
    }

    /** Seats left on a service day; -1 for days the line does not run (past days, weekends but for shuttles). */
    static int left(Line l, LocalDate d) {
        if (d.isBefore(LocalDate.now()) || d.getDayOfWeek().getValue() > 5 && l.every == 0) return -1;
        int n = l.seats;
        for (Order o : orders) if (o.l == l) for (Day y : o.days) if (y.date.equals(d) && (y.status == 0 || y.status == 2)) n--;
        return n;
    }

    static List<LocalDate> range(Map<String, String> p) {
        List<LocalDate> ds = dates(q(p, "beginDate") + "," + q(p, "endDate")), r = new ArrayList<>();
        if (ds.size() != 2 || ds.get(1).isBefore(ds.get(0)) || ds.get(1).isAfter(ds.get(0).plusDays(62))) throw no("日期范围错误");
        for (LocalDate d = ds.get(0); !d.isAfter(ds.get(1)); d = d.plusDays(1)) r.add(d);
        return r;
    }

    /** Dates written yyyy-MM-dd or yyyyMMdd, in any list. */
    static List<LocalDate> dates(String s) {
        List<LocalDate> r = new ArrayList<>();
        Matcher m = Pattern.compile("(\\d{4})-?(\\d{2})-?(\\d{2})").matcher(s);
        while (m.find()) r.add(LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
        return r;
    }

    /** The user the request's credentials name (userId/customerId/id with keyCode); 510 if not logged in, 505 if the key is stale. */
    static User user(Map<String, String> p) {
        String[] k = p.containsKey("userId") ? new String[]{"userId", "userName"} : p.containsKey("customerId") ? new String[]{"customerId", "customerName"} : new String[]{"id", "loginName"};
        User u = null;
        for (User x : users.values()) if (String.valueOf(x.id).equals(p.get(k[0]))) u = x;
        if (u == null || u.key == null || q(p, "keyCode").isEmpty()) throw new Fail(510, "登录已失效，请重新登录");
        if (!u.key.equals(p.get("keyCode")) || !u.phone.equals(p.get(k[1]))) throw new Fail(505, "您的账号已在其他设备登录，请重新登录");
        return u;
    }

    static void code(Map<String, String> p) {
        if (!DateStringUtils.encode(LocalDate.now().toString().replace("-", "")).equals(p.get("loginCode"))) throw no("校验码错误，请检查手机日期");
    }

    static Line line(Map<String, String> p) {
        return line(q(p, "lineId"));
    }

    static Line line(String id) {
        for (Line l : data.lines) if (String.valueOf(l.lineId).equals(id)) return l;
        throw no("线路不存在");
    }

    /** The station of the line by id, or by default the first boarding / last alighting one. */
    static Station st(Line l, String id, boolean on) {
        Station r = null;
        for (Station s : l.stations) if (id == null || id.isEmpty() ? s.on == on && (r == null || !on) : String.valueOf(s.id).equals(id)) r = s;
        if (r == null) throw no("站点不存在");
        return r;
    }

    static boolean dir(Line l, Map<String, String> p) {
        int t = num(p.get("type"), 0);
        return t == 0 || l.dir == t;
    }

    static List<Map<String, Object>> adverts() {
        String today = LocalDate.now().toString();
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> a : data.adverts)
            if (String.valueOf(a.get("beginDate")).compareTo(today) <= 0 && today.compareTo(String.valueOf(a.get("endDate"))) <= 0) r.add(a);
        return r;
    }

    static Map<String, Object> advert(String id) {
        for (Map<String, Object> a : adverts()) if (a.get("id").equals(id)) return a;
        throw no("活动不存在");
    }

    static int id(Map<String, Object> a) {
        return num(String.valueOf(a.get("id")), 0);
    }

    static Rec rec(User u, String kind, Line l, LocalDate d, Map<String, String> p) {
        Rec r = new Rec();
        r.id = ++seq;
        r.u = u;
        r.kind = kind;
        r.l = l;
        r.date = d;
        r.p = p;
        recs.add(r);
        System.getProperties().put("backend.rec." + kind, p);
        return r;
    }

    static Rec find(User u, String kind, Line l, LocalDate d) {
        for (Rec r : recs) if (r.u == u && r.kind.equals(kind) && r.l == l && Objects.equals(r.date, d)) return r;
        return null;
    }

    static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int size = num(p.get("pageSize"), 10), from = Math.min(all.size(), (Math.max(1, num(p.get("pageNo"), 1)) - 1) * Math.max(size, 1));
        return env("成功", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "returnSize", all.size());
    }

    static Map<String, Object> env(String info, Object data, Object... more) {
        Map<String, Object> r = m("returnCode", 500, "returnInfo", info, "returnData", data);
        r.putAll(m(more));
        return r;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Fail no(String msg) {
        return new Fail(505, msg);
    }

    static String q(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    static int num(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }

    static double[] ll(String s) {
        try {
            String[] a = s.split(",");
            return new double[]{Double.parseDouble(a[0]), Double.parseDouble(a[1])};
        } catch (Exception e) {
            return null;
        }
    }

    static int mins(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(2, 4));
    }

    /** The time add minutes after hhmm, as HHmm. */
    static String at(String hhmm, int add) {
        int t = (mins(hhmm) + add) % 1440;
        return String.format("%02d%02d", t / 60, t % 60);
    }

    static String hhmm(String t) {
        return t.substring(0, 2) + ":" + t.substring(2);
    }

    static String money(double d) {
        return java.math.BigDecimal.valueOf(d).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
