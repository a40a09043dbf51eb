package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.activity.CertActivity;
import cn.org.bjca.sdk.core.inner.bean.CertActiveBean;
import cn.org.bjca.sdk.core.inner.bean.CertBean;
import cn.org.bjca.sdk.core.inner.cert.CertActiveHandler;
import cn.org.bjca.sdk.core.inner.util.UserIdUtil;
import cn.org.bjca.sdk.core.inner.values.ErrorCode;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.manage.ModelProvider;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.runnables.SelfRegRunnable;
import cn.org.bjca.signet.component.core.utils.CertUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the BJCA SDK's certificate manager. download registers the phone with the CA
 * (SelfRegRunnable), which activates the user and has a certificate issued for a key made here
 * (RegwithAuthCodeRunnable); the user's stamp kept by the service comes along, and
 * CertActiveHandler stores and reports the outcome.
 */
public class CertManage implements CoreConstsInterface.MsgWhatConsts {

    public void download(final Activity activity, final String clientId, final String phone, YWXListener listener) {
        SignetManager.getSignetInstance(activity);
        ShareStoreUtil.saveInfo(activity, "APP_ID", clientId);
        SignetResultFactory.ocrInfoMap.clear();
        SignetResultFactory.resultMap.put("USER_MOBILE", phone);
        final CertActiveHandler handler = new CertActiveHandler(activity, listener);
        Handler core = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                final CertActiveBean bean = new CertActiveBean();
                if (msg.what != MSG_ACTIVE_DONE) {
                    SignetApiException e = (SignetApiException) msg.obj;
                    bean.setStatus(e.getErrCode());
                    bean.setMessage(e.getMessage());
                    handler.failure(bean);
                    return;
                }
                String msspId = ShareStoreUtil.getInfo(activity, "CURRENT_MSSP_ID");
                String openId = SignetManager.getOpenIdByCert(activity, SignetManager.getCert(activity, msspId, CertType.RSA_SIGN_CERT));
                bean.setMsspId(msspId);
                bean.setAppId(clientId);
                bean.setUserId(UserIdUtil.fromOpenId(openId));
                bean.setPhone(phone);
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", bean.getUserId());
                params.put("openId", openId);
                params.put("clientId", clientId);
                ModelProvider.getNetModel(activity).request(DoctorUrl.getInstance(activity).getUserInfo(), params, netBean -> {
                    if (netBean.check()) {
                        bean.setStampPic(netBean.getData().getStampPic());
                    }
                    handler.success(bean);
                });
            }
        };
        new Thread(new SelfRegRunnable(activity, core, null)).start();
    }

    /** Starts CertActivity with the stored certificate's subject and validity. */
    public void show(Activity activity, String clientId, YWXListener listener) {
        String cert = SignetManager.getCert(activity);
        ResultBean result = new ResultBean("0", "操作成功");
        try {
            if (TextUtils.isEmpty(cert)) {
                result = new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS);
            } else {
                X509Certificate x509 = CertUtil.parseCert(cert);
                String subject = x509.getSubjectX500Principal().getName();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                CertBean bean = new CertBean(rdn(subject, "CN"), "", "", rdn(subject, "O"),
                        format.format(x509.getNotBefore()), format.format(x509.getNotAfter()));
                activity.startActivity(new Intent(activity, CertActivity.class).putExtra("certBean", bean));
            }
        } catch (GeneralSecurityException e) {
            result = new ResultBean(ErrorCode.CORE_FAILURE, e.getMessage());
        }
        if (listener != null) {
            listener.callback(result.toJson());
        }
    }

    /** The stand-in's keys carry no PIN, so a reset is a new activation, like an update. */
    public void resetPin(Activity activity, String clientId, YWXListener listener) {
        update(activity, clientId, listener);
    }

    /** Renews the certificate: a new key and certificate for the stored phone. */
    public void update(Activity activity, String clientId, YWXListener listener) {
        if (TextUtils.isEmpty(SignetManager.getCert(activity))) {
            listener.callback(new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
        } else {
            download(activity, clientId, LocalDataManager.getString("phoneNum"), listener);
        }
    }

    private static String rdn(String name, String key) {
        Matcher m = Pattern.compile("(?:^|,)" + key + "=([^,]*)").matcher(name);
        return m.find() ? m.group(1) : "";
    }
}
