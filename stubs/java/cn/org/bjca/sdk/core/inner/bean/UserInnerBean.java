package cn.org.bjca.sdk.core.inner.bean;

/** Stands in for the BJCA SDK's user record of older versions, read for its stamp. */
public class UserInnerBean {
    private String stampValue;
    private String stampPic;

    public String getStampValue() {
        return stampValue;
    }

    public String getStampPic() {
        return stampPic;
    }
}
