/*
 * Registers a new user from identity data collected earlier and then activates that user. run()
 * builds the request from values that earlier steps left in SignetResultFactory's static maps:
 * name and ID card number from ocrInfoMap, mobile from resultMap, and both ID card pictures from
 * tmpResult. After the selfreg endpoint returns errCode 0, run() puts the returned auth code in a
 * new Bundle as BUNDLE_KEY_ACTIVE_CODE. It then starts RegwithAuthCodeRunnable on a new thread
 * held in SignetCoreApiActivity.signetReqThread. A SignetApiException goes to mainHandler through
 * AndroidUtil.handleException.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.SelfRegUserInfo;
import cn.org.bjca.signet.component.core.bean.protocols.SelfRegRequest;
import cn.org.bjca.signet.component.core.bean.protocols.SelfRegResponse;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

/**
 * SelfRegRunnable.java
 * 自注册Runnable
 *
 */

public class SelfRegRunnable implements CoreConstsInterface.BundleConsts, CoreConstsInterface.IdTypeConst,
        CoreConstsInterface.ServInterfaceConst, Runnable {

    private Context context;

    private Handler mainHandler;

    private Bundle bundle;

    @Override
    public void run() {
        try {
            SelfRegRequest selfRegRequest = new SelfRegRequest();
            selfRegRequest.setAppId(ShareStoreUtil.getInfo(context, "APP_ID"));
            SelfRegUserInfo selfRegUserInfo = new SelfRegUserInfo();
            selfRegUserInfo.setName(SignetResultFactory.ocrInfoMap.get("USER_NAME"));
            // String.valueOf turns a missing mobile entry into the text "null" rather than null.
            selfRegUserInfo.setMobile(String.valueOf(SignetResultFactory.resultMap.get("USER_MOBILE")));
            selfRegUserInfo.setIdCardType("SF");  //身份证
            selfRegUserInfo.setIdCard(SignetResultFactory.ocrInfoMap.get("USER_ID_CARD_NUMBER"));
            selfRegUserInfo.setIdCardPositivePicture(SignetResultFactory.tmpResult.get("TEMP_ID_POSPIC_FIELD"));
            selfRegUserInfo.setIdCardNegtivePicture(SignetResultFactory.tmpResult.get("TEMP_ID_NEGPIC_FIELD"));

            selfRegRequest.setUserInfo(selfRegUserInfo);

            SelfRegResponse response = HttpUtil.postRequest(context, "m2/selfreg", JsonUtil.object2Json(selfRegRequest), SelfRegResponse.class);

            // An errCode other than "0" (ignoring case) throws before any activation is started.
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException(response.getErrMsg());
            }

            //将结果作为自注册流程起始Bundle赋值，进行后续流程执行。
           Bundle subFlowBundle = new Bundle();
           subFlowBundle.putString("BUNDLE_KEY_ACTIVE_CODE", response.getAuthCode());

            //激活码激活用户
            SignetCoreApiActivity.signetReqThread = new Thread(new RegwithAuthCodeRunnable(context, mainHandler, subFlowBundle));
            SignetCoreApiActivity.signetReqThread.start();

        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } finally {
            //关闭过程提示框
            DialogUtil.closeProcessDialog();
        }
    }

    private SelfRegRunnable() {

    }

    /**
     * Shows the progress dialog when constructed, before run() starts; run() closes it on every
     * exit.
     */
    public SelfRegRunnable(Context context, Handler mainHandler, Bundle bundle) {
        this.context = context;
        this.mainHandler = mainHandler;
        this.bundle = bundle;

        //显示过程提示框
        DialogUtil.showProcessDialog(context);
    }
}
