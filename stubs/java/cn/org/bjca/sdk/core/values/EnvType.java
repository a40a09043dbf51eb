package cn.org.bjca.sdk.core.values;

/** Stands in for the BJCA SDK's server environments. */
public enum EnvType {
    PUBLIC, INTEGRATE
}
