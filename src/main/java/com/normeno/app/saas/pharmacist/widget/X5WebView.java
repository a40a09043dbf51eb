/*
 * A WebView subclass for the smtt SDK that adds a top progress bar, fixed web settings, back-key
 * history navigation, touch-intercept control for its grandparent view, and face-verification
 * routing of file-chooser and permission callbacks. The chrome client set in the constructor
 * checks each request with WBH5FaceVerifySDK. If the request is recognised, the callback or
 * permission request is stored in this view's public fields and the attached CommonWebViewActivity
 * is asked for camera permission. Otherwise the request goes to the FileChooserListener or to the
 * default behaviour. enterOldModeFaceVerify and enterTrtcFaceVerify read those stored fields, so
 * they act only after the matching callback has filled them.
 */
package com.normeno.app.saas.pharmacist.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.normeno.app.saas.pharmacist.ui.view.webview.CommonWebViewActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.WBH5FaceVerifySDK;

import androidx.core.view.MotionEventCompat;

/**
 * 自定义 腾讯x5 webview
 */
public class X5WebView extends WebView {
    /**
     * When false, scrollTo below pins the content at the origin; setNestedScroll changes it and
     * also toggles platform nested scrolling.
     */
    public boolean nestedScroll = false;
    /**
     * Always this same view, assigned in the constructor before initWebView, which configures
     * everything through it.
     */
    public WebView webView;
    /**
     * Stays null when the constructor's style check skips creating it; onProgressChanged checks
     * for that.
     */
    public WebViewProgressBar progressBar;
    /**
     * Receives the camera-permission requests from the face-verification paths; while it is null
     * those requests are dropped.
     */
    public CommonWebViewActivity activity;
    /**
     * Takes file-chooser requests that are not face verification; when null, the default chrome
     * client behaviour runs.
     */
    public FileChooserListener fileChooserListener;

    public void setProgressBarGone() {
        this.progressBar.setVisibility(GONE);
    }

