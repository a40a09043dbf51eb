/*
 * Builds request data for the API: callers add business fields and file parts to a builder, then
 * take a body, query map or header map. Signing puts the JSON of those fields under "data", adds
 * client, timestamp and version fields, signs outputMap with a class-wide key through SignUtils,
 * and stores the result under "sign". Both builder maps are shared state that every signing call
 * writes into. CONTENT_TYPE_JSON is also used as a Retrofit @Headers value by the API interface.
 */
package com.normeno.app.saas.pharmacist.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.goldze.mvvmhabit.base.BaseApplication;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.AppUtils;
import unnamed.DeviceUuidFactory;
import unnamed.SignUtils;
import unnamed.UserPrefs;

/**
 * 所有请求参数的封装
 */

public class RequestParams {

    // json格式的请求头
    public final static String CONTENT_TYPE_JSON = "Content-type:application/json";
    // 表单格式请求头
    public final static String CONTENT_TYPE_FORM = "Content-type:application/x-www-form-urlencoded;charset=UTF-8";

    public final static String CONTENT_TYPE_MULTI = "Content-type:multipart/form-data;charset=UTF-8";
    /**
     * 签名密钥
     */
    private static String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * 获取设备唯一ID
     */
    private static DeviceUuidFactory deviceUuidFactory;
    /**
     * serializeNulls writes null fields of added objects as explicit nulls, so the data string
     * that is signed and sent keeps them.
     */
    private static Gson gson = new GsonBuilder().serializeNulls().create();

    private RequestParams() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * paramsMap holds business fields and file parts; outputMap holds what is signed and sent.
         * As TreeMaps they iterate in key order: client, data, sign, timestamp, version.
         */
        public Map<String, Object> paramsMap = new TreeMap<>();
        public Map<String, Object> outputMap = new TreeMap<>();

        public Builder() {

        }

        /**
         * 添加公共参数
         */
        private void addCommonParams() {
            // 客户端类型
            outputMap.put("client", "android");
            // 当前时间
            long time = System.currentTimeMillis() / 1000;
            // Seconds since the epoch as text, e.g. 12345678 ms becomes "12345"; each call
            // overwrites the previous timestamp.
            outputMap.put("timestamp", String.valueOf(time));

            String versionName = AppUtils.getAppVersionName(BaseApplication.getInstance());
            // 客户端版本号
            outputMap.put("version", versionName);
            // The device id factory is created lazily on first use and then kept in a static field
            // shared by every builder.
            if (deviceUuidFactory == null) {
                deviceUuidFactory = new DeviceUuidFactory(BaseApplication.getInstance());
            }
        }

        private Map<String, Object> signAndGather() {
            // Order matters: data and the common fields must be in outputMap before signing, and
            // sign is added afterwards so the signature is not part of its own input.
            addCommonParams("data", gson.toJson(paramsMap));
            addCommonParams();

            String sign = SignUtils.getSignString(outputMap, SECRET_KEY);

            addCommonParams("sign", sign);

            return outputMap;
        }

        /**
         * 添加普通字符串参数
         *
         * @param key   key
         * @param value value
         */
        public Builder add(String key, Object value) {
            // Empty or null keys and null values are skipped silently; a repeated key replaces the
            // earlier value.
            if (!TextUtils.isEmpty(key) && value != null) {
                paramsMap.put(key, value);
            }
            return this;
        }

        /**
         * 添加音频参数
         *
         * @param key      字段名称
         * @param filePath 文件路径
         */
        public Builder addAudio(String key, String filePath) {
            File file = new File(filePath);
            //根据文件的后缀名，获得文件类型
            String fileType = URLConnection.getFileNameMap().getContentTypeFor(filePath);
            //创建RequestBody，把上传的文件放入
            RequestBody body = RequestBody.create(MediaType.parse(fileType), file);
            //添加到RequestBody中
            paramsMap.put(key + "\";filename=\"" + file.getName(), body);
            return this;
        }

        /**
         * 上传gif
         *
         * @param key  表单键
         * @param file 文件
         */
        public Builder addGif(String key, File file) {
            //创建RequestBody，把上传的图片放入
            RequestBody body = RequestBody.create(MediaType.parse("image/gif"), file);
            // The key carries the file name. Key "img" with file a.gif becomes
            // img";filename="a.gif. addAudio, addSinglePic and addVideo build keys of the same
            // shape.
            paramsMap.put(key + "\";filename=\"" + file.getName(), body);
            return this;
        }

