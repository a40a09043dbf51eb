/*
 * Retrofit service interface for the pharmacist backend: each method maps one endpoint, relative
 * to the base URL, to a call returning an RxJava stream of a BaseResponse wrapping the typed
 * result. Most endpoints are POSTs that send the caller's header map as request headers, send the
 * given body as is, and add the static JSON Content-type header from RequestParams. A few differ.
 * checkUpdate and downloadApk take a full URL. verifyPicture returns a plain Call with the token
 * as a query parameter. getSystemStatus sends no headers or body. getFddSwitch passes its guid as
 * a query parameter, without the header map.
 */
package com.normeno.app.saas.pharmacist.net.api;

import io.reactivex.Observable;
import io.reactivex.Flowable;
import static com.normeno.app.saas.pharmacist.net.RequestParams.CONTENT_TYPE_JSON;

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

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;


public interface PharmacistAPI {

    /**
     * 发送验证码
     */
    @POST("pharmacist/getLoginVerifyCode")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<Object>> getCodeRequest(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     *发送验证码接口 获取 忘记密码 这个界面的验证码
     */
    @POST("pharmacist/getResetPwdVerifyCode")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<Object>> getCodeForForgetRequest(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 登录请求
     */
    @POST("pharmacist/login")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<UserInfoBean>> loginRequest(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 用户名密码登录
     */
    @POST("pharmacist/loginForPassWord")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<UserInfoBean>> loginWithPwRequest(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 退出登录
     */
    @POST("pharmacist/logout")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<Object>> logoutRequest(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 获取系统检测
     *
     */
    @POST("medicinal/dict/isRepair")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<String>> getSystemStatus();

    /**
     * 版本更新
     *
     * @param url 接口地址
     */
    @GET
    Observable<BaseResponse<VersionInfo>> checkUpdate(@Url String url);

    /**
     * 根据guid获取药师信息
     */
    @POST("pharmacist/getPharmacistByGuid")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<UserInfo>> getUserInfo(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 获取药师状态
     */
    @POST("pharmacist/getPharmacistStatusByGuid")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<Boolean>> getPharmacistStatus(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 根据guid获取待处理处方总数
     */
    @POST("pharmacist/receive/count")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<PrescriptionWaitNumBean>> getWaitNum(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 获取服务授权协议 url
     */
    @POST("pharmacist/getAgreementUrl")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<AgreementUrlBean>> getAgreementUrl(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 检测药师是否已授权签
     */
    @POST("pharmacist/verifyauthsign")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<AuthSignStatusBean>> getAuthSignStatus(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 免密签名
     */
    @POST("pharmacist/signnoauth")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<String>> freePwdSign(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);


    /**
     * 重置密码
     */
    @POST("pharmacist/updatePwd")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<String>> resetPw(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 开始接诊
     */
    @POST("pharmacist/updatePharmacistStatusToOutCall")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<String>> startWork(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 停止接诊
     */
    @POST("pharmacist/updatePharmacistStatusToNotVisit")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<String>> stopWork(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 根据guid获得抢单的处方详情
     */
    @POST("pharmacist/receive/prescription")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<PrescriptionDetailBean>> getPrescription(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 根据guid获取处方函总数
     */
    @POST("pharmacist/inquiry/prescription/getInquiryPrescriptionStatistics")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<PrescriptionNumBean>> getPrescriptionNum(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 获取处理过的处方详情
     */
    @POST("pharmacist/receive/getQueryInquiryPrescriptionInfoV2")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<PrescriptionDetailBean>> getQueryInquiryPrescriptionInfo(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 根据guid获取所有驳回原因
     */
    @POST("pharmacist/inquiry/prescription/rejectReason")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<List<String>>> getRejectReason(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);


    /**
     * 获取强推状态
     */
    @POST("pharmacist/getPharmacistStrongPushStatus")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<StrongPushStatusBean>> getStrongPushStatus(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 修改药师强推状态
     */
    @POST("pharmacist/updatePharmacistStrongPushStatus")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<StrongPushStatusBean>> updateStrongPushStatus(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 获取签名参数
     */
    @POST("pharmacist/getSignParam")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<SignParamBean>> getUniqueId(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 获取CA证书认证状态
     */
    @POST("pharmacist/getCaCertificateStatusByGuid")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<CaAuthenticationStatusBean>> getCaAuthenticationStatus(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 发送验证码接口
     */
    @POST("pharmacist/sendCertifySmsCode")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<Object>> sendCertifySmsCode(@HeaderMap Map<String, String> header, @Body RequestBody body);

    /**
     * 获取图片验证码
     *
     */
    @GET("pharmacist/verifyPicture")
    @Headers({CONTENT_TYPE_JSON})
    Call<ResponseBody> verifyPicture(@Query("userToken") String userToken);


    /**
     * 下载文件
     *
     * @param fileUrl 下载路径
     */
    @Streaming
    @GET
    @Headers({CONTENT_TYPE_JSON})
    Flowable<ResponseBody> downloadApk(@Url String fileUrl);

    /**
     * 审批通过或驳回
     *
     * @param path      路径最后一段
     * @param headerMap 请求头
     * @param body      请求体
     */
    @POST("pharmacist/receive/{lastPath}")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<Object>> auditPassOrNot(@Path("lastPath") String path, @HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 获取处方剩余时间的提示文案
     */
    @POST("pharmacist/receive/getCopyWrite")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<PrescriptionTimeOutBean>> getTimeOutText(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 获取认证类型
     */
    @POST("pharmacist/getAuthType")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<String>> getContractLockSwitchStatus(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 获取法大大 认证状态
     */
    @POST("pharmacist-fdd/getCaAuthInfo")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<FadadaAuthenticationStatusBean>> getFadadaAuthenticationStatus(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 校验验证码
     */
    @POST("pharmacist/checkEqbVerifyCode")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<Object>> checkEqbVerifyCode(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);


    /**
     * 获取法大大开关
     */
    @GET("common/entrance/pharmacistAndPhysician/getFddSwitch")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<Boolean>> getFddSwitch(@Query("guid") String guid);

    /**
     * 忘记密码中 获取验证码接口
     *
     */
    @POST("pharmacist/getLoginVerifyCode")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<Object>> getForgetPwCodeRequest(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);

    /**
     * 统计后台用户活跃度信息
     */
    @POST("log/device/upload")
    @Headers({CONTENT_TYPE_JSON})
    Observable<BaseResponse<String>> activeUserStatistics(@HeaderMap Map<String, String> headerMap, @Body RequestBody body);
}
