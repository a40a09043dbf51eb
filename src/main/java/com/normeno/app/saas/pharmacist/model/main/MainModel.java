/*
 * Passes main-screen calls to the shared MainDataSourceImpl instance. The constructor captures
 * that instance, and every method forwards its arguments unchanged and returns the data source's
 * Observable as is. Apart from that one reference, this class keeps no state and enforces no order
 * between calls. Nothing is subscribed here, so a request runs only when the caller subscribes,
 * and threading is set up there or inside the data source.
 */
package com.normeno.app.saas.pharmacist.model.main;

import me.goldze.mvvmhabit.base.BaseModel;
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
import com.normeno.app.saas.pharmacist.data.main.MainDataSource;
import com.normeno.app.saas.pharmacist.data.main.MainDataSourceImpl;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;


public class MainModel extends BaseModel implements MainDataSource {
    /**
     * Held as the MainDataSource interface; it is assigned only in the constructor and never
     * changed later in this class.
     */
    private MainDataSource mainDataSource;

    public MainModel() {
        this.mainDataSource = MainDataSourceImpl.getInstance();
    }

    @Override
    public Observable<BaseResponse<Object>> checkEqbVerifyCode(Map<String, String> headers, RequestBody requestBody) {
        return mainDataSource.checkEqbVerifyCode(headers, requestBody);
    }

    @Override
    public Observable<BaseResponse<PrescriptionNumBean>> getPrescriptionNum(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getPrescriptionNum(headers, body);
    }

    @Override
    public Observable<BaseResponse<PrescriptionWaitNumBean>> getWaitNum(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getWaitNum(headers, body);
    }

    /**
     * Returns the same PrescriptionDetailBean type as getQueryInquiryPrescriptionInfo, but through
     * a separate data source method, so the two can go to different endpoints.
     */
    @Override
    public Observable<BaseResponse<PrescriptionDetailBean>> getPrescription(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getPrescription(headers, body);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getUserInfo(headers, body);
    }

    /**
     * Takes no arguments and forwards none, unlike the header-and-body methods around it.
     */
    @Override
    public Observable<BaseResponse<String>> activeUserStatistics() {
        return mainDataSource.activeUserStatistics();
    }

    @Override
    public Observable<BaseResponse<PrescriptionTimeOutBean>> getTimeOutText(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getTimeOutText(headers, body);
    }

    /**
     * Has the same signature and response type as the settings data source's method of the same
     * name, but this one goes through MainDataSource instead.
     */
    @Override
    public Observable<BaseResponse<StrongPushStatusBean>> strongPushStatusRequest(Map<String, String> headers, RequestBody body) {
        return mainDataSource.strongPushStatusRequest(headers, body);
    }

    /**
     * startWork and stopWork share a signature and both return a String payload. This class does
     * not check which one was called last; that is left to the caller.
     */
    @Override
    public Observable<BaseResponse<String>> startWork(Map<String, String> headers, RequestBody body) {
        return mainDataSource.startWork(headers, body);
    }

    @Override
    public Observable<BaseResponse<String>> stopWork(Map<String, String> headers, RequestBody body) {
        return mainDataSource.stopWork(headers, body);
    }

    /**
     * Only the guid is passed, with no header map or request body.
     */
    @Override
    public Observable<BaseResponse<Boolean>> getFddSwitch(String guid) {
        // Shares its name shape with the signing methods further down but does not take their
        // headers and body.
        return mainDataSource.getFddSwitch(guid);
    }

    /**
     * The last path segment is passed as its own argument, separate from the body, and reaches the
     * data source unchanged.
     */
    @Override
    public Observable<BaseResponse<Object>> auditPassOrNot(String lastPath, Map<String, String> headers, RequestBody body) {
        return mainDataSource.auditPassOrNot(lastPath, headers, body);
    }

    @Override
    public Observable<BaseResponse<SignParamBean>> getUniqueId(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getUniqueId(headers, body);
    }

    @Override
    public Observable<BaseResponse<PrescriptionDetailBean>> getQueryInquiryPrescriptionInfo(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getQueryInquiryPrescriptionInfo(headers, body);
    }

    @Override
    public Observable<BaseResponse<CaAuthenticationStatusBean>> getCaAuthenticationStatus(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getCaAuthenticationStatus(headers, body);
    }

    @Override
    public Observable<BaseResponse<FadadaAuthenticationStatusBean>> getFadadaAuthenticationStatus(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getFadadaAuthenticationStatus(headers, body);
    }

    @Override
    public Observable<BaseResponse<String>> freePwdSign(Map<String, String> headers, RequestBody body) {
        return mainDataSource.freePwdSign(headers, body);
    }

    @Override
    public Observable<BaseResponse<AuthSignStatusBean>> getAuthSignStatus(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getAuthSignStatus(headers, body);
    }

    @Override
    public Observable<BaseResponse<AgreementUrlBean>> getAgreementUrl(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getAgreementUrl(headers, body);
    }

    @Override
    public Observable<BaseResponse<Object>> sendCertifySmsCode(Map<String, String> headers, RequestBody body) {
        return mainDataSource.sendCertifySmsCode(headers, body);
    }

    /**
     * The payload is a list of strings, wrapped in BaseResponse like every other result here.
     */
    @Override
    public Observable<BaseResponse<List<String>>> getRejectReason(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getRejectReason(headers, body);
    }

    /**
     * Takes a full url instead of headers and a body, the same shape as LoginModel.checkUpdate.
     */
    @Override
    public Observable<BaseResponse<VersionInfo>> checkUpdate(String url) {
        return mainDataSource.checkUpdate(url);
    }

    /**
     * The same no-argument call that LoginModel exposes, reached here through MainDataSource.
     */
    @Override
    public Observable<BaseResponse<String>> getSystemStatus() {
        return mainDataSource.getSystemStatus();
    }

    @Override
    public Observable<BaseResponse<String>> getContractLockSwitchStatus(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getContractLockSwitchStatus(headers,body);
    }

    /**
     * The payload here is a Boolean, while getContractLockSwitchStatus above returns a String.
     */
    @Override
    public Observable<BaseResponse<Boolean>> getPharmacistStatus(Map<String, String> headers, RequestBody body) {
        return mainDataSource.getPharmacistStatus(headers,body);
    }

}
