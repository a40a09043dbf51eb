/*
 * Declares three calls, user info, prescription count and logout, each taking a caller-built
 * header map and request body and returning an Observable of BaseResponse.
 */
package com.normeno.app.saas.pharmacist.data.main;

import io.reactivex.Observable;
import com.normeno.app.saas.pharmacist.bean.PrescriptionNumBean;
import com.normeno.app.saas.pharmacist.bean.UserInfo;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;


public interface MineDataSource {
    Observable<BaseResponse<UserInfo>> getUserInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<PrescriptionNumBean>> getPrescriptionNum(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<Object>> logoutRequest(@HeaderMap Map<String, String> headers, @Body RequestBody body);
}
