/*
 * Obtains locally generated offline certificates for the current user, then uploads any offline
 * signatures cached on external storage. run() first builds a P10 request for every SOFT_CERT
 * policy in the stored app policy. It sends them with the sign job id to the local-cert endpoint
 * and saves each returned certificate in the per-user database, under a key chosen by algorithm
 * and sign type. It then posts the cached signature files one at a time and deletes each one after
 * the server accepts it. On success it fills SignetResultFactory.resultMap with a success code and
 * the user's id, mobile and name and sends message 2110; a SignetApiException goes to mainHandler
 * through AndroidUtil.handleException.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.AppPolicy;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.params.OfflineSignDataInfos;
import cn.org.bjca.signet.component.core.bean.params.OfflineSignStoreBean;
import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.bean.protocols.OfflineSignUploadBean;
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
import cn.org.bjca.signet.component.core.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求离线证书的线程Runnable
 *
 */

public class ReqOfflineCertRunnable implements CoreConstsInterface.ErrCodeConsts, CoreConstsInterface.ErrMsgConsts,
        CoreConstsInterface.MsgWhatConsts, CoreConstsInterface.ServInterfaceConst, Runnable,
        CoreConstsInterface.CertPolicyConst {

    private Context context;

    private Handler mainHandler;

    /**
     * PIN passed to the key generation calls; SignDataFinishRunnable supplies the same PIN it
     * signed with.
     */
    private String userPin;

    /**
     * Sign job id sent as signDataJobID; when started by SignDataFinishRunnable it is the group id
     * returned by m2/signdatafinish.
     */
    private String groupId;

    @Override
    public void run() {

        try {
            String currentUID = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
            ReqOfflineCertRequest request = new ReqOfflineCertRequest();
            request.setAccessToken(CoreDataBaseDao.getDaoInstance(context).getInfo(currentUID, "_TOKEN"));
            request.setSignDataJobID(groupId);

            AppPolicy appPolicy = JsonUtil.json2Object(ShareStoreUtil.getInfo(context, "APP_POLICY"), AppPolicy.class);

            // The policy list is walked twice, once to build P10 requests and once to store
            // certificates, so both loops must pick the same key family for a given policy.
            List<CertPolicy> certPolicyList = appPolicy.getCertPolicys();

            Map<String, String> p10Map = new HashMap<String, String>();

            for(CertPolicy certPolicy : certPolicyList) {

                // Example: user name N and id U give "C=CN;CN=N;UID=U", with ';' separating the
                // parts. The DN does not depend on the policy, so every entry gets the same one.
                String dn = "C=CN" + ";CN=" + CoreDataBaseDao.getDaoInstance(context).getInfo(currentUID, "_USER_NAME") + ";UID=" + currentUID;

                //本地证书需要生成p10，其余证书不生成p10
                if (certPolicy.getCertGenType().equalsIgnoreCase("SOFT_CERT")) {
                    try {
                        // Any algorithm other than RSA (ignoring case) takes the SM2 branch.
                        if (certPolicy.getAlgoPolicy().equalsIgnoreCase("RSA")) {
                            //本地生成RSA P10 需要密码
                            String rsaRandomMacKey = certPolicy.getSignType().equalsIgnoreCase("AUTH") ? "_RSA_OFFLINE_AUTH_RANDOM" : "_RSA_OFFLINE_SIGN_RANDOM";

                            String p10 = CertUtil.genRSAP10(context, dn, certPolicy.getKeyLength(), currentUID, rsaRandomMacKey, userPin);
                            p10Map.put(certPolicy.getId(), p10);
                        } else { //SM2
                            String sm2RandomMacKey = certPolicy.getSignType().equalsIgnoreCase("AUTH") ? "_SM2_OFFLINE_AUTH_RANDOM" : "_SM2_OFFLINE_SIGN_RANDOM";
                            String p10 = CertUtil.genSM2P10(context, dn, certPolicy.getKeyLength(), currentUID, sm2RandomMacKey, userPin);
                            p10Map.put(certPolicy.getId(), p10);
                        }

                    } catch (Exception e) {
                        // A failure while generating any request is rewrapped with its message, so
                        // the outer catch reports it through the handler and no request is sent.
                        throw new SignetApiException(e.getMessage());
                    }
                }
            }

            request.setP10Map(p10Map);

            ReqOfflineCertResponse response = HttpUtil.postRequest(context, "m2/reqlocalcert", JsonUtil.object2Json(request), ReqOfflineCertResponse.class);

            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException(response.getErrMsg());
            }

            //存储离线证书
            for(CertPolicy certPolicy : certPolicyList) {
                // Certificates are stored only for SOFT_CERT. COORDINATION is skipped explicitly,
                // and other types fall through both branches.
                if (certPolicy.getCertGenType().equalsIgnoreCase("COORDINATION")) {
                    //异地不处理
                } else if (certPolicy.getCertGenType().equalsIgnoreCase("SOFT_CERT")) {
                    String resultCertKey = "";
                    if (certPolicy.getAlgoPolicy().equalsIgnoreCase("RSA")) {
                        // These keys mirror the random keys used when the P10 was generated; for
                        // example, SM2 with SIGN is stored under _SM2_OFFLINE_SIGN_CERT.
                        resultCertKey = certPolicy.getSignType().equalsIgnoreCase("AUTH") ? "_RSA_OFFLINE_AUTH_CERT" : "_RSA_OFFLINE_SIGN_CERT";

                    } else { //SM2
                        resultCertKey = certPolicy.getSignType().equalsIgnoreCase("AUTH") ? "_SM2_OFFLINE_AUTH_CERT" : "_SM2_OFFLINE_SIGN_CERT";
                    }
                    // The certificate is taken from the response's certs by the same policy id
                    // that keyed the P10 entry.
                    CoreDataBaseDao.getDaoInstance(context).updateInfo(currentUID, resultCertKey, response.getCerts().get(certPolicy.getId()));
                }
            }

            //离线签名缓存目录下的各离线用户签名数据上传至云端
            try {
                String appId = ShareStoreUtil.getInfo(context, "APP_ID");
                // The path is the external storage root, OFFLINE_SIGN_CACHE_FOLDER, the app id and
                // the first nine characters of the user id; an id beginning abcdefghi uses folder
                // abcdefghi. An id shorter than nine characters throws here, and the catch below
                // rewraps it.
                File cacheFolderFilter = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + OFFLINE_SIGN_CACHE_FOLDER + "/"
                        + appId + "/" + currentUID.substring(0, 9));
                if(!cacheFolderFilter.exists()) {
                    cacheFolderFilter.mkdirs();
                }

                File[] files = cacheFolderFilter.listFiles();

                // A null listing and an empty one are both treated as nothing to upload.
                if(files == null || files.length == 0) {
                    //目录下无签名文件
                } else {
                    // One upload bean serves all files. Its certificate and token are set from the
                    // first file that carries a certificate, and its data list is emptied after
                    // each post, so every request carries exactly one signature.
                    OfflineSignUploadBean offlineSignUploadBean = new OfflineSignUploadBean();
                    offlineSignUploadBean.setMsspId(currentUID);
                    for(File file : files) {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        byte[] fileContent;
                        try {
                            // The buffer is sized from available() and filled by a single read;
                            // the stream is closed whether or not the read succeeds.
                            fileContent = new byte[fileInputStream.available()];
                            fileInputStream.read(fileContent);
                        } finally {
                            fileInputStream.close();
                        }
                        String offlineSignJson = new String(fileContent, "UTF-8");
                        OfflineSignStoreBean offlineSignStoreBean = JsonUtil.json2Object(offlineSignJson, OfflineSignStoreBean.class);
                        if (StringUtil.isEmpty(offlineSignUploadBean.getSignCert())) {
                            offlineSignUploadBean.setSignCert(offlineSignStoreBean.getSignCert());
                            offlineSignUploadBean.setAccessToken(CoreDataBaseDao.getDaoInstance(context).getInfo(currentUID, "_TOKEN"));
                        }
                        OfflineSignDataInfos offlineSignDataInfos = new OfflineSignDataInfos();
                        offlineSignDataInfos.setHash(offlineSignStoreBean.getHash());
                        offlineSignDataInfos.setAlgoPolicy(offlineSignStoreBean.getAlgoPolicy());
                        offlineSignDataInfos.setSignature(offlineSignStoreBean.getSignatrue());
                        offlineSignDataInfos.setSignDate(offlineSignStoreBean.getSignDate());
                        offlineSignUploadBean.getSignDataInfos().add(offlineSignDataInfos);

                        //上传具体签名数据
                        MsspResponseBase responseBase = HttpUtil.postRequest(context, "m2/recordlocalsigndata", JsonUtil.object2Json(offlineSignUploadBean), MsspResponseBase.class);
                        if (!responseBase.getErrCode().equalsIgnoreCase("0")) {
                            throw new SignetApiException(responseBase.getErrMsg());
                        }

                        //删除本地已经上传的签名目录下的文件
                        file.delete();
                        offlineSignUploadBean.getSignDataInfos().clear();

                    }
                }
            } catch (Exception e) {
                // Any failure in the upload stage, from I/O or from the server, becomes a
                // SignetApiException, so no result is written and 2110 is not sent.
                throw new SignetApiException(e.getMessage());
            }

            // Results are shared through the static resultMap. The message below carries no
            // payload, so the map must be filled first.
            SignetResultFactory.resultMap.put("ERR_CODE", "0x00000000");
            SignetResultFactory.resultMap.put("ERR_MSG", "成功");

            SignetResultFactory.resultMap.put("USER_MSSPID", currentUID);
            SignetResultFactory.resultMap.put("USER_MOBILE",  CoreDataBaseDao.getDaoInstance(context).getInfo(currentUID, "_USER_PHONE"));
            SignetResultFactory.resultMap.put("USER_NAME", CoreDataBaseDao.getDaoInstance(context).getInfo(currentUID, "_USER_NAME"));

            //返回给业务方
            AndroidUtil.sendMessage(2110, null, mainHandler);

        } catch(SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } finally {
            //关闭过程提示框
            DialogUtil.closeProcessDialog();
        }
    }

    private ReqOfflineCertRunnable() {

    }

    /**
     * Shows the progress dialog when constructed; run() closes it in its finally block on every
     * path.
     */
    public ReqOfflineCertRunnable(Context context, Handler mainHandler, String groupId, String userPin) {
        this.context = context;
        this.mainHandler = mainHandler;
        this.groupId = groupId;
        this.userPin = userPin;

        //显示过程提示框
        DialogUtil.showProcessDialog(context);
    }
}
