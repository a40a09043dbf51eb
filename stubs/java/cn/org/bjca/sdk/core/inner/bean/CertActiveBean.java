package cn.org.bjca.sdk.core.inner.bean;

import cn.org.bjca.sdk.core.bean.ResultBean;

/** Stands in for the BJCA SDK's activation outcome: the user's ids and stamp, or a status and message. */
public class CertActiveBean extends ResultBean {
    private String msspId;
    private String appId;
    private String userId;
    private String phone;

    public String getMsspId() {
        return msspId;
    }

    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
