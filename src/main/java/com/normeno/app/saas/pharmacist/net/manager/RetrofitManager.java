/*
 * Builds a Retrofit instance for one base address, with an OkHttpClient whose headers come from
 * the saved user and app version at construction time. Each constructor call creates a new client
 * and stores it in the static field, replacing the one built by any earlier instance. createApi
 * then makes service proxies from that instance's Retrofit, which uses the standard Gson converter
 * rather than MyConverterFactory.
 */
package com.normeno.app.saas.pharmacist.net.manager;

import me.goldze.mvvmhabit.http.interceptor.logging.LoggingInterceptor;
import android.content.Context;

import com.normeno.app.saas.pharmacist.bean.UserInfoBean;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.http.interceptor.logging.Level;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.AppContext;
import unnamed.AppInterceptor;
import unnamed.AppUtils;
import unnamed.BooleanConstants;
import unnamed.UserPrefs;

/*****************************
 * 功能说明：retrofit 管理器
 ******************************/
public class RetrofitManager {
    private static final int DEFAULT_TIMEOUT = 20;
    private static final int CACHE_SIZE = 1024 * 1024 * 10;
    private static Context mContext = AppContext.getContext();

    private Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    public RetrofitManager(String baseUrl) {
        //设置证书
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        UserInfoBean user = UserPrefs.getUser("user", UserInfoBean.class);
        String versionName = AppUtils.getAppVersionName(BaseApplication.getInstance());
        // An empty token is sent when no user is saved.
        String token = "";
        if(user != null){
            token = user.getToken();
        }
        // The timestamp header is the construction time in whole seconds, fixed for every request
        // from this instance; for example 12,345 ms gives 12.
        Interceptor requestInterceptor = new LoggingInterceptor.Builder()
                .loggable(BooleanConstants.DEFAULT_FALSE)
                .setLevel(Level.BASIC)
                .log(4)
                .request("Request")
                .response("Response")
                .addHeader("token", token)
                .addHeader("client", "android")
                .addHeader("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .addHeader("version", versionName)
                .build();

        // AppInterceptor is added before the header-adding interceptor, and OkHttp runs
        // application interceptors in the order they were added. All three timeouts are 20
        // seconds; the pool keeps up to 8 idle connections for 15 seconds.
        okHttpClient = new OkHttpClient.Builder()
                //设置请求拦截器
                .addInterceptor(new AppInterceptor(mContext))
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .addInterceptor(requestInterceptor)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //设置连接池
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    /**
     * 创建服务
     */
    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }

}