        /**
         * 上传多张图片
         *
         * @param key   表单键
         * @param files 文件列表
         */
        public Builder addPic(String key, List<File> files) {
            // Each file gets an indexed key: files a.jpg and b.jpg under "pics" become
            // pics[0]";filename="a.jpg and pics[1]";filename="b.jpg. All are typed image/jpg
            // whatever their real format, and an empty list adds nothing.
            for (int i = 0; i < files.size(); i++) {
                /**
                 * 上传是图片的body
                 * 格式固定：MediaType.parse("image/jpg")
                 */
                RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
                paramsMap.put(key + "[" + i + "]\";filename=\"" + files.get(i).getName(), body);
            }
            return this;
        }

        /**
         * 上传一张图片
         *
         * @param file     文件
         * @param fileName key
         */
        public Builder addSinglePic(String fileName, File file) {
            //构建特定格式的body
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The first argument is used as the form key, despite its name.
            paramsMap.put(fileName + "\";filename=\"" + file.getName(), body);
            return this;
        }

        /**
         * 添加视频参数
         *
         * @param key      字段名称
         * @param filePath 文件路径
         */
        public Builder addVideo(String key, String filePath) {
            File file = new File(filePath);
            RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), file);
            paramsMap.put(key + "\";filename=\"" + file.getName(), body);
            return this;
        }

        /**
         * 获取表单请求body
         *
         * @return body
         */
        public RequestBody body() {
            // Signs first, then serializes the whole outputMap, sign included, to JSON, typed with
            // the form constant.
            Map<String, Object> map = signAndGather();

            String mapString = gson.toJson(map);
            return RequestBody.create(MediaType.parse(CONTENT_TYPE_FORM), mapString);
        }

        /**
         * 获取多表单请求body
         *
         * @return body
         */
        public MultipartBody.Builder filesToMultipartBody(File file) {
            // The single file is wrapped in a list so it takes the same path as the list overload:
            // one part named "file", typed image/png.
            List<File> files = new ArrayList<>();
            files.add(file);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            //对文件进行遍历
            for (int i = 0; i < files.size(); i++) {
                File file1 = files.get(i);
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file1);
                //给builder 添加上传的文件
                builder.addFormDataPart("file", file1.getName(), imageBody);
            }

            // FORM makes the built body multipart/form-data; the builder is returned unbuilt so
            // callers can add parts before build().
            builder.setType(MultipartBody.FORM);
            return builder;
        }

        /**
         * 获取多表单请求body
         *
         * @return body
         */
        public MultipartBody.Builder filesToMultipartBody(List<File> files) {
            // Every file becomes a part under the same name "file" with type image/png; with an
            // empty list no part is added, and OkHttp's build() throws on a multipart body with no
            // parts.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            //对文件进行遍历
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
                //给builder 添加上传的文件
                builder.addFormDataPart("file", file.getName(), imageBody);
            }

            builder.setType(MultipartBody.FORM);
            return builder;
        }

        /**
         * 添加公共string 参数
         */
        public Builder addCommonParams(String key, Object value) {
            // Writes to outputMap, not paramsMap, so the entry is signed as its own top-level
            // field instead of inside data.
            if (!TextUtils.isEmpty(key) && value != null) {
                outputMap.put(key, value);
            }
            return this;
        }

        public String getSign() {
            addCommonParams("data", gson.toJson(paramsMap));
            addCommonParams();

            return SignUtils.getSignString(outputMap, SECRET_KEY);
        }


        public Map<String, String> getSignMap() {
            Map<String, String> headerMap = new HashMap<>();
            // getSign must run first because it writes the timestamp into outputMap; reading it
            // afterwards makes the timestamp header equal the signed one.
            headerMap.put("sign", getSign());
            headerMap.put("timestamp", String.valueOf(outputMap.get("timestamp")));

            UserInfoBean userInfo = UserPrefs.getUser("user", UserInfoBean.class);
            // With no stored user, the token header is left out rather than sent empty.
            if (userInfo != null) {
                headerMap.put("token", userInfo.getToken());
            }

            return headerMap;
        }

        /**
         * 获取json请求body
         *
         * @return body
         */
        public RequestBody jsonBody() {
            Map<String, Object> map = signAndGather();
            String result = gson.toJson(map);

            return RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), result);
        }

        /**
         * 获取无需加密的 json 请求body
         */
        public RequestBody jsonNoSignBody() {
            // Only the business fields are serialized; no common fields, data wrapper or signature
            // are added.
            String json = gson.toJson(paramsMap);
            return RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), json);
        }


        /**
         * 获取查询请求参数
         *
         * @return body
         */
        public Map<String, Object> queryMap() {
            return signAndGather();
        }
    }
}
