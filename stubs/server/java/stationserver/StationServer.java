package stationserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the station's backend server, which can't be had: a small HTTP server on localhost
 * that answers every call of com.velnerio.tyystation.api.ApiRetrofit (path = method name, GET query
 * or form POST fields) from in-memory state loaded from the seed stubs/server/data/station-seed.json.
 * Replies {"status":0,...} on success, another status with a "message" on a refusal, and 999
 * without a login session (every call but device and login). Pay and apply times written in the
 * seed as "-N" are set to N minutes before the moment the seed is loaded.
 * It also stands in for the image hosts the screens name, which reach it through the JVM's HTTP
 * proxy setting: a GET whose Host is not this server's own answers with the file at that path, an
 * uploaded file or a QR code it handed out (rendered as a PNG), and 404 for any other path.
 * For tests: start(port), reset(), state(), uploads(), failCalls(paths).
 */
public final class StationServer {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY = 24 * 3600 * 1000L;
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private static HttpServer server;
    private static JsonObject state;
    private static final Set<String> sessions = new HashSet<>();
    private static final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** The QR code paths handed out, with the text each code holds. */
    private static final Map<String, String> qrcodes = new HashMap<>();
    /** The calls that answer HTTP 500, as a failing server would. */
    private static final Set<String> failing = new HashSet<>();
    private static String ownHost;
    private static int seq;

    private StationServer() {
    }

    /** Starts the server on localhost:port with the seed loaded; does nothing when it already runs. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        reset();
        ownHost = "localhost:" + port;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", StationServer::handle);
        server.start();
    }

    /** Reloads the seed and drops every session and upload. */
    public static synchronized void reset() {
        InputStream in = StationServer.class.getResourceAsStream("/station-seed.json");
        state = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (String[] f : new String[][]{{"orders", "payTime"}, {"withdrawals", "applyDate"}, {"invoices", "applyDate"}}) {
            for (JsonElement e : state.getAsJsonArray(f[0])) {
                String v = s(e.getAsJsonObject(), f[1]);
                if (v.startsWith("-")) {
                    e.getAsJsonObject().addProperty(f[1], time(now + Long.parseLong(v) * 60000));
                }
            }
        }
        sessions.clear();
        uploads.clear();
        qrcodes.clear();
        failing.clear();
        seq = 0;
    }

    /** From now on the calls to these paths answer HTTP 500 with no body; with none, all answer again. */
    public static synchronized void failCalls(String... paths) {
        failing.clear();
        failing.addAll(Arrays.asList(paths));
    }

    /** The live state (the seed as changed by writes); read it under the class lock. */
    public static synchronized JsonObject state() {
        return state;
    }

