/*
 * Declares the login-side network calls: image verification, code requests for sign-in and
 * password recovery, login, password reset, system status and update checks. Most take a
 * caller-built header map and request body and return an Observable of BaseResponse.
 */
package com.normeno.app.saas.pharmacist.data.login;

import io.reactivex.Observable;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.bean.VersionInfo;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;


public interface LoginDataSource {
    /**
     * Only method here that returns a raw Retrofit Call instead of an Observable, so the caller
     * runs it and reads the response body itself.
     */
    Call<ResponseBody> verifyPicture(String userToken);

    Observable<BaseResponse<Object>> getCodeRequest(Map<String, String> headers, RequestBody body);

    Observable<BaseResponse<Object>> getCodeForForgetRequest(Map<String, String> headers, RequestBody body);

    Observable<BaseResponse<Object>> getForgetPwCodeRequest(Map<String, String> headers, RequestBody body);

    Observable<BaseResponse<UserInfoBean>> loginRequest(Map<String, String> headers, RequestBody body);

    Observable<BaseResponse<String>> resetPw(Map<String, String> headers, RequestBody body);

    Observable<BaseResponse<String>> getSystemStatus();

    Observable<BaseResponse<VersionInfo>> checkUpdate(String url);
}
