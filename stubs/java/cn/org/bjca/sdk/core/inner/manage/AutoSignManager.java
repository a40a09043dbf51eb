package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;

import java.util.Collections;

/**
 * Stands in for the BJCA SDK's automatic signing. Switching it on or off is the CA service's own
 * feature, which its stand-in does not have, so those calls are refused; a job's id given for
 * signing is signed like any other.
 */
public final class AutoSignManager {
    public static void signAuto(Activity activity, String clientId, YWXListener listener) {
        listener.callback(new ResultBean("1020", ErrorHint.AUTO_SIGN_UNAVAILABLE).toJson());
    }

    public static void signForSignAuto(Activity activity, String clientId, String id, YWXListener listener) {
        FirmSignManager.sign(activity, clientId, "", Collections.singletonList(id), listener);
    }

    public static void stopSign(Activity activity, String clientId, YWXListener listener, String openId) {
        signAuto(activity, clientId, listener);
    }
}
