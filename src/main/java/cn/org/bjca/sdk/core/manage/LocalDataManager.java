/*
 * Keeps the SDK's settings in the private SharedPreferences file yiWangXinData, behind static
 * typed getters and savers that do nothing (or return false, -1 or a decoded empty string) until
 * init has stored an application context. String values are passed through RSAUtil encoding on
 * save and decoding on read, while booleans and numbers are stored as they are. init runs the
 * nested migrators, which copy data from the older ywqData file and from UserInfoProvider into the
 * new file and mark each step done with a flag in the new file. Every write uses commit, so it
 * finishes before the method returns, except the final clearing of the old file.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.BusinessBean;
import cn.org.bjca.sdk.core.inner.bean.UserInnerBean;
import cn.org.bjca.sdk.core.inner.util.UserIdUtil;
import cn.org.bjca.sdk.core.utils.RSAUtil;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Description：  提供应用内部配置的数据存储管理
 */
public class LocalDataManager {

    private static final String DATA_FILE_NEW_341 = "yiWangXinData";
    private static final String DATA_FILE_OLD_341 = "ywqData";
    /**
     * Weak reference to the application context, set only by the first init call; while it is null
     * or cleared, every preferences lookup yields null.
     */
    private static WeakReference<Context> mContextRef;

    /**
     * The first call stores the context, starts the security engine and runs the stamp migration;
     * later calls skip that block. The user id repair must run before the old-file migration on
     * every call, because it reads userId and msspId from ywqData, which the migration empties.
     */
    public static void init(Context context) {
        if (null == mContextRef) {
            mContextRef = new WeakReference<>(context.getApplicationContext());
            WSecurityEnginePackage.init(mContextRef.get());
            StampDataMigrator.migrate();
        }
        UserIdRepairer.repair();
        OldDataMigrator.migrate();
    }

    public static void clear() {
        SharedPreferences preferences = getPreferences();
        if (null != preferences) {
            // Removes every key in the new file, the hadCompatible341 flag included, so
            // OldDataMigrator runs again on the next init.
            preferences.edit().clear().commit();
        }
    }

    public static String decodeString(String value) {
        return RSAUtil.decode(value);
    }

    public static String encodeString(String value) {
        return RSAUtil.encode(value);
    }

    /**
     * Returns false, not defaultValue, when no context has been stored.
     */
    public static boolean get(String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences();
        return null != preferences && preferences.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        SharedPreferences preferences = getPreferences();
        return null != preferences && preferences.getBoolean(key, false);
    }

    public static int getInt(String key) {
        SharedPreferences preferences = getPreferences();
        // -1 stands for both a missing key and a missing context.
        return null != preferences ? preferences.getInt(key, -1) : -1;
    }

