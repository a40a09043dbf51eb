/*
 * Uploads the ID-card scans and the card details, then hands off to a precheck step. It decodes
 * the base64 front and back images from SignetResultFactory.ocrInfoMap into fixed files in the app
 * files directory, compresses each one, and uploads the front and then the back to m2/uploadfile,
 * taking a file id from each reply. It then sends the name, card number, card type "SF" and head
 * image to m2/uploadidcardimage. On success it stores both file ids in tmpResult and starts a
 * PrecheckRunnable thread with a bundle of the same values. Every exception is wrapped as a
 * SignetApiException for AndroidUtil.handleException.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.bean.protocols.UploadIDPicResponse;
import cn.org.bjca.signet.component.core.bean.protocols.UploadIdCardInfoRequest;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.FileUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.ImgUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;
import cn.org.bjca.signet.component.core.utils.StringUtil;

public class UploadIDPicRunnable implements CoreConstsInterface.BundleConsts,
		CoreConstsInterface.IdTypeConst, CoreConstsInterface.MsgWhatConsts,
		CoreConstsInterface.ServInterfaceConst, Runnable {

	private Context context;

	private Handler mainHandler;

	private UploadIDPicRunnable() {
	}

	public UploadIDPicRunnable(Context context, Handler mainHandler) {
		this.context = context;
		this.mainHandler = mainHandler;

		DialogUtil.showProcessDialog(context);
	}

	public void run() {
		// Gives this worker thread its own Looper. The finally block quits it safely, so
		// Looper.loop() at the end handles the messages already queued and then returns.
		Looper.prepare();
		try {

			// Both image uploads use this one endpoint, and each reply carries its own file id.
			String servType = "m2/uploadfile";

			// 从ocrInfoMap中提取证件扫描图片,并将其保存到应用文件目录
			String idFrontPicPath = context.getFilesDir().getPath() + "/TEMP_USER_IDCARD_INFOSIDE.jpg";
			String idBackPicPath = context.getFilesDir().getPath() + "/TEMP_USER_IDCARD_FLAGSIDE.jpg";

			FileUtil.writeByteArrayToFile(
					StringUtil.base64Decode(SignetResultFactory.ocrInfoMap
							.get("USER_ID_CARD_INFOSIDE_IMGBASE64")),
					idFrontPicPath);
			FileUtil.writeByteArrayToFile(
					StringUtil.base64Decode(SignetResultFactory.ocrInfoMap
							.get("USER_ID_CARD_FLAGSIDE_IMGBASE64")),
					idBackPicPath);
			//压缩图片
			ImgUtil.compressAndSave(idFrontPicPath);
			ImgUtil.compressAndSave(idBackPicPath);
			// 上传证件扫描图片
			String uploadJSON = HttpUtil.uploadImageFile(context, servType,
					idFrontPicPath);

			// A reply that does not parse as JSON yields a null object, and the check below
			// handles that case.
			UploadIDPicResponse responseTmp = JsonUtil.json2Object(uploadJSON, UploadIDPicResponse.class);

			//如果上传图片失败,抛出异常
			if (responseTmp == null || !responseTmp.getErrCode().equalsIgnoreCase("0")) {
				if (responseTmp != null) {
					responseTmp.getErrMsg();
				}
				// With a parsed reply the server message is used; otherwise the raw upload text
				// becomes the exception message.
				throw new SignetApiException(responseTmp != null ? responseTmp.getErrMsg() : uploadJSON);
			}

			String idFrontPicId = responseTmp.getFileId();           //获取服务器端证件正面图片ID
			// The back image is uploaded only after the front upload has succeeded, so a front
			// failure leaves the back file unsent.
			uploadJSON = HttpUtil.uploadImageFile(context, servType, idBackPicPath);
			responseTmp = JsonUtil.json2Object(uploadJSON,
					UploadIDPicResponse.class);

			//如果上传图片失败,抛出异常
			if (responseTmp == null || !responseTmp.getErrCode().equalsIgnoreCase("0")) {
				if (responseTmp != null) {
					responseTmp.getErrMsg();
				}
				throw new SignetApiException(responseTmp != null ? responseTmp.getErrMsg() : uploadJSON);
			}

			String idBackPicId = responseTmp.getFileId();      //获取服务器端证件反面图片ID

			UploadIdCardInfoRequest request = new UploadIdCardInfoRequest();
			// The app id comes from shared storage; the other fields come from the OCR results.
			request.setAppId(ShareStoreUtil.getInfo(context, "APP_ID"));
			request.setIdCard(SignetResultFactory.ocrInfoMap.get("USER_ID_CARD_NUMBER"));
			// The same card type value is also put into the precheck bundle below.
			request.setIdCardType("SF");
			request.setImage(SignetResultFactory.ocrInfoMap.get("USER_ID_CARD_HEAD_IMGBASE64"));
			request.setName(SignetResultFactory.ocrInfoMap.get("USER_NAME"));
			// This request is serialized to JSON before posting, whereas the other postRequest
			// calls here pass the object itself.
			MsspResponseBase response = HttpUtil.postRequest(context, "m2/uploadidcardimage",JsonUtil.object2Json(request), MsspResponseBase.class);
			//判断结果，失败则抛出异常交由主线程处理，成功则启动预检线程
			if(response.getErrCode().equalsIgnoreCase("0")){
				// 将返回的图片id字符串暂存到tmpResult中
				SignetResultFactory.tmpResult.put("TEMP_ID_POSPIC_FIELD", idFrontPicId);
				SignetResultFactory.tmpResult.put("TEMP_ID_NEGPIC_FIELD", idBackPicId);
				// 将用户姓名、身份证号和图片服务器ID放到Bundle中，并提交给工作线程，
				// 由他继续工作
				Bundle bundle = new Bundle();
				bundle.putString("BUNDLE_KEY_USER_NAME", SignetResultFactory.ocrInfoMap.get("USER_NAME"));
				bundle.putString("BUNDLE_KEY_USER_CARDNUMBER", SignetResultFactory.ocrInfoMap.get("USER_ID_CARD_NUMBER"));
				bundle.putString("BUNDLE_KEY_CARD_TYPE", "SF");
				bundle.putString("BUNDLE_KEY_IDCARD_POSPIC_FIELD", idFrontPicId);
				bundle.putString("BUNDLE_KEY_IDCARD_NEGPIC_FIELD", idBackPicId);
				// The new thread replaces the shared SignetCoreApiActivity.signetReqThread
				// reference, and this runnable does not wait for it.
				SignetCoreApiActivity.signetReqThread = new Thread(new PrecheckRunnable(context, mainHandler, bundle));
				SignetCoreApiActivity.signetReqThread.start();
			} else {
				throw new SignetApiException(response.getErrMsg());
			}
		} catch (Exception e) {
			// The catch covers every Exception, including runtime errors from decoding or file
			// I/O, and only the message is kept in the wrapper.
			AndroidUtil.handleException(new SignetApiException(e.getMessage()),mainHandler);
		} finally {
			DialogUtil.closeProcessDialog();
			Looper.myLooper().quitSafely();
		}
		Looper.loop();
	}
}
