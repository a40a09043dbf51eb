package cn.org.bjca.signet.component.core.utils;

import android.text.TextUtils;
import android.util.Base64;

/** Stands in for the signet core's string helper. */
public final class StringUtil {
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String value) {
        return Base64.decode(value, Base64.DEFAULT);
    }
}
