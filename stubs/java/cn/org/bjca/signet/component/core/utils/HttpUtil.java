package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import cn.org.bjca.sdk.core.utils.network.NetHeaderManager;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Stands in for the signet core's HTTP client: POSTs to the CA service at the server URL given to SignetSDKInstance. */
public final class HttpUtil {
    /** body is sent as it is when it is already JSON text, else as the bean's JSON. */
    public static <T> T postRequest(Context context, String servType, Object body, Class<T> type) throws SignetApiException {
        String json = body instanceof String ? (String) body : JsonUtil.object2Json(body);
        return JsonUtil.json2Object(post(ShareStoreUtil.getInfo(context, "SERVER_URL") + servType, json), type);
    }

    /** Sends the file's bytes as a JPEG and returns the CA's JSON answer. */
    public static String uploadImageFile(Context context, String servType, String path) throws SignetApiException {
        try {
            return post(ShareStoreUtil.getInfo(context, "SERVER_URL") + servType, read(new FileInputStream(path)), "image/jpeg");
        } catch (IOException e) {
            throw new SignetApiException(e.toString());
        }
    }

    public static String post(String url, String json) throws SignetApiException {
        return post(url, json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static String post(String url, byte[] body, String contentType) throws SignetApiException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
            for (Map.Entry<String, String> header : NetHeaderManager.getInstance().getNetHeaderMap().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new SignetApiException(String.valueOf(code), "服务请求失败: HTTP " + code);
            }
            return new String(read(connection.getInputStream()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new SignetApiException(e.toString());
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
