package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the m2/getuserkeystate request. */
public class GetKeyStateRequest {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
