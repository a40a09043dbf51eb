/*
 * Asks the server for a fresh signing challenge for the current user and hands the result to the
 * signing flow. The constructor opens a progress dialog. run() looks up the user's access token
 * and posts it to the challenge endpoint. On success it stores the raw response JSON in
 * SignetResultFactory.tmpResult under TEMP_ADD_SIGN_RESULT and then signals MSG_SIGN_INIT_READY to
 * mainHandler. SignDataFinishRunnable later reads that entry when REQ_CODE is 1036 or 1050. Server
 * errors reach mainHandler through AndroidUtil.handleException, and the dialog is closed on every
 * exit.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.AppPolicy;
import cn.org.bjca.signet.component.core.bean.protocols.AddSignDataJobResponse;
import cn.org.bjca.signet.component.core.bean.protocols.ReqSignIdRequest;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

/**
 * 重新申请签名挑战的Runnable
 *
 */
public class ReqChallengeSignIdRunnable implements CoreConstsInterface.MsgWhatConsts,
        CoreConstsInterface.ServInterfaceConst, Runnable {

    private Context context;

    /**
     * Receives either the ready message or the error passed on by AndroidUtil.handleException.
     */
    private Handler mainHandler;

    @Override
    public void run() {

        try {

            String currentUID = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");

            AppPolicy appPolicy = JsonUtil.json2Object(ShareStoreUtil.getInfo(context, "APP_POLICY"), AppPolicy.class);

            ReqSignIdRequest request = new ReqSignIdRequest();
            // The token is kept per user, keyed by the current MSSP id with the _TOKEN suffix.
            String accessToken = CoreDataBaseDao.getDaoInstance(context).getInfo(currentUID, "_TOKEN");
            request.setAccessToken(accessToken);

            AddSignDataJobResponse response = HttpUtil.postRequest(context, "m2/reqchallengesign", JsonUtil.object2Json(request), AddSignDataJobResponse.class);

            // An errCode other than "0" (compared ignoring case) becomes a SignetApiException, so
            // nothing is stored and no ready message is sent.
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException(response.getErrMsg());
            }

            //设置临时结果传递
            SignetResultFactory.tmpResult.put("TEMP_ADD_SIGN_RESULT", JsonUtil.object2Json(response));
            // The message carries no payload, so the receiver must read the response from
            // tmpResult; the put above has to come first.
            AndroidUtil.sendMessage(MSG_SIGN_INIT_READY, null, mainHandler);

        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } finally {
            //关闭过程提示框
            DialogUtil.closeProcessDialog();
        }
    }

    private ReqChallengeSignIdRunnable() {

    }

    /**
     * Shows the progress dialog as soon as the runnable is built, before run() starts; run()
     * closes it in its finally block whether the request succeeds or fails.
     */
    public ReqChallengeSignIdRunnable(Context context, Handler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;

        //显示过程提示框
        DialogUtil.showProcessDialog(context);
    }
}
