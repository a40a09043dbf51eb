/*
 * Sends form-encoded parameters or a JSON body to a URL over HttpURLConnection, retrying until the
 * JSON reply carries the expected success code or the attempts run out. postWithRetry opens a new
 * connection for each attempt, writes the body, reads the whole reply through readStream and
 * parses it, and only logs a failed attempt. One shared instance is exposed through INSTANCE and
 * getInstance, and no state is kept between calls.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpService {

    /**
     * 设置请求超时时间
     */
    private static final int TIME_OUT_MILLI_SEC = 30 * 1000;

    public static final HttpService INSTANCE = new HttpService();
    private static final String TAG = "com.xyyio.analysis.util.HttpService";

    /**
     * 功能描述：包装成带退出的请求
     * 执行post请求
     *
     * @param urlString   请求的网络连接
     * @param parmerMap   请求的参数
     * @param retry_count 重试的次数
     */
    public Pair<Boolean, String> postWithRetry(String urlString, Map<String, String> parmerMap, String bodyData, int retry_count) {
        // This never changes, so every successful return is (true, reply body), and the only false
        // result is the final (false, "").
        Boolean isOk = true;
        int sumCount = 0;

        // The loop makes at most retry_count attempts, with no pause between them; zero or a
        // negative count sends nothing and returns (false, ""). A null URL skips the request on
        // each pass, so it ends the same way.
        while (sumCount < retry_count) {
            String result = "";
            byte[] readData = null;   //返回的字节内容
            sumCount++;

            Logger.info("重试次数", sumCount + "");

            if (urlString != null) {

                OutputStream out = null;
                HttpURLConnection conn = null;
                BufferedOutputStream bos = null;
                InputStream is = null;
                try {
                    URL url = new URL(urlString);//根据URL生成HttpURLConnection
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(TIME_OUT_MILLI_SEC);
                    conn.setReadTimeout(TIME_OUT_MILLI_SEC);

                    //添加请求参数
                    final Uri.Builder builder = new Uri.Builder();
                    if (parmerMap != null) {
                        for (Map.Entry<String, String> entry : parmerMap.entrySet()) {
                            builder.appendQueryParameter(entry.getKey(), entry.getValue());
                        }
                    }
                    //拼接字符串参数
                    final byte[] data;
                    if (bodyData == null) {
                        // With no body, the encoded parameters are sent as the body: {a=1, b=x y}
                        // gives "a=1&b=x%20y", in map order. A null or empty map leaves no query,
                        // so the body is empty.
                        data = Objects.toString(builder.build().getEncodedQuery(), "").getBytes(StandardCharsets.UTF_8);
                    } else {
                        // This body is encoded with the platform default charset, unlike the UTF-8
                        // form body above.
                        data = bodyData.getBytes();
                    }

                    // The length is fixed before connecting, so the request streams with a
                    // Content-Length instead of being buffered; the bytes written must match it
                    // exactly.
                    conn.setFixedLengthStreamingMode(data.length);
                    conn.setDoOutput(true);

                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Connection", "close");
                    conn.setRequestProperty("terminalType", "1");
                    //判断传入的字段是字符串 发送数据
                    conn.setRequestProperty("Content-Type", bodyData == null ? "application/x-www-form-urlencoded" : "application/json");

                    //输入字节流流
                    out = conn.getOutputStream();//准备数据，获取请求往服务器发送新学信息的输出流
                    bos = new BufferedOutputStream(out);
                    bos.write(data);
                    bos.flush();
                    // 开始获取数据
                    is = conn.getInputStream();
                    readData = readStream(is);
                } catch (IOException e) {
                    Logger.error(TAG, "上传请求异常" + urlString, e);
                } finally {
                    try {
                        if (bos != null) {
                            bos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }

            if (readData != null) {
                result = new String(readData, StandardCharsets.UTF_8);
            }
            // An empty or unread reply skips parsing and goes straight to the next attempt.
            if (!TextUtils.isEmpty(result)) {//解析请求结果
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // The success code depends on the request form: a JSON body or a null map
                    // expects 1000, and form parameters expect 200. For example, params {a=1} with
                    // reply {"code":200} return at once, but with {"code":1000} the request is
                    // retried.
                    if (bodyData != null || parmerMap == null) {
                        if (jsonObject.getInt("code") == 1000) {
                            return new Pair<>(isOk, result);
                        }
                    } else {
                        if (jsonObject.getInt("code") == 200) {
                            return new Pair<>(isOk, result);
                        }
                    }

                    try {
                        String message;
                        // The logged text falls back to the status field; if that is missing too,
                        // getString throws and only the parse error is logged.
                        if (!jsonObject.isNull("message")) {
                            message = jsonObject.getString("message");
                        } else {
                            message = jsonObject.getString("status");
                        }
                        Logger.info(TAG, message);
                    } catch (Exception e) {
                        Logger.error(TAG, "解析上传结果描述错误", e);
                    }

                } catch (JSONException ex) {
                    Logger.error(TAG, "处理请求结果", ex);
                }
            }
        }

        return new Pair<>(false, "");
    }

    /**
     * Builds a TLS context with the default key and trust managers, which the null arguments
     * select, and returns its socket factory, or null if setup fails.
     */
    public final SSLSocketFactory createSslSocketFactory() {
        try{
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        }catch (Exception e){
            Logger.error(TAG,"getSSLFactory() 出错" ,e);
        }

        return null;

    }

    /**
     * 功能描述：读取服务器数据流
     *
     * @return 返回字节数组
     */
    public static byte[] readStream(InputStream is) throws IOException {
        //数据拼接
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int readLength;

        // The stream is copied in 512-byte chunks until read returns -1; it is left open for the
        // caller to close.
        while ((readLength = is.read(buffer, 0, buffer.length)) != -1) {
            bos.write(buffer, 0, readLength);
        }
        bos.flush();
        return bos.toByteArray();
    }

    public static HttpService getInstance() {
        return INSTANCE;
    }


}
