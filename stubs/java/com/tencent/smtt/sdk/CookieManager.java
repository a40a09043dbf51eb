package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's CookieManager (com.tencent.smtt.sdk, not served): hands on to
 * android.webkit.CookieManager, whose cookies the system WebView sends.
 */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private static android.webkit.CookieManager cookies() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        cookies().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        cookies().setCookie(url, value);
    }

    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        cookies().removeSessionCookies(callback);
    }

    public void removeSessionCookie() {
        cookies().removeSessionCookies(null);
    }

    public void flush() {
        cookies().flush();
    }
}
