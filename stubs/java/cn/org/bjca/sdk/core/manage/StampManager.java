package cn.org.bjca.sdk.core.manage;

import android.content.Context;

/** Stands in for the BJCA SDK's stamp manager: the stamp saved by StampModel or activation ("" when none). */
public final class StampManager {
    public static String getPic(Context context) {
        return LocalDataManager.getString("stampPic");
    }
}
