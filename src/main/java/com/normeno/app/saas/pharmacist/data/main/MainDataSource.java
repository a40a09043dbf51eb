package com.normeno.app.saas.pharmacist.data.main;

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
import com.normeno.app.saas.pharmacist.bean.VersionInfo;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

import unnamed.RxObservable;

/**
 * Callers build the headers and body for each request. The exception is activeUserStatistics,
 * whose implementation builds both from the stored user.
 */
public interface MainDataSource {
    RxObservable<BaseResponse<UserInfo>> getUserInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * lastPath is bound to the path segment named lastPath, so it picks the endpoint rather than
     * going in the body.
     */
    RxObservable<BaseResponse<Object>> auditPassOrNot(@Path("lastPath") String lastPath, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<Object>> checkEqbVerifyCode(Map<String, String> headers, RequestBody body);

    RxObservable<BaseResponse<VersionInfo>> checkUpdate(String appCode);

    RxObservable<BaseResponse<String>> getContractLockSwitchStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Takes no arguments. The implementation reads the saved user, so a user must be stored before
     * this is called.
     */
    RxObservable<BaseResponse<String>> activeUserStatistics();

    RxObservable<BaseResponse<PrescriptionNumBean>> getPrescriptionNum(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<PrescriptionDetailBean>> getPrescription(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<PrescriptionDetailBean>> getQueryInquiryPrescriptionInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * The implementation creates this one's API with extra createApi flags that no other call
     * passes.
     */
    RxObservable<BaseResponse<PrescriptionWaitNumBean>> getWaitNum(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<PrescriptionTimeOutBean>> getTimeOutText(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<String>> getSystemStatus();

    RxObservable<BaseResponse<Object>> sendCertifySmsCode(Map<String, String> headers, RequestBody body);

    RxObservable<BaseResponse<List<String>>> getRejectReason(Map<String, String> headers, RequestBody body);

    RxObservable<BaseResponse<String>> stopWork(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<String>> startWork(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<AgreementUrlBean>> getAgreementUrl(Map<String, String> headers, RequestBody body);

    RxObservable<BaseResponse<CaAuthenticationStatusBean>> getCaAuthenticationStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<String>> freePwdSign(@HeaderMap Map<String, String> headers, @Body RequestBody body);


    /**
     * The implementation calls PharmacistAPI.getStrongPushStatus; the two names differ.
     */
    RxObservable<BaseResponse<StrongPushStatusBean>> strongPushStatusRequest(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<FadadaAuthenticationStatusBean>> getFadadaAuthenticationStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<SignParamBean>> getUniqueId(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    RxObservable<BaseResponse<AuthSignStatusBean>> getAuthSignStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Takes a single header value, not a header map.
     */
    RxObservable<BaseResponse<Boolean>> getFddSwitch(String headerValue);

    RxObservable<BaseResponse<Boolean>> getPharmacistStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);
}
