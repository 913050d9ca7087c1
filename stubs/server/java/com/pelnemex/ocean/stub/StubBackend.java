// Stand-in for the app's server (not available): a small working replacement over HTTPS on this
// machine. It speaks the app's protocol with the app's own ApiSettings (form field "pecode" in,
// {"pecode": ...} out), keeps users, SMS codes, coupons, orders and logs in memory, and reads its
// products, banners, version and host list from stub/data.json. Reach it by pointing the app's
// host preference at host() (the JVM must map *.ocean.test to 127.0.0.1, see pom.xml).
package com.pelnemex.ocean.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnemex.ocean.sample.ocean.network.ApiSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Answers every request through dispatch: it decrypts the form's pecode field, refuses it unless
 * every signed field is present, routes it by path in handle (first the paths open to anyone, then
 * those needing the userid of a registered user), and sends the reply back encrypted as pecode.
 * Users, codes, coupon choices and logs live only in this object's memory and are lost with the
 * process. Data read from data.json has {host} replaced by this server's address each time it is
 * served.
 */
public class StubBackend extends Dispatcher {
    public static final String DOMAIN = "ocean.test";
    private static final String[] SIGNED_FIELDS = {"sign", "timestamp", "app_type", "app_version", "guid", "userid", "device_info"};
    private static final long LATENCY_MS = 250;
    private static StubBackend instance;

    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, JsonObject> usersByMobile = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> pushTokens = Collections.synchronizedList(new ArrayList<>());
    private final List<String> clickLogs = Collections.synchronizedList(new ArrayList<>());
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private int versionType;
    private String apiDomain;
    private volatile boolean down;

    /**
     * Starts the one server of this JVM (the app keeps its API address for the whole process).
     */
    public static synchronized StubBackend start() throws Exception {
        if (instance == null) {
            instance = new StubBackend();
        }
        return instance;
    }

