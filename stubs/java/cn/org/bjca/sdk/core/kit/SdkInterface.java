package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.inner.values.CertEnvType;
import cn.org.bjca.sdk.core.values.EnvType;

import java.util.List;

/** Stands in for the BJCA SDK's facade interface, which SDKManager implements. */
public interface SdkInterface {
    String getVersion();

    EnvType getServerEnvType();

    void sign(Activity activity, String clientID, List<String> base64StringList, YWXListener ywxListener);

    void signWithFirmId(Activity activity, String clientID, String firmId, List<String> base64StringList, YWXListener ywxListener);

    void signAutoInfo(Activity activity, String clientID, YWXListener ywxListener);

    void signForSignAuto(Activity activity, String clientID, String base64String, YWXListener ywxListener);

    void stopSignAuto(Activity activity, String clientID, String openID, YWXListener ywxListener);

    void signForTeam(Activity activity, String clientID, List<String> base64StringList, YWXListener ywxListener);

    void qrDispose(Activity activity, String clientID, String qrStr, YWXListener ywxListener);

    void drawStamp(Activity activity, String clientID, YWXListener ywxListener);

    boolean existsCert(Context context);

    boolean existsStamp(Context context);

    void changeActionBar(ActionbarBean actionbarBean);

    String getOpenId(Context context);

    void certDown(Activity activity, String clientID, String phone, YWXListener ywxListener);

    void alterFingerSignState(Context context, FingerSignState value, YWXListener ywxListener);

    FingerSignState getFingerSignState(Context context);

    String clearCert(Context context);

    boolean clearPin(Context context);

    boolean isPinExempt(Context context);

    void keepPin(Activity activity, String clientID, int password, YWXListener ywxListener);

    void showCertActivity(Activity activity, String clientID, YWXListener ywxListener);

    void certResetPin(Activity activity, String clientID, YWXListener ywxListener);

    void certUpdate(Activity activity, String clientID, YWXListener ywxListener);

    String getStampPic(Context context);

    void getUserInfo(Context context, String clientId, YWXListener listener);

    String setServerUrl(EnvType env);

    void initCertEnvType(CertEnvType certEnvType);
}
