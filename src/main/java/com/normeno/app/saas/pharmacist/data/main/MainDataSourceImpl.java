/*
 * Implements MainDataSource as a singleton that forwards each call to the PharmacistAPI object
 * from RetrofitCreateHelper.createApi. Most methods pass the caller's headers and body straight
 * through. activeUserStatistics instead assembles its own body and headers from the saved user,
 * the device identifier and the app version. downloadApk is not part of the interface; it is the
 * only method that subscribes itself, on the io scheduler, and it hands back the caller's
 * subscriber. getWaitNum is the only method that calls createApi with two extra flags.
 */
package com.normeno.app.saas.pharmacist.data.main;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import android.text.TextUtils;

import com.normeno.app.saas.pharmacist.bean.AgreementUrlBean;
import com.normeno.app.saas.pharmacist.bean.AuthSignStatusBean;
import com.normeno.app.saas.pharmacist.bean.CaAuthenticationStatusBean;
import com.normeno.app.saas.pharmacist.bean.FadadaAuthenticationStatusBean;
import com.normeno.app.saas.pharmacist.bean.PrescriptionDetailBean;
import com.normeno.app.saas.pharmacist.bean.PrescriptionNumBean;
import com.normeno.app.saas.pharmacist.bean.PrescriptionTimeOutBean;
import com.normeno.app.saas.pharmacist.bean.PrescriptionWaitNumBean;
import com.normeno.app.saas.pharmacist.bean.SignParamBean;
import com.normeno.app.saas.pharmacist.bean.StrongPushStatusBean;
import com.normeno.app.saas.pharmacist.bean.UserInfo;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.bean.VersionInfo;
import com.normeno.app.saas.pharmacist.net.RequestParams;
import com.normeno.app.saas.pharmacist.net.api.PharmacistAPI;
import com.normeno.app.saas.pharmacist.net.manager.RetrofitCreateHelper;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import unnamed.AppUtils;
import io.reactivex.subscribers.DisposableSubscriber;
import unnamed.UserPrefs;

public class MainDataSourceImpl implements MainDataSource {
    /**
     * Same double-checked pattern as LoginDataSourceImpl: volatile, so the unlocked read never
     * sees a half-built instance.
     */
    private static volatile MainDataSourceImpl INSTANCE;

    private MainDataSourceImpl() {
    }

    public static MainDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (PharmacistAPI.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MainDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo(Map<String, String> headers, RequestBody body) {
        // Same forwarding as MineDataSourceImpl.getUserInfo; both reach PharmacistAPI.getUserInfo
        // with the caller's headers and body.
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getUserInfo(headers, body);
    }

    @Override
    public Observable<BaseResponse<Object>> auditPassOrNot(final String lastPath, final Map<String, String> headers, final RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class).auditPassOrNot(lastPath, headers, body);

    }

