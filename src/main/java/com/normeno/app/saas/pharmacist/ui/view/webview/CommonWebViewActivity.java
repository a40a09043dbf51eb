package com.normeno.app.saas.pharmacist.ui.view.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.bean.CommonWebClient;
import com.normeno.app.saas.pharmacist.widget.X5WebView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;

import unnamed.HyCookieManager;

/**
 * An H5 page: opens the extra "url" (with the session cookies for the H5 host) in X5WebView,
 * whose CommonWebClient handles the page's protocol://action links. The title bar shows
 * "titleName" and is there only when "showTitle" is true. A page opened from this one that
 * finishes with a URL has this one load it.
 */
public class CommonWebViewActivity extends AppCompatActivity {
    protected X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        findViewById(R.id.toolbar).setVisibility(intent.getBooleanExtra("showTitle", false) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.center_tv)).setText(intent.getStringExtra("titleName"));
        findViewById(R.id.left_img).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        webView.setActivity(this);
        webView.setWebViewClient(new CommonWebClient() {
            @Override
            public void showActionOverrideUrl(WebView view, Uri uri) {
            }
        });
        String url = intent.getStringExtra("url");
        HyCookieManager.setHYCookies(url);
        webView.loadUrl(url);
    }

    /** Back goes back in the page's history first, and closes the page only at its start. */
    @Override
    public void onBackPressed() {
        if (!webView.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonWebClient.REQUEST_CODE_OPEN_WEB_VIEW && resultCode == Activity.RESULT_OK
                && data != null && data.getStringExtra("url") != null) {
            webView.loadUrl(data.getStringExtra("url"));
        }
    }

    /**
     * The face verification's camera: once granted, the live check (trtc) or the recorded video.
     */
    public void requestCameraPermission(boolean trtc, boolean belowApi21) {
        new RxPermissions(this).requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
            if (!permission.granted) {
                return;
            }
            if (trtc) {
                webView.enterTrtcFaceVerify();
            } else {
                webView.enterOldModeFaceVerify(belowApi21);
            }
        });
    }
}
