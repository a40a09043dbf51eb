/*
 * Declares the main-screen network calls: user info, prescription counts, details, waiting count
 * and timeout text, audit decisions, work start and stop, reject reasons, agreement links, several
 * signing and authentication status checks, plus update, system-status and activity reporting.
 * Most methods take a header map and request body built by the caller and return an Observable of
 * BaseResponse wrapping a bean. The exceptions are checkUpdate and getFddSwitch, which take one
 * string; getSystemStatus and activeUserStatistics, which take nothing; and auditPassOrNot, which
 * also takes a path value.
 */
package com.normeno.app.saas.pharmacist.data.main;

import io.reactivex.Observable;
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


public interface MainDataSource {
    Observable<BaseResponse<UserInfo>> getUserInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<Object>> auditPassOrNot(@Path("lastPath") String lastPath, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<Object>> checkEqbVerifyCode(Map<String, String> headers, RequestBody body);

    /**
     * Same signature as LoginDataSource.checkUpdate, and both implementations forward the url
     * unchanged.
     */
    Observable<BaseResponse<VersionInfo>> checkUpdate(String url);

    Observable<BaseResponse<String>> getContractLockSwitchStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Takes no arguments because the implementation builds its own parameters from the saved user
     * and the device, so callers cannot supply headers or a body.
     */
    Observable<BaseResponse<String>> activeUserStatistics();

    Observable<BaseResponse<PrescriptionNumBean>> getPrescriptionNum(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<PrescriptionDetailBean>> getPrescription(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<PrescriptionDetailBean>> getQueryInquiryPrescriptionInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<PrescriptionWaitNumBean>> getWaitNum(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<PrescriptionTimeOutBean>> getTimeOutText(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<String>> getSystemStatus();

    Observable<BaseResponse<Object>> sendCertifySmsCode(Map<String, String> headers, RequestBody body);

    /**
     * The data is a list of strings, unlike the single beans or scalar values the other methods
     * return.
     */
    Observable<BaseResponse<List<String>>> getRejectReason(Map<String, String> headers, RequestBody body);

    Observable<BaseResponse<String>> stopWork(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<String>> startWork(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<AgreementUrlBean>> getAgreementUrl(Map<String, String> headers, RequestBody body);

    Observable<BaseResponse<CaAuthenticationStatusBean>> getCaAuthenticationStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<String>> freePwdSign(@HeaderMap Map<String, String> headers, @Body RequestBody body);


    /**
     * Named differently from the API method it reaches: the implementation calls
     * getStrongPushStatus.
     */
    Observable<BaseResponse<StrongPushStatusBean>> strongPushStatusRequest(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<FadadaAuthenticationStatusBean>> getFadadaAuthenticationStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<SignParamBean>> getUniqueId(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    Observable<BaseResponse<AuthSignStatusBean>> getAuthSignStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Takes the guid as a query value, not a header map.
     */
    Observable<BaseResponse<Boolean>> getFddSwitch(String guid);

    Observable<BaseResponse<Boolean>> getPharmacistStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);
}
