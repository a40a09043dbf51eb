package com.normeno.app.saas.pharmacist.data.main;

import com.normeno.app.saas.pharmacist.bean.PrescriptionNumBean;
import com.normeno.app.saas.pharmacist.bean.UserInfo;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;

import unnamed.RxObservable;

/**
 * getUserInfo and getPrescriptionNum have the same signatures as in MainDataSource, and both
 * implementations call the same PharmacistAPI methods.
 */
public interface MineDataSource {
    RxObservable<BaseResponse<UserInfo>> getUserInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<PrescriptionNumBean>> getPrescriptionNum(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<Object>> logoutRequest(@HeaderMap Map<String, String> headers, @Body RequestBody body);
}