    private static SharedPreferences getOldPreferences() {
        SharedPreferences preferences = null;
        if (null != mContextRef && null != mContextRef.get()) {
            preferences = mContextRef.get().getApplicationContext()
                    .getSharedPreferences(DATA_FILE_OLD_341, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private static SharedPreferences getPreferences() {
        SharedPreferences preferences = null;
        if (null != mContextRef && null != mContextRef.get()) {
            preferences = mContextRef.get().getApplicationContext()
                    .getSharedPreferences(DATA_FILE_NEW_341, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static String getString(String key) {
        SharedPreferences preferences = getPreferences();
        // A missing key or missing context still goes through decodeString, with an empty string
        // as its input.
        return decodeString(null != preferences ? preferences.getString(key, "") : "");
    }

    public static boolean remove(String key) {
        SharedPreferences preferences = getPreferences();
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            return editor.commit();
        }
        return false;
    }

    /**
     * Chooses the storage type from the runtime class: Boolean, Integer, Long and Float keep their
     * native SharedPreferences type, String is encoded through saveString, and anything else, such
     * as a Double 1.5, is written unencoded as its Gson JSON text, here "1.5". A null object is
     * ignored and the key is left as it was.
     */
    public static void save(String key, Object object) {
        SharedPreferences preferences = getPreferences();
        if (null == object) {
            return;
        }
        if (object instanceof Boolean) {
            saveBoolean(key, Boolean.valueOf(object.toString()));
        } else if (object instanceof String) {
            saveString(key, String.valueOf(object));
        } else if (object instanceof Integer) {
            saveInteger(key, Integer.parseInt(String.valueOf(object)));
        } else if (object instanceof Long) {
            saveLong(key, Long.parseLong(String.valueOf(object)));
        } else if (object instanceof Float) {
            saveFloat(key, Float.parseFloat(String.valueOf(object)));
        } else {
            String string = new Gson().toJson(object);
            if (null != preferences) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key, string);
                editor.commit();
            }
        }
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences preferences = getPreferences();
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public static void saveFloat(String key, float value) {
        SharedPreferences preferences = getPreferences();
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(key, value);
            editor.commit();
        }
    }

    public static void saveInteger(String key, int value) {
        SharedPreferences preferences = getPreferences();
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public static void saveLong(String key, long value) {
        SharedPreferences preferences = getPreferences();
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public static void saveString(String key, String value) {
        SharedPreferences preferences = getPreferences();
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            // The stored text is the encoded form, which getString reverses through decodeString.
            editor.putString(key, encodeString(value));
            editor.commit();
        }
    }

    public static int get(String key, int defaultValue) {
        SharedPreferences preferences = getPreferences();
        // Unlike get(String, boolean), this returns -1 rather than defaultValue when no context is
        // stored.
        return null == preferences ? -1 : preferences.getInt(key, defaultValue);
    }

    /**
     * 将旧数据文件的数据迁移到新的数据文件内
     */
    public static final class OldDataMigrator {

        public static void migrate() {
            // The hadCompatible341 flag in the new file makes the copy run once; the flag is read
            // straight from getPreferences, so init must have stored a context before this runs.
            if (getPreferences().getBoolean("hadCompatible341", false)) {
                return;
            }
            SharedPreferences oldPreferences = getOldPreferences();
            Map<String, ?> data = oldPreferences.getAll();
            for (Map.Entry<String, ?> entry : data.entrySet()) {
                // Each entry goes through save, so old booleans and numbers keep their type, old
                // strings are encoded again by saveString, and other values, such as string sets,
                // become Gson JSON.
                save(entry.getKey(), entry.getValue());
            }
            save("hadCompatible341", true);
            // The old file is emptied only after the flag has been written; apply clears it in the
            // background.
            oldPreferences.edit().clear().apply();
        }
    }

    /**
     * Copies appId, msspId, stamp, stampPic and the cookie from UserInfoProvider into the new file
     * once. "hadCompatible" in the new file marks this done, so clearing the old file does not
     * undo it, and is set even when nothing was found.
     */
    public static final class StampDataMigrator {

        public static void migrate() {
            migrateStamp();
        }

        private static void migrateStamp() {
            SharedPreferences oldPreferences = getOldPreferences();
            if (null != oldPreferences) {
                // The hadCompatible check reads the new file, and the whole block runs only when
                // the old file can be opened, which needs a stored context.
                if (!getBoolean("hadCompatible")) {
                    String appId = UserInfoProvider.getAppId(mContextRef.get());
                    String msspId = UserInfoProvider.getMsspId(mContextRef.get());
                    UserInnerBean userInnerBean = UserInfoProvider.getUserInnerBean(mContextRef.get());
                    String stamp = userInnerBean.getStampValue();
                    String stampPic = userInnerBean.getStampPic();
                    String cookie = UserInfoProvider.getCookie(mContextRef.get());
                    // The cookie is parsed as BusinessBean JSON so that its stampType can be
                    // stored on its own; each value is saved only when non-empty, so absent data
                    // leaves any existing key alone.
                    if (null != cookie) {
                        Gson gson = new Gson();
                        save("cookie", cookie);
                        BusinessBean businessBean = gson.fromJson(cookie, BusinessBean.class);
                        String stampType = businessBean.getStampType();
                        if (!TextUtils.isEmpty(stampType)) {
                            save("stampType", stampType);
                        }
                    }
                    if (!TextUtils.isEmpty(stamp)) {
                        save("stamp", stamp);
                    }
                    if (!TextUtils.isEmpty(msspId)) {
                        save("msspId", msspId);
                    }
                    if (!TextUtils.isEmpty(appId)) {
                        save("appId", appId);
                    }
                    if (!TextUtils.isEmpty(stampPic)) {
                        save("stampPic", stampPic);
                    }
                }
                saveBoolean("hadCompatible", true);
            }
        }
    }

    /**
     * 旧数据中 userId 为空而 msspId 存在时，根据证书补全 userId
     */
    public static final class UserIdRepairer {

        public static void repair() {
            repairUserId();
        }

        private static void repairUserId() {
            SharedPreferences oldPreferences = getOldPreferences();
            // Both reads fall back to an empty string when no context is stored, which makes the
            // repair do nothing.
            String userId = (oldPreferences != null ? oldPreferences.getString("userId", "") : "");
            if (TextUtils.isEmpty(userId)) {
                String msspId = oldPreferences != null ? oldPreferences.getString("msspId", "") : "";
                if (!TextUtils.isEmpty(msspId)) {
                    // The certificate comes from SignetManager.getCert, which reads msspId from
                    // the new file rather than the old one checked above; the openId is converted
                    // by UserIdUtil before being saved as userId.
                    String certString = SignetManager.getCert(mContextRef.get());
                    if (!TextUtils.isEmpty(certString)) {
                        String openId = SignetManager.getOpenIdByCert(mContextRef.get(), certString);
                        save("userId", UserIdUtil.fromOpenId(openId));
                    }
                }
            }

        }
    }
}
