package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;

import cn.org.bjca.sdk.core.kit.YWXListener;

import java.util.List;

/** Stands in for the BJCA SDK's batch signing: the same sign jobs as FirmSignManager. */
public final class TeamSignManager {
    public static void sign(Activity activity, String clientId, List<String> ids, YWXListener listener) {
        FirmSignManager.sign(activity, clientId, "", ids, listener);
    }
}
