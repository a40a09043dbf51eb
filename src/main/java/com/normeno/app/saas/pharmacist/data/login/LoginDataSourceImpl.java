/*
 * Implements LoginDataSource as a lazily created singleton. Each method forwards its arguments
 * unchanged to the matching PharmacistAPI method from RetrofitCreateHelper.createApi. No state is
 * kept beyond the singleton reference, and no scheduler, caching or retry is added here, so
 * callers choose threads and handle BaseResponse results themselves.
 */
package com.normeno.app.saas.pharmacist.data.login;

import io.reactivex.Observable;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.bean.VersionInfo;
import com.normeno.app.saas.pharmacist.net.api.PharmacistAPI;
import com.normeno.app.saas.pharmacist.net.manager.RetrofitCreateHelper;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;


public class LoginDataSourceImpl implements LoginDataSource {
    /**
     * Volatile so a thread that sees a non-null value in the unlocked first check also sees a
     * fully constructed object.
     */
    private static volatile LoginDataSourceImpl INSTANCE;

    private LoginDataSourceImpl() {
    }

    public static LoginDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            // Locks on PharmacistAPI.class, the same monitor MainDataSourceImpl and
            // MineDataSourceImpl use, so their first creations serialise against each other.
            synchronized (PharmacistAPI.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // only the first one to enter creates the instance.
                if (INSTANCE == null) {
                    INSTANCE = new LoginDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<BaseResponse<VersionInfo>> checkUpdate(String url) {
        // createApi is called afresh in every method, so no API object is held in a field of this
        // class.
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .checkUpdate(url);
    }

    @Override
    public Call<ResponseBody> verifyPicture(String userToken) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .verifyPicture(userToken);
    }

    @Override
    public Observable<BaseResponse<Object>> getCodeRequest(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getCodeRequest(headers, body);

    }

    @Override
    public Observable<BaseResponse<Object>> getCodeForForgetRequest(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getCodeForForgetRequest(headers, body);
    }

    @Override
    public Observable<BaseResponse<Object>> getForgetPwCodeRequest(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getForgetPwCodeRequest(headers, body);
    }

    @Override
    public Observable<BaseResponse<UserInfoBean>> loginRequest(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .loginRequest(headers, body);
    }

    @Override
    public Observable<BaseResponse<String>> resetPw(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .resetPw(headers, body);
    }

    @Override
    public Observable<BaseResponse<String>> getSystemStatus() {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getSystemStatus();
    }
}
