package com.normeno.app.saas.pharmacist.data.setting;

import io.reactivex.Observable;
import com.normeno.app.saas.pharmacist.bean.CaAuthenticationStatusBean;
import com.normeno.app.saas.pharmacist.bean.StrongPushStatusBean;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;


/**
 * Network calls used by the settings screens. Each takes a header map and a request body and
 * returns an Observable wrapping the server's BaseResponse.
 */
public interface ISettingDataSource {

    Observable<BaseResponse<Object>> logoutRequest(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<StrongPushStatusBean>> strongPushStatusRequest(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<StrongPushStatusBean>> updateStrongPushStatusRequest(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<CaAuthenticationStatusBean>> getCaAuthenticationStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);

}
