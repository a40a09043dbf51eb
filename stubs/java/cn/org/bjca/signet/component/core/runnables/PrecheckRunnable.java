package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.StringUtil;

/** Stands in for the signet core's check of the scanned ID data: with a name and a card number, self-registration follows. */
public class PrecheckRunnable implements Runnable {
    private final Context context;
    private final Handler mainHandler;
    private final Bundle bundle;

    public PrecheckRunnable(Context context, Handler mainHandler, Bundle bundle) {
        this.context = context;
        this.mainHandler = mainHandler;
        this.bundle = bundle;
        DialogUtil.showProcessDialog(context);
    }

    @Override
    public void run() {
        try {
            if (StringUtil.isEmpty(bundle.getString("BUNDLE_KEY_USER_NAME")) || StringUtil.isEmpty(bundle.getString("BUNDLE_KEY_USER_CARDNUMBER"))) {
                throw new SignetApiException("证件信息不完整");
            }
            SignetCoreApiActivity.signetReqThread = new Thread(new SelfRegRunnable(context, mainHandler, bundle));
            SignetCoreApiActivity.signetReqThread.start();
        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } finally {
            DialogUtil.closeProcessDialog();
        }
    }
}
