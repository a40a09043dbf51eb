/*
 * Stand-in for the pharmacist backend that the app calls through PharmacistAPI (the real service
 * can't be had here): a small HTTP server on 127.0.0.1 with its state in memory, seeded from
 * stubs/backend/seed.json. It keeps the pharmacists, picture codes per userToken, SMS codes per
 * phone (sent by printing them to standard output), login tokens, the working status, the
 * prescription queue with takes, deadlines and audits, and the statuses the app reads. Pages under
 * /h5/ are plain HTML stand-ins for the H5 pages the app opens.
 *
 * Codes, as the app's callers read them: 0 success (1000 with data for the two endpoints read
 * through getData), 10000 unknown or expired token, 10001 bad sign, 20001 unknown phone, 20002
 * wrong password, 20007 wrong SMS code, 20008 wrong picture code, 20010 new passwords differ, 20009
 * Fadada free sign missing (on pass), 10008 CA already certified, 10009 CA code not sent, 40015
 * already audited, 40016 past its deadline, 40020 not held by this pharmacist.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=stub.backend.BackendServer -Dport=8765
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import stub.ca.CaHandler;
import stub.monitor.MonitorHandler;
import unnamed.SignUtils;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    /**
     * The app's keys: RequestParams signs with the first (SignUtils' rule), EncryptUtils encrypts
     * passwords with the second.
     */
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String SEED = "stubs/backend/seed.json";
    private static final long CODE_MILLIS = 5 * 60 * 1000L;
    private static final long TOKEN_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    /**
     * Signed requests that need no login token.
     */
    private static final List<String> OPEN = Arrays.asList("pharmacist/getLoginVerifyCode",
            "pharmacist/getResetPwdVerifyCode", "pharmacist/login", "pharmacist/loginForPassWord",
            "pharmacist/updatePwd");

    /**
     * The H5 pages the app opens under UrlManager.H5_URL, with their titles.
     */
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("pharmacist/serviceagreement", "用户服务协议与隐私政策");
        PAGES.put("pharmacist/service", "服务条款");
        PAGES.put("pharmacist/prescrip", "审方记录");
        PAGES.put("pharmacist/authentication", "CA认证");
        PAGES.put("pharmacist/fadadaQualification", "法大大认证");
        PAGES.put("pharmacist/sign", "药师签名");
        PAGES.put("pharmacist/settingSign", "配置签名");
        PAGES.put("pharmacist/agreement", "免密协议");
        PAGES.put("pharmacist/contract", "合同签署");
        PAGES.put("pharmacist/back", "返回");
        PAGES.put("pharmacist/cancelAccount/cancelPage", "注销账户");
    }

    /**
     * Segments a (top), b, c, d (bottom), e, f, g (middle) of the figures 0-9.
     */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final String baseUrl;
    private final byte[] apk;
    private State state;

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.getInteger("port", 8765));
        System.out.println("[backend] listening on " + backend.baseUrl() + " (CA stand-in under "
                + backend.baseUrl() + "ca/); SMS codes are printed here");
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 takes a free one) with the seeded state.
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        apk = apk();
        reset();
        server.createContext("/", this::handle);
        server.createContext("/ca/", new CaHandler());
        server.createContext("/monitor/", new MonitorHandler());
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * The URL that pharmacist.server names, ending in "/".
     */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * Forgets codes, tokens, takes and audits, and reads the seed again.
     */
    public synchronized void reset() throws IOException {
        state = gson.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), UTF_8), State.class);
    }

    /**
     * The live state; its public fields may be changed (a paused system, a CA status).
     */
    public synchronized State state() {
        return state;
    }

    /**
     * The SMS code last sent to a phone, as the log shows it.
     */
    public synchronized String smsCode(String phone) {
        Code code = state.smsCodes.get(phone);
        return code == null ? null : code.value;
    }

    /**
     * The code drawn in the picture last fetched for a userToken.
     */
    public synchronized String pictureCode(String userToken) {
        Code code = state.pictureCodes.get(userToken);
        return code == null ? null : code.value;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] sheet = path.startsWith("files/prescription/") ? sheet(path.substring(19).replace(".png", "")) : null;
            if (path.startsWith("h5/") && PAGES.containsKey(path.substring(3))) {
                send(exchange, 200, "text/html;charset=utf-8", page(path.substring(3), query).getBytes(UTF_8));
            } else if (path.equals("files/pharmacist.apk")) {
                send(exchange, 200, "application/vnd.android.package-archive", apk);
            } else if (sheet != null) {
                send(exchange, 200, "image/png", sheet);
            } else if (path.equals("pharmacist/verifyPicture")) {
                send(exchange, 200, "image/png", captcha(String.valueOf(query.get("userToken"))));
            } else {
                Map<String, Object> reply = api(path, query, exchange.getRequestHeaders(), read(exchange.getRequestBody()));
                if (reply == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(UTF_8));
                } else {
                    send(exchange, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * Answers a backend request in the BaseResponse envelope, or null for an unknown path.
     */
    private synchronized Map<String, Object> api(String path, Map<String, String> query, Headers headers, String body) {
        long now = System.currentTimeMillis();
        switch (path) {
            case "medicinal/dict/isRepair":
                return ok(state.systemStatus);
            case "appVersionManager/checkVersionForUpdate":
                JsonObject version = state.version.deepCopy();
                if (version.get("versionCode").getAsInt() <= Integer.parseInt(query.get("versionCode"))) {
                    return ok(null);
                }
                version.addProperty("appDownloadUrl", baseUrl + "files/pharmacist.apk");
                return ok(version);
            case "common/entrance/pharmacistAndPhysician/getFddSwitch":
                Pharmacist owner = byGuid(query.get("guid"));
                return owner == null ? fail(20001, "药师不存在") : data(owner.fddSwitch);
        }
        if (!signed(headers, body)) {
            return fail(10001, "签名错误");
        }
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if (OPEN.contains(path)) {
            return beforeLogin(path, in, now);
        }
        String token = String.valueOf(headers.getFirst("token"));
        Code session = state.tokens.get(token);
        if (session == null || session.expires <= now) {
            return fail(10000, "登录已过期，请重新登录");
        }
        if (path.equals("pharmacist/logout")) {
            state.tokens.remove(token);
            return ok(null);
        }
        return afterLogin(path, byGuid(session.value), in, now);
    }

    private Map<String, Object> beforeLogin(String path, JsonObject in, long now) {
        Pharmacist me = byPhone(text(in, "telephone"));
        switch (path) {
            case "pharmacist/getLoginVerifyCode":
            case "pharmacist/getResetPwdVerifyCode":
                if (!matches(state.pictureCodes, text(in, "userToken"), text(in, "verifyCode"), now, true)) {
                    return fail(20008, "图形验证码错误");
                }
                if (me == null) {
                    return fail(20001, "该手机号未注册");
                }
                sendSms(me.telephone, now);
                return ok(null);
            case "pharmacist/login":
                if (me == null) {
                    return fail(20001, "该手机号未注册");
                }
                if (!matches(state.smsCodes, me.telephone, text(in, "verifyCode"), now, false)) {
                    return fail(20007, "短信验证码错误");
                }
                return ok(logIn(me, now));
            case "pharmacist/loginForPassWord":
                if (!matches(state.pictureCodes, text(in, "userToken"), text(in, "verifyCode"), now, true)) {
                    return fail(20008, "图形验证码错误");
                }
                if (me == null || !me.password.equals(decrypt(text(in, "password")))) {
                    return fail(20002, "手机号或密码错误");
                }
                return ok(logIn(me, now));
            case "pharmacist/updatePwd":
                if (me == null) {
                    return fail(20001, "该手机号未注册");
                }
                String password = decrypt(text(in, "newPwd"));
                if (password == null || !password.equals(decrypt(text(in, "newPwdAgain")))) {
                    return fail(20010, "两次输入的密码不一致");
                }
                if (!matches(state.smsCodes, me.telephone, text(in, "verifyCode"), now, false)) {
                    return fail(20007, "短信验证码错误");
                }
                me.password = password;
                return ok(null);
            default:
                return null;
        }
    }

    private Map<String, Object> afterLogin(String path, Pharmacist me, JsonObject in, long now) {
        switch (path) {
            case "pharmacist/getPharmacistByGuid":
                return ok(profile(me, null));
            case "pharmacist/getPharmacistStatusByGuid":
                return ok(me.working);
            case "pharmacist/updatePharmacistStatusToOutCall":
                me.working = true;
                return ok(null);
            case "pharmacist/updatePharmacistStatusToNotVisit":
                me.working = false;
                return ok(null);
            case "pharmacist/receive/count":
                int count = 0;
                for (Prescription rx : state.prescriptions) {
                    count += rx.waiting(now) ? 1 : 0;
                }
                return ok(map("count", count));
            case "pharmacist/receive/prescription":
                return ok(take(me, now));
            case "pharmacist/receive/getQueryInquiryPrescriptionInfoV2":
                Prescription held = held(me, now);
                return ok(held == null ? null : detail(held));
            case "pharmacist/receive/getCopyWrite":
                Prescription current = held(me, now);
                if (current == null) {
                    return ok(null);
                }
                return ok(map("copywrite", "请在" + (current.deadline - now + 59999) / 60000 + "分钟内完成审方，超时将重新释放"));
            case "pharmacist/receive/updatePrescriptionStatusToAuditPassV2":
                return audit(me, in, "1", now);
            case "pharmacist/receive/updatePrescriptionStatusToAuditNotPassV2":
                return audit(me, in, "2", now);
            case "pharmacist/getSignParam":
                Prescription signing = find(text(in, "prescriptionGuid"));
                Map<String, Object> refusal = refusal(me, signing, now);
                return refusal != null ? refusal : ok(map("uniqueId", signing.guid() + "-" + UUID.randomUUID()));
            case "pharmacist/inquiry/prescription/getInquiryPrescriptionStatistics":
                int total = 0;
                int month = 0;
                for (Prescription rx : state.prescriptions) {
                    if (rx.auditStatus != null && me.guid.equals(rx.takenBy)) {
                        total++;
                        month += monthOf(rx.auditTime).equals(monthOf(now)) ? 1 : 0;
                    }
                }
                return ok(map("otherAuditCount", month, "totalAuditCount", total));
            case "pharmacist/inquiry/prescription/rejectReason":
                return ok(state.rejectReasons);
            case "pharmacist/getCaCertificateStatusByGuid":
                return ok(me.ca);
            case "pharmacist/sendCertifySmsCode":
                if (me.ca.get("certifyStatus").getAsInt() == 1) {
                    return fail(10008, "已完成认证");
                }
                if (!me.telephone.equals(text(in, "mobile"))) {
                    return fail(10009, "验证码发送失败");
                }
                sendSms(me.telephone, now);
                return ok(null);
            case "pharmacist/checkEqbVerifyCode":
                if (!matches(state.smsCodes, me.telephone, text(in, "verifyCode"), now, false)) {
                    return fail(20007, "短信验证码错误");
                }
                me.ca.addProperty("certifyStatus", 1);
                return ok(null);
            case "pharmacist/getAgreementUrl":
                return ok(map("agreementUrl", baseUrl + "h5/pharmacist/contract?redirectUrl=" + encode(text(in, "redirectUrl"))));
            case "pharmacist-fdd/getCaAuthInfo":
                return data(me.fdd);
            case "pharmacist/getAuthType":
                return ok(me.authType);
            case "pharmacist/verifyauthsign":
                return ok(map("signWithoutAuth", me.signWithoutAuth));
            case "pharmacist/signnoauth":
                me.signWithoutAuth = "1";
                return ok(null);
            case "pharmacist/updatePharmacistStrongPushStatus":
                me.strongpushStatus = in.get("strongpushStatus").getAsInt();
                return ok(map("pharmacistGuid", me.guid, "strongpushStatus", me.strongpushStatus));
            case "pharmacist/getPharmacistStrongPushStatus":
                return ok(map("pharmacistGuid", me.guid, "strongpushStatus", me.strongpushStatus));
            case "log/device/upload":
                return ok(null);
            default:
                return null;
        }
    }

    /**
     * The prescription this pharmacist holds, else the first waiting one, which becomes theirs
     * until its deadline. With none waiting, an empty detail when the rest are held by others
     * (taken away), or no result when nothing is left.
     */
    private JsonObject take(Pharmacist me, long now) {
        Prescription held = held(me, now);
        if (held != null) {
            return detail(held);
        }
        boolean heldByOthers = false;
        for (Prescription rx : state.prescriptions) {
            if (rx.waiting(now)) {
                rx.takenBy = me.guid;
                rx.deadline = now + rx.reviewSeconds * 1000L;
                return detail(rx);
            }
            heldByOthers |= rx.auditStatus == null;
        }
        return heldByOthers ? new JsonObject() : null;
    }

    /**
     * Passes (status "1") or rejects ("2") a prescription that the pharmacist holds. A pass of an
     * image prescription (sign type 20, 40 or 60) is signed by Fadada without asking, which needs
     * the free-sign authorisation (else 20009).
     */
    private Map<String, Object> audit(Pharmacist me, JsonObject in, String status, long now) {
        Prescription rx = find(text(in, "guid"));
        Map<String, Object> refusal = refusal(me, rx, now);
        if (refusal != null) {
            return refusal;
        }
        int signType = rx.inquiryPrescription.get("signType").getAsInt();
        if (status.equals("1") && (signType == 20 || signType == 40 || signType == 60) && me.fdd.get("fddAuthorizeFreeSignStatus").getAsInt() != 1) {
            return reply(20009, "请先完成免验证签", "result", null);
        }
        rx.auditStatus = status;
        rx.auditTime = now;
        rx.invalidInfo = text(in, "invalidInfo");
        return ok(null);
    }

    /**
     * Why this pharmacist may not sign or audit the prescription: already audited (40015), not
     * theirs (40020), or past its deadline (40016, and it goes back to the queue); null if they may.
     */
    private static Map<String, Object> refusal(Pharmacist me, Prescription rx, long now) {
        if (rx != null && rx.auditStatus != null) {
            return fail(40015, "当前处方已被审核");
        }
        if (rx == null || !me.guid.equals(rx.takenBy)) {
            return fail(40020, "处方已被释放或不存在");
        }
        if (now >= rx.deadline) {
            rx.takenBy = null;
            return fail(40016, "处方已超时");
        }
        return null;
    }

    private Prescription held(Pharmacist me, long now) {
        for (Prescription rx : state.prescriptions) {
            if (rx.auditStatus == null && me.guid.equals(rx.takenBy) && now < rx.deadline) {
                return rx;
            }
        }
        return null;
    }

    /**
     * A prescription in the shape of PrescriptionDetailBean, with the image this server draws.
     */
    private JsonObject detail(Prescription rx) {
        JsonObject inquiry = rx.inquiryPrescription.deepCopy();
        inquiry.addProperty("prescriptionImage", baseUrl + "files/prescription/" + rx.guid() + ".png");
        JsonObject detail = new JsonObject();
        detail.add("inquiryPrescription", inquiry);
        detail.add("inquiryPrescriptionDetails", rx.inquiryPrescriptionDetails);
        detail.addProperty("physicianDeptName", rx.physicianDeptName);
        return detail;
    }

    private Prescription find(String guid) {
        for (Prescription rx : state.prescriptions) {
            if (rx.guid().equals(guid)) {
                return rx;
            }
        }
        return null;
    }

    private Pharmacist byPhone(String phone) {
        for (Pharmacist pharmacist : state.pharmacists) {
            if (pharmacist.telephone.equals(phone)) {
                return pharmacist;
            }
        }
        return null;
    }

    private Pharmacist byGuid(String guid) {
        for (Pharmacist pharmacist : state.pharmacists) {
            if (pharmacist.guid.equals(guid)) {
                return pharmacist;
            }
        }
        return null;
    }

    private Map<String, Object> logIn(Pharmacist me, long now) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, new Code(me.guid, now + TOKEN_MILLIS));
        return profile(me, token);
    }

    /**
     * The pharmacist in the shapes of UserInfoBean and UserInfo.
     */
    private static Map<String, Object> profile(Pharmacist me, String token) {
        Map<String, Object> profile = map("guid", me.guid, "name", me.name, "telephone", me.telephone, "sex", me.sex);
        profile.put("orgName", me.orgName);
        profile.put("token", token);
        return profile;
    }

    private void sendSms(String phone, long now) {
        String code = String.format("%06d", random.nextInt(1000000));
        state.smsCodes.put(phone, new Code(code, now + CODE_MILLIS));
        System.out.println("[backend] SMS to " + phone + ": your verification code is " + code);
    }

    /**
     * Whether the code under key is the given one and still valid. A matched code is used up; a
     * picture code (oneTry) after any try.
     */
    private static boolean matches(Map<String, Code> codes, String key, String given, long now, boolean oneTry) {
        Code code = codes.get(key);
        boolean matched = code != null && code.expires > now && code.value.equalsIgnoreCase(given);
        if (matched || oneTry) {
            codes.remove(key);
        }
        return matched;
    }

    /**
     * The request sign as RequestParams makes it: SignUtils over client, data (the body),
     * timestamp and version, which arrive as headers.
     */
    private static boolean signed(Headers headers, String body) {
        Map<String, Object> envelope = new TreeMap<>();
        envelope.put("client", headers.getFirst("client"));
        envelope.put("data", body);
        envelope.put("timestamp", headers.getFirst("timestamp"));
        envelope.put("version", headers.getFirst("version"));
        return SignUtils.getSignString(envelope, SECRET_KEY).equals(headers.getFirst("sign"));
    }

    /**
     * Undoes EncryptUtils.aesEncryptString; null for text that is not such a cipher.
     */
    private static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static YearMonth monthOf(long millis) {
        return YearMonth.from(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    private static String text(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : "";
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object result) {
        return reply(0, "成功", "result", result);
    }

    /**
     * The envelope of the endpoints whose callers read BaseResponse.getData().
     */
    private static Map<String, Object> data(Object data) {
        return reply(1000, "成功", "data", data);
    }

    private static Map<String, Object> fail(int code, String message) {
        return reply(code, message, "result", null);
    }

    private static Map<String, Object> reply(int code, String message, String field, Object payload) {
        Map<String, Object> reply = map("code", code, "message", message);
        if (payload != null) {
            reply.put(field, payload);
        }
        return reply;
    }

    private static String page(String page, Map<String, String> query) {
        String title = PAGES.get(page);
        String link = "";
        if (page.equals("pharmacist/contract")) {
            link = "<p><a href=\"" + escape(query.get("redirectUrl")) + "\">完成</a></p>";
        } else if (page.equals("pharmacist/back")) {
            link = "<p><a href=\"protocol://action/finish\">返回</a></p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>示例平台页面（本地替身）。</p>" + link + "</body></html>";
    }

    /**
     * A picture code of four figures drawn as seven-segment digits (no fonts needed), as PNG.
     */
    private synchronized byte[] captcha(String userToken) {
        String code = String.format("%04d", random.nextInt(10000));
        state.pictureCodes.put(userToken, new Code(code, System.currentTimeMillis() + CODE_MILLIS));
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF3F8));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0xB0C0D0));
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setColor(new Color(0x1F3A5F));
        for (int i = 0; i < code.length(); i++) {
            int x = 10 + i * 22;
            int y = 6 + random.nextInt(5);
            int w = 14;
            int h = 24;
            int[][] segments = {{x, y, w, 3}, {x + w - 3, y, 3, h / 2}, {x + w - 3, y + h / 2, 3, h / 2},
                    {x, y + h - 3, w, 3}, {x, y + h / 2, 3, h / 2}, {x, y, 3, h / 2}, {x, y + h / 2 - 1, w, 3}};
            for (int s = 0; s < 7; s++) {
                if ((SEGMENTS[code.charAt(i) - '0'] >> s & 1) != 0) {
                    g.fillRect(segments[s][0], segments[s][1], segments[s][2], segments[s][3]);
                }
            }
        }
        g.dispose();
        return png(image);
    }

    /**
     * A plain prescription sheet as PNG: a header bar, a grey line for each medicine and a red
     * stamp; null for an unknown prescription.
     */
    private synchronized byte[] sheet(String guid) {
        Prescription rx = find(guid);
        if (rx == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 400);
        g.setColor(new Color(0x2E7DD7));
        g.fillRect(0, 0, 300, 48);
        g.setColor(new Color(0x9AA5B1));
        for (int i = 0; i < rx.inquiryPrescriptionDetails.size(); i++) {
            g.fillRect(24, 80 + i * 36, 252, 10);
        }
        g.setColor(new Color(0xD64545));
        g.fillOval(200, 300, 72, 72);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * The update package that the version record names: a small zip, as an APK is.
     */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Update package served by the backend stand-in.\n".getBytes(UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    /**
     * Everything the server knows. reset() reads it anew from the seed; the public fields may be
     * changed to put the server into a state (a paused system is systemStatus "1").
     */
    public static class State {
        public String systemStatus;
        public JsonObject version;
        public List<String> rejectReasons;
        public List<Pharmacist> pharmacists;
        public List<Prescription> prescriptions;
        final transient Map<String, Code> pictureCodes = new HashMap<>();
        final transient Map<String, Code> smsCodes = new HashMap<>();
        /**
         * Login token to the pharmacist's guid.
         */
        final transient Map<String, Code> tokens = new HashMap<>();
    }

    public static class Pharmacist {
        public String guid;
        public String name;
        public String telephone;
        public String password;
        public String orgName;
        public String sex;
        /**
         * The contract-lock switch as getAuthType answers it: "1" to "4".
         */
        public String authType;
        /**
         * Free-password signing: "1" on, "0" off.
         */
        public String signWithoutAuth;
        public int strongpushStatus;
        public boolean fddSwitch;
        public boolean working;
        /**
         * CA and Fadada statuses in the shapes of CaAuthenticationStatusBean and
         * FadadaAuthenticationStatusBean.
         */
        public JsonObject ca;
        public JsonObject fdd;
    }

    public static class Prescription {
        public int reviewSeconds;
        public String physicianDeptName;
        public JsonObject inquiryPrescription;
        public JsonArray inquiryPrescriptionDetails;
        /**
         * Guid of the pharmacist who took it, who holds it until deadline (ms).
         */
        public String takenBy;
        public long deadline;
        /**
         * "1" passed, "2" rejected, null while open.
         */
        public String auditStatus;
        public long auditTime;
        public String invalidInfo;

        String guid() {
            return inquiryPrescription.get("guid").getAsString();
        }

        boolean waiting(long now) {
            return auditStatus == null && (takenBy == null || now >= deadline);
        }
    }

    /**
     * A code, or a token's pharmacist guid, and until when it holds.
     */
    static class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }
}
