/*
 * Writes the stored user's session values as cookies for a URL, but only when the URL's host
 * matches the configured H5 host. Existing session cookies are removed first, then each name=value
 * pair is set with its own call.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;

import me.goldze.mvvmhabit.base.BaseApplication;

public class HyCookieManager {

    public static void setHYCookies(String url) {
        // An empty URL, another host or no stored user all leave the cookies untouched.
        if (TextUtils.isEmpty(url)) return;
        if (!isH5Url(url)) return;
        UserInfoBean user = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == user) {
            return;
        }
        String token = "token=" + user.getToken();
        String guid = "guid=" + user.getGuid();
        String pharmacistName = "pharmacistName=" + user.getName();
        String client = "client=android";
        String version = "version=" + AppUtils.getAppVersionName(BaseApplication.getInstance());
        String phone = "phone=" + user.getTelephone();
        String userId = "userId=" + user.getGuid();
        String server = "server=" + 3;
        String shopNumber = "";
        CookieManager cookieManager = CookieManager.getInstance();
        // API 21 and later remove session cookies and flush directly; older versions use the
        // legacy removal call and sync through CookieSyncManager.
        if (Build.VERSION.SDK_INT >= 21) {
            /**
             * 移除会话cookie
             */
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            /**
             * 移除会话cookie
             */
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }

        cookieManager.setAcceptCookie(true);

        // Each setCookie takes one name=value string, so every field needs a separate call.
        cookieManager.setCookie(url, token);
        cookieManager.setCookie(url, guid);
        cookieManager.setCookie(url, client);
        cookieManager.setCookie(url, version);
        cookieManager.setCookie(url, pharmacistName);
        cookieManager.setCookie(url, phone);
        cookieManager.setCookie(url, userId);
        cookieManager.setCookie(url, server);
        if (!TextUtils.isEmpty(shopNumber))
            cookieManager.setCookie(url, shopNumber);

    }

    private static boolean isH5Url(String url) {
        if (TextUtils.isEmpty(UrlManager.H5_URL)) return false;
        String h5Host = Uri.parse(UrlManager.H5_URL).getHost();
        if (TextUtils.isEmpty(h5Host)) {
            h5Host = Uri.parse("http://" + UrlManager.H5_URL).getHost();
        }
        String host = Uri.parse(url).getHost();
        // The comparison ignores case, and a URL with no host never matches.
        return !TextUtils.isEmpty(h5Host) && h5Host.equalsIgnoreCase(host);
    }
}
