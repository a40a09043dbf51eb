package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the CA's answer: errCode "0" for success, else errMsg. */
public class MsspResponseBase {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
