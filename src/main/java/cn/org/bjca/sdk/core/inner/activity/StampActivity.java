/*
 * Screen for drawing a stamp image in a WebView. onCreate loads a bundled HTML page from the app
 * assets and reads clientId and userId from the Intent. The page calls savePicture through the
 * JavaScript name android, passing the drawing as a base64 string. StampModel sends it with the
 * two ids while a loading dialog covers the request, and the screen closes on success or shows the
 * returned message otherwise. Each exit path handled here (back press, the back view, the home
 * item) releases StampModel before finishing.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.StampModel;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.ResUtil;

public class StampActivity extends BaseActivity {

    private WebView mWebView;
    private String mClientId;
    private String mUserId;

    private Activity mActivity;

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        if (mWebView == null) {
            return;
        }
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging follows the app's debuggable flag. JavaScript is enabled
            // because the page reports the drawing through the bridge, while caching, file access
            // from pages, saved passwords and zoom are switched off.
            WebView.setWebContentsDebuggingEnabled(0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }

        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("UTF-8");

        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setAppCacheEnabled(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);

        // Registers this activity itself, so its @JavascriptInterface methods, here savePicture,
        // are callable from page script as android.savePicture.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setFocusableInTouchMode(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public int getActionBarBackViewId() {
        return ResUtil.getId(this, "mo_ywx_module_id_actionbar_icon_back");
    }

    @Override
    public int getActionBarViewId() {
        return ResUtil.getLayoutId(this, "mo_ywx_module_actionbar_stamp_default");
    }

    @Override
    public int getCustomActionViewId() {
        return ResUtil.getLayoutId(this, "mo_ywx_module_actionbar_stamp");
    }

    @Override
    public int getTitleViewId() {
        return ResUtil.getId(this, "mo_ywx_module_id_actionbar_title");
    }

    public void goBack(View view) {
        StampModel.getInstance().release();
        finish();
    }

    @Override
    public void onBackPressed() {
        StampModel.getInstance().release();
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity = this;
        setContentView(ResUtil.getLayoutId(this, "mo_ywqmodule_activity_stamp"));
        initActionbar();
        mWebView = (WebView) findViewById(ResUtil.getId(this, "mo_module_ywq_id_stamp_web"));
        initWebView();
        mWebView.loadUrl("file:///android_asset/ywxStamp/stamp_draw.html");
        mClientId = getIntent().getStringExtra("clientId");
        mUserId = getIntent().getStringExtra("userId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            StampModel.getInstance().release();
            finish();
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @JavascriptInterface
    public void savePicture(String base64) {
        DialogUtils.showLoading(this);
        StampModel.getInstance().savePicture(base64, mClientId, mUserId, new INet() {
            @Override
            public void callback(NetBean responseDto) {
                DialogUtils.closeLoading();
                if (responseDto.check()) {
                    mActivity.finish();
                } else {
                    showToast(responseDto.getMessage());
                }
            }
        });

    }

}
