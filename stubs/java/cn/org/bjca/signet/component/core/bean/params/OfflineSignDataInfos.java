package cn.org.bjca.signet.component.core.bean.params;

/** Stands in for the signet core's bean: an offline signature sent to the CA. */
public class OfflineSignDataInfos {
    private String hash;
    private String algoPolicy;
    private String signature;
    private String signDate;

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setAlgoPolicy(String algoPolicy) {
        this.algoPolicy = algoPolicy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }
}
