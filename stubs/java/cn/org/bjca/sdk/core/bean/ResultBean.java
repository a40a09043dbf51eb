package cn.org.bjca.sdk.core.bean;

import cn.org.bjca.sdk.core.inner.bean.BaseBean;

/** Stands in for the BJCA SDK's result: status "0" for success, else the SDK's code, a message, and the stamp where a job made one. */
public class ResultBean extends BaseBean {
    private String status;
    private String message;
    private String stampPic;

    public ResultBean() {
    }

    public ResultBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStampPic() {
        return stampPic;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }
}
