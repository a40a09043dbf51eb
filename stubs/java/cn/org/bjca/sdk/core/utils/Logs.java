package cn.org.bjca.sdk.core.utils;

import android.util.Log;

/** Stands in for the BJCA SDK's logger: errors go to logcat. */
public final class Logs {
    public static void e(String message, Throwable throwable) {
        Log.e("BJCA", message, throwable);
    }
}
