package com.tencent.smtt.sdk;

/**
 * Stand-in for Tencent X5's CookieSyncManager (com.tencent.smtt.sdk, not served): sync() writes
 * the cookies of android.webkit.CookieManager to storage.
 */
public class CookieSyncManager {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
