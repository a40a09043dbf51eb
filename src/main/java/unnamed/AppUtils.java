package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * App facts: version, device id, process name, and the double-click guard.
 */
public class AppUtils {
    private static long lastClickTime;
    private static int lastClickId;

    public static Context getContext() {
        return AppContext.getContext();
    }

    /**
     * The installed package's PackageInfo, or null when the package manager does not know it.
     */
    public static PackageInfo getVersionInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getVersionInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getVersionInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The device id sent with requests: the system's ANDROID_ID (may be null).
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = 0;
            for (int b; (b = in.read()) > 0 && length < buffer.length; ) {
                buffer[length++] = (byte) b;
            }
            return new String(buffer, 0, length);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * True when the same id was clicked less than interval ms ago; otherwise records this click.
     */
    public static synchronized boolean isFastDoubleClick(int id, long interval) {
        long now = System.currentTimeMillis();
        if (id == lastClickId && lastClickTime > 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickId = id;
        lastClickTime = now;
        return false;
    }
}
