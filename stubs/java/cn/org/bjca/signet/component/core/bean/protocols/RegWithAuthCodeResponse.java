package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.AppPolicy;

/** Stands in for the signet core's bean: the m2/regwithauthcode answer: the activated user, its token and the app policy. */
public class RegWithAuthCodeResponse extends MsspResponseBase {
    private String msspId;
    private String accessToken;
    private String userName;
    private String mobile;
    private AppPolicy appPolicy;

    public String getMsspId() {
        return msspId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public AppPolicy getAppPolicy() {
        return appPolicy;
    }
}
