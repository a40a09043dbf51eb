package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's ValueCallback (com.tencent.smtt.sdk, not served): a result of the page
 * (a script's value, chosen files); it is android.webkit's, so the system WebView takes it.
 */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
