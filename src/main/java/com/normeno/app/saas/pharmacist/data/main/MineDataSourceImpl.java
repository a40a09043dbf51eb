/*
 * Implements MineDataSource as a lazily created singleton that forwards the user-info,
 * prescription-count and logout calls unchanged to PharmacistAPI through
 * RetrofitCreateHelper.createApi. It keeps no state besides the instance. Its getUserInfo and
 * getPrescriptionNum calls match MainDataSourceImpl's, so both classes reach the same API methods.
 */
package com.normeno.app.saas.pharmacist.data.main;

import io.reactivex.Observable;
import com.normeno.app.saas.pharmacist.bean.PrescriptionNumBean;
import com.normeno.app.saas.pharmacist.bean.UserInfo;
import com.normeno.app.saas.pharmacist.net.api.PharmacistAPI;
import com.normeno.app.saas.pharmacist.net.manager.RetrofitCreateHelper;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;


public class MineDataSourceImpl implements MineDataSource {
    private static volatile MineDataSourceImpl INSTANCE;

    private MineDataSourceImpl() {
    }

    public static MineDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            // Locks the same PharmacistAPI.class monitor as the other data-source singletons; the
            // second null check stops a second instance when two threads race past the first.
            synchronized (PharmacistAPI.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MineDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getUserInfo(headers, body);
    }

    @Override
    public Observable<BaseResponse<PrescriptionNumBean>> getPrescriptionNum(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getPrescriptionNum(headers, body);
    }

    @Override
    public Observable<BaseResponse<Object>> logoutRequest(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .logoutRequest(headers, body);
    }
}
