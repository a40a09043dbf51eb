package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * Stand-in for Tencent X5's WebViewClient (com.tencent.smtt.sdk, not served): the page-load
 * callbacks of a WebView, told by the system android.webkit.WebViewClient it hands on to.
 */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** By default a load with a certificate error is cancelled. */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    /** The system client that tells this one, with view as the WebView. */
    android.webkit.WebViewClient handOn(final WebView view) {
        return new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView systemView, String url) {
                return WebViewClient.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView systemView, String url, Bitmap favicon) {
                WebViewClient.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView systemView, String url) {
                WebViewClient.this.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView systemView, int errorCode, String description,
                    String failingUrl) {
                WebViewClient.this.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView systemView, android.webkit.SslErrorHandler handler,
                    android.net.http.SslError error) {
                WebViewClient.this.onReceivedSslError(view, handler::cancel, new SslError() {
                });
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView systemView,
                    android.webkit.WebResourceRequest request) {
                return WebViewClient.this.shouldInterceptRequest(view, request::getUrl);
            }
        };
    }
}
