package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.LocalDataManager;

/** Stands in for the BJCA SDK's PIN exemption: keepPin stores until when ("savePin", which clearPin removes) no PIN is asked. */
public final class PinManager {
    public static boolean isExempt() {
        String until = LocalDataManager.getString("savePin");
        return !TextUtils.isEmpty(until) && Long.parseLong(until) > System.currentTimeMillis();
    }

    public static void keepPin(Activity activity, String clientId, int days, YWXListener listener) {
        LocalDataManager.save("savePin", String.valueOf(System.currentTimeMillis() + days * 86400000L));
        listener.callback(new ResultBean("0", "操作成功").toJson());
    }
}
