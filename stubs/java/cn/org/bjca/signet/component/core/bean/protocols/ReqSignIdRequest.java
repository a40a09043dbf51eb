package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the m2/reqchallengesign request. */
public class ReqSignIdRequest {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
