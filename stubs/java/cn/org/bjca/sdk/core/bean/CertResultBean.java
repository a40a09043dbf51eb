package cn.org.bjca.sdk.core.bean;

/** Stands in for the BJCA SDK's certificate result, a ResultBean of the certificate jobs. */
public class CertResultBean extends ResultBean {
    public CertResultBean(String status, String message) {
        super(status, message);
    }
}
