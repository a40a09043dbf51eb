package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;

import cn.org.bjca.sdk.core.kit.YWXListener;

import java.util.Collections;

/** Stands in for the BJCA SDK's QR signing: the scanned text is the id of the sign job. */
public final class QrSignManager {
    public static void sign(Activity activity, String clientId, String qrStr, YWXListener listener) {
        FirmSignManager.sign(activity, clientId, "", Collections.singletonList(qrStr), listener);
    }
}
