package com.normeno.app.saas.pharmacist.ui.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The app side of the H5 face verification (a page of the face-verification service that records
 * a video of the user's face). It tells that page's requests apart from the others, for which it
 * answers false so that the web view takes its normal file-chooser path, and starts the front
 * camera's video recording for it.
 */
public class WBH5FaceVerifySDK {
    /** The host of the face-verification pages. */
    public static final String FACE_VERIFY_HOST = "kyc.qcloud.com";
    public static final int VIDEO_REQUEST = 0x11;

    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    public void setmUploadMessage(ValueCallback<Uri> uploadMessage) {
        mUploadMessage = uploadMessage;
    }

    public void setmUploadCallbackAboveL(ValueCallback<Uri[]> uploadCallbackAboveL) {
        mUploadCallbackAboveL = uploadCallbackAboveL;
    }

    /**
     * Whether the address (a page URL or a permission request's origin) is a face-verification
     * page.
     */
    public boolean isTencentH5FaceVerify(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals(FACE_VERIFY_HOST) || host.endsWith("." + FACE_VERIFY_HOST));
    }

    /**
     * A file request is a face verification when it comes from a face-verification page, or,
     * where no web view is given, when it asks for a video.
     */
    public boolean isTencentH5FaceVerify(WebView webView, WebChromeClient.FileChooserParams params, String acceptType) {
        if (webView != null) {
            return isTencentH5FaceVerify(webView.getUrl());
        }
        return acceptType != null && acceptType.startsWith("video/");
    }

    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMessage, String acceptType, Activity activity) {
        if (activity == null || !isTencentH5FaceVerify(null, null, acceptType)) {
            return false;
        }
        mUploadMessage = uploadMessage;
        startRecordVideo(activity);
        return true;
    }

    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> uploadCallbackAboveL, Activity activity,
                                       WebChromeClient.FileChooserParams params) {
        if (activity == null || !isTencentH5FaceVerify(webView, params, null)) {
            return false;
        }
        mUploadCallbackAboveL = uploadCallbackAboveL;
        startRecordVideo(activity);
        return true;
    }

    /** Records a video with the front camera; the result comes back as VIDEO_REQUEST. */
    private void startRecordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
    }
}