    private StubBackend() throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                StubBackend.class.getResourceAsStream("/stub/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        versionType = data.getAsJsonObject("version").get("f_type").getAsInt();
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName(DOMAIN)
                .addSubjectAlternativeName("*." + DOMAIN)
                .build();
        // This sets the JVM-wide default trust store, so TLS code using the default store trusts
        // only this certificate, not the usual public authorities, once the default context is
        // built from these properties.
        trust(certificate);
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build()
                .sslSocketFactory(), false);
        server.setDispatcher(this);
        server.start();
    }

    /**
     * The app's TLS stack trusts the default trust store, so that store is this server's
     * certificate.
     */
    private static void trust(HeldCertificate certificate) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("stub", certificate.certificate());
        File file = File.createTempFile("stub-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "stubpass".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The value for the app's host preference. */
    public String host() {
        return DOMAIN + ":" + server.getPort();
    }

    /** The last code sent to this phone, as the phone would receive it. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** f_type of the version reply: 0 none, 1 forced, 2 and 3 optional. */
    public synchronized void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    /** Domain of the host list's API entry; null gives this server's own. */
    public synchronized void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }

    /** While down, every request gets HTTP 503, as during an outage. */
    public void setDown(boolean down) {
        this.down = down;
    }

    public List<String> pushTokens() {
        return new ArrayList<>(pushTokens);
    }

    public List<String> clickLogs() {
        return new ArrayList<>(clickLogs);
    }

    /** Paths of the requests answered, in order, each recorded as its reply goes out. */
    public List<String> paths() {
        return new ArrayList<>(paths);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        String path = request.getPath().replaceFirst("^/+", "");
        // An outage answers at once with HTTP 503 and no body, without reading the request, but
        // the path is still recorded.
        if (down) {
            paths.add(path);
            return new MockResponse().setResponseCode(503);
        }
        JsonObject reply;
        try {
            JsonObject params = readParams(request.getBody().readUtf8());
            reply = params == null ? error(1, "Permintaan tidak valid") : handle(path, params);
        } catch (RuntimeException e) {
            reply = error(1, "Parameter salah");
        }
        JsonObject body = new JsonObject();
        body.addProperty("pecode", ApiSettings.encrypt(reply.toString()));
        // A reply takes about as long as over a mobile network, so a screen lays out first.
        Thread.sleep(LATENCY_MS);
        paths.add(path);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /**
     * The decrypted request, or null when it is not one the app signed.
     */
    private static JsonObject readParams(String form) {
        for (String pair : form.split("&")) {
            if (pair.startsWith("pecode=")) {
                try {
                    String json = ApiSettings.decrypt(URLDecoder.decode(pair.substring(7), "UTF-8"));
                    JsonObject params = JsonParser.parseString(json).getAsJsonObject();
                    for (String field : SIGNED_FIELDS) {
                        if (!params.has(field)) {
                            return null;
                        }
                    }
                    return params;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    private synchronized JsonObject handle(String path, JsonObject p) {
        JsonObject user = userById(text(p, "userid"));
        switch (path) {
            case "peluang-urls/url":
                return ok(hostList());
            case "peluang-versions/infos":
                JsonObject version = data.getAsJsonObject("version").deepCopy();
                version.addProperty("f_type", versionType);
                return ok(version);
            case "peluang-fcms/get-tokens":
                pushTokens.add(required(p, "fcm_token", 0));
                return ok(null);
            case "peluang-rgsters/phones":
                return checkPhone(required(p, "mobile", 6), text(p, "bind_api_type"));
            case "peluang-sms/sms":
                return sendSms(required(p, "mobile", 6));
            case "peluang-rgsters/get-info":
                return register(required(p, "mobile", 6), required(p, "pwd", 8), required(p, "validcode", 6));
            case "peluang-logins/ver-password":
                return resetPassword(required(p, "mobile", 6), required(p, "pwd", 8), required(p, "validcode", 6));
            case "peluang-logins/ver-mobile":
                return login(required(p, "mobile", 6), required(p, "pwd", 1));
            case "peluang-products/lists":
                return ok(page(data.getAsJsonArray("products"), p, null));
            case "peluang-installments/lists":
                return ok(page(data.getAsJsonArray("installments"), p, null));
            case "peluang-installs/install":
                return ok(page(data.getAsJsonArray("installs"), p, null));
            case "peluang-banners/lists":
                JsonObject banners = new JsonObject();
                banners.add("filter_words", withHost(data.getAsJsonArray("banners")));
                return ok(banners);
            case "peluang-statistics/clicks-logs":
                clickLogs.add(required(p, "pid", 1) + "/" + required(p, "product_type", 1) + "/" + required(p, "click_type", 1));
                return ok(null);
            case "peluang-loans/credit-info":
                return creditInfo(product(required(p, "appid", 1)), user);
            case "peluang-loans/credit-list":
                return creditList(product(required(p, "appid", 1)), required(p, "application_amount", 1),
                        required(p, "application_term", 1));
            default:
                break;
        }
        if (user == null) {
            return isUserPath(path) ? error(401, "Silakan login dahulu")
                    : error(404, "Tidak ditemukan");
        }
        switch (path) {
            case "peluang-dots/no-red":
                int dots = 0;
                for (JsonElement order : user.getAsJsonArray("orders")) {
                    dots += order.getAsJsonObject().get("isDot").getAsBoolean() ? 1 : 0;
                }
                JsonObject redDot = new JsonObject();
                redDot.addProperty("loan_num", dots);
                return ok(redDot);
            case "peluang-orders/lists":
                String type = required(p, "type", 1);
                return ok(page(user.getAsJsonArray("orders"), p, "0".equals(type) ? null : type));
            case "peluang-coupons/get-lists":
                return ok(page(coupons(user, required(p, "c_status", 1), null), p, null));
            case "peluang-coupons/get":
                return ok(coupons(user, "0", required(p, "appid", 1)));
            case "peluang-coupons/getjump-url":
                return ok(data.get("coupon_jump_appid"));
            case "peluang-coupons/selects":
                String couponId = required(p, "coupon_id", 1);
                if (find(user.getAsJsonArray("coupons"), "coupon_id", couponId) == null) {
                    return error(1, "Voucher tidak ditemukan");
                }
                user.getAsJsonObject("selected").addProperty(required(p, "appid", 1), couponId);
                return ok(null);
            case "peluang-coupons/cancels":
                user.getAsJsonObject("selected").remove(required(p, "appid", 1));
                return ok(null);
            default:
                return error(404, "Tidak ditemukan");
        }
    }

    private static boolean isUserPath(String path) {
        return path.startsWith("peluang-dots/") || path.startsWith("peluang-orders/") || path.startsWith("peluang-coupons/");
    }

    private JsonElement hostList() {
        JsonArray hosts = withHost(data.getAsJsonArray("hosts"));
        if (apiDomain != null) {
            hosts.get(0).getAsJsonObject().addProperty("domain", apiDomain);
        }
        // The list travels encrypted a second time, under the keys the app keeps for it.
        String key = ApiSettings.decrypt("8/SocN6dfDwEy0Xgzc/btwJH+kvuxaNUyt91/kq35Us=");
        String iv = ApiSettings.decrypt("39FcDzYIaIZr1RTp5T0Xg3cPy10fuIiHVBhlCPu0mP0=");
        return new com.google.gson.JsonPrimitive(ApiSettings.encrypt(key, iv, hosts.toString()));
    }

    private JsonObject checkPhone(String mobile, String bindType) {
        boolean known = usersByMobile.containsKey(mobile);
        if ("forget_pwd".equals(bindType) && !known) {
            return error(1, "Nomor ponsel belum terdaftar");
        }
        if (!"forget_pwd".equals(bindType) && known) {
            return error(1, "Nomor ponsel sudah terdaftar");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("sms_type", "forget_pwd".equals(bindType) ? "2" : "1");
        return ok(sms);
    }

    private JsonObject sendSms(String mobile) {
        // No message leaves the machine: the six-digit code, zero-padded, is only kept for smsCode
        // to read, and a new request for the same phone replaces the old code.
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    /**
     * A code is good once: the right one for this phone is used up by the call that checks it.
     */
    private boolean takeCode(String mobile, String code) {
        if (code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    private JsonObject register(String mobile, String pwd, String code) {
        if (usersByMobile.containsKey(mobile)) {
            return error(1, "Nomor ponsel sudah terdaftar");
        }
        if (!takeCode(mobile, code)) {
            return error(1, "Kode verifikasi salah");
        }
        JsonObject user = new JsonObject();
        // Ids count up from 10000 by the number of users so far, so the first user gets 10000; no
        // user is ever removed, so an id is not given twice.
        user.addProperty("uid", String.valueOf(10000 + usersByMobile.size()));
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "User" + mobile.substring(mobile.length() - 4));
        user.addProperty("head_img", "");
        user.addProperty("real_name", "");
        user.addProperty("sex", "");
        user.addProperty("account_status", "1");
        // The password is kept as sent and compared as plain text in login.
        user.addProperty("pwd", pwd);
        // Each new user gets a private copy of the coupons and orders in data.json, so choices and
        // changes by one user do not reach another.
        user.add("coupons", data.getAsJsonArray("coupons").deepCopy());
        user.add("orders", data.getAsJsonArray("orders").deepCopy());
        user.add("selected", new JsonObject());
        usersByMobile.put(mobile, user);
        return ok(publicUser(user));
    }

    private JsonObject resetPassword(String mobile, String pwd, String code) {
        JsonObject user = usersByMobile.get(mobile);
        if (user == null) {
            return error(1, "Nomor ponsel belum terdaftar");
        }
        if (!takeCode(mobile, code)) {
            return error(1, "Kode verifikasi salah");
        }
        user.addProperty("pwd", pwd);
        return ok(null);
    }

    private JsonObject login(String mobile, String pwd) {
        JsonObject user = usersByMobile.get(mobile);
        if (user == null || !pwd.equals(user.get("pwd").getAsString())) {
            return error(1, "Nomor ponsel atau kata sandi salah");
        }
        return ok(publicUser(user));
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject shown = new JsonObject();
        for (String key : new String[]{"uid", "mobile", "nickname", "head_img", "real_name", "sex", "account_status"}) {
            shown.add(key, user.get(key));
        }
        return shown;
    }

    private JsonObject userById(String uid) {
        for (JsonObject user : usersByMobile.values()) {
            if (user.get("uid").getAsString().equals(uid)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject product(String appid) {
        JsonObject product = find(data.getAsJsonArray("products"), "appid", appid);
        if (product == null || !product.has("loan")) {
            throw new IllegalArgumentException("appid");
        }
        return product;
    }

    private JsonObject creditInfo(JsonObject product, JsonObject user) {
        JsonObject info = withHost(product.getAsJsonObject("loan")).getAsJsonObject();
        info.addProperty("appid", product.get("appid").getAsString());
        info.addProperty("product_name", product.get("product_name").getAsString());
        info.addProperty("interest_rate", product.get("interest_rate").getAsString());
        info.addProperty("is_refill", 0);
        info.addProperty("application_fixed", 0);
        JsonObject coupon = new JsonObject();
        JsonArray usable = user == null ? new JsonArray() : coupons(user, "0", product.get("appid").getAsString());
        coupon.addProperty("num", String.valueOf(usable.size()));
        JsonElement selected = user == null ? null : user.getAsJsonObject("selected").get(product.get("appid").getAsString());
        if (selected != null) {
            coupon.add("select", find(usable, "coupon_id", selected.getAsString()));
        }
        info.add("coupon", coupon);
        return ok(info);
    }

    /**
     * Interest is the product's daily rate over the term; the fee comes off what is paid out.
     */
    private JsonObject creditList(JsonObject product, String amountText, String termText) {
        long amount = Long.parseLong(amountText);
        int term = Integer.parseInt(termText);
        if (amount <= 0 || term <= 0) {
            return error(1, "Jumlah atau jangka waktu salah");
        }
        long interest = Math.round(amount * Double.parseDouble(product.get("interest_rate").getAsString()) / 100 * term);
        long fee = Math.round(amount * Double.parseDouble(product.get("fee_rate").getAsString()) / 100);
        JsonObject result = new JsonObject();
        result.addProperty("actual_amount", amount - fee);
        result.addProperty("repay_total_amount", amount + interest);
        result.addProperty("interest_total_amount", interest);
        return ok(result);
    }

    /**
     * c_status "0": usable ones (for appid, those valid for it or for all); else the used ones.
     */
    private static JsonArray coupons(JsonObject user, String status, String appid) {
        JsonArray list = new JsonArray();
        JsonElement selected = appid == null ? null : user.getAsJsonObject("selected").get(appid);
        for (JsonElement element : user.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            boolean usable = coupon.get("is_use").getAsInt() == 0;
            if (usable != "0".equals(status)) {
                continue;
            }
            if (appid != null && "1".equals(coupon.get("use_range").getAsString()) && !appid.equals(coupon.get("appid").getAsString())) {
                continue;
            }
            coupon.addProperty("is_select", selected != null && selected.getAsString().equals(coupon.get("coupon_id").getAsString()) ? "1" : "0");
            list.add(coupon);
        }
        return list;
    }

    /**
     * Items from "start", at most "limit" of them; with tab, only the entries of that tab.
     */
    private JsonArray page(JsonArray all, JsonObject p, String tab) {
        int start = Integer.parseInt(required(p, "start", 1));
        int limit = Integer.parseInt(required(p, "limit", 1));
        if (start < 0 || limit <= 0) {
            throw new IllegalArgumentException("start");
        }
        JsonArray matching = new JsonArray();
        for (JsonElement item : withHost(all)) {
            if (tab == null || tab.equals(item.getAsJsonObject().get("tab").getAsString())) {
                matching.add(item);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < matching.size() && i < start + limit; i++) {
            page.add(matching.get(i));
        }
        return page;
    }

    private JsonElement withHost(JsonElement element) {
        return JsonParser.parseString(element.toString().replace("{host}", host()));
    }

    private JsonArray withHost(JsonArray array) {
        return withHost((JsonElement) array).getAsJsonArray();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.isJsonObject() && value.equals(element.getAsJsonObject().get(key).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject p, String key) {
        JsonElement value = p.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * The parameter as text; a missing or shorter one is a bad request.
     */
    private static String required(JsonObject p, String key, int minLength) {
        String value = text(p, key);
        if (!p.has(key) || value.length() < minLength) {
            throw new IllegalArgumentException(key);
        }
        return value;
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject reply = error(0, "success");
        if (payload != null) {
            reply.add("data", payload);
        }
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
