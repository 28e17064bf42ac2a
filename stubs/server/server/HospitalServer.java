// A stand-in for the hospital group's API server, written from the app's callers: seed data (seed.json) plus what the app changes, kept in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Answers the app's calls as the hospital's server would: plain proxied requests (absolute URIs) and CONNECT
 * tunnels with TLS inside, on 127.0.0.1 at the port of http.proxyPort. Methods are chosen by kind and method
 * (the README's section on this stand-in); /mobile/login and /mobile/logout keep the sessions; /img/... gives a placeholder picture.
 * The user's token travels only inside TLS: plain requests that carry one, or log in, are refused.
 * Registration hours come from the system property server.regHours ("HH:mm:ss-HH:mm:ss", all day by default).
 */
public class HospitalServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static boolean started;
    private static Seed seed;

    // What the app changes: sessions (token -> openId), users, registrations, appointments, recharges.
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, Integer> regLeft = new HashMap<>();    // officeId + seg
    private static final Map<Integer, Integer> yuyueLeft = new HashMap<>(); // numberId
    private static final Map<Integer, Integer> yuyueTaken = new HashMap<>();
    private static final List<Reg> regs = new ArrayList<>();
    private static final List<Yuyue> yuyues = new ArrayList<>();
    private static final Map<String, Recharge> recharges = new HashMap<>();
    private static int nextId = 1000;

    public static synchronized void start() {
        if (started) return;
        started = true;
        int port = Integer.getInteger("http.proxyPort", 18080);
        try {
            seed = GSON.fromJson(new InputStreamReader(HospitalServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
            for (Hos h : seed.hospitals) {
                for (Office o : h.offices) for (String seg : o.reg.keySet()) regLeft.put(o.officeId + seg, o.reg.get(seg));
                for (Doctor d : h.doctors)
                    for (String seg : d.yuyue.keySet())
                        for (int i = 0; i < d.yuyue.get(seg).length; i++) yuyueLeft.put(numberId(d, i + 1, seg), d.yuyue.get(seg)[i]);
            }
            final ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            daemon(new Runnable() {
                public void run() {
                    while (true) {
                        try {
                            final Socket s = ss.accept();
                            daemon(new Runnable() { public void run() { serve(s); } });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (BindException e) {
            System.err.println("HospitalServer: port " + port + " is taken, assuming the server already runs there");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("http.proxyPort", args[0]);
        start();
        System.out.println("HospitalServer on 127.0.0.1:" + Integer.getInteger("http.proxyPort", 18080));
        Thread.currentThread().join();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "HospitalServer");
        t.setDaemon(true);
        t.start();
    }

    // ---- HTTP ----

    private static void serve(Socket sock) {
        try {
            sock.setSoTimeout(20000);
            InputStream in = sock.getInputStream();
            String[] line = readHead(in);
            if (line == null) return;
            if ("CONNECT".equals(line[0])) {
                sock.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                sock.getOutputStream().flush();
                String host = line[1].substring(0, line[1].lastIndexOf(':'));
                SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(sock, host, sock.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                String[] inner = readHead(ssl.getInputStream());
                if (inner != null) reply(inner[1], ssl.getOutputStream(), true);
                ssl.close();
            } else {
                reply(line[1], sock.getOutputStream(), false);
            }
        } catch (Exception e) {
            System.err.println("HospitalServer: " + e);
        } finally {
            try { sock.close(); } catch (Exception ignored) { }
        }
    }

    /** The request line split at spaces, after reading the headers up to the blank line; null at end of stream. */
    private static String[] readHead(InputStream in) throws Exception {
        String first = null;
        while (true) {
            StringBuilder sb = new StringBuilder();
            int c;
            while ((c = in.read()) != -1 && c != '\n') if (c != '\r') sb.append((char) c);
            if (c == -1 && sb.length() == 0) return null;
            if (first == null) first = sb.toString();
            else if (sb.length() == 0) return first.split(" ");
        }
    }

    private static SSLContext tlsContext;

    private static synchronized SSLContext tls() throws Exception {
        if (tlsContext == null) {
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream f = new FileInputStream(System.getProperty("server.keystore", "target/server.jks"))) {
                ks.load(f, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            tlsContext = SSLContext.getInstance("TLS");
            tlsContext.init(kmf.getKeyManagers(), null, null);
        }
        return tlsContext;
    }

    private static void reply(String target, OutputStream out, boolean tls) throws Exception {
        URI uri = new URI(target);
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() != null)
            for (String kv : uri.getRawQuery().split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        String path = uri.getRawPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            body = picture(path);
            type = "image/png";
        } else {
            Object answer;
            synchronized (HospitalServer.class) {
                try {
                    // The user's token, and the login that hands one out, travel only inside TLS.
                    if (!tls && (q.containsKey("server_token") || q.containsKey("usertoken") || path.endsWith("/mobile/login")))
                        throw new Refusal("请使用https");
                    answer = answer(path, q);
                } catch (Refusal r) {
                    answer = m("code", "0001", "msg", r.getMessage());
                } catch (NumberFormatException e) {
                    answer = m("code", "0001", "msg", "参数错误");
                }
            }
            body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** A small solid picture for the avatar and image URLs the replies carry, its colour taken from the path. */
    private static byte[] picture(String path) throws Exception {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(path.hashCode() & 0xffffff);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    // ---- The API ----

    private static Object answer(String path, Map<String, String> q) {
        Call c = new Call(q);
        if (path.endsWith("/mobile/login")) return login(c);
        if (path.endsWith("/mobile/logout")) {
            if (sessions.remove(c.p("usertoken")) == null) throw new Refusal("没有这个登录");
            return m("code", "0000");
        }
        if (!path.endsWith("/api/v1")) throw new Refusal("未知的路径 " + path);
        String kind = c.p("kind"), method = c.p("method");
        if ("hos".equals(kind)) return ok(hos(c, method));
        if (!"usr".equals(kind) && !"serve".equals(kind) && !"pay".equals(kind)) throw new Refusal("未知的类别 " + kind);
        String openId = sessions.get(c.p("server_token"));
        if (openId == null) throw new Refusal("登录已失效，请重新登录");
        User u = users.get(openId);
        if ("usr".equals(kind)) return usr(c, method, u);
        if ("pay".equals(kind)) return pay(c, method, u);
        return serve(c, method, u);
    }

    private static Object login(Call c) {
        String code = c.p("code");
        String h = hash(code);
        String openId = "o" + h.substring(0, 27);
        User u = users.get(openId);
        if (u == null) {
            u = new User();
            u.openId = openId;
            u.unionId = "u" + hash("union" + code).substring(0, 27);
            u.userName = "微信用户" + h.substring(0, 4).toUpperCase();
            u.headImg = "http://clinic.example/img/head-" + h.substring(0, 8) + ".png";
            users.put(openId, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, openId);
        return m("code", "0000", "data", m("userToken", token, "openId", u.openId, "unionId", u.unionId,
                "userName", u.userName, "headImg", u.headImg));
    }

    private static Object hos(Call c, String method) {
        if ("getHosInfoList".equals(method)) {
            if (c.i("hos_group_id") != seed.hosGroupId) throw new Refusal("没有这个医院集团");
            List<Object> list = new ArrayList<>();
            for (Hos h : seed.hospitals) list.add(m("hosId", h.hosId, "hosShortName", h.hosShortName, "hosImg", img("hos", h.hosId)));
            return list;
        }
        Hos h = hos(c);
        switch (method) {
            case "getHosInfo": {
                // Buildings and floors follow from where the departments are.
                Map<String, Map<String, List<Object>>> where = new LinkedHashMap<>();
                for (Office o : h.offices) {
                    if (!where.containsKey(o.building)) where.put(o.building, new LinkedHashMap<String, List<Object>>());
                    Map<String, List<Object>> floors = where.get(o.building);
                    if (!floors.containsKey(o.floor)) floors.put(o.floor, new ArrayList<>());
                    floors.get(o.floor).add(m("officeName", o.officeName));
                }
                List<Object> buildings = new ArrayList<>();
                for (String b : where.keySet()) {
                    int buildingId = h.hosId * 10 + buildings.size() + 1;
                    List<Object> floors = new ArrayList<>();
                    for (String f : where.get(b).keySet())
                        floors.add(m("buildingId", buildingId, "floorId", buildingId * 10 + floors.size() + 1, "floorName", f, "officeList", where.get(b).get(f)));
                    buildings.add(m("buildingId", buildingId, "buildingName", b, "floorList", floors));
                }
                return m("hosImg", img("hos", h.hosId), "hosIntro", h.hosIntro, "hosProvince", h.hosProvince, "hosCity", h.hosCity,
                        "hosArea", h.hosArea, "hosAddr", h.hosAddr, "hosBus", h.hosBus, "hosMetro", h.hosMetro, "hosTel", h.hosTel,
                        "hosSite", h.hosSite, "buildingList", buildings);
            }
            case "getOfficeList": {
                List<Object> list = new ArrayList<>();
                for (Office o : h.offices) list.add(m("officeId", o.officeId, "officeName", o.officeName));
                return list;
            }
            case "getOfficeDetail": {
                Office o = office(h, c.i("office_id"));
                return m("officeLocation", o.building + o.floor, "officeIntro", o.officeIntro);
            }
            case "getDoctorList": {
                Office o = office(h, c.i("office_id"));
                List<Object> list = new ArrayList<>();
                for (Doctor d : h.doctors)
                    if (d.officeId == o.officeId)
                        list.add(m("doctorId", String.valueOf(d.doctorId), "doctorName", d.doctorName, "doctorGender", d.doctorGender, "doctorLevel", d.doctorLevel));
                return m("list", list);
            }
            case "getDoctorDetail": {
                Doctor d = doctor(h, c.i("doctor_id"));
                return m("doctorName", d.doctorName, "doctorGender", d.doctorGender, "officeName", office(h, d.officeId).officeName,
                        "doctorLevel", d.doctorLevel, "doctorIntro", d.doctorIntro, "doctorSkill", d.doctorSkill);
            }
            case "getExpertList": {
                List<Object> list = new ArrayList<>();
                for (Doctor d : h.doctors)
                    if (d.expert)
                        list.add(m("expertImg", img("doctor", d.doctorId), "expertName", d.doctorName, "expertGender", d.doctorGender,
                                "officeName", office(h, d.officeId).officeName, "expertLevel", d.doctorLevel, "expertIntro", d.doctorIntro,
                                "expertIllness", d.doctorSkill, "expertSurgery", d.surgery));
                return list;
            }
            case "getHosQuestionList": {
                List<Object> list = new ArrayList<>();
                for (Question x : h.questions)
                    list.add(m("queId", x.queId, "queParentId", x.queParentId, "queContent", x.queContent, "queOrder", x.queOrder));
                return list;
            }
            case "getHosQuestionAnswer": {
                int id = c.i("question_id");
                for (Question x : h.questions)
                    if (x.queId == id && x.answer != null) return m("queueId", x.queId, "answerContent", x.answer);
                throw new Refusal("没有这个问题");
            }
        }
        throw new Refusal("未知的方法 " + method);
    }

    private static Object usr(Call c, String method, User u) {
        switch (method) {
            case "bindCard": {
                String no = c.p("card_no"), name = c.p("name"), id = c.p("id_card"), mobile = c.p("mobile");
                Card card = null;
                for (Card k : seed.cards) if (k.cardNo.equals(no)) card = k;
                if (card == null || !card.ownerName.equals(name) || !card.ownerIdCard.equalsIgnoreCase(id) || !card.ownerMobile.equals(mobile))
                    throw new Refusal("就诊卡信息与医院记录不符");
                if (u.cards.contains(card.id)) throw new Refusal("该就诊卡已绑定");
                u.cards.add(card.id);
                if (u.defaultCard == 0) u.defaultCard = card.id;
                return m("code", "0000", "msg", "绑定成功", "data",
                        m("cardNo", card.cardNo, "cardId", card.id, "ownerName", card.ownerName, "isDefault", u.defaultCard == card.id));
            }
            case "getCardList": {
                List<Object> list = new ArrayList<>();
                for (int id : u.cards) {
                    Card k = card(id);
                    list.add(m("id", k.id, "cardNo", k.cardNo, "ownerName", k.ownerName, "balance", k.balance, "isDefault", u.defaultCard == id));
                }
                return ok(list);
            }
            case "getCardById": {
                Card k = boundCard(u, c.i("id"));
                return ok(m("cardNo", k.cardNo, "balance", k.balance, "ownerName", k.ownerName, "ownerMobile", k.ownerMobile, "ownerIdCard", k.ownerIdCard));
            }
            case "setDefaultCard": {
                int id = c.i("id");
                boolean bound = u.cards.contains(id);
                if (bound) u.defaultCard = id;
                return ok(bound);
            }
            case "unBindCard": {
                Integer id = c.i("id");
                // A card with money on it stays bound (card_has_balance).
                boolean done = u.cards.contains(id) && card(id).balance == 0 && u.cards.remove(id);
                if (done && u.defaultCard == id) u.defaultCard = u.cards.isEmpty() ? 0 : u.cards.get(0);
                return ok(done);
            }
        }
        throw new Refusal("未知的方法 " + method);
    }

    private static Object pay(Call c, String method, User u) {
        if ("wechatRecharge".equals(method)) {
            Card k = boundCard(u, c.i("card_id"));
            int money = c.i("money");
            if (money <= 0) throw new Refusal("充值金额有误");
            Recharge r = new Recharge();
            r.no = "RC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++nextId);
            r.card = k;
            r.money = money;
            recharges.put(r.no, r);
            return ok(m("rechargeNo", r.no, "prePayId", "wx" + hash(r.no).substring(0, 24)));
        }
        if ("wechatOrderQuery".equals(method)) {
            Recharge r = recharges.get(c.p("rechargeNo"));
            if (r == null) throw new Refusal("没有这笔充值");
            if (!r.added) {
                r.card.balance += r.money;
                r.added = true;
            }
            return m("code", "0000");
        }
        throw new Refusal("未知的方法 " + method);
    }

    private static Object serve(Call c, String method, User u) {
        switch (method) {
            case "getGuaHaoList": {
                List<Object> list = new ArrayList<>();
                for (Reg r : regs)
                    if (r.user == u)
                        list.add(0, m("guahaoId", r.id, "guahaoDate", r.day, "guahaoSegment", seg(r.seg), "officeName", r.office.officeName,
                                "guahaoStatus", r.day == day(0) ? "挂号成功" : "已完成就诊", "hosId", r.hos.hosId));
                return ok(list);
            }
            case "getYuYueList": {
                List<Object> list = new ArrayList<>();
                for (Yuyue y : yuyues)
                    if (y.user == u)
                        list.add(0, m("yuyueId", y.id, "yuyueStatus", y.cancelled ? "预约取消" : "预约成功", "doctorLevel", y.doctor.doctorLevel,
                                "officeName", y.office.officeName, "yuyueSegment", seg(y.seg), "yuyueDate", y.day,
                                "doctorName", y.doctor.doctorName, "hosId", y.hos.hosId));
                return ok(list);
            }
            case "getFeeList": {
                Card k = defaultCard(u);
                List<Object> list = new ArrayList<>();
                for (Fee f : seed.fees)
                    if (f.cardNo.equals(k.cardNo))
                        list.add(m("orderId", f.orderId, "hosId", f.hosId, "orderName", f.orderName, "orderMoney", f.money(),
                                "orderStatus", f.paid ? "已付款" : "未付款", "createTime", time(f.created())));
                return ok(list);
            }
            case "getReportList": {
                Card k = defaultCard(u);
                List<Object> list = new ArrayList<>();
                for (Report r : seed.reports)
                    if (r.cardNo.equals(k.cardNo))
                        list.add(m("hosId", r.hosId, "reportId", r.reportId, "reportName", r.reportName, "officeName", r.officeName,
                                "createTime", time(r.created())));
                return ok(list);
            }
        }
        Hos h = hos(c);
        switch (method) {
            case "getGuaHaoOfficeList": {
                List<Object> list = new ArrayList<>();
                for (Office o : h.offices)
                    list.add(m("officeId", String.valueOf(o.officeId), "officeName", o.officeName, "numberTotalAmount", left(o, "AM") + left(o, "PM")));
                long[] hours = regHours();
                long now = System.currentTimeMillis();
                return ok(m("limit", now < hours[0] || now > hours[1], "startTime", time(hours[0]), "endTime", time(hours[1]), "list", list));
            }
            case "getGuaHaoNumberDetail": {
                Office o = office(h, c.i("office_id"));
                Card k = defaultCard(u);
                return ok(m("cardNo", k.cardNo, "ownerName", k.ownerName, "officeName", o.officeName,
                        "officeLocation", o.building + o.floor, "goodsMoney", o.fee));
            }
            case "confirmGuaHao": {
                Office o = office(h, c.i("office_id"));
                String seg = c.p("number_seg");
                if (!"AM".equals(seg) && !"PM".equals(seg)) throw new Refusal("时段有误");
                Card k = defaultCard(u);
                long[] hours = regHours();
                long now = System.currentTimeMillis();
                if (now < hours[0] || now > hours[1]) throw new Refusal("当前不在挂号时间内");
                if (left(o, seg) <= 0) throw new Refusal(o.officeName + seg(seg) + "的号已挂完");
                if (k.balance < o.fee) return ok(m("isRecharge", true));
                k.balance -= o.fee;
                regLeft.put(o.officeId + seg, left(o, seg) - 1);
                Reg r = new Reg();
                r.id = ++nextId;
                r.user = u;
                r.card = k;
                r.hos = h;
                r.office = o;
                r.room = o.rooms.get(0);
                r.seg = seg;
                r.day = day(0);
                r.money = o.fee;
                r.no = r.room.currNo + waiting(r.room) + 1;
                regs.add(r);
                return ok(m("isRecharge", false, "guahaoId", r.id));
            }
            case "getGuaHaoDetail": {
                Reg r = reg(u, h, c.i("guahao_id"));
                return ok(m("cardNo", r.card.cardNo, "ownerName", r.card.ownerName, "officeName", r.office.officeName,
                        "roomLocation", r.office.building + r.office.floor + r.room.roomName, "numberSegment", seg(r.seg),
                        "guahaoNo", String.valueOf(r.no), "guahaoStatus", r.day == day(0) ? "挂号成功" : "已完成就诊",
                        "orderMoney", r.money, "numberDay", time(r.day)));
            }
            case "getYuYueOfficeList": {
                List<Object> list = new ArrayList<>();
                for (Office o : h.offices) list.add(m("officeId", String.valueOf(o.officeId), "officeName", o.officeName));
                return ok(m("list", list));
            }
            case "getYuYueNumberDateList": {
                Office o = office(h, c.i("office_id"));
                List<Object> list = new ArrayList<>();
                for (int d = 1; d <= 7; d++) {
                    int total = 0;
                    for (Doctor doc : h.doctors)
                        if (doc.officeId == o.officeId)
                            for (String seg : doc.yuyue.keySet()) total += yuyueLeft.get(numberId(doc, d, seg));
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(day(d));
                    list.add(m("numberDay", time(day(d)), "numberWeek", WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1], "numberTotalAmount", total));
                }
                return ok(m("numberList", list));
            }
            case "getYuYueNumberDoctorList": {
                Office o = office(h, c.i("office_id"));
                int d = dayOf(c.p("number_day"));
                List<Object> list = new ArrayList<>();
                for (Doctor doc : h.doctors)
                    if (doc.officeId == o.officeId)
                        for (String seg : new String[]{"AM", "PM"})
                            if (doc.yuyue.containsKey(seg))
                                list.add(m("numberId", numberId(doc, d, seg), "doctorName", doc.doctorName, "doctorLevel", doc.doctorLevel,
                                        "numberSegment", seg(seg), "goodsMoney", doc.fee, "numberAmount", yuyueLeft.get(numberId(doc, d, seg))));
                return ok(m("doctorList", list));
            }
            case "getYuYueNumberDetail": {
                Office o = office(h, c.i("office_id"));
                int n = c.i("number_id");
                Doctor doc = number(h, n);
                if (doc.officeId != o.officeId) throw new Refusal("没有这个号源");
                Card k = defaultCard(u);
                return ok(m("cardNo", k.cardNo, "ownerName", k.ownerName, "officeName", o.officeName, "doctorName", doc.doctorName,
                        "roomName", room(o, doc).roomName, "numberSegment", seg(n % 10 == 0 ? "AM" : "PM"), "numberDay", time(day(n / 10 % 10))));
            }
            case "confirmYuYue": {
                int n = c.i("number_id");
                Doctor doc = number(h, n);
                Card k = defaultCard(u);
                if (yuyueLeft.get(n) <= 0) throw new Refusal("该号源已约满");
                yuyueLeft.put(n, yuyueLeft.get(n) - 1);
                Integer taken = yuyueTaken.get(n);
                yuyueTaken.put(n, taken = taken == null ? 1 : taken + 1);
                Yuyue y = new Yuyue();
                y.id = ++nextId;
                y.user = u;
                y.card = k;
                y.hos = h;
                y.doctor = doc;
                y.office = office(h, doc.officeId);
                y.numberId = n;
                y.seg = n % 10 == 0 ? "AM" : "PM";
                y.day = day(n / 10 % 10);
                y.no = taken;
                yuyues.add(y);
                return ok(m("yuyueId", y.id));
            }
            case "getYuYueDetail": {
                Yuyue y = yuyue(u, h, c.i("yuyue_id"));
                return ok(m("cardNo", y.card.cardNo, "ownerName", y.card.ownerName, "officeName", y.office.officeName,
                        "doctorName", y.doctor.doctorName, "roomLocation", y.office.building + y.office.floor + room(y.office, y.doctor).roomName,
                        "numberSegment", seg(y.seg), "yuyueNo", String.valueOf(y.no), "yuyueStatusCh", y.cancelled ? "取消预约" : "预约成功",
                        "numberDay", time(y.day)));
            }
            case "cancelYuYue": {
                Yuyue y = yuyue(u, h, c.i("yuyue_id"));
                if (y.cancelled) return ok(m("yuyue_id", 0));
                y.cancelled = true;
                yuyueLeft.put(y.numberId, yuyueLeft.get(y.numberId) + 1);
                return ok(m("yuyue_id", y.id));
            }
            case "getFeeDetail": {
                Fee f = fee(u, h, c.p("order_id"));
                return ok(m("orderNo", "MZ" + f.hosId + f.orderId, "orderName", f.orderName, "orderMoney", f.money(),
                        "orderStatus", f.paid ? "PAID" : "UNPAID", "orderStatusCh", f.paid ? "已付款" : "未付款",
                        "ownerName", cardByNo(f.cardNo).ownerName, "objType", f.objType, "createTime", time(f.created())));
            }
            case "getFeeItemList": {
                Fee f = fee(u, h, c.p("order_id"));
                return ok(f.items);
            }
            case "payOrder": {
                Fee f = fee(u, h, c.p("order_id"));
                if (f.paid) throw new Refusal("该费用已缴清");
                Card k = defaultCard(u);
                if (k.balance < f.money()) return ok(m("isRecharge", true));
                k.balance -= f.money();
                f.paid = true;
                return ok(m("isRecharge", false));
            }
            case "getReportDetail": {
                String id = c.p("report_id");
                for (Report r : seed.reports)
                    if (r.reportId.equals(id) && r.hosId == h.hosId && bound(u, r.cardNo)) {
                        Card k = cardByNo(r.cardNo);
                        Calendar birth = Calendar.getInstance();
                        birth.setTime(parse("yyyyMMdd", k.ownerIdCard.substring(6, 14)));
                        Calendar now = Calendar.getInstance();
                        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
                                - (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR) ? 1 : 0);
                        return ok(m("cardNo", k.cardNo, "reportName", r.reportName, "ownerName", k.ownerName,
                                "ownerGender", (k.ownerIdCard.charAt(16) - '0') % 2 == 1 ? "男" : "女", "ownerAge", String.valueOf(age),
                                "officeName", r.officeName, "doctorName", r.doctorName, "reportRemark", r.reportRemark,
                                "createTime", time(r.created()), "reportItemList", r.items));
                    }
                throw new Refusal("没有这份报告");
            }
            case "getOfficeQueueList": {
                List<Object> list = new ArrayList<>();
                for (Office o : h.offices) list.add(m("officeId", String.valueOf(o.officeId), "officeName", o.officeName));
                return ok(list);
            }
            case "getOfficeQueueDetailList": {
                Office o = office(h, c.i("office_id"));
                List<Object> rooms = new ArrayList<>();
                for (Room r : o.rooms)
                    rooms.add(m("roomName", r.roomName, "queueCurrNo", String.valueOf(r.currNo), "queueWaitNo", waiting(r)));
                return ok(m("queueRoomList", rooms));
            }
            case "getUserQueueList": {
                // The user's places: that user's registrations of today in this branch.
                List<Object> list = new ArrayList<>();
                for (Reg r : regs)
                    if (r.user == u && r.hos == h && r.day == day(0)) list.add(m("queueId", r.id, "officeName", r.office.officeName));
                return ok(list);
            }
            case "getUserQueueDetail": {
                Reg r = reg(u, h, c.i("queue_id"));
                if (r.day != day(0)) throw new Refusal("该挂号不在今天的队列中");
                return ok(m("roomLocation", r.office.building + r.office.floor + r.room.roomName, "officeName", r.office.officeName,
                        "doctorName", doctor(h, r.room.doctorId).doctorName, "myGuhaoNo", String.valueOf(r.no),
                        "queueIsPassed", r.no <= r.room.currNo ? "Y" : "N", "queueCurrNo", String.valueOf(r.room.currNo),
                        "queueWaitNo", Math.max(0, r.no - r.room.currNo - 1)));
            }
        }
        throw new Refusal("未知的方法 " + method);
    }

    // ---- Lookups and small helpers ----

    private static Hos hos(Call c) {
        int id = c.i("hos_id");
        for (Hos h : seed.hospitals) if (h.hosId == id) return h;
        throw new Refusal("没有这家医院");
    }

    private static Office office(Hos h, int id) {
        for (Office o : h.offices) if (o.officeId == id) return o;
        throw new Refusal("没有这个科室");
    }

    private static Doctor doctor(Hos h, int id) {
        for (Doctor d : h.doctors) if (d.doctorId == id) return d;
        throw new Refusal("没有这位医生");
    }

    /** An appointment number: doctor, day from today (1..7) and segment, as doctorId*100 + day*10 + (0 AM, 1 PM). */
    private static int numberId(Doctor d, int day, String seg) {
        return d.doctorId * 100 + day * 10 + ("AM".equals(seg) ? 0 : 1);
    }

    private static Doctor number(Hos h, int n) {
        if (!yuyueLeft.containsKey(n)) throw new Refusal("没有这个号源");
        return doctor(h, n / 100);
    }

    private static Room room(Office o, Doctor d) {
        for (Room r : o.rooms) if (r.doctorId == d.doctorId) return r;
        return o.rooms.get(0);
    }

    private static int left(Office o, String seg) {
        Integer n = regLeft.get(o.officeId + seg);
        return n == null ? 0 : n;
    }

    /** People waiting in a room: the seed's, and today's registrations sent there. */
    private static int waiting(Room room) {
        int n = room.waitNo;
        for (Reg r : regs) if (r.room == room && r.day == day(0)) n++;
        return n;
    }

    private static Card card(int id) {
        for (Card k : seed.cards) if (k.id == id) return k;
        throw new Refusal("没有这张就诊卡");
    }

    private static Card cardByNo(String no) {
        for (Card k : seed.cards) if (k.cardNo.equals(no)) return k;
        throw new Refusal("没有这张就诊卡");
    }

    private static Card boundCard(User u, int id) {
        if (!u.cards.contains(id)) throw new Refusal("没有绑定这张就诊卡");
        return card(id);
    }

    private static boolean bound(User u, String cardNo) {
        return u.cards.contains(cardByNo(cardNo).id);
    }

    private static Card defaultCard(User u) {
        if (u.defaultCard == 0) throw new Refusal("请先绑定就诊卡");
        return card(u.defaultCard);
    }

    private static Reg reg(User u, Hos h, int id) {
        for (Reg r : regs) if (r.id == id && r.user == u && r.hos == h) return r;
        throw new Refusal("没有这个挂号");
    }

    private static Yuyue yuyue(User u, Hos h, int id) {
        for (Yuyue y : yuyues) if (y.id == id && y.user == u && y.hos == h) return y;
        throw new Refusal("没有这个预约");
    }

    private static Fee fee(User u, Hos h, String id) {
        for (Fee f : seed.fees) if (f.orderId.equals(id) && f.hosId == h.hosId && bound(u, f.cardNo)) return f;
        throw new Refusal("没有这笔费用");
    }

    /** Midnight of today plus n days, in epoch ms. */
    private static long day(int n) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, n);
        return cal.getTimeInMillis();
    }

    /** The day (1..7 from today) that number_day names, as Utils.formatDate shows it (yyyy-MM-dd). */
    private static int dayOf(String text) {
        for (int d = 1; d <= 7; d++) if (new SimpleDateFormat("yyyy-MM-dd").format(new Date(day(d))).equals(text)) return d;
        throw new Refusal("这一天没有号源");
    }

    /** Registration hours today, from server.regHours ("HH:mm:ss-HH:mm:ss"). */
    private static long[] regHours() {
        String[] p = System.getProperty("server.regHours", "00:00:00-23:59:59").split("-");
        return new long[]{day(0) + parse("HH:mm:ss", p[0]).getTime() - parse("HH:mm:ss", "00:00:00").getTime(),
                day(0) + parse("HH:mm:ss", p[1]).getTime() - parse("HH:mm:ss", "00:00:00").getTime()};
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (java.text.ParseException e) {
            throw new Refusal("日期有误");
        }
    }

    private static String seg(String seg) {
        return "AM".equals(seg) ? "上午" : "下午";
    }

    private static Map<String, Object> time(long ms) {
        return m("time", ms);
    }

    private static String img(String what, int id) {
        return "http://clinic.example/img/" + what + "-" + id + ".png";
    }

    private static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return m("code", "0000", "data", data);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** A refusal: code "0001" with this message. */
    private static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    private static class Call {
        final Map<String, String> q;

        Call(Map<String, String> q) {
            this.q = q;
        }

        String p(String name) {
            String v = q.get(name);
            if (v == null || v.isEmpty()) throw new Refusal("缺少参数 " + name);
            return v;
        }

        int i(String name) {
            return Integer.parseInt(p(name));
        }
    }

    // ---- Seed (seed.json) and state ----

    static class Seed {
        int hosGroupId;
        List<Hos> hospitals;
        List<Card> cards;
        List<Fee> fees;
        List<Report> reports;
    }

    static class Hos {
        int hosId;
        String hosShortName, hosIntro, hosProvince, hosCity, hosArea, hosAddr, hosBus, hosMetro, hosTel, hosSite;
        List<Office> offices;
        List<Doctor> doctors;
        List<Question> questions;
    }

    static class Office {
        int officeId, fee;
        String officeName, officeIntro, building, floor;
        Map<String, Integer> reg;
        List<Room> rooms;
    }

    static class Room {
        String roomName;
        int doctorId, currNo, waitNo;
    }

    static class Doctor {
        int doctorId, officeId, fee;
        String doctorName, doctorGender, doctorLevel, doctorIntro, doctorSkill, surgery;
        boolean expert;
        Map<String, int[]> yuyue;
    }

    static class Question {
        int queId, queParentId, queOrder;
        String queContent, answer;
    }

    static class Card {
        int id, balance;
        String cardNo, ownerName, ownerIdCard, ownerMobile;
    }

    static class Fee {
        String orderId, cardNo, orderName, objType;
        int hosId, daysAgo;
        boolean paid;
        List<FeeItem> items;

        int money() {
            int sum = 0;
            for (FeeItem item : items) sum += item.orderItemMoney;
            return sum;
        }

        long created() {
            return day(-daysAgo) + 9 * 3600000L + Integer.parseInt(orderId) % 60 * 60000L;
        }
    }

    static class FeeItem {
        String orderItemName;
        int orderItemMoney;
    }

    static class Report {
        String reportId, cardNo, reportName, officeName, doctorName, reportRemark;
        int hosId, daysAgo;
        List<Map<String, Object>> items;

        long created() {
            return day(-daysAgo) + 10 * 3600000L;
        }
    }

    static class User {
        String openId, unionId, userName, headImg;
        List<Integer> cards = new ArrayList<>();
        int defaultCard;
    }

    static class Reg {
        int id, no, money;
        User user;
        Card card;
        Hos hos;
        Office office;
        Room room;
        String seg;
        long day;
    }

    static class Yuyue {
        int id, numberId, no;
        User user;
        Card card;
        Hos hos;
        Office office;
        Doctor doctor;
        String seg;
        long day;
        boolean cancelled;
    }

    static class Recharge {
        String no;
        Card card;
        int money;
        boolean added;
    }
}
