package cn.org.bjca.signet.component.core.bean.params;

/** Stands in for the signet core's bean: one item of a sign job: its id, the data (Base64) and the signature (Base64). */
public class SignDataInfos {
    private String signDataJobID;
    private String data;
    private String signature;

    public String getSignDataJobID() {
        return signDataJobID;
    }

    public String getData() {
        return data;
    }

    public void setSignDataJobID(String signDataJobID) {
        this.signDataJobID = signDataJobID;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