    /** Uploaded files by the path the server returned. */
    public static synchronized Map<String, byte[]> uploads() {
        return uploads;
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (!ownHost.equals(ex.getRequestHeaders().getFirst("Host"))) {
            serveImage(ex);
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        JsonObject reply;
        synchronized (StationServer.class) {
            if (failing.contains(ex.getRequestURI().getPath().substring(1))) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            try {
                reply = answer(ex, body.toByteArray());
            } catch (RuntimeException e) {
                reply = fail(500, e.toString());
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** An image host's GET: an uploaded file or a QR code handed out, else 404. */
    private static void serveImage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] file;
        String qrcode;
        synchronized (StationServer.class) {
            file = uploads.get(path);
            qrcode = qrcodes.get(path);
        }
        if (file == null && qrcode != null) {
            file = png(qrcode);
        }
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, file.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(file);
        }
    }

    private static byte[] png(String text) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonObject answer(HttpExchange ex, byte[] body) {
        String path = ex.getRequestURI().getPath().substring(1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), p);
        }
        JsonObject station = state.getAsJsonObject("station");
        JsonObject account = state.getAsJsonObject("account");
        JsonArray orders = state.getAsJsonArray("orders");
        JsonArray fuels = state.getAsJsonArray("fuels");
        JsonArray cards = state.getAsJsonArray("bankCards");
        if (path.equals("device")) {
            state.getAsJsonArray("devices").add(new Gson().toJsonTree(p));
            return ok();
        }
        if (path.equals("login")) {
            JsonObject u = state.getAsJsonObject("user");
            if (!s(u, "phone").equals(p.get("username")) || !s(u, "password").equals(p.get("password"))) {
                return fail(1, "用户名或密码错误");
            }
            String sid = UUID.randomUUID().toString();
            sessions.add(sid);
            ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + sid + "; Max-Age=2592000; Path=/; HttpOnly");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"roleType", "companyId", "company"}) {
                d.add(k, u.get(k));
            }
            return data(d);
        }
        Matcher cookie = Pattern.compile("SESSION=([^;]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        if (!cookie.find() || !sessions.contains(cookie.group(1))) {
            return fail(999, "登录已失效，请重新登录");
        }
        JsonObject o;
        JsonArray list = new JsonArray();
        switch (path) {
            case "getaccountinfo":
                return data(account);
            case "getStationDetailInfo":
                return data(station);
            case "changeStationBusinessState":
                station.addProperty("stationStatus", p.get("stationStatus"));
                return ok();
            case "refreshStationQRCode": {
                String qr = "qrcode/" + s(station, "companyId") + "_" + (++seq) + ".png";
                station.addProperty("qrcode", qr);
                qrcodes.put(qr, s(station, "companyId"));
                JsonObject r = new JsonObject();
                r.addProperty("status", true);
                r.addProperty("data", qr);
                return r;
            }
            case "getCompanyAuditBankList":
                for (JsonElement e : cards) {
                    if (s(e.getAsJsonObject(), "auditStatus").equals(p.get("auditStatus"))) {
                        list.add(e);
                    }
                }
                return data(list);
            case "getcompanybanklist":
                for (int i = 0; i < cards.size() && i < Integer.parseInt(p.get("pageSize")); i++) {
                    list.add(cards.get(i));
                }
                return data(list);
            case "withdrawdeposit": {
                double money;
                try {
                    money = Double.parseDouble(p.get("money"));
                } catch (RuntimeException e) {
                    money = 0;
                }
                double balance = account.get("balance").getAsDouble();
                if (!(money > 0)) {
                    return fail(1, "提现金额必须大于0");
                }
                if (money > balance) {
                    return fail(1, "提现金额超出可用余额");
                }
                account.addProperty("balance", Math.round((balance - money) * 100) / 100.0);
                account.addProperty("sumBalance", Math.round((account.get("sumBalance").getAsDouble() - money) * 100) / 100.0);
                o = new JsonObject();
                o.addProperty("orderNo", "TX" + (2000 + ++seq));
                o.addProperty("applyDate", time(System.currentTimeMillis()));
                o.addProperty("status", "0");
                o.addProperty("peas", String.format("%.2f", money));
                o.addProperty("informationFees", "0.00");
                o.addProperty("auditRemark", "");
                o.addProperty("auditName", "");
                o.addProperty("bankInfo", p.get("bankInfo"));
                o.addProperty("remarks", p.get("remarks"));
                state.getAsJsonArray("withdrawals").add(o);
                return data(account);
            }
            case "withdrawdeposithistory":
                return data(filter("withdrawals", "applyDate", p.get("startTime"), p.get("endTime"), null, null));
            case "getbanklist":
                return data(state.get("banks"));
            case "updatebankinfo":
                o = new JsonObject();
                o.addProperty("bankNo", "B" + (1000 + ++seq));
                for (String k : new String[]{"bankName", "bankCode", "bankAddress", "imagePath", "receiverName", "bankCardNo"}) {
                    o.addProperty(k, p.get(k));
                }
                o.addProperty("auditStatus", "0");
                cards.add(o);
                return ok();
            case "uploadImage": {
                String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
                String text = new String(body, StandardCharsets.ISO_8859_1);
                int filenameAt = text.indexOf("filename=\"");
                if (filenameAt < 0) {
                    return fail(1, "没有上传文件");
                }
                String name = text.substring(filenameAt + 10, text.indexOf('"', filenameAt + 10));
                int from = text.indexOf("\r\n\r\n", filenameAt) + 4;
                String file = "upload/" + (++seq) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
                uploads.put(file, Arrays.copyOfRange(body, from, text.indexOf(boundary, from)));
                o = new JsonObject();
                o.addProperty("filePath", file);
                list.add(o);
                return data(list);
            }
            case "common": {
                JsonElement d = state.getAsJsonObject("dict").get(String.valueOf(p.get("key")));
                return data(d == null ? list : d);
            }
            case "addStationFuel":
            case "updatefuelinfo":
                o = find(fuels, "fuelType", p.get("fuelType"));
                if (path.equals("addStationFuel")) {
                    if (o != null) {
                        return fail(1, "该油品已存在");
                    }
                    o = new JsonObject();
                    o.addProperty("fuelType", p.get("fuelType"));
                    o.addProperty("contractPrice", p.get("fuelPrice"));
                    fuels.add(o);
                } else if (o == null) {
                    return fail(1, "该油品不存在");
                }
                o.addProperty("fuelDetail", p.get("fuelDetail"));
                o.addProperty("fuelPrice", p.get("fuelPrice"));
                o.addProperty("fuelStatus", p.get("fuelStatus"));
                return ok();
            case "getfuellist":
                return data(fuels);
            case "deletefuelinfo":
                return remove(fuels, "fuelType", p.get("fuelType"));
            case "deletecompanybankinfo":
                return remove(cards, "bankNo", p.get("bankNo"));
            case "getCompanyInvoiceList":
                return data(filter("invoices", "applyDate", p.get("startTime"), p.get("endTime"), "applyStatus", p.get("applyStatus")));
            case "getConsumeOrderList": {
                String search = p.containsKey("search") ? p.get("search") : "";
                for (JsonElement e : filter("orders", "payTime", p.get("startTime"), p.get("endTime"), null, null)) {
                    if (s(e.getAsJsonObject(), "carNo").contains(search) || s(e.getAsJsonObject(), "phone").contains(search)) {
                        list.add(e);
                    }
                }
                JsonObject r = data(list);
                r.addProperty("currentTime", time(System.currentTimeMillis()));
                return r;
            }
            case "revokeConsumeOrder":
                o = find(orders, "orderNo", p.get("orderNo"));
                if (o == null) {
                    return fail(1, "订单不存在");
                }
                if (!s(o, "orderStatus").equals("3") || System.currentTimeMillis() - millis(s(o, "payTime")) >= DAY) {
                    return fail(1, "该订单不能撤销");
                }
                o.addProperty("orderStatus", "4");
                o.addProperty("remark", p.get("reason"));
                return ok();
            case "getConsumeRevokeOrder": {
                o = find(orders, "orderNo", p.get("orderNo"));
                if (o == null) {
                    return fail(1, "订单不存在");
                }
                JsonObject d = new JsonObject();
                for (String[] k : new String[][]{{"orderNo", "orderNo"}, {"payCarNo", "carNo"}, {"userName", "userName"},
                        {"payTime", "payTime"}, {"remark", "remark"}, {"totalFee", "payAmount"}}) {
                    d.add(k[0], o.get(k[1]));
                }
                return data(d);
            }
            case "updateOrderCarNo":
                o = find(orders, "orderNo", p.get("orderNo"));
                if (o == null) {
                    return fail(1, "订单不存在");
                }
                o.addProperty("carNo", p.get("carNo"));
                return ok();
            case "adddriver": {
                JsonArray drivers = state.getAsJsonArray("drivers");
                if (find(drivers, "username", p.get("phone")) != null) {
                    return fail(1, "该司机已存在");
                }
                o = new JsonObject();
                o.addProperty("username", p.get("phone"));
                for (String k : new String[]{"carno", "name", "age", "sex", "licenceNo"}) {
                    o.addProperty(k, p.get(k));
                }
                drivers.add(o);
                return ok();
            }
            case "getdriverlist":
                return data(state.get("drivers"));
            case "getAdList":
                return data(state.get("banners"));
            case "queryServiceList":
                return data(state.get("services"));
            case "queryStationServiceList":
                for (JsonElement e : state.getAsJsonArray("services")) {
                    if (state.getAsJsonArray("stationServices").contains(e.getAsJsonObject().get("serviceId"))) {
                        list.add(e);
                    }
                }
                return data(list);
            case "getcertifylist":
                return data(state.get("certificates"));
            case "updcetifyinfo":
                for (JsonElement e : new JsonParser().parse(p.get("certifyList")).getAsJsonArray()) {
                    o = find(state.getAsJsonArray("certificates"), "certifyNo", s(e.getAsJsonObject(), "certifyNo"));
                    if (o != null) {
                        o.add("certifyImgUrl", e.getAsJsonObject().get("certifyImgUrl"));
                    }
                }
                return ok();
            case "sendAuthMail": {
                state.getAsJsonArray("mails").add(time(System.currentTimeMillis()));
                JsonObject r = ok();
                r.addProperty("message", "审核邮件已发送");
                return r;
            }
            default:
                return fail(404, "未知接口：" + path);
        }
    }

    /** Records of the array whose time field's date lies in [start, end] (date parts; empty = open) and whose key matches value (empty = any). */
    private static JsonArray filter(String array, String timeKey, String start, String end, String key, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray(array)) {
            JsonObject o = e.getAsJsonObject();
            String d = day(s(o, timeKey));
            if ((day(start).isEmpty() || d.compareTo(day(start)) >= 0) && (day(end).isEmpty() || d.compareTo(day(end)) <= 0)
                    && (key == null || value == null || value.isEmpty() || value.equals(s(o, key)))) {
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject remove(JsonArray array, String key, String value) {
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            if (s(it.next().getAsJsonObject(), key).equals(value)) {
                it.remove();
                return ok();
            }
        }
        return fail(1, "记录不存在");
    }

    private static void parse(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) {
            return;
        }
        try {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String day(String value) {
        Matcher m = DATE.matcher(value == null ? "" : value);
        return m.lookingAt() ? m.group() : "";
    }

    private static String time(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        return r;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject r = ok();
        r.add("data", data);
        return r;
    }

    private static JsonObject fail(int status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }
}
