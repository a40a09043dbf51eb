package cn.org.bjca.signet.component.core.bean.params;

/** Stands in for the signet core's bean: one certificate policy: its id, how the key is made (SOFT_CERT: here), algorithm, use and key length. */
public class CertPolicy {
    private String id;
    private String certGenType;
    private String algoPolicy;
    private String signType;
    private int keyLength;

    public String getId() {
        return id;
    }

    public String getCertGenType() {
        return certGenType;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getSignType() {
        return signType;
    }

    public int getKeyLength() {
        return keyLength;
    }
}
