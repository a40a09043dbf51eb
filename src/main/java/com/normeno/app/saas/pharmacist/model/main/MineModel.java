/*
 * Forwards three requests and returns each Observable unchanged. getPrescriptionNum and
 * getUserInfo use the same response types as MainModel but go through MineDataSource.
 */
package com.normeno.app.saas.pharmacist.model.main;

import me.goldze.mvvmhabit.base.BaseModel;
import io.reactivex.Observable;
import com.normeno.app.saas.pharmacist.bean.PrescriptionNumBean;
import com.normeno.app.saas.pharmacist.bean.UserInfo;
import com.normeno.app.saas.pharmacist.data.main.MineDataSourceImpl;
import com.normeno.app.saas.pharmacist.data.main.MineDataSource;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;


/**
 * Model for the profile screen. It passes every call to the MineDataSourceImpl singleton.
 */
public class MineModel extends BaseModel implements MineDataSource {
    /**
     * Typed as the interface and assigned only in the constructor.
     */
    private MineDataSource mineDataSource;

    public MineModel() {
        this.mineDataSource = MineDataSourceImpl.getInstance();
    }

    @Override
    public Observable<BaseResponse<PrescriptionNumBean>> getPrescriptionNum(Map<String, String> headers, RequestBody body) {
        return mineDataSource.getPrescriptionNum(headers, body);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo(Map<String, String> headers, RequestBody body) {
        return mineDataSource.getUserInfo(headers, body);
    }

    /**
     * This has the same signature as the settings data source's logoutRequest but goes through a
     * different data source.
     */
    @Override
    public Observable<BaseResponse<Object>> logoutRequest(Map<String, String> headers, RequestBody body) {
        return mineDataSource.logoutRequest(headers, body);
    }
}
