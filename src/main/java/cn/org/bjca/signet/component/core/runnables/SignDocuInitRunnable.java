/*
 * Starts a document signing on a worker thread. It reads the document id and image from the
 * bundle, checks the key state as SignDataInitRunnable does, and posts the document to
 * m2/signdocuinit. On success the response JSON is stored under both TEMP_SIGNINIT_RESULT and
 * TEMP_SIGNDOC_INIT_RESULT, and the document id under TEMP_DOCU_ID. These are the values
 * SignDocFinishRunnable later reads. It then posts MSG_SIGN_INIT_READY. Failures are routed to
 * AndroidUtil.handleException, and the progress dialog opened in the constructor is closed in
 * finally.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateResponse;
import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignDocuInitRequest;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignDocuInitResponse;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

public class SignDocuInitRunnable implements CoreConstsInterface.BundleConsts, CoreConstsInterface.ServInterfaceConst, Runnable {
	private Context context;
	/**
	 * The bundle is expected to carry BUNDLE_KEY_DOCU_ID and BUNDLE_KEY_DOCU_IMAGE.
	 */
	private Bundle bundle;
	private Handler mainHandler;
	private String msspID, accessToken;
	private final String PIN_LOCKED = "PIN_LOCKED";

	private SignDocuInitRunnable() {
	}

	public SignDocuInitRunnable(Context context, Handler mainHandler, Bundle bundle) {
		this.context = context;
		this.mainHandler = mainHandler;
		this.bundle = bundle;
		msspID = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
		DialogUtil.showProcessDialog(context);
	}
	@Override
	public void run() {
		try {
			// Bundle.getString returns null for a missing key, and such a null is passed on
			// unchanged into the request.
			String id=bundle.getString("BUNDLE_KEY_DOCU_ID");
			String image=bundle.getString("BUNDLE_KEY_DOCU_IMAGE");
			// The token is read for the MSSP id captured in the constructor, not for the current
			// id at run time.
			accessToken = CoreDataBaseDao.getDaoInstance(context).getInfo(msspID, "_TOKEN");
			//检查密钥状态
			GetKeyStateRequest keyStateRequest = new GetKeyStateRequest();
			keyStateRequest.setAccessToken(accessToken);
			GetKeyStateResponse keyStateResponse = HttpUtil.postRequest(context, "m2/getuserkeystate", keyStateRequest, GetKeyStateResponse.class);
			// A key-state error throws with the server message only, before the document is sent.
			if (!keyStateResponse.getErrCode().equalsIgnoreCase("0")) {
				throw new SignetApiException(keyStateResponse.getErrMsg());
			} else {
				// A locked key is refused here, and the message tells the user how long to wait,
				// using the formatted lock time.
				if (keyStateResponse.getState().equalsIgnoreCase(PIN_LOCKED)) {
					throw new SignetApiException("密钥已冻结," + "请 " + AndroidUtil.showLockTime(keyStateResponse.getLockTime()) + "后重试");
				}
			}

			// Unlike the other requests, this one receives the access token through its
			// constructor.
			UserSignDocuInitRequest request = new UserSignDocuInitRequest(accessToken);
			request.setId(id);
			request.setImage(image);
			request.setVersion("2.0");
			//发送请求，并获取响应，然后将响应内容转化为实体对象
			MsspResponseBase response = HttpUtil.postRequest(context, "m2/signdocuinit", request, UserSignDocuInitResponse.class);

			//判断结果，失败则抛出异常交由主线程处理，成功则发送结果
			if (response.getErrCode().equalsIgnoreCase("0")) {
				// The same JSON is written under two keys. The document flow reads
				// TEMP_SIGNDOC_INIT_RESULT, and TEMP_SIGNINIT_RESULT matches the key that
				// SignDataInitRunnable fills.
				SignetResultFactory.tmpResult.put("TEMP_SIGNINIT_RESULT", JsonUtil.object2Json(response));
				SignetResultFactory.tmpResult.put("TEMP_SIGNDOC_INIT_RESULT", JsonUtil.object2Json(response));
				// Stored so that SignDocFinishRunnable can send it as the task id.
				SignetResultFactory.tmpResult.put("TEMP_DOCU_ID", id);
				AndroidUtil.sendMessage(CoreConstsInterface.MsgWhatConsts.MSG_SIGN_INIT_READY, null, mainHandler);
			} else {
				// Keeps both the error code and the message for the main thread.
				throw new SignetApiException(response.getErrCode(), response.getErrMsg());
			}
		} catch (SignetApiException e) {
			AndroidUtil.handleException(e, mainHandler);
		} finally {
			DialogUtil.closeProcessDialog();
		}
	}
}
