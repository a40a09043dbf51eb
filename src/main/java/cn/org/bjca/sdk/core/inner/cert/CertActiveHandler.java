/*
 * Receives the outcome of certificate activation and reports it to the SDK caller's YWXListener as
 * JSON. On success, the five activation fields are first stored through LocalDataManager, and a
 * fixed status "0" with a success message is mapped through ErrorCode. On failure, the bean's own
 * status and message are mapped the same way.
 */
package cn.org.bjca.sdk.core.inner.cert;

import android.content.Context;

import cn.org.bjca.sdk.core.bean.CertResultBean;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.BaseBean;
import cn.org.bjca.sdk.core.inner.bean.CertActiveBean;
import cn.org.bjca.sdk.core.inner.listener.ICertActive;
import cn.org.bjca.sdk.core.inner.values.ErrorCode;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.LocalDataManager;

public class CertActiveHandler implements ICertActive {

    private Context context;
    private YWXListener listener;

    public CertActiveHandler(Context context, YWXListener listener) {
        this.listener = listener;
        // Only the application context is kept, so the handler holds no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
    }

    private void saveActiveInfo(CertActiveBean activeBean) {
        LocalDataManager.save("msspId", activeBean.getMsspId());
        LocalDataManager.save("appId", activeBean.getAppId());
        LocalDataManager.save("userId", activeBean.getUserId());
        LocalDataManager.save("phoneNum", activeBean.getPhone());
        LocalDataManager.save("stampPic", activeBean.getStampPic());
    }

    @Override
    public void failure(CertActiveBean certActiveBean) {
        BaseBean bean = new CertResultBean(ErrorCode.getErrorCode(certActiveBean.getStatus()), certActiveBean.getMessage());
        listener.callback(bean.toJson());
    }

    @Override
    public void success(CertActiveBean certActiveBean) {
        ResultBean resultBean = new ResultBean();
        saveActiveInfo(certActiveBean);
        resultBean.setStatus("0");
        resultBean.setMessage("操作成功");
        BaseBean bean = new CertResultBean(ErrorCode.getErrorCode(resultBean.getStatus()), resultBean.getMessage());
        listener.callback(bean.toJson());
    }
}
