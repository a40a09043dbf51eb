package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;

/** Stands in for the BJCA SDK's log service; its upload is not rebuilt, so there is nothing to set up and Logs writes to logcat. */
public final class LogModel {
    private static final LogModel INSTANCE = new LogModel();

    public static LogModel getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
