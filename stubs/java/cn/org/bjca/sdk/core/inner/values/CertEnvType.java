package cn.org.bjca.sdk.core.inner.values;

/** Stands in for the BJCA SDK's certificate environment type; the stand-in CA has one environment, so no value is named. */
public enum CertEnvType {
}
