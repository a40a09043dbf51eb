/*
 * Imitates, in memory only, a certificate-signing service that answers JSON over HTTP. The calls
 * must come in order: a phone number registers and gets a one-time auth code, activation swaps
 * that code for an access token, and a PKCS #10 request is checked and answered with a certificate
 * signed by this handler's own CA key. Sign jobs handed out after that are accepted only when the
 * returned signature verifies against that certificate's key. All users, jobs and uploaded files
 * live in HashMaps that go when the handler does, and the synchronized handle lets only one
 * request at a time touch them.
 */
package stub.ca;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CA signing service behind the BJCA SDK: the signet core's m2/...
 * requests and the doctor service's doctor/userinfo and doctor/stamp, as JSON over HTTP. It keeps
 * a user per phone number with its token, its RSA certificate (issued by this CA's own key from
 * the user's PKCS #10 request, the openId "userId@clientId" in extension 2.16.840.1.113732.2), its
 * stamp and the sign jobs it signed, each signature checked with the certificate's key. Mount it
 * on any HttpServer, e.g. server.createContext("/ca/", new CaHandler()); the SDK finds it through
 * the system property "bjca.server" (http://127.0.0.1:PORT/ca/). JDK and Gson only.
 */
public class CaHandler implements HttpHandler {
    private static final String OPEN_ID_OID = "2.16.840.1.113732.2";
    private static final long YEAR = 365L * 24 * 3600 * 1000;
    private static final byte[] ISSUER = Der.name("C=CN;O=CA stand-in;CN=CA stand-in");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair caKey;
    private final Map<String, User> users = new HashMap<String, User>();
    private final Map<String, Job> jobs = new HashMap<String, Job>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    private static final class User {
        String userId, msspId, appId, name, mobile, authCode, token, cert, stampPic, deviceId, liveImage;
        PublicKey key;
        int offlineSignatures;
    }

    /** A sign job: the data (Base64) handed out for it and, once signed, the signature (Base64). */
    private static final class Job {
        String data, signature;
        User owner;
    }

    /** A request the service turns down, with the message the caller shows. */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    public CaHandler() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            // The CA key pair is made new for each instance and never stored, so certificates from
            // one handler do not chain to another's, unlike a real CA, whose issuing key stays
            // fixed.
            caKey = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signature (Base64) the user returned for the sign job, or null while it is unsigned. */
    public synchronized String signature(String signDataJobId) {
        Job job = jobs.get(signDataJobId);
        return job == null ? null : job.signature;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        boolean doctor = path.startsWith("doctor/");
        byte[] body = read(exchange.getRequestBody());
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put(doctor ? "status" : "errCode", "0");
        out.put(doctor ? "message" : "errMsg", "成功");
        try {
            if (!answer(path, body, exchange.getRequestHeaders().getFirst("deviceId"), out)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            out.clear();
            out.put(doctor ? "status" : "errCode", "1");
            out.put(doctor ? "message" : "errMsg", e instanceof Refused ? e.getMessage() : "请求无效: " + e);
        }
        byte[] json = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(json);
        stream.close();
    }

    private boolean answer(String path, byte[] body, String deviceId, Map<String, Object> out) throws GeneralSecurityException {
        if (path.equals("m2/uploadfile")) {
            String fileId = hex(8);
            files.put(fileId, body);
            out.put("fileId", fileId);
            return true;
        }
        JsonObject req = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        switch (path) {
            case "m2/selfreg":
                selfReg(req, out);
                return true;
            case "m2/regwithauthcode":
                activate(req, deviceId, out);
                return true;
            case "m2/reqlocalcert":
                issue(byToken(req), req.getAsJsonObject("p10Map"), out);
                return true;
            case "m2/getuserkeystate":
                byToken(req);
                out.put("state", "NORMAL"); // the stand-in's keys have no PIN that could lock them
                out.put("lockTime", 0);
                return true;
            case "m2/signinit":
                String groupId = text(req, "signDataGroupId");
                // the job's id (the business's unique id) is what gets signed
                signJob(byToken(req), groupId, base64(groupId.getBytes(StandardCharsets.UTF_8)), out);
                return true;
            case "m2/reqchallengesign":
                byte[] challenge = new byte[32];
                random.nextBytes(challenge);
                signJob(byToken(req), hex(8), base64(challenge), out);
                return true;
            case "m2/signdatafinish":
                finish(byToken(req), req, out);
                return true;
            case "m2/signdocuinit":
                User user = byToken(req);
                String image = text(req, "image");
                String hash = base64(MessageDigest.getInstance("SHA-256").digest(image == null ? new byte[0] : image.getBytes(StandardCharsets.UTF_8)));
                job(user, text(req, "id"), hash);
                out.put("signAlgo", "SHA256withRSA");
                out.put("hash", hash);
                return true;
            case "m2/signdocufinish":
                Job job = ownJob(byToken(req), text(req, "taskID"));
                byte[] signed = gson.fromJson(req.get("signData"), byte[].class);
                accept(job, "SHA256withRSA", signed);
                return true;
            case "m2/recordlocalsigndata":
                byToken(req).offlineSignatures += req.getAsJsonArray("signDataInfos").size();
                return true;
            case "m2/uploadidcardimage":
                if (text(req, "idCard") == null || text(req, "image") == null) {
                    throw new Refused("证件信息不完整");
                }
                files.put("idcard-" + text(req, "idCard"), text(req, "image").getBytes(StandardCharsets.UTF_8));
                return true;
            case "m2/uploadliveimage":
                byToken(req).liveImage = text(req, "image");
                return true;
            case "doctor/userinfo":
                User known = byUserId(text(req, "userId"));
                if (!(known.userId + "@" + text(req, "clientId")).equals(text(req, "openId"))) {
                    throw new Refused("openId 与用户不符");
                }
                Map<String, String> data = new HashMap<String, String>();
                data.put("deviceId", known.deviceId);
                data.put("stampPic", known.stampPic);
                out.put("data", data);
                return true;
            case "doctor/stamp":
                String stamp = text(req, "stampPic");
                if (stamp == null || stamp.isEmpty()) {
                    throw new Refused("签章图片为空");
                }
                byUserId(text(req, "userId")).stampPic = stamp;
                return true;
            default:
                return false;
        }
    }

    /** Registers the phone (or finds its user) and hands out a one-time auth code. */
    private void selfReg(JsonObject req, Map<String, Object> out) {
        JsonObject info = req.getAsJsonObject("userInfo");
        String mobile = text(info, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refused("手机号无效");
        }
        User user = users.get(mobile);
        if (user == null) {
            user = new User();
            user.userId = hex(6);
            user.msspId = hex(10);
            user.mobile = mobile;
            users.put(mobile, user);
        }
        String name = text(info, "name");
        user.name = name != null ? name : user.name != null ? user.name : mobile;
        user.appId = text(req, "appId");
        user.authCode = hex(8);
        out.put("authCode", user.authCode);
    }

    /** Activates the user of the auth code on the calling device: a new token and the app's policy (one RSA signing key). */
    private void activate(JsonObject req, String deviceId, Map<String, Object> out) {
        String code = text(req, "authCode");
        for (User user : users.values()) {
            if (code != null && code.equals(user.authCode)) {
                user.authCode = null;
                user.token = hex(16);
                user.deviceId = deviceId;
                Map<String, Object> policy = new LinkedHashMap<String, Object>();
                policy.put("id", "RSA_SIGN");
                policy.put("certGenType", "SOFT_CERT");
                policy.put("algoPolicy", "RSA");
                policy.put("signType", "SIGN");
                policy.put("keyLength", 2048);
                out.put("msspId", user.msspId);
                out.put("accessToken", user.token);
                out.put("userName", user.name);
                out.put("mobile", user.mobile);
                out.put("appPolicy", Collections.singletonMap("certPolicys", Collections.singletonList(policy)));
                return;
            }
        }
        throw new Refused("激活码无效");
    }

    /** Checks each PKCS #10 request's signature and issues its certificate, which becomes the user's. */
    private void issue(User user, JsonObject p10Map, Map<String, Object> out) throws GeneralSecurityException {
        Map<String, String> certs = new HashMap<String, String>();
        for (Map.Entry<String, JsonElement> entry : p10Map.entrySet()) {
            List<byte[]> request = Der.children(Base64.getMimeDecoder().decode(entry.getValue().getAsString()));
            List<byte[]> info = Der.children(request.get(0));
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(info.get(2)));
            if (!verify(key, "SHA256withRSA", request.get(0), bitString(request.get(2)))) {
                throw new Refused("证书请求签名无效");
            }
            long now = System.currentTimeMillis();
            byte[] openId = Der.tlv(0x04, Der.utf8(user.userId + "@" + user.appId));
            byte[] tbs = Der.seq(Der.tlv(0xa0, Der.integer(BigInteger.valueOf(2))), Der.integer(new BigInteger(63, random)),
                    Der.SHA256_WITH_RSA, ISSUER, Der.seq(Der.time(new Date(now - 60000)), Der.time(new Date(now + YEAR))),
                    info.get(1), info.get(2), Der.tlv(0xa3, Der.seq(Der.seq(Der.oid(OPEN_ID_OID), openId))));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(caKey.getPrivate());
            signature.update(tbs);
            user.cert = base64(Der.seq(tbs, Der.SHA256_WITH_RSA, Der.bits(signature.sign())));
            user.key = key;
            certs.put(entry.getKey(), user.cert);
        }
        out.put("certs", certs);
    }

    private void signJob(User user, String groupId, String data, Map<String, Object> out) {
        job(user, groupId, data);
        Map<String, String> item = new LinkedHashMap<String, String>();
        item.put("signDataJobID", groupId);
        item.put("data", data);
        out.put("signDataInfos", Collections.singletonList(item));
        out.put("algoPolicy", "RSA");
        out.put("signType", "SIGN");
        out.put("dataType", "SHA256");
        out.put("signDataGroupId", groupId);
    }

    /** Takes the signed items of a job, each checked with the user's certificate key. */
    private void finish(User user, JsonObject req, Map<String, Object> out) throws GeneralSecurityException {
        JsonArray items = req.getAsJsonArray("signDataInfos");
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            accept(ownJob(user, text(item, "signDataJobID")), "SHA256withRSA", Base64.getDecoder().decode(text(item, "signature")));
        }
        out.put("signDataGroupId", text(req, "signDataGroupId"));
        out.put("signDataInfos", items);
    }

    private void job(User user, String id, String data) {
        if (user.key == null) {
            throw new Refused("用户没有证书");
        }
        Job job = new Job();
        job.owner = user;
        job.data = data;
        jobs.put(id, job);
    }

    private Job ownJob(User user, String id) {
        Job job = jobs.get(id);
        if (job == null || job.owner != user) {
            throw new Refused("签名任务不存在");
        }
        return job;
    }

    private void accept(Job job, String algorithm, byte[] signature) throws GeneralSecurityException {
        if (!verify(job.owner.key, algorithm, Base64.getDecoder().decode(job.data), signature)) {
            throw new Refused("签名验证失败");
        }
        job.signature = base64(signature);
    }

    private User byToken(JsonObject req) {
        String token = text(req, "accessToken");
        for (User user : users.values()) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        throw new Refused("令牌无效，请重新下载证书");
    }

    private User byUserId(String userId) {
        for (User user : users.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        throw new Refused("用户不存在");
    }

    private static boolean verify(PublicKey key, String algorithm, byte[] data, byte[] signature) throws GeneralSecurityException {
        Signature verifier = Signature.getInstance(algorithm);
        verifier.initVerify(key);
        verifier.update(data);
        return verifier.verify(signature);
    }

    private static byte[] bitString(byte[] element) {
        byte[] content = Der.content(element);
        return Arrays.copyOfRange(content, 1, content.length);
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, value));
    }

    private static String base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
