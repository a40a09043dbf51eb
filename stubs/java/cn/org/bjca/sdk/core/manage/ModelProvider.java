package cn.org.bjca.sdk.core.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.model.NetModel;

/** Stands in for the BJCA SDK's model provider: one service client. */
public final class ModelProvider {
    private static final NetModel NET_MODEL = new NetModel();

    public static NetModel getNetModel(Context context) {
        return NET_MODEL;
    }
}
