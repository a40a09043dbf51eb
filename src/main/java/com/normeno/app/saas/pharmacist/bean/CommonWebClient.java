/*
 * Routes WebView navigation. Any URL containing the action prefix is treated as a command from the
 * page and handled natively, and every other URL is loaded in the same WebView. Commands can log
 * out to the login screen, open the dialer, open a nested web page activity, or close the current
 * activity with or without handing a URL back. After each command except the phone one, the
 * subclass hook showActionOverrideUrl receives the parsed URI. Activities are looked up through
 * the app's activity manager, so commands act on whatever activity it reports as current.
 */
package com.normeno.app.saas.pharmacist.bean;

import me.goldze.mvvmhabit.base.AppManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.ui.view.login.LoginActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.CommonWebViewActivity;

import me.goldze.mvvmhabit.base.BaseApplication;

import unnamed.AppContext;
import unnamed.LogHelper;

/**
 * 通用webclient
 **/

public abstract class CommonWebClient extends WebViewClient {
    /**
     * 协议头
     */
    public static final String ACTION_TO_OPEN_WEB_VIEW = "protocol://action/openAnother";
    public static final String ACTION_TO_FINISH = "protocol://action/finish";
    public static final String ACTION_TO_FINISH_WITH_URL = "protocol://action/finishWithUrl";
    public static final String ACTION_TO_CALL_PHONE = "protocol://action/callPhone";

    /**
     * Request code for nested page activities, so the opener can pick out their result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_OPEN_WEB_VIEW = 10000;

    /**
     * Does nothing when there is no current activity. The showTitle extra is set to true only for
     * "1", to false for any other non-empty value, and is left out when empty. The title extra is
     * likewise left out when empty.
     */
    private void toH5Activity(String url, String title,String showTitle) {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (!TextUtils.isEmpty(showTitle)) {
            bundle.putBoolean("showTitle", showTitle.equals("1"));
        }

        if (!TextUtils.isEmpty(title)) {
            bundle.putString("titleName", title);
        }
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_OPEN_WEB_VIEW);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {

        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);

    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops loading any page whose certificate check fails, rather than continuing.
        sslErrorHandler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogHelper.e("webclient", url);
        Uri uri = Uri.parse(url);

        // Branch order matters here. ACTION_TO_FINISH is a prefix of ACTION_TO_FINISH_WITH_URL, so
        // the with-url check must run first, or every finishWithUrl command would take the plain
        // finish branch.
        if (url.contains("protocol://action")) {
            String scheme = uri.getLastPathSegment();
            if (TextUtils.equals(scheme,"logout")){
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent);
            } else if (url.contains(ACTION_TO_CALL_PHONE)) {
                // 打电话
                String phone = uri.getQueryParameter("phoneNumber");
                // Falls back to the service number resource when the query has no phoneNumber or
                // an empty one.
                if (TextUtils.isEmpty(phone)) {
                    phone = AppContext.getContext().getString(R.string.service_phone);
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent);
                // Returns early, so the subclass hook is skipped for this action only.
                return true;
            }else if (url.contains(ACTION_TO_OPEN_WEB_VIEW)) {
                // 打开h5
                String title = uri.getQueryParameter("title");
                String showTitle = uri.getQueryParameter("showTitle");
                String h5Url = uri.getQueryParameter("url");
                toH5Activity(h5Url, title, showTitle);
            } else if (url.contains(ACTION_TO_FINISH_WITH_URL)) {

                // 关页面
                Activity activity = AppManager.getAppManager().currentActivity();
                if (activity!=null){
                    String resultUrl = uri.getQueryParameter("url");
                    Intent intent = new Intent();
                    intent.putExtra("url",resultUrl);
                    // The url query value goes back to whoever started this activity for a
                    // result, under the "url" extra.
                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();
                }
            } else if (url.contains(ACTION_TO_FINISH)) {
                // 关页面
                AppManager.getAppManager().finishActivity();
            }
            // Also reached for logout and for action URLs that match no branch.
            showActionOverrideUrl(webView, uri);
        } else {
            // Returning true after loading here keeps every ordinary link inside this WebView.
            webView.loadUrl(url);
        }
        return true;
    }

    public abstract void showActionOverrideUrl(WebView webView, Uri uri);
}
