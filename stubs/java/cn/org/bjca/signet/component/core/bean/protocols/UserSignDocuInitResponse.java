package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the document hash (Base64) to sign and its algorithm. */
public class UserSignDocuInitResponse extends MsspResponseBase {
    private String signAlgo;
    private String hash;

    public String getSignAlgo() {
        return signAlgo;
    }

    public String getHash() {
        return hash;
    }
}
