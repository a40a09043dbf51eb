package cn.org.bjca.sdk.core.values;

import java.util.Locale;

/**
 * Stands in for the BJCA SDK's server addresses: the CA service's base URL is the system property
 * "bjca.server" (e.g. http://127.0.0.1:8080/ca/), or "bjca.server.public" / "bjca.server.integrate"
 * for one environment.
 */
public final class EnvCheck {
    public static String getUrlByEnvType(EnvType env) {
        String url = System.getProperty("bjca.server." + env.name().toLowerCase(Locale.ROOT), System.getProperty("bjca.server"));
        return url == null || url.endsWith("/") ? url : url + "/";
    }
}
