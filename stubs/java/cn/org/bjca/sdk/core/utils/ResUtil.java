package cn.org.bjca.sdk.core.utils;

import android.content.Context;

/** Stands in for the BJCA SDK's lookup of the host app's resources by name (0 when there is none). */
public final class ResUtil {
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
