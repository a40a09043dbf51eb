/*
 * Finishes a document signing that SignDocuInitRunnable started. It reads the task id and the init
 * response JSON from SignetResultFactory.tmpResult, computes the signature on the device with the
 * user's PIN, and sends it to m2/signdocufinish. On success it puts the signing certificate and a
 * one-entry SIGN_DATA_LIST into SignetResultFactory.resultMap and posts MSG_SIGN_DONE. A non-zero
 * error code posts message 2111 instead. TEMP_DOCU_ID and TEMP_SIGNDOC_INIT_RESULT must already be
 * stored, which SignDocuInitRunnable does only after a successful init.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignDocuFinishRequest;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignDocuFinishResponse;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignDocuInitResponse;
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
import cn.org.bjca.signet.component.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SignDocFinishRunnable implements CoreConstsInterface.CertPolicyConst, CoreConstsInterface.ServInterfaceConst, Runnable {

	private Context context;

	private Handler mainHandler;

	/**
	 * PIN passed in by the caller and handed to CalculateUtil.signDocuFinish for the local signing
	 * step.
	 */
	private String userPin;

    private String msspID, accessToken;
	
	private SignDocFinishRunnable(){}
	
	public SignDocFinishRunnable(Context context,String pin,Handler mainHandler){
		this.context = context;
		this.mainHandler = mainHandler;
		this.userPin = pin;
		msspID = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
		DialogUtil.showProcessDialog(context);
	}
	
	public void run() {
		try {
			// Both values come from the successful document-init step: the document id serves as
			// the task id, and the init response carries the algorithm and hash.
			String officeTaskId = SignetResultFactory.tmpResult.get("TEMP_DOCU_ID");
			String signDocuInitResult = SignetResultFactory.tmpResult.get("TEMP_SIGNDOC_INIT_RESULT");
			UserSignDocuInitResponse signDocuInitResponse = JsonUtil.json2Object(signDocuInitResult, UserSignDocuInitResponse.class);
			UserSignDocuFinishRequest userSignDocuFinishRequest = new UserSignDocuFinishRequest();
			// Signs on the device, using the algorithm and hash that the server returned at init.
			// The PIN and MSSP id are passed along. A SignetApiException thrown here skips the
			// network call entirely.
			byte[] signDocuData = CalculateUtil.signDocuFinish(context, signDocuInitResponse.getSignAlgo(), signDocuInitResponse.getHash(),
					userPin, msspID);
			    accessToken = CoreDataBaseDao.getDaoInstance(context).getInfo(msspID, "_TOKEN");
				userSignDocuFinishRequest.setAccessToken(accessToken);
				userSignDocuFinishRequest.setSignData(signDocuData);
				userSignDocuFinishRequest.setTaskID(officeTaskId);
				userSignDocuFinishRequest.setVersion("2.0");
				// The signature bytes go out in the request object; the server's reply decides
				// which message is posted.
				UserSignDocuFinishResponse response = HttpUtil.postRequest(context,"m2/signdocufinish",userSignDocuFinishRequest,UserSignDocuFinishResponse.class);
				if(response.getErrCode().equalsIgnoreCase("0")){
					 // The certificate is chosen by substring. An algorithm name containing "RSA"
					 // reads _RSA_SIGN_CERT, and any other name reads _SM2_SIGN_CERT, so a name
					 // without "RSA" falls to the SM2 entry.
					 String userCert = CoreDataBaseDao.getDaoInstance(context)
							.getInfo(msspID, signDocuInitResponse.getSignAlgo().contains("RSA") ? "_RSA_SIGN_CERT" : "_SM2_SIGN_CERT");
					 SignetResultFactory.resultMap.put("USER_CERT", userCert);
					 List<SignDataInfos> signDataInfoses = new ArrayList<SignDataInfos>();
					 SignDataInfos signDataInfos = new SignDataInfos();
					signDataInfos.setSignDataJobID(officeTaskId);
					// The data reported is the hash returned by init, not the document content,
					// and the signature is base64 text of the bytes that were sent.
					signDataInfos.setData(signDocuInitResponse.getHash());
					signDataInfos.setSignature(StringUtil.base64Encode(signDocuData));
					signDataInfoses.add(signDataInfos);
					SignetResultFactory.resultMap.put("SIGN_DATA_LIST", signDataInfoses);
					AndroidUtil.sendMessage(CoreConstsInterface.MsgWhatConsts.MSG_SIGN_DONE, null, mainHandler);
				}else{
					// On a server error code, only the bare message 2111 is sent, with no error
					// text and without AndroidUtil.handleException.
					AndroidUtil.sendMessage(2111, null, mainHandler);
				}
			} catch (SignetApiException e) {
				AndroidUtil.handleException(e, mainHandler);
			} finally {
				DialogUtil.closeProcessDialog();
			}
	}
	
}
