package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

/** Stands in for the signet core's bean: the m2/reqlocalcert request: a PKCS #10 request (Base64) per certificate policy id. */
public class ReqOfflineCertRequest {
    private String accessToken;
    private String signDataJobID;
    private Map<String, String> p10Map;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSignDataJobID(String signDataJobID) {
        this.signDataJobID = signDataJobID;
    }

    public void setP10Map(Map<String, String> p10Map) {
        this.p10Map = p10Map;
    }
}
