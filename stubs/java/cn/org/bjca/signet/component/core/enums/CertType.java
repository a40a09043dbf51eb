package cn.org.bjca.signet.component.core.enums;

/** Stands in for the signet core's certificate kinds. */
public enum CertType {
    RSA_SIGN_CERT, ALL_CERT
}