    public void setActivity(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 腾讯人脸识别需要使用的值
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Filled by onShowFileChooser for face verification and read by enterOldModeFaceVerify(false);
     * uploadMessage and acceptType play the same role for the below-21 path through
     * openFileChooser.
     */
    public ValueCallback<Uri[]> uploadCallbackAboveL;
    public String acceptType;
    public WebChromeClient.FileChooserParams fileChooserParams;
    /**
     * Stored by onPermissionRequest only for face-verification origins, and granted later by
     * enterTrtcFaceVerify.
     */
    public PermissionRequest permissionRequest;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The bar is added unless the XML attributes carry android:style read as the integer 100;
        // with no attributes, as from the one-argument constructor, it is always added.
        if (attributeSet == null || attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "style", -1) != 100) {
            progressBar = new WebViewProgressBar(context);
            progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Starts invisible; onProgressChanged shows it on the first progress value below 100.
            progressBar.setVisibility(View.INVISIBLE);
            addView(progressBar);
        }
        // Must be assigned before initWebView, which dereferences webView throughout.
        this.webView = this;
        initWebView();
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Error-level console messages are reported as handled, so they skip the default
                // handling; other levels fall through.
                if (consoleMessage != null && ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel())) {
                    return true;
                }
                return super.onConsoleMessage(consoleMessage);
            }

            /**
             * 授权request请求回调
             * @param permissionRequest
             */
            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                // Requests without an origin are ignored, neither granted nor denied here.
                if (permissionRequest == null || permissionRequest.getOrigin() == null) {
                    return;
                }
                // Only face-verification origins are kept, and the activity is asked for camera
                // permission with flags (true, false); enterTrtcFaceVerify grants the stored
                // request afterwards.
                if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(permissionRequest.getOrigin().toString())) {
                    setPermissionRequest(permissionRequest);
                    if (activity != null) {
                        activity.requestCameraPermission(true, false);
                    }
                }
            }


            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (progressBar == null) {
                    return;
                }
                // Example: 100 fills the bar and hides it; 2 shows a hidden bar, is raised to 5
                // and is also passed to super as 5, so the bar never reads below 5.
                if (newProgress == 100) {
                    progressBar.setProgress(100);
                    progressBar.setVisibility(INVISIBLE);
                } else {
                    if (progressBar.getVisibility() == INVISIBLE) {
                        progressBar.setVisibility(VISIBLE);
                    }
                }
                if (newProgress < 5) {
                    newProgress = 5;
                }
                progressBar.setProgress(newProgress);
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                             FileChooserParams fileChooserParams) {
                //启动拍摄,录制功能 ,直接调用即可，sdk内部会判断当前是否支持
                if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(webView, fileChooserParams, null)) {
                    // For face verification the callback is kept both here and in the SDK
                    // singleton, and the params are kept for enterOldModeFaceVerify; returning
                    // true tells the WebView the chooser is being handled.
                    setUploadCallbackAboveL(valueCallback);
                    setFileChooserParams(fileChooserParams);
                    WBH5FaceVerifySDK.getInstance().setmUploadCallbackAboveL(valueCallback);
                    if (activity != null) {
                        activity.requestCameraPermission(false, false);
                    }
                    return true;
                }
                // Returning true means the listener now owns valueCallback and must answer it.
                if (getFileChooserListener() != null) {
                    getFileChooserListener().onFileChooserApiHei(valueCallback, fileChooserParams);
                    return true;
                } else {
                    return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // The single-Uri chooser entry point does no face-verification check here and goes
                // straight to the listener or the default.
                if (getFileChooserListener() != null) {
                    getFileChooserListener().onFileChooserApiLow(uploadMsg, acceptType, capture);
                } else {
                    super.openFileChooser(uploadMsg, acceptType, capture);
                }
            }

        });

        // Scrollbars sit outside the content and do not fade, and the horizontal one is turned
        // off.
        webView.setHorizontalScrollbarOverlay(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollbarOverlay(false);
        // 禁用水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(false);

        final WebSettings webSetting = webView.getSettings();
        // File and content access stay on, while scripts loaded from file URLs get no access to
        // other file URLs or to other origins.
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // Zoom is off, and pages are laid out at viewport width and zoomed out to fit.
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // JavaScript, DOM storage, database storage and geolocation are enabled for loaded pages.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // HTTPS pages may not load HTTP subresources.
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 524288000 bytes is 500 × 1024 × 1024, i.e. 500 MiB.
        webSetting.setAppCacheMaxSize(524288000L);
    }

    /**
     * Steps back only when the view is visible and has history; the boolean tells onKeyDown
     * whether the key was used.
     */
    public boolean back() {
        if (webView != null && webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed only when back() actually navigated; otherwise the default key handling
        // proceeds.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (back()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Read on ACTION_MOVE: true lets the grandparent intercept moves. It is reset to false on
     * every ACTION_DOWN, so other code must set it during a gesture.
     */
    public boolean disallowIntercept = false;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The grandparent, two levels up, is told whether it may take the gesture. With one
        // finger, down and move keep events here unless disallowIntercept is true, and any other
        // action releases them. Multi-finger events always stay here. The view must sit at least
        // two levels deep because getParent().getParent() is dereferenced on every event.
        int count = MotionEventCompat.getPointerCount(event);
        if (count == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    disallowIntercept = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().getParent().requestDisallowInterceptTouchEvent(!disallowIntercept);
                    break;
                default:
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else {
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    /**
     * onFileChooserApiLow gets the single-Uri callback from the chrome client's openFileChooser,
     * and onFileChooserApiHei gets the Uri-array callback and params from onShowFileChooser.
     */
    public interface FileChooserListener {
        void onFileChooserApiLow(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

        void onFileChooserApiHei(ValueCallback<Uri[]> uploadCallbackAboveL,
                                 WebChromeClient.FileChooserParams fileChooserParams);
    }

    public void setFileChooserListener(FileChooserListener listener) {
        this.fileChooserListener = listener;
    }

    private FileChooserListener getFileChooserListener() {
        return this.fileChooserListener;
    }

    /**
     * Acts only when the accept type is recognised as face verification. It then stores the
     * callback and type here and in the SDK singleton, and asks the activity for camera permission
     * with flags (false, true). Any other call does nothing.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(null, null, acceptType)) {
            this.uploadMessage = uploadMsg;
            this.acceptType = acceptType;
            WBH5FaceVerifySDK.getInstance().setmUploadMessage(uploadMsg);
            if (activity != null) {
                activity.requestCameraPermission(false, true);
            }
        }
    }

    public void setNestedScroll(boolean nestedScroll) {
        this.nestedScroll = nestedScroll;
        // Platform nested scrolling exists only from API 21, so older versions just record the
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setNestedScrollingEnabled(nestedScroll);
        }
    }


    @Override
    public void scrollTo(int x, int y) {
        // With nestedScroll off, every call lands at (0, 0) whatever x and y are.
        if (nestedScroll) {
            super.scrollTo(x, y);
        } else {
            super.scrollTo(0, 0);
        }
    }

    public WebView getWbH5() {
        return webView;
    }

    public void setCacheMode(String cache) {
        WebSettings webSetting = webView.getSettings();
        // Null, empty, "null" and "NULL" default to "3". Example: "2" gives LOAD_DEFAULT, "3" or
        // an unknown value such as "7" gives LOAD_CACHE_ELSE_NETWORK, and "0" and "1" give
        // LOAD_NO_CACHE.
        if (TextUtils.isEmpty(cache) || cache.equals("null") || cache.equals("NULL")) {
            cache = "3";
        }
        switch (cache) {
            case "0":
                webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                break;
            case "1":
                webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                break;
            case "2":
                webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
                break;
            case "3":
                webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                break;
            default:
                webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                break;
        }
    }

    /**
     * 进入可选模式的tx人脸识别
     *
     * @param isBelowApi21 是否api<21
     * @return 是否进入人脸识别
     */
    public boolean enterOldModeFaceVerify(boolean isBelowApi21) {

        // The below-21 branch passes uploadMessage and acceptType from openFileChooser; the other
        // passes uploadCallbackAboveL and fileChooserParams from onShowFileChooser. The result is
        // simply the SDK call's result.
        if (isBelowApi21) {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMessage, acceptType, activity)) {
                return true;
            }
        } else {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(this.webView, uploadCallbackAboveL, activity, fileChooserParams)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 进入trtc人脸识别
     */
    public void enterTrtcFaceVerify() {
        // Runs only on API levels above 21. A stored request from a face-verification origin is
        // granted every resource it asked for. With no stored request the page goes back one
        // history step. A stored request without an origin is left alone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (permissionRequest != null && permissionRequest.getOrigin() != null) {
                if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(permissionRequest.getOrigin().toString())) {
                    //Build.VERSION_CODES.LOLLIPOP之上系统，校验通过后，调用该方法生效
                    permissionRequest.grant(permissionRequest.getResources());
                    permissionRequest.getOrigin();
                }
            } else if (permissionRequest == null) {
                if (this.webView != null && this.webView.canGoBack()) {
                    this.webView.goBack();
                }
            }
        }
    }

    private void setUploadCallbackAboveL(ValueCallback<Uri[]> uploadCallbackAboveL) {
        this.uploadCallbackAboveL = uploadCallbackAboveL;
    }

    private void setFileChooserParams(WebChromeClient.FileChooserParams fileChooserParams) {
        this.fileChooserParams = fileChooserParams;
    }

    private void setPermissionRequest(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

}
