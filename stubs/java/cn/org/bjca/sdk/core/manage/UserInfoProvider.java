package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.org.bjca.sdk.core.inner.bean.UserInnerBean;

import com.google.gson.Gson;

/** Stands in for the BJCA SDK's reader of data older versions left in "ywqData" (null or empty when there is none). */
final class UserInfoProvider {
    private static SharedPreferences old(Context context) {
        return context.getSharedPreferences("ywqData", Context.MODE_PRIVATE);
    }

    static String getAppId(Context context) {
        return old(context).getString("appId", null);
    }

    static String getMsspId(Context context) {
        return old(context).getString("msspId", null);
    }

    static String getCookie(Context context) {
        return old(context).getString("cookie", null);
    }

    static UserInnerBean getUserInnerBean(Context context) {
        return new Gson().fromJson(old(context).getString("user", "{}"), UserInnerBean.class);
    }
}
