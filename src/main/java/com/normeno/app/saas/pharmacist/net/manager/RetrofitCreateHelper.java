/*
 * Builds Retrofit service proxies over one shared OkHttpClient created when the class loads.
 * createApi(service) and createMockApi build a new Retrofit instance on every call, against the
 * regular or mock base address. With isLocal set, proxies are cached per interface name behind
 * soft references, so the garbage collector may drop them and they are rebuilt on the next
 * request. Every path ends in the three-argument createApi, which falls back to MyConverterFactory
 * when no converter factory is given.
 */
package com.normeno.app.saas.pharmacist.net.manager;

import me.goldze.mvvmhabit.http.interceptor.logging.LoggingInterceptor;
import com.normeno.app.saas.pharmacist.net.json.MyConverterFactory;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.http.interceptor.logging.Level;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import unnamed.AppUtils;
import unnamed.BooleanConstants;
import unnamed.UserPrefs;

/****************************
 * 功能说明: 创建并缓存 Retrofit 接口服务
 ****************************/
public class RetrofitCreateHelper {
    private static final int TIMEOUT_READ = 20;
    private static Map<String, SoftReference> services = new ConcurrentHashMap<>();
    private static OkHttpClient okHttpClient;

    static {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        // Header values, including the version name and the guid from UserPrefs, are read once
        // here, so later changes to them are not seen by requests from this client.
        String versionName = AppUtils.getAppVersionName(BaseApplication.getInstance());
        Interceptor requestInterceptor = new LoggingInterceptor.Builder()
                .loggable(BooleanConstants.DEFAULT_FALSE)
                .setLevel(Level.BASIC)
                .log(5)
                .baseUrl(UrlManager.BASE_URL)
                .addHeader("client", "android")
                .addHeader("appVersion", versionName)
                .addHeader("version", versionName)
                .addHeader("userId", UserPrefs.getGuid())
                .addHeader("ykqabtest", "")
                .build();
        // Connects time out after 30 seconds and writes after 20; the pool keeps at most 8 idle
        // connections for 10 seconds each.
        okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .addInterceptor(requestInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 10, TimeUnit.SECONDS))
                .build();
    }

    private static void addService(String key, Object service) {
        SoftReference reference = new SoftReference<>(service);
        services.put(key, reference);
    }

    public static <T> T createApi(Class<T> service) {
        return createApi(service, false, false);
    }

    public static <T> T createMockApi(Class<T> service) {
        return createApi(service, false, true);
    }

    /**
     * Returns null both when no entry exists and when the soft reference has been cleared.
     */
    private static <T> T getService(String key, Class<T> service) {
        SoftReference reference = services.get(key);
        if (reference != null) {
            Object t = reference.get();
            if (t != null) return service.cast(t);
        }
        return null;
    }

    /**
     * The isLocal branch uses double-checked locking: the second lookup inside the lock stops two
     * threads from both building and storing a proxy for the same interface. It always targets
     * BASE_URL, so isMock has no effect when isLocal is true.
     */
    public static <T> T createApi(Class<T> service, boolean isLocal, boolean isMock) {
        if (isLocal) {
            String key = service.getName();
            T t = getService(key, service);
            if (t == null) {
                synchronized (RetrofitCreateHelper.class) {
                    t = getService(key, service);
                    if (t == null) {
                        t = createApi(service, UrlManager.BASE_URL, MyConverterFactory.create());
                        addService(key, t);
                    }
                }
            }
            return t;
        } else
            return createApi(service, isMock ? UrlManager.BASE_MOCK_URL : UrlManager.BASE_URL, MyConverterFactory.create());

    }

    public static <T> T createApi(Class<T> service, String baseUrl, Converter.Factory gsonConverterFactory) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverterFactory == null ? MyConverterFactory.create() : gsonConverterFactory)
                .build();
        return retrofit.create(service);
    }
}
