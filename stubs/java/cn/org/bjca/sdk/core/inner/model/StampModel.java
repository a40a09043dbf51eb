package cn.org.bjca.sdk.core.inner.model;

import android.app.Activity;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.manage.ModelProvider;
import cn.org.bjca.sdk.core.values.DoctorUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the BJCA SDK's stamp model: holds the drawStamp caller while StampActivity is open,
 * saves a drawn stamp with the service and locally, and answers the caller with it once; a page
 * left without a saved stamp answers 3000, the user's cancel.
 */
public final class StampModel {
    private static final StampModel INSTANCE = new StampModel();
    private Activity activity;
    private YWXListener listener;

    public static StampModel getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(YWXListener listener) {
        this.listener = listener;
    }

    public void release() {
        YWXListener left = listener;
        activity = null;
        listener = null;
        if (left != null) {
            left.callback(new ResultBean("3000", "用户取消操作").toJson());
        }
    }

    public void savePicture(final String base64, String clientId, String userId, final INet callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", clientId);
        params.put("userId", userId);
        params.put("stampPic", base64);
        ModelProvider.getNetModel(activity).request(DoctorUrl.getInstance(activity).getStamp(), params, netBean -> {
            if (netBean.check()) {
                LocalDataManager.save("stampPic", base64);
                YWXListener saved = listener;
                listener = null;
                if (saved != null) {
                    ResultBean result = new ResultBean("0", netBean.getMessage());
                    result.setStampPic(base64);
                    saved.callback(result.toJson());
                }
                release();
            }
            callback.callback(netBean);
        });
    }
}
