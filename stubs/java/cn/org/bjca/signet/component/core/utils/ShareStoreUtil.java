package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

/** Stands in for the signet core's settings: current user, app id, app policy and server URL, in private preferences. */
public final class ShareStoreUtil {
    public static String getInfo(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences("signetShare", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveInfo(Context context, String key, String value) {
        context.getApplicationContext().getSharedPreferences("signetShare", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
