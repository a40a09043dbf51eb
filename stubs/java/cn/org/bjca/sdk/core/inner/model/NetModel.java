package cn.org.bjca.sdk.core.inner.model;

import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;

import java.util.Map;

/** Stands in for the BJCA SDK's service client: posts the params as JSON off the main thread and answers on it. */
public class NetModel {
    public void request(final String url, final Map<String, String> params, final INet callback) {
        new Thread(() -> {
            NetBean bean;
            try {
                bean = JsonUtil.json2Object(HttpUtil.post(url, JsonUtil.object2Json(params)), NetBean.class);
            } catch (SignetApiException e) {
                bean = new NetBean();
                bean.setStatus(e.getErrCode() == null ? "-1" : e.getErrCode());
                bean.setMessage(e.getMessage());
            }
            final NetBean result = bean;
            new Handler(Looper.getMainLooper()).post(() -> callback.callback(result));
        }).start();
    }
}
