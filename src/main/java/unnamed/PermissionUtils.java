/*
 * Offers three ways to send the user to this app's system settings page so a denied permission can
 * be granted by hand: a platform AlertDialog, and two JYDialog prompts, one of which reports a
 * cancel tap through PermissionCallback. Each dialog's confirm button ends in
 * openAppSettingDetail, which builds and starts the settings intent for the context's own package.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import me.goldze.mvvmhabit.widget.dialog.JYDialog;

import com.normeno.app.saas.pharmacist.R;

/**
 * 工具类
 */
public class PermissionUtils {
    /**
     * isCanCancel is unboxed, so it must not be null; when it is false the dialog gets no negative
     * button, only the button that opens settings.
     */
    public static void openAppDetails(Context context, String permission, Boolean isCanCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("应用需要 “" + permission + "” 权限，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettingDetail(context);
            }
        });
        if (isCanCancel) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    /**
     * The data URI "package:" plus this app's package name selects this app's details page.
     * NEW_TASK lets a context that is not an activity start it, and the other two flags keep the
     * settings screen out of the back history and the recents list.
     */
    public static void openAppSettingDetail(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        context.startActivity(intent);
    }

    /**
     * The dialog text is the permission name followed by a fixed instruction. A dialog that cannot
     * be cancelled gets no left button, and the right button opens settings and then dismisses.
     */
    public static void showPermissionDialog(Context context, String permission, Boolean isCanCancel) {
        JYDialog dialog = new JYDialog(context, null, isCanCancel);
        dialog.setContent(permission + "权限，请到 “应用信息 -> 权限” 中授予！");
        dialog.setTitleIsVisible(false);
        dialog.setRightButtonTextColor(ResourceUtils.getColor(context, R.color.color_accent));
        dialog.setRightButtonTextStyle();
        if (isCanCancel) {
            dialog.setLeftText("取消", v -> dialog.dismiss());
        } else {
            dialog.setShowOk(false);
        }
        dialog.setRightText("去授权", v -> {
            openAppSettingDetail(context);
            dialog.dismiss();
        }).show();
    }

    /**
     * Same as the overload above, except that tapping cancel also calls callback.cancel() after
     * dismissing. A null callback is skipped, and the settings button never calls it.
     */
    public static void showPermissionDialog(Context context, String permission, Boolean isCanCancel, PermissionCallback callback) {
        JYDialog dialog = new JYDialog(context, null, isCanCancel);
        dialog.setContent(permission + "权限，请到 “应用信息 -> 权限” 中授予！");
        dialog.setTitleIsVisible(false);
        dialog.setRightButtonTextColor(ResourceUtils.getColor(context, R.color.color_accent));
        dialog.setRightButtonTextStyle();
        if (isCanCancel) {
            dialog.setLeftText("取消", v -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.cancel();
                }
            });
        } else {
            dialog.setShowOk(false);
        }
        dialog.setRightText("去授权", v -> {
            openAppSettingDetail(context);
            dialog.dismiss();
        }).show();
    }

    public interface PermissionCallback {
        void cancel();
    }
}
