/*
 * Completes a pending signing job by computing signatures for the job's data with the user's PIN
 * and reporting them to the server. run() picks the job description by REQ_CODE from
 * SignetResultFactory.resultMap. Codes 1036 and 1050 read TEMP_ADD_SIGN_RESULT, which
 * ReqChallengeSignIdRunnable writes, and every other code reads TEMP_SIGNINIT_RESULT. After
 * m2/signdatafinish returns errCode 0, code 1050 hands over to ReqOfflineCertRunnable on a new
 * thread, which sends its own result. All other codes publish the user certificate and signed data
 * in resultMap and send MSG_SIGN_DONE.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.protocols.AddSignDataJobResponse;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignInitDataFinishRequest;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignInitDataFinishResponse;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignInitResponse;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.CalculateUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

import java.util.List;

/**
 * 签名数据完成Runnable
 *
 */
public class SignDataFinishRunnable implements CoreConstsInterface.RequestCodeConsts,
        CoreConstsInterface.ServInterfaceConst, Runnable, CoreConstsInterface.CertPolicyConst {

    private Context context;

    private Handler mainHandler;

    /**
     * PIN given to CalculateUtil for signing; for code 1050 it is passed on to the offline
     * certificate request as well.
     */
    private String userPin;

    @Override
    public void run() {

        try {
            String currentUID = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
            String accessToken = CoreDataBaseDao.getDaoInstance(context).getInfo(currentUID, "_TOKEN");

            // REQ_CODE is stored as an object and parsed through its string form. A missing or
            // non-numeric value throws NumberFormatException, which the SignetApiException catch
            // below does not handle.
            int reqCode = Integer.parseInt(String.valueOf(SignetResultFactory.resultMap.get("REQ_CODE")));

            List<SignDataInfos> signDataInfosList = null;
            String decSignDataGroupId = "";
            String algoPolicy = "";
            String signType = "";
            String hashAlgo = "";

            // Both response types supply the same five values, so after this branch the rest of
            // the method does not depend on which one was read.
            if(reqCode == 1036 || reqCode == 1050) {
                AddSignDataJobResponse addSignDataJobResponse = JsonUtil.json2Object(SignetResultFactory.tmpResult.get("TEMP_ADD_SIGN_RESULT"), AddSignDataJobResponse.class);
                signDataInfosList = addSignDataJobResponse.getSignDataInfos();
                algoPolicy = addSignDataJobResponse.getAlgoPolicy();
                signType = addSignDataJobResponse.getSignType();
                // The job's data type is what CalculateUtil receives as the hash algorithm.
                hashAlgo = addSignDataJobResponse.getDataType();
                decSignDataGroupId = addSignDataJobResponse.getSignDataGroupId();
            } else {
                UserSignInitResponse userSignInitResponse = JsonUtil.json2Object(SignetResultFactory.tmpResult.get("TEMP_SIGNINIT_RESULT"), UserSignInitResponse.class);
                signDataInfosList = userSignInitResponse.getSignDataInfos();
                algoPolicy = userSignInitResponse.getAlgoPolicy();
                signType = userSignInitResponse.getSignType();
                hashAlgo = userSignInitResponse.getDataType();
                decSignDataGroupId = userSignInitResponse.getSignDataGroupId();
            }

            // The computed list replaces the original data list in the upload, and the group id is
            // sent back unchanged.
            List<SignDataInfos> finishList = CalculateUtil.signDataFinish(context, signDataInfosList, algoPolicy, signType, hashAlgo, currentUID, userPin);

            //生成上传包
            UserSignInitDataFinishRequest initFinishRequest = new UserSignInitDataFinishRequest();
            initFinishRequest.setVersion("2.0");
            initFinishRequest.setAccessToken(accessToken);
            initFinishRequest.setSignDataGroupId(decSignDataGroupId);
            initFinishRequest.setSignDataInfos(finishList);

            //发送接口回调
            UserSignInitDataFinishResponse response = HttpUtil.postRequest(context, "m2/signdatafinish", initFinishRequest, UserSignInitDataFinishResponse.class);

            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException(response.getErrMsg());
            }

            // For 1050 nothing is published here; ReqOfflineCertRunnable receives the group id
            // from this response and the same PIN.
            if(reqCode == 1050) { //离线签名特殊处理
                //请求离线证书
                SignetCoreApiActivity.signetReqThread = new Thread(new ReqOfflineCertRunnable(context, mainHandler, response.getSignDataGroupId(), userPin));
                SignetCoreApiActivity.signetReqThread.start();
            } else {

                //获取刷新后的证书信息
                String certKey = "";
                // contains is case-sensitive, so RSA or SM2 match only in upper case; for example,
                // SM2 with AUTH reads _SM2_AUTH_CERT. If neither name appears, the key stays
                // empty.
                if(algoPolicy.contains("RSA")) {
                    certKey = signType.equalsIgnoreCase("AUTH") ? "_RSA_AUTH_CERT" : "_RSA_SIGN_CERT";
                } else if(algoPolicy.contains("SM2")) {
                    certKey = signType.equalsIgnoreCase("AUTH") ? "_SM2_AUTH_CERT" : "_SM2_SIGN_CERT";
                }

                // These online certificate keys are distinct from the _OFFLINE_ keys that
                // ReqOfflineCertRunnable writes.
                SignetResultFactory.resultMap.put("USER_CERT", CoreDataBaseDao.getDaoInstance(context).getInfo(currentUID, certKey));
                SignetResultFactory.resultMap.put("SIGN_DATA_JOB_ID", response.getSignDataGroupId());
                SignetResultFactory.resultMap.put("SIGN_DATA_LIST", response.getSignDataInfos());

                //返回给业务方
                AndroidUtil.sendMessage(CoreConstsInterface.MsgWhatConsts.MSG_SIGN_DONE, null, mainHandler);
            }
        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } finally {
            //关闭过程提示框
            DialogUtil.closeProcessDialog();
        }
    }

    private SignDataFinishRunnable() {

    }

    /**
     * Shows the progress dialog at construction; run() closes it on every path, including after it
     * starts the offline certificate thread.
     */
    public SignDataFinishRunnable(Context context, String userPin, Handler mainHandler) {
        this.context = context;
        this.userPin = userPin;
        this.mainHandler = mainHandler;

        //显示过程提示框
        DialogUtil.showProcessDialog(context);
    }
}
