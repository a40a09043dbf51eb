package cn.org.bjca.signet.component.core.bean.protocols;

/** Stands in for the signet core's bean: the key state ("PIN_LOCKED" blocks) and the lock's remaining seconds. */
public class GetKeyStateResponse extends MsspResponseBase {
    private String state;
    private long lockTime;

    public String getState() {
        return state;
    }

    public long getLockTime() {
        return lockTime;
    }
}
