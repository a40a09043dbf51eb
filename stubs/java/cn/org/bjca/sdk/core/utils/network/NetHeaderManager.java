package cn.org.bjca.sdk.core.utils.network;

import android.text.TextUtils;

import cn.org.bjca.sdk.core.manage.LocalDataManager;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/** Stands in for the BJCA SDK's request headers: the device id, made once and kept in the SDK's data. */
public final class NetHeaderManager {
    private static final NetHeaderManager INSTANCE = new NetHeaderManager();

    public static NetHeaderManager getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getNetHeaderMap() {
        String deviceId = LocalDataManager.getString("deviceId");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            LocalDataManager.save("deviceId", deviceId);
        }
        return Collections.singletonMap("deviceId", deviceId);
    }
}
