package cn.org.bjca.signet.component.core.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the signet core's progress dialog. Shows and closes may come from any thread and
 * nest (a runnable starts the next before it closes): the dialog stays until the last close.
 */
public final class DialogUtil {
    private static ProgressDialog dialog;
    private static int open;

    public static void showProcessDialog(final Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (open++ == 0 && context instanceof Activity && !((Activity) context).isFinishing()) {
                dialog = new ProgressDialog(context);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    public static void closeProcessDialog() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (open > 0 && --open == 0 && dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        });
    }
}
