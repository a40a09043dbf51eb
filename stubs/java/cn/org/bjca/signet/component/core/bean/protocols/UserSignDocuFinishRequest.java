package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the m2/signdocufinish request: the document hash's signature. */
public class UserSignDocuFinishRequest {
    private String accessToken;
    private byte[] signData;
    private String taskID;
    private String version;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSignData(byte[] signData) {
        this.signData = signData;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
