package cn.org.bjca.sdk.core.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Stands in for the BJCA SDK's permission check: the SDK keeps files on external storage (the offline signatures). */
public class PermissionChecker {
    public static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Context context;

    public PermissionChecker(Activity activity) {
        context = activity.getApplicationContext();
    }

    /** True when any of the permissions is not granted. */
    public boolean check(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