    @Override
    public Observable<BaseResponse<Object>> checkEqbVerifyCode(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class).checkEqbVerifyCode(headers, body);
    }

    @Override
    public Observable<BaseResponse<VersionInfo>> checkUpdate(String url) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .checkUpdate(url);
    }

    /**
     * Reachable only through the concrete class, because MainDataSource does not declare it.
     * subscribeWith returns its argument, so the value returned is the subscriber passed in, and
     * the caller disposes it to stop the download.
     */
    public DisposableSubscriber<ResponseBody> downloadApk(String url, DisposableSubscriber<ResponseBody> observer) {
        // TextUtils.isEmpty is true for null and for "", so those pass through unchanged; any
        // other url is trimmed, e.g. " a.apk " becomes "a.apk".
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }
        // subscribeOn and observeOn both use Schedulers.io(), so the observer is also called on
        // the io scheduler. Any UI work in it must switch threads itself.
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .downloadApk(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(observer);
    }

    @Override
    public Observable<BaseResponse<String>> getContractLockSwitchStatus(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getContractLockSwitchStatus(headers, body);
    }

    @Override
    public Observable<BaseResponse<String>> activeUserStatistics() {
        // Reads the stored user saved under the key "user"; if getUser returns null, getGuid
        // throws NullPointerException before any request is built.
        UserInfoBean userInfo = UserPrefs.getUser("user", UserInfoBean.class);
        // Six parameters: the guid from the stored user, two fixed "2" values, the device id from
        // AppUtils.getIMEI and the app version name, both read with the application instance from
        // BaseApplication.
        RequestParams.Builder builder = RequestParams
                .builder()
                .add("guid", userInfo.getGuid())
                .add("physicianType", "2")
                .add("appType","2")
                .add("uuid", AppUtils.getIMEI(BaseApplication.getInstance()))
                .add("appVersion", AppUtils.getAppVersionName(BaseApplication.getInstance()));

        // The body and the header map both come from the one builder after all six parameters are
        // added, and are then passed together to the API call.
        RequestBody body = builder.jsonNoSignBody();
        Map<String, String> headerMap = builder.getSignMap();
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .activeUserStatistics(headerMap, body);
    }

    @Override
    public Observable<BaseResponse<PrescriptionNumBean>> getPrescriptionNum(Map<String, String> headers, RequestBody body) {
        // Same forwarding as MineDataSourceImpl.getPrescriptionNum; both reach the same API
        // method.
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getPrescriptionNum(headers, body);
    }

    @Override
    public Observable<BaseResponse<PrescriptionDetailBean>> getPrescription(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getPrescription(headers, body);
    }

    @Override
    public Observable<BaseResponse<PrescriptionDetailBean>> getQueryInquiryPrescriptionInfo(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getQueryInquiryPrescriptionInfo(headers, body);
    }

    @Override
    public Observable<BaseResponse<PrescriptionWaitNumBean>> getWaitNum(Map<String, String> headers, RequestBody body) {
        // Only call in this class that uses the three-argument createApi with true, false, so
        // changing those flags affects just the wait-count request.
        return RetrofitCreateHelper.createApi(PharmacistAPI.class, true, false)
                .getWaitNum(headers, body);
    }

    @Override
    public Observable<BaseResponse<PrescriptionTimeOutBean>> getTimeOutText(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getTimeOutText(headers, body);
    }

    @Override
    public Observable<BaseResponse<String>> getSystemStatus() {
        // Takes no arguments, so no caller headers or body are attached here.
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getSystemStatus();
    }

    @Override
    public Observable<BaseResponse<Object>> sendCertifySmsCode(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .sendCertifySmsCode(headers, body);
    }

    @Override
    public Observable<BaseResponse<List<String>>> getRejectReason(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getRejectReason(headers, body);
    }

    @Override
    public Observable<BaseResponse<String>> stopWork(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .stopWork(headers, body);
    }

    @Override
    public Observable<BaseResponse<String>> startWork(Map<String, String> headers, RequestBody body) {
        // startWork and stopWork reach separate API methods with the same header-and-body shape.
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .startWork(headers, body);
    }

    @Override
    public Observable<BaseResponse<AgreementUrlBean>> getAgreementUrl(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getAgreementUrl(headers, body);
    }

    @Override
    public Observable<BaseResponse<CaAuthenticationStatusBean>> getCaAuthenticationStatus(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getCaAuthenticationStatus(headers, body);
    }

    @Override
    public Observable<BaseResponse<String>> freePwdSign(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .freePwdSign(headers, body);
    }

    @Override
    public Observable<BaseResponse<StrongPushStatusBean>> strongPushStatusRequest(Map<String, String> headers, RequestBody body) {
        // The interface name and the API name differ: strongPushStatusRequest forwards to
        // getStrongPushStatus.
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getStrongPushStatus(headers, body);
    }

    @Override
    public Observable<BaseResponse<FadadaAuthenticationStatusBean>> getFadadaAuthenticationStatus(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getFadadaAuthenticationStatus(headers, body);
    }

    @Override
    public Observable<BaseResponse<SignParamBean>> getUniqueId(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getUniqueId(headers, body);
    }

    @Override
    public Observable<BaseResponse<AuthSignStatusBean>> getAuthSignStatus(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getAuthSignStatus(headers, body);
    }

    @Override
    public Observable<BaseResponse<Boolean>> getFddSwitch(String guid) {
        // Forwards the guid as its single argument; no header map or body is sent from here.
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getFddSwitch(guid);
    }

    @Override
    public Observable<BaseResponse<Boolean>> getPharmacistStatus(Map<String, String> headers, RequestBody body) {
        return RetrofitCreateHelper.createApi(PharmacistAPI.class)
                .getPharmacistStatus(headers, body);
    }
}
