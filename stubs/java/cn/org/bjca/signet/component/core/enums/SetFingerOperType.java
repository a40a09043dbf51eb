package cn.org.bjca.signet.component.core.enums;

/** Stands in for the signet core's fingerprint-switch operations. */
public enum SetFingerOperType {
    ENABLE_FINGER, DISABLE_FINGER
}
