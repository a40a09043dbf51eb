package cn.org.bjca.sdk.core.inner.values;

import android.content.Context;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.inner.model.ServerConfigModel;
import cn.org.bjca.sdk.core.values.EnvType;

/** Stands in for the BJCA SDK's process-wide settings: environment, action-bar style and the PIN entered for a job. */
public final class GlobalValue {
    private static final GlobalValue INSTANCE = new GlobalValue();
    private EnvType envType;
    private ActionbarBean actionBarBean;
    private CertEnvType certEnvType;
    private String userPin;

    public static GlobalValue getInstance() {
        return INSTANCE;
    }

    /** Takes the stored environment until one is set; the client id travels with each call. */
    public void initLocalData(Context context, String clientID) {
        if (envType == null) {
            envType = ServerConfigModel.getInstance().getEnvType();
        }
    }

    public EnvType getEnvType() {
        return envType;
    }

    public void setEnvType(EnvType envType) {
        this.envType = envType;
    }

    public ActionbarBean getActionBarBean() {
        return actionBarBean;
    }

    public void setActionBarBean(ActionbarBean actionBarBean) {
        this.actionBarBean = actionBarBean;
    }

    public void initCertEnvType(CertEnvType certEnvType) {
        this.certEnvType = certEnvType;
    }

    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }
}
