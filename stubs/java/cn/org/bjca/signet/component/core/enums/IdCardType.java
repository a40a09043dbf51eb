package cn.org.bjca.signet.component.core.enums;

/** Stands in for the signet core's identity document kinds. */
public enum IdCardType {
    SF, SG, HZ, JL, GA, JI, HK, WZ, JG, SB, XJ
}
