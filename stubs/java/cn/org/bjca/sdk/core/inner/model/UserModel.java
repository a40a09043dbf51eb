package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;

/** Stands in for the BJCA SDK's user model: the stored certificate, its openId and the user's id. */
public final class UserModel {
    private static Context context;

    public static void init(Context context) {
        UserModel.context = context.getApplicationContext();
    }

    public static boolean existsCert() {
        return !TextUtils.isEmpty(SignetManager.getCert(context));
    }

    public static String getUserId() {
        return LocalDataManager.getString("userId");
    }

    public static String getOpenId() {
        return SignetManager.getOpenIdByCert(context, SignetManager.getCert(context));
    }

    /** Drops the certificate and its key from the signet core's store and the user's entries from the SDK's data. */
    public static void clearLocalCert() {
        String msspId = LocalDataManager.getString("msspId");
        CoreDataBaseDao dao = CoreDataBaseDao.getDaoInstance(context);
        dao.updateInfo(msspId, "_RSA_SIGN_CERT", null);
        dao.updateInfo(msspId, "_RSA_SIGN_RANDOM", null);
        for (String key : new String[]{"msspId", "appId", "userId", "phoneNum", "stampPic"}) {
            LocalDataManager.remove(key);
        }
    }
}
