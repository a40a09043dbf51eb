package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.values.EnvType;

/** Stands in for the BJCA SDK's server setting: the chosen environment, kept in the SDK's local data (PUBLIC until one is chosen). */
public final class ServerConfigModel {
    private static final ServerConfigModel INSTANCE = new ServerConfigModel();
    private EnvType envType;

    public static ServerConfigModel getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        String stored = LocalDataManager.getString("envType");
        if (envType == null && !TextUtils.isEmpty(stored)) {
            envType = EnvType.valueOf(stored);
        }
    }

    public EnvType getEnvType() {
        return envType == null ? EnvType.PUBLIC : envType;
    }

    public void setEnvType(EnvType envType) {
        this.envType = envType;
        LocalDataManager.save("envType", envType.name());
    }
}
