/*
 * Prepares a data signing on a worker thread. It reads the access token stored for the current
 * MSSP id and asks the server for the key state, stopping if the key is PIN-locked. It then sends
 * a sign-init request for the given sign data group id. On success the response is kept as JSON in
 * SignetResultFactory.tmpResult and MSG_SIGN_INIT_READY is posted to the main handler. Any
 * SignetApiException goes to AndroidUtil.handleException instead. The constructor opens the
 * progress dialog and run closes it in its finally block, so the two calls come in pairs.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateResponse;
import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignInitRequest;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignInitResponse;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

public class SignDataInitRunnable implements CoreConstsInterface.BundleConsts, CoreConstsInterface.MsgWhatConsts, CoreConstsInterface.ServInterfaceConst, Runnable {
	private Context context;
	private Handler mainHandler;
	private String signId, msspID, accessToken;
	/**
	 * Key state value checked case-insensitively; a key in this state is rejected before any
	 * sign-init request is sent.
	 */
	private final String PIN_LOCKED = "PIN_LOCKED";

	private SignDataInitRunnable() {
	}

	public SignDataInitRunnable(Context context, Handler mainHandler, String signId) {
		this.context = context;
		this.mainHandler = mainHandler;
		this.signId = signId;
		// The MSSP id is read once, at construction, so a later change to CURRENT_MSSP_ID does not
		// affect an instance already built.
		msspID = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
		DialogUtil.showProcessDialog(context);
	}

	public void run() {
		try {
			// The token is fetched on each run from the database, under the "_TOKEN" entry of the
			// MSSP id read by the constructor.
			accessToken = CoreDataBaseDao.getDaoInstance(context).getInfo(msspID, "_TOKEN");
			//检查密钥状态
			GetKeyStateRequest keyStateRequest = new GetKeyStateRequest();
			keyStateRequest.setAccessToken(accessToken);
			GetKeyStateResponse keyStateResponse = HttpUtil.postRequest(context, "m2/getuserkeystate", keyStateRequest, GetKeyStateResponse.class);
			// Only error code "0" counts as success here; any other code throws with the server
			// message alone, dropping the code.
			if (!keyStateResponse.getErrCode().equalsIgnoreCase("0")) {
				throw new SignetApiException(keyStateResponse.getErrMsg());
			} else {
				if (keyStateResponse.getState().equalsIgnoreCase(PIN_LOCKED)) {
					// The lock time from the response is formatted by AndroidUtil.showLockTime
					// into a "retry after" message.
					throw new SignetApiException("密钥已冻结," + "请 " + AndroidUtil.showLockTime(keyStateResponse.getLockTime()) + "后重试");
				}
			}
			UserSignInitRequest request = new UserSignInitRequest();
			request.setAccessToken(accessToken);
			request.setVersion("2.0");
			request.setSignDataGroupId(signId);
			//发送请求，并获取响应，然后将响应内容转化为实体对象
			MsspResponseBase response = HttpUtil.postRequest(context, "m2/signinit", request, UserSignInitResponse.class);
			//判断结果，失败则抛出异常交由主线程处理，成功则发送结果
			if (response.getErrCode().equalsIgnoreCase("0")) {
				// The response is stored as JSON text for a later step to read back;
				// SignDocuInitRunnable writes the same key.
				SignetResultFactory.tmpResult.put("TEMP_SIGNINIT_RESULT", JsonUtil.object2Json(response));
				AndroidUtil.sendMessage(MSG_SIGN_INIT_READY, null, mainHandler);
			} else {
				// Unlike the key-state failure above, this exception keeps both the server error
				// code and its message.
				throw new SignetApiException(response.getErrCode(), response.getErrMsg());
			}
		} catch (SignetApiException e) {
			AndroidUtil.handleException(e, mainHandler);
		} finally {
			// Runs on success, on a handled error and on any other exception, so the dialog opened
			// in the constructor is always closed.
			DialogUtil.closeProcessDialog();
		}
	}
}
