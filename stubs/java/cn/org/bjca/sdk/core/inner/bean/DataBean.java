package cn.org.bjca.sdk.core.inner.bean;

/** Stands in for the BJCA SDK's user data from the service: the device the certificate was activated on, and the stamp. */
public class DataBean {
    private String deviceId;
    private String stampPic;

    public String getDeviceId() {
        return deviceId;
    }

    public String getStampPic() {
        return stampPic;
    }
}
