package me.jessyan.autosize.utils;

import android.util.Log;

/**
 * Stand-in for AutoSize's LogUtils (me.jessyan.autosize.utils, not served): debug lines to the
 * Android log under AutoSize's tag.
 */
public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
