package cn.org.bjca.sdk.core.inner.listener;

import cn.org.bjca.sdk.core.inner.bean.CertActiveBean;

/** Stands in for the BJCA SDK's activation callback. */
public interface ICertActive {
    void success(CertActiveBean certActiveBean);

    void failure(CertActiveBean certActiveBean);
}
