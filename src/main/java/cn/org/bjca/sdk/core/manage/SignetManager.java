/*
 * Wraps the signing SDK for certificate lookup, switching finger signing on and off, and reading a
 * user's open id from a certificate. msspId and appId are read from LocalDataManager, so
 * LocalDataManager.init must have run first or the lookups find empty values. Finger-sign changes
 * go asynchronously through SignetCoreApi callbacks, which store the new fingerSignOn flag on
 * success and then report a JSON ResultBean to the caller's listener.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.callback.SetFingerCallBack;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.IdCardType;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;
import cn.org.bjca.signet.sdk.SignetSDKInstance;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

/**
 * Description：  签章 core部分功能
 */
public class SignetManager {

    public static void alterFingerSignState(final Context context, FingerSignState state,
                                            final YWXListener listener) {
        // The stored flag, not the SDK, decides whether a change is needed; asking for the current
        // state answers 1011 or 1012 to the listener without calling the SDK.
        if (getFingerSignState() == state) {
            if (state == FingerSignState.on) {
                listener.callback(new ResultBean("1011", "指纹签名已经开启，请勿重复操作").toJson());
            } else {
                listener.callback(new ResultBean("1012", "指纹签名已经关闭，请勿重复操作").toJson());
            }
        } else {
            if (state == FingerSignState.on) {
                enableFingerSign(context, listener);
            } else {
                disableFingerSign(context, listener);
            }
        }
    }

    /**
     * 禁用指纹签名
     */
    private static void disableFingerSign(final Context context, final YWXListener listener) {
        String msspId = getMsspId(context);
        SignetCoreApi.useCoreFunc(new SetFingerCallBack(context, msspId, SetFingerOperType.DISABLE_FINGER) {
            @Override
            public void onSetFingerResult(SignetBaseResult signetBaseResult) {
                // Only the 0x00000000 code updates the flag; the listener receives the SDK's code
                // and message in every case.
                if (TextUtils.equals(signetBaseResult.getErrCode(), "0x00000000")) {
                    LocalDataManager.save("fingerSignOn", false);
                }
                ResultBean resultBean = new ResultBean(signetBaseResult.getErrCode(), signetBaseResult.getErrMsg());
                listener.callback(resultBean.toJson());
            }
        });
    }

    /**
     * 开启指纹签名
     */
    private static void enableFingerSign(final Context context, final YWXListener listener) {
        String msspId = getMsspId(context);
        SignetCoreApi.useCoreFunc(new SetFingerCallBack(context, msspId, SetFingerOperType.ENABLE_FINGER) {
            @Override
            public void onSetFingerResult(SignetBaseResult signetBaseResult) {
                // Same rule as the disable path, storing true instead of false.
                if (TextUtils.equals(signetBaseResult.getErrCode(), "0x00000000")) {
                    LocalDataManager.save("fingerSignOn", true);
                }
                ResultBean resultBean = new ResultBean(signetBaseResult.getErrCode(), signetBaseResult.getErrMsg());
                listener.callback(resultBean.toJson());
            }
        });
    }

    /**
     * Uses the stored msspId and picks the RSA signing certificate; returns null when no msspId is
     * stored.
     */
    public static String getCert(Context context) {
        String msspId = LocalDataManager.getString("msspId");
        return getCert(context, msspId, CertType.RSA_SIGN_CERT);
    }

    public static IdCardType getCertCardTypeByStr(String certType) {
        // This check also keeps null away from the string switch, which would throw on it. Unknown
        // codes fall back to SF, so "HK" gives HK while "XX" gives SF.
        if (TextUtils.isEmpty(certType)) {
            return IdCardType.SF;
        }
        IdCardType cardType = IdCardType.SF;
        switch (certType) {
            case "SG":
                cardType = IdCardType.SG;
                break;
            case "HZ":
                cardType = IdCardType.HZ;
                break;
            case "JL":
                cardType = IdCardType.JL;
                break;
            case "GA":
                cardType = IdCardType.GA;
                break;
            case "JI":
                cardType = IdCardType.JI;
                break;
            case "HK":
                cardType = IdCardType.HK;
                break;
            case "WZ":
                cardType = IdCardType.WZ;
                break;
            case "JG":
                cardType = IdCardType.JG;
                break;
            case "SB":
                cardType = IdCardType.SB;
                break;
            case "XJ":
                cardType = IdCardType.XJ;
                break;
            case "SF":
                cardType = IdCardType.SF;
                break;
            default:
                cardType = IdCardType.SF;
                break;
        }
        return cardType;
    }

    public static String getCertName(Context context) {
        String msspId = LocalDataManager.getString("msspId");
        return getCertName(context, msspId);
    }

    public static FingerSignState getFingerSignState() {
        // A missing flag reads as false, so the state defaults to off.
        boolean isOn = LocalDataManager.getBoolean("fingerSignOn");
        return isOn ? FingerSignState.on : FingerSignState.off;
    }

    private static String getMsspId(Context context) {
        return LocalDataManager.getString("msspId");
    }

    /**
     * 根据证书获取OpenId用户的唯一标识
     */
    public static String getOpenIdByCert(Context context, String cert) {
        // The engine is initialised on every call, even when the certificate is empty.
        WSecurityEnginePackage.init(context.getApplicationContext());
        if (TextUtils.isEmpty(cert)) {
            return null;
        }
        String out = null;
        try {
            byte[] openIdBytes =
                    WSecurityEnginePackage.getContainer().loadWSecXAppInterface().getExtCertInfo(cert, "2.16.840.1.113732.2");
            // The extension bytes become text in the platform charset and only the part before the
            // first "&&" is kept: "abc&&def" gives "abc", and text without "&&" is kept whole. A
            // WSecurityEngineException is logged and leaves null.
            out = null != openIdBytes ? new String(openIdBytes).split("&&")[0] : null;
        } catch (WSecurityEngineException e) {
            Logs.e("获取证书OpenID（用户唯一标识符）异常", e);
        }
        return out;
    }

    public static SignetSDKInstance getSignetInstance(Context context) {
        // Built from the stored appId and the URL from DoctorUrl, both resolved against the
        // application context.
        String appId = LocalDataManager.getString("appId");
        String xbyUrl = DoctorUrl.getInstance(context.getApplicationContext()).getXbyUrl();
        return SignetSDKInstance.getInstance(context.getApplicationContext(),
                appId, xbyUrl);
    }

    public static String getCert(Context context, String msspId, CertType certType) {
        if (TextUtils.isEmpty(msspId)) {
            return null;
        }
        SignetSDKInstance signetInstance = getSignetInstance(context);
        String cert = null;
        try {
            // All certificate types are fetched and the requested one is taken from the returned
            // map; an empty result is logged but still returned.
            cert = signetInstance.getUserCert(context, msspId, CertType.ALL_CERT)
                    .get(certType);
            if (TextUtils.isEmpty(cert)) {
                Logs.e("获取证书失败", new Error("msspId = " + msspId + "\n  cert = " + cert));
            }
        } catch (RuntimeException e) {
            Logs.e("获取证书失败", e);
        }
        return cert;
    }

    private static String getCertName(Context context, String msspId) {
        SignetSDKInstance signetInstance = getSignetInstance(context);
        // The name is the value the SDK's user list holds under msspId.
        return signetInstance.getUserList(context).get(msspId);
    }
}
