/*
 * Wraps the settings network calls in one lazily created shared instance. Each call gets the API
 * from RetrofitCreateHelper.createApi(PharmacistAPI.class) and passes the header map and body
 * through unchanged. It returns the resulting Observable without subscribing, so no request is
 * sent until the caller subscribes.
 */
package com.normeno.app.saas.pharmacist.data.setting;

import io.reactivex.Observable;
import com.normeno.app.saas.pharmacist.bean.CaAuthenticationStatusBean;
import com.normeno.app.saas.pharmacist.bean.StrongPushStatusBean;
import com.normeno.app.saas.pharmacist.net.api.PharmacistAPI;
import com.normeno.app.saas.pharmacist.net.manager.RetrofitCreateHelper;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;


public class SettingDataSourceImpl implements ISettingDataSource {
    /**
     * Volatile so that a thread reading this field outside the lock in getInstance sees a fully
     * constructed object, not a partly initialised one.
     */
    private static volatile SettingDataSourceImpl INSTANCE = null;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private SettingDataSourceImpl() {
    }

    public static SettingDataSourceImpl getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (PharmacistAPI.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SettingDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<BaseResponse<Object>> logoutRequest(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .logoutRequest(headers, body);
    }

    @Override
    public Observable<BaseResponse<StrongPushStatusBean>> strongPushStatusRequest(@HeaderMap Map<String, String> headers, @Body RequestBody body) {
        // The interface method strongPushStatusRequest maps onto the API method
        // getStrongPushStatus, so the two names differ.
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getStrongPushStatus(headers, body);
    }

    @Override
    public Observable<BaseResponse<StrongPushStatusBean>> updateStrongPushStatusRequest(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class).
                updateStrongPushStatus(headers, body);
    }

    @Override
    public Observable<BaseResponse<CaAuthenticationStatusBean>> getCaAuthenticationStatus(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class).
                getCaAuthenticationStatus(headers, body);
    }

}
