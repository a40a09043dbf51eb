/*
 * Passes login-related calls to the shared LoginDataSourceImpl instance. The constructor fetches
 * that instance once and stores it. Each method then hands its arguments over unchanged and
 * returns the data source's result as is, so this class adds no logic and starts no request
 * itself.
 */
package com.normeno.app.saas.pharmacist.model.login;

import me.goldze.mvvmhabit.base.BaseModel;
import io.reactivex.Observable;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.bean.VersionInfo;
import com.normeno.app.saas.pharmacist.data.login.LoginDataSource;
import com.normeno.app.saas.pharmacist.data.login.LoginDataSourceImpl;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;


public class LoginModel extends BaseModel implements LoginDataSource {
    /**
     * Typed as the LoginDataSource interface and set only in the constructor, so every method here
     * goes through the same data source.
     */
    private LoginDataSource loginDataSource;

    public LoginModel() {
        this.loginDataSource = LoginDataSourceImpl.getInstance();
    }

    @Override
    public Observable<BaseResponse<Object>> getCodeRequest(Map<String, String> headers, RequestBody body) {
        return loginDataSource.getCodeRequest(headers, body);
    }

    @Override
    public Observable<BaseResponse<UserInfoBean>> loginRequest(Map<String, String> headers, RequestBody body) {
        return loginDataSource.loginRequest(headers, body);
    }

    @Override
    public Observable<BaseResponse<Object>> getCodeForForgetRequest(Map<String, String> headers, RequestBody body) {

        return loginDataSource.getCodeForForgetRequest(headers, body);
    }

    @Override
    public Observable<BaseResponse<String>> resetPw(Map<String, String> headers, RequestBody body) {
        return loginDataSource.resetPw(headers, body);
    }

    /**
     * Unlike the request methods above, this takes no header map or body and forwards nothing.
     */
    @Override
    public Observable<BaseResponse<String>> getSystemStatus() {
        return loginDataSource.getSystemStatus();
    }

    /**
     * Its signature is the same as getCodeForForgetRequest, but it goes to a separate data source
     * method.
     */
    @Override
    public Observable<BaseResponse<Object>> getForgetPwCodeRequest(Map<String, String> headers, RequestBody body){
        return loginDataSource.getForgetPwCodeRequest(headers, body);
    }

    /**
     * The target is given as a full url string instead of headers and a body.
     */
    @Override
    public Observable<BaseResponse<VersionInfo>> checkUpdate(String url) {
        return loginDataSource.checkUpdate(url);
    }

    /**
     * Returns a Retrofit Call, not an Observable, so the caller must execute or enqueue it and
     * handle the raw ResponseBody.
     */
    @Override
    public Call<ResponseBody> verifyPicture(String userToken) {
        return loginDataSource.verifyPicture(userToken);
    }
}
