package cn.org.bjca.sdk.core.bean;

import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;

/** Stands in for the BJCA SDK's user-info result: the service's answer and whether it names this device. */
public class UserBean extends ResultBean {
    private boolean deviceFit;
    private DataBean data;

    public void setDeviceFit(boolean deviceFit) {
        this.deviceFit = deviceFit;
    }

    public void setValues(NetBean netBean) {
        setMessage(netBean.getMessage());
        data = netBean.getData();
    }
}
