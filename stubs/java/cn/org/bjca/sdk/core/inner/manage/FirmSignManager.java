package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.values.ErrorCode;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.runnables.SignDataFinishRunnable;
import cn.org.bjca.signet.component.core.runnables.SignDataInitRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the BJCA SDK's signing manager: each id is a sign job at the CA, run one after
 * another through the signet core (SignDataInitRunnable, then SignDataFinishRunnable, which signs
 * with the user's key); the caller hears "0" once all are signed, or the first failure.
 */
public final class FirmSignManager {
    public static void sign(Activity activity, String clientId, String firmId, List<String> ids, YWXListener listener) {
        SignetManager.getSignetInstance(activity);
        new Flow(activity, new ArrayList<String>(ids), listener).next();
    }

    private static final class Flow extends Handler implements CoreConstsInterface.MsgWhatConsts, CoreConstsInterface.RequestCodeConsts {
        private final Activity activity;
        private final List<String> ids;
        private final YWXListener listener;
        private int index;

        Flow(Activity activity, List<String> ids, YWXListener listener) {
            super(Looper.getMainLooper());
            this.activity = activity;
            this.ids = ids;
            this.listener = listener;
        }

        void next() {
            if (index == ids.size()) {
                listener.callback(new ResultBean("0", "签名成功").toJson());
                return;
            }
            SignetResultFactory.resultMap.put("REQ_CODE", REQ_SIGN_DATA);
            new Thread(new SignDataInitRunnable(activity, this, ids.get(index++))).start();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SIGN_INIT_READY) {
                new Thread(new SignDataFinishRunnable(activity, GlobalValue.getInstance().getUserPin(), this)).start();
            } else if (msg.what == MSG_SIGN_DONE) {
                next();
            } else {
                SignetApiException e = msg.obj instanceof SignetApiException ? (SignetApiException) msg.obj : new SignetApiException("签名失败");
                listener.callback(new ResultBean(ErrorCode.getErrorCode(e.getErrCode()), e.getMessage()).toJson());
            }
        }
    }
}
