/*
 * Uploads the best face image for the liveness check. It takes the image path from tmpResult under
 * TEMP_BESTFACE_PATH and reads the image's rotation. It loads a bitmap scaled within 1600 by 1600
 * in RGB_565, rotates it upright, compresses it to JPEG and base64-encodes it. It then posts the
 * image with the current access token to m2/uploadliveimage. A non-zero error code becomes a
 * SignetApiException for AndroidUtil.handleException, and success posts message 2023. The progress
 * dialog opened in the constructor is closed in finally.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.bean.protocols.UploadLiveImgRequest;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.ImgUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;
import cn.org.bjca.signet.component.core.utils.StringUtil;

public class UploadLiveFaceRunnable implements CoreConstsInterface.MsgWhatConsts, CoreConstsInterface.ServInterfaceConst, Runnable {

    private Context context;

    private Handler mainHandler;

    /**
     * JPEG quality on Bitmap.compress's 0 to 100 scale; a lower value gives a smaller upload at
     * the cost of image detail.
     */
    private final int JPG_QUALITY = 70;

    private UploadLiveFaceRunnable() {
    }

    public UploadLiveFaceRunnable(Context context, Handler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;
        DialogUtil.showProcessDialog(context);
    }

    public void run() {
        try {
            //获取图片路径，并进行旋转矫正
            String imagePath = SignetResultFactory.tmpResult.get("TEMP_BESTFACE_PATH");
            // The rotation is read from the original file before decoding, because the scaled
            // bitmap no longer holds that information.
            int degree = ImgUtil.readPictureDegree(imagePath);
            // RGB_565 uses 2 bytes per pixel. A 1600 by 1600 bitmap therefore takes 1600 × 1600 ×
            // 2 = 5,120,000 bytes, half of what ARGB_8888 would need.
            Bitmap imageBitmap = ImgUtil.zoomPic(imagePath, 1600, 1600, Bitmap.Config.RGB_565);
            imageBitmap = ImgUtil.rotateImageView(degree, imageBitmap);
            String base64FaceStr = StringUtil.base64Encode(
                    ImgUtil.bitmapToByte(imageBitmap, Bitmap.CompressFormat.JPEG, JPG_QUALITY));
            // Unlike the other runnables, this one reads the MSSP id at run time rather than in
            // the constructor.
            String currMsspId = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
            String accessToken = CoreDataBaseDao.getDaoInstance(context).getInfo(currMsspId, "_TOKEN");
            UploadLiveImgRequest req = new UploadLiveImgRequest();
            req.setImage(base64FaceStr);
            req.setAccessToken(accessToken);
            //发送请求并处理响应
            MsspResponseBase response = HttpUtil.postRequest(context, "m2/uploadliveimage", req, MsspResponseBase.class);
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetApiException(response.getErrMsg());
            } else {
                // Success is reported as the bare message 2023 with no payload.
                AndroidUtil.sendMessage(2023, null, mainHandler);
            }

        } catch (SignetApiException e) {
            AndroidUtil.handleException(e, mainHandler);
        } finally {
            DialogUtil.closeProcessDialog();
        }
    }
}
