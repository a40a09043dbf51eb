package cn.org.bjca.sdk.core.inner.bean;

/** Stands in for the BJCA SDK's business cookie of older versions, read for its stamp type. */
public class BusinessBean {
    private String stampType;

    public String getStampType() {
        return stampType;
    }
}
