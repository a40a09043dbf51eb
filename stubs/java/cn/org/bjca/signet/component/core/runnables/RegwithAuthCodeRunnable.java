package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.protocols.RegWithAuthCodeResponse;
import cn.org.bjca.signet.component.core.bean.protocols.ReqOfflineCertRequest;
import cn.org.bjca.signet.component.core.bean.protocols.ReqOfflineCertResponse;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.CertUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the signet core's activation with an auth code: m2/regwithauthcode makes the user
 * current (token, name, phone, app policy); then a key is made here for each SOFT_CERT policy and
 * m2/reqlocalcert issues its certificate, stored as "_RSA|_SM2" + "_AUTH|_SIGN" + "_CERT".
 */
public class RegwithAuthCodeRunnable implements CoreConstsInterface.MsgWhatConsts, Runnable {
    private final Context context;
    private final Handler mainHandler;
    private final Bundle bundle;

    public RegwithAuthCodeRunnable(Context context, Handler mainHandler, Bundle bundle) {
        this.context = context;
        this.mainHandler = mainHandler;
        this.bundle = bundle;
        DialogUtil.showProcessDialog(context);
    }

    @Override
    public void run() {
        try {
            RegWithAuthCodeResponse user = HttpUtil.postRequest(context, "m2/regwithauthcode",
                    Collections.singletonMap("authCode", bundle.getString("BUNDLE_KEY_ACTIVE_CODE")), RegWithAuthCodeResponse.class);
            if (!user.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException(user.getErrCode(), user.getErrMsg());
            }
            String uid = user.getMsspId();
            CoreDataBaseDao dao = CoreDataBaseDao.getDaoInstance(context);
            ShareStoreUtil.saveInfo(context, "CURRENT_MSSP_ID", uid);
            ShareStoreUtil.saveInfo(context, "APP_POLICY", JsonUtil.object2Json(user.getAppPolicy()));
            dao.updateInfo(uid, "_TOKEN", user.getAccessToken());
            dao.updateInfo(uid, "_USER_NAME", user.getUserName());
            dao.updateInfo(uid, "_USER_PHONE", user.getMobile());

            Map<String, String> p10Map = new HashMap<String, String>();
            Map<String, String> certKeys = new HashMap<String, String>();
            String dn = "C=CN;CN=" + user.getUserName() + ";UID=" + uid;
            for (CertPolicy policy : user.getAppPolicy().getCertPolicys()) {
                if (policy.getCertGenType().equalsIgnoreCase("SOFT_CERT")) {
                    boolean rsa = policy.getAlgoPolicy().equalsIgnoreCase("RSA");
                    String key = (rsa ? "_RSA" : "_SM2") + (policy.getSignType().equalsIgnoreCase("AUTH") ? "_AUTH" : "_SIGN");
                    p10Map.put(policy.getId(), rsa ? CertUtil.genRSAP10(context, dn, policy.getKeyLength(), uid, key + "_RANDOM", null)
                            : CertUtil.genSM2P10(context, dn, policy.getKeyLength(), uid, key + "_RANDOM", null));
                    certKeys.put(policy.getId(), key + "_CERT");
                }
            }
            ReqOfflineCertRequest request = new ReqOfflineCertRequest();
            request.setAccessToken(user.getAccessToken());
            request.setP10Map(p10Map);
            ReqOfflineCertResponse response = HttpUtil.postRequest(context, "m2/reqlocalcert", request, ReqOfflineCertResponse.class);
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException(response.getErrCode(), response.getErrMsg());
            }
            for (Map.Entry<String, String> entry : certKeys.entrySet()) {
                dao.updateInfo(uid, entry.getValue(), response.getCerts().get(entry.getKey()));
            }
            SignetResultFactory.resultMap.put("USER_MSSPID", uid);
            AndroidUtil.sendMessage(MSG_ACTIVE_DONE, null, mainHandler);
        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } finally {
            DialogUtil.closeProcessDialog();
        }
    }
}
