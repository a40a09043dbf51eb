package cn.org.bjca.signet.component.core.exceptions;

/** Stands in for the signet core's failure: a message, and the CA's code where it gave one. */
public class SignetApiException extends Exception {
    private final String errCode;

    public SignetApiException(String errMsg) {
        this(null, errMsg);
    }

    public SignetApiException(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
