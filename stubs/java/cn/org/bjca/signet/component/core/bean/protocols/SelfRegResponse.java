package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the auth code that activates the registered user. */
public class SelfRegResponse extends MsspResponseBase {
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
