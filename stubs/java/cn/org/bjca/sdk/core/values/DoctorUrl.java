package cn.org.bjca.sdk.core.values;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.model.ServerConfigModel;

/** Stands in for the BJCA SDK's service URLs, under the base URL of the chosen environment. */
public final class DoctorUrl {
    private final String base;

    private DoctorUrl(String base) {
        this.base = base;
    }

    public static DoctorUrl getInstance(Context context) {
        return new DoctorUrl(EnvCheck.getUrlByEnvType(ServerConfigModel.getInstance().getEnvType()));
    }

    /** The signet core's base; its requests go to base + "m2/...". */
    public String getXbyUrl() {
        return base;
    }

    public String getUserInfo() {
        return base + "doctor/userinfo";
    }

    public String getStamp() {
        return base + "doctor/stamp";
    }
}
