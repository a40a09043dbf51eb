package cn.org.bjca.sdk.core.bean;

/** Stands in for the BJCA SDK's fingerprint-signing switch. */
public enum FingerSignState {
    on, off
}
