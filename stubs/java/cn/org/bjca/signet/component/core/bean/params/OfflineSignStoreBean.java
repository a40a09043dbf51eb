package cn.org.bjca.signet.component.core.bean.params;

/** Stands in for the signet core's bean: an offline signature kept in the cache folder. */
public class OfflineSignStoreBean {
    private String signCert;
    private String hash;
    private String algoPolicy;
    private String signatrue;
    private String signDate;

    public String getSignCert() {
        return signCert;
    }

    public String getHash() {
        return hash;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getSignatrue() {
        return signatrue;
    }

    public String getSignDate() {
        return signDate;
    }
}
