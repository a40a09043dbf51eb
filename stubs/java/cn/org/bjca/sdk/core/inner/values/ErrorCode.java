package cn.org.bjca.sdk.core.inner.values;

import android.text.TextUtils;

/** Stands in for the BJCA SDK's code mapping: the signet core's success code becomes "0", a failure without a code becomes CORE_FAILURE. */
public final class ErrorCode {
    public static final String CORE_FAILURE = "1100";

    public static String getErrorCode(String code) {
        if ("0x00000000".equalsIgnoreCase(code)) {
            return "0";
        }
        return TextUtils.isEmpty(code) ? CORE_FAILURE : code;
    }
}
