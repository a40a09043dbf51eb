package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

/** Stands in for the signet core's bean: the certificates (Base64 DER) by certificate policy id. */
public class ReqOfflineCertResponse extends MsspResponseBase {
    private Map<String, String> certs;

    public Map<String, String> getCerts() {
        return certs;
    }
}
