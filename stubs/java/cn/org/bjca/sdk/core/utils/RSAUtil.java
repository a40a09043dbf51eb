package cn.org.bjca.sdk.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Stands in for the BJCA SDK's obfuscation of stored strings: they are kept Base64-encoded ("" stays ""). */
public final class RSAUtil {
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
