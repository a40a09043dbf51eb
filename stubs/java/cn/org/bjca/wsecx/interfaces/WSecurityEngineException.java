package cn.org.bjca.wsecx.interfaces;

/** Stands in for the security engine's failure. */
public class WSecurityEngineException extends Exception {
    public WSecurityEngineException(String message) {
        super(message);
    }
}
