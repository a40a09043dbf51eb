package cn.org.bjca.sdk.core.utils;

import android.app.Activity;

import cn.org.bjca.signet.component.core.utils.DialogUtil;

/** Stands in for the BJCA SDK's loading dialog, which is the signet core's progress dialog. */
public final class DialogUtils {
    public static void showLoading(Activity activity) {
        DialogUtil.showProcessDialog(activity);
    }

    public static void closeLoading() {
        DialogUtil.closeProcessDialog();
    }
}
