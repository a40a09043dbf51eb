package cn.org.bjca.signet.component.core.bean.results;

/** Stands in for the signet core's result: "0x00000000" for success, and a message. */
public class SignetBaseResult {
    private final String errCode;
    private final String errMsg;

    public SignetBaseResult(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
