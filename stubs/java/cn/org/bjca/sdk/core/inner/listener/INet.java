package cn.org.bjca.sdk.core.inner.listener;

import cn.org.bjca.sdk.core.inner.bean.NetBean;

/** Stands in for the BJCA SDK's service callback, called on the main thread. */
public interface INet {
    void callback(NetBean netBean);
}
