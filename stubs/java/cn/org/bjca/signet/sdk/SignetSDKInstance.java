package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** Stands in for the signet core's SDK: takes the app id and the CA's URL for its requests, and reads the users and certificates it keeps. */
public final class SignetSDKInstance {
    public static SignetSDKInstance getInstance(Context context, String appId, String url) {
        if (!TextUtils.isEmpty(appId)) {
            ShareStoreUtil.saveInfo(context, "APP_ID", appId);
        }
        ShareStoreUtil.saveInfo(context, "SERVER_URL", url);
        return new SignetSDKInstance();
    }

    /** The user's certificates by kind (the stand-in keeps an RSA signing certificate). */
    public Map<CertType, String> getUserCert(Context context, String msspId, CertType certType) {
        Map<CertType, String> certs = new EnumMap<CertType, String>(CertType.class);
        certs.put(CertType.RSA_SIGN_CERT, CoreDataBaseDao.getDaoInstance(context).getInfo(msspId, "_RSA_SIGN_CERT"));
        return certs;
    }

    /** The current user's name by id. */
    public Map<String, String> getUserList(Context context) {
        Map<String, String> users = new HashMap<String, String>();
        String current = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
        if (!TextUtils.isEmpty(current)) {
            users.put(current, CoreDataBaseDao.getDaoInstance(context).getInfo(current, "_USER_NAME"));
        }
        return users;
    }
}
