/*
 * Implements the settings data-source contract by passing each of its four calls, with the same
 * header map and body, to one implementation fetched per instance. Each call's Observable is
 * returned unchanged, so subscribing and thread choice stay with the caller.
 */
package com.normeno.app.saas.pharmacist.model.setting;

import me.goldze.mvvmhabit.base.BaseModel;
import io.reactivex.Observable;
import com.normeno.app.saas.pharmacist.bean.CaAuthenticationStatusBean;
import com.normeno.app.saas.pharmacist.bean.StrongPushStatusBean;
import com.normeno.app.saas.pharmacist.data.setting.ISettingDataSource;
import com.normeno.app.saas.pharmacist.data.setting.SettingDataSourceImpl;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;


public class SettingModel extends BaseModel implements ISettingDataSource {

    /**
     * Holds the settings data source. It is set once in the constructor.
     */
    private ISettingDataSource settingDataSource;

    public SettingModel() {
        // The data source comes from SettingDataSourceImpl.getInstance(), and every method below
        // delegates to it, so each SettingModel behaves exactly as whatever that accessor returns.
        this.settingDataSource = SettingDataSourceImpl.getInstance();
    }
    
    /**
     * Nothing is added or checked here; the caller must fully build the headers and body, because
     * they are forwarded exactly as given.
     */
    @Override
    public Observable<BaseResponse<Object>> logoutRequest(Map<String, String> header, RequestBody body) {
        return settingDataSource.logoutRequest(header, body);
    }

    @Override
    public Observable<BaseResponse<StrongPushStatusBean>> strongPushStatusRequest(Map<String, String> headerMap, RequestBody body) {
        return settingDataSource.strongPushStatusRequest(headerMap, body);
    }

    @Override
    public Observable<BaseResponse<StrongPushStatusBean>> updateStrongPushStatusRequest(Map<String, String> headerMap, RequestBody body) {
        return settingDataSource.updateStrongPushStatusRequest(headerMap, body);
    }

    @Override
    public Observable<BaseResponse<CaAuthenticationStatusBean>> getCaAuthenticationStatus(Map<String, String> headerMap, RequestBody body) {
        return settingDataSource.getCaAuthenticationStatus(headerMap, body);
    }
}
