package cn.org.bjca.sdk.core.inner.bean;

import cn.org.bjca.sdk.core.bean.ResultBean;

/** Stands in for the BJCA SDK's service answer: status "0" for success, a message and the data. */
public class NetBean extends ResultBean {
    private DataBean data;

    public boolean check() {
        return "0".equals(getStatus());
    }

    public DataBean getData() {
        return data;
    }
}
