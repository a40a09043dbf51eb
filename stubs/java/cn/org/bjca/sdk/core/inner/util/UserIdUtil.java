package cn.org.bjca.sdk.core.inner.util;

/** Stands in for the BJCA SDK's id helper: an openId is "userId@clientId", as the CA stand-in issues it. */
public final class UserIdUtil {
    public static String fromOpenId(String openId) {
        return openId == null ? null : openId.split("@")[0];
    }
}
