/*
 * Drives a pharmacist's certificate download, signature stamp setup and data signing through
 * BJCASDK. Each outcome is reported to a DoctorStatusCallback, and most outcomes are also recorded
 * as an analytics event. sign() is the entry point: it checks for a local certificate and stamp
 * picture and, depending on what is missing, asks the listener to offer a download, draws a stamp,
 * or reports that both exist. doctorCertDown() and toSignData() start SDK flows whose JSON results
 * are parsed into ResultBean by the private handlers. The context must be an Activity because
 * certDown, sign and drawStamp receive it cast, and setList must supply the ids before toSignData
 * runs.
 */
package unnamed;

import me.goldze.mvvmhabit.utils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.google.gson.Gson;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CertSigner {
    public String clientId;
    public Context context;
    public DoctorStatusCallback listener;
    public List<String> signIds;

    public CertSigner(String clientId, DoctorStatusCallback listener, Context context) {
        this.clientId = clientId;
        this.listener = listener;
        this.context = context;
    }

    public void doctorCertDown() {
        // Reads the stored user under the key "user" and passes their telephone to certDown. The
        // same user object goes to the handler so it can log the phone number.
        UserInfoBean user = UserPrefs.getUser("user", UserInfoBean.class);
        BJCASDK.getInstance().certDown((Activity) context, clientId, user.getTelephone(), json -> handleCertDownload(user, json));
    }

    /**
     * A status of "0" counts as success. Success with a stamp picture finishes the flow, while
     * success without one continues straight into drawing a stamp, so in that case the listener
     * only hears from handleStampResult.
     */
    private void handleCertDownload(UserInfoBean user, String json) {
        ResultBean bean = new Gson().fromJson(json, ResultBean.class);
        JSONObject params = new JSONObject();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getStatus()) && TextUtils.equals(bean.getStatus(), "0")) {
                if (!TextUtils.isEmpty(BJCASDK.getInstance().getStampPic(context))) {
                    listener.doctorDownloadSuccess();
                    try {
                        params.put("clientId", clientId);
                        params.put("pharmacistPhone", user.getTelephone());
                        params.put("alias", "下载证书成功");
                        EventTracker.record("bjca_download_cert_success", params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    setDoctorCert();
                }
            } else {
                // Any status other than "0", including a missing one, ends here, and the listener
                // is told before any toast or event.
                listener.doctorDownloadFail();

                // status 3000: the user cancelled the download
                if ("3000".equals(bean.getStatus()))
                    ToastUtils.showShort("用户取消操作");
                else {
                    try {
                        params.put("clientId", clientId);
                        params.put("pharmacistPhone", user.getTelephone());
                        params.put("alias", "下载证书失败");
                        EventTracker.record("bjca_download_cert_fail", params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Shows the SDK's own message and falls back to a fixed text when that message
                    // is empty.
                    ToastUtils.showShort(!TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "证书下载失败,请稍后重试...");
                }
            }
        } else {
            // Gson yields null for a null or empty JSON string, which counts as a failed download,
            // and msg marks that cause in the event.
            listener.doctorDownloadFail();
            ToastUtils.showShort("证书下载失败,请稍后重试...");
            try {
                params.put("clientId", clientId);
                params.put("pharmacistPhone", user.getTelephone());
                params.put("alias", "下载证书失败");
                params.put("msg", "bean is null");
                EventTracker.record("bjca_download_cert_fail", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setList(List<String> signIds) {
        this.signIds = signIds;
    }

    /**
     * Checks the certificate first and the stamp picture second. A certificate without a stamp
     * leads to drawStamp, whose outcome reaches the listener later through handleStampResult.
     */
    public void sign() {
        if (!BJCASDK.getInstance().existsCert(context)) {
            listener.showDownLoadDialog();
        } else if (!TextUtils.isEmpty(BJCASDK.getInstance().getStampPic(context))) {
            listener.doctorHasSignAndCert();
        } else {
            setDoctorCert();
        }
    }

    public void toSignData() {
        // Signs whatever signIds holds at this moment, and the result arrives through the lambda
        // in handleSignResult.
        BJCASDK.getInstance().sign((Activity) context, clientId, signIds, json -> handleSignResult(json));
    }

    private void handleSignResult(String json) {
        try {
            JSONObject params = new JSONObject();
            params.put("clientId", clientId);
            // Only the first id is logged as uniquedId, so for ids ["a","b"] the event carries
            // "a". The key is left out when the list is null or empty.
            if (signIds != null && !signIds.isEmpty())
                params.put("uniquedId", signIds.get(0));

            params.put("freePwd", false);

            ResultBean resultBean = new Gson().fromJson(json, ResultBean.class);
            // TextUtils.equals accepts a null status, so a missing status is treated as a failure.
            if (resultBean != null && TextUtils.equals(resultBean.getStatus(), "0")) {
                listener.doctorSignSuccess();
                params.put("alias", "医网信签名成功");
                EventTracker.record("bjca_sign_success", params);
            } else {
                listener.doctorSignFail();
                // When resultBean is null, the toast and log line fall back to empty text instead
                // of the SDK fields.
                ToastUtils.showShort("签名失败!" + (resultBean != null ? resultBean.getMessage() : ""));
                params.put("alias", "医网信签名失败");
                if (resultBean != null && !TextUtils.isEmpty(resultBean.getMessage())) {
                    params.put("msg", resultBean.getMessage());
                }
                EventTracker.record("bjca_sign_fail", params);
                LogHelper.i("=========", "签名失败!\n错误码：" + (resultBean != null ? resultBean.getStatus() : "") + "\n错误提示：" + (resultBean != null ? resultBean.getMessage() : ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDoctorCert() {
        BJCASDK.getInstance().drawStamp((Activity) context, clientId, json -> handleStampResult(json));
    }

    private void handleStampResult(String json) {
        try {
            ResultBean resultBean = new Gson().fromJson(json, ResultBean.class);
            JSONObject params = new JSONObject();
            params.put("clientId", clientId);
            if (resultBean != null) {
                if (!TextUtils.isEmpty(resultBean.getStatus()) && TextUtils.equals(resultBean.getStatus(), "0")) {
                    // Success is judged by the stamp picture in this result, not by
                    // BJCASDK.getStampPic as in sign().
                    if (!TextUtils.isEmpty(resultBean.getStampPic())) {
                        listener.doctorCertSuccess();
                        params.put("alias", "设置签章成功");
                        EventTracker.record("bjca_draw_stamp_success", params);
                    } else {
                        listener.doctorCertFail();
                        ToastUtils.showShort("用户个人签章图片设置失败...");
                        params.put("alias", "设置签章失败");
                        EventTracker.record("bjca_draw_stamp_fail", params);
                    }
                } else {
                    // For a status other than "0", the SDK message is shown as is and stored as
                    // msg, with empty text in place of a missing message.
                    listener.doctorCertFail();
                    ToastUtils.showShort(resultBean.getMessage());
                    params.put("alias", "设置签章失败");
                    params.put("msg", TextUtils.isEmpty(resultBean.getMessage()) ? "" : resultBean.getMessage());
                    EventTracker.record("bjca_draw_stamp_fail", params);
                }
            } else {
                listener.doctorCertFail();
                ToastUtils.showShort("用户个人签章图片未设置...");
                params.put("alias", "设置签章失败");
                params.put("msg", "bean is null");
                EventTracker.record("bjca_draw_stamp_fail", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
