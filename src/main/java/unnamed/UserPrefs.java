/*
 * Keeps user data and app flags in one private SharedPreferences file named "user", opened once
 * and then held in a static field. Objects are stored as Gson JSON and read back by class, while
 * scalar settings use fixed keys. Each getter catches exceptions and returns a default instead.
 * clearUser wipes the whole file but carries the agreement flag across. Every method needs
 * BaseApplication.getInstance() to be usable.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * 用户缓存
 */
public class UserPrefs {
    /**
     * Null until the first call to getUserSharedPreferences, then reused by every method.
     */
    public static SharedPreferences userPrefs;

    private static SharedPreferences getUserSharedPreferences(Context context) {
        if (userPrefs == null) {
            // The context matters only on this first call; later calls return the cached instance
            // whatever context is passed.
            userPrefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        }
        return userPrefs;
    }

    public static void saveUser(String key, Object t) {
        Gson gson = new Gson();
        SharedPreferences userSharedPreferences = getUserSharedPreferences(BaseApplication.getInstance());
        SharedPreferences.Editor editor = userSharedPreferences.edit();
        // Replaces any earlier value under the same key; apply() writes in the background and
        // reports no result.
        editor.putString(key, gson.toJson(t));
        editor.apply();
    }

    /**
     * The cast to T is unchecked, so a T that does not match clz fails at the call site, outside
     * this try block.
     */
    public static <T> T getUser(String key, Class<?> clz) {
        Gson gson = new Gson();
        SharedPreferences userSharedPreferences = getUserSharedPreferences(BaseApplication.getInstance());
        try {
            String json = userSharedPreferences.getString(key, null);
            // A missing key returns null, and malformed JSON also ends in null because the
            // exception is swallowed.
            if (json != null) {
                return (T) gson.fromJson(json, clz);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getGuid() {
        // Returns an empty string when nothing is saved under "user", the JSON cannot be parsed,
        // or the guid is empty.
        UserInfoBean userInfoBean = getUser("user", UserInfoBean.class);
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getGuid())) {
            return userInfoBean.getGuid();
        }
        return "";
    }


    /**
     * 清除用户数据，保留协议展示状态
     */
    public static void clearUser() {
        SharedPreferences.Editor editor = getUserSharedPreferences(BaseApplication.getInstance()).edit();
        // The flag has to be read before clear() removes it; hideAgreement then writes it back in
        // a separate edit.
        boolean isShowed = isShowAgreement();
        editor.clear();
        editor.apply();
        if (isShowed) {
            hideAgreement();
        }
    }


    /**
     * 保存环境值
     */
    public static boolean setEnvir(UrlManager.Envir envir) {
        SharedPreferences.Editor editor = getUserSharedPreferences(BaseApplication.getInstance()).edit();
        // A null envir stores an empty string, the same value getEnvir returns when nothing was
        // saved.
        if (envir == null) {
            editor.putString("envir", "");
        } else {
            editor.putString("envir", envir.name());
        }
        // commit() writes synchronously and returns whether the write succeeded, unlike the savers
        // that use apply().
        return editor.commit();
    }

    /**
     * 获取环境值
     */
    public static String getEnvir() {
        String envir = "";
        try {
            SharedPreferences userSharedPreferences = getUserSharedPreferences(BaseApplication.getInstance());
            // Returns the enum constant's name, for example the result of envir.name(), not the
            // enum itself.
            envir = userSharedPreferences.getString("envir", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return envir;
    }


    /**
     * 缓存版本检测更新时间
     */
    public static boolean setCheckUpdateTime(long checkupdatetime) {
        SharedPreferences.Editor editor = getUserSharedPreferences(BaseApplication.getInstance()).edit();
        editor.putLong("sp_checkupdatetime", checkupdatetime);
        return editor.commit();
    }

    /**
     * 获取缓存的版本检测更新时间
     */
    public static long getCheckUpdateTime() {
        // 0 means no check time has been stored yet.
        long checktime = 0;
        try {
            SharedPreferences userSharedPreferences = getUserSharedPreferences(BaseApplication.getInstance());
            checktime = userSharedPreferences.getLong("sp_checkupdatetime", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checktime;
    }

    /**
     * 缓存活跃时间
     */
    public static boolean setActiveTime(long acitvetime) {
        SharedPreferences.Editor editor = getUserSharedPreferences(BaseApplication.getInstance()).edit();
        // The getter must read this exact key string, or it will only ever see the default 0.
        editor.putLong("sp_acitvetime", acitvetime);
        return editor.commit();
    }

    /**
     * 获取活跃时间
     */
    public static long getActiveTime() {
        long checktime = 0;
        try {
            SharedPreferences userSharedPreferences = getUserSharedPreferences(BaseApplication.getInstance());
            checktime = userSharedPreferences.getLong("sp_acitvetime", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checktime;
    }

    /**
     * 获取授权标记，未保存时为 -1
     */
    public static int getUserAuthSign() {
        // -1 separates "never saved" from any stored value.
        int showed = -1;
        try {
            SharedPreferences userSharedPreferences = getUserSharedPreferences(BaseApplication.getInstance());
            showed = userSharedPreferences.getInt("sp_open_auth_sign", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showed;
    }

    /**
     * 保存授权标记
     */
    public static void saveUserAuthSign(String value) {
        SharedPreferences.Editor editor = getUserSharedPreferences(BaseApplication.getInstance()).edit();
        // The string must be an integer: "1" stores 1, while a non-numeric or null value throws
        // here because nothing catches it.
        editor.putInt("sp_open_auth_sign", Integer.valueOf(value));
        editor.apply();
    }

    /**
     * 记录强推送状态
     */
    public static void saveUserStrongPushStatus(int status) {
        SharedPreferences.Editor editor = getUserSharedPreferences(BaseApplication.getInstance()).edit();
        editor.putInt("strong_push_status", status);
        editor.apply();
    }

    /**
     * 获取强推送状态
     */
    public static int getUserStrongPushStatus() {
        // 0 is returned both when the status was never saved and when a read fails.
        int status = 0;
        try {
            SharedPreferences userSharedPreferences = getUserSharedPreferences(BaseApplication.getInstance());
            status = userSharedPreferences.getInt("strong_push_status", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 获取协议展示状态
     */
    public static boolean isShowAgreement() {
        boolean showed = false;
        try {
            SharedPreferences userSharedPreferences = getUserSharedPreferences(BaseApplication.getInstance());
            // false means the agreement has not been marked yet.
            showed = userSharedPreferences.getBoolean("sp_show_agreement", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showed;
    }

    /**
     * 隐藏协议
     */
    public static void hideAgreement() {
        SharedPreferences.Editor editor = getUserSharedPreferences(BaseApplication.getInstance()).edit();
        // Stores true, the value isShowAgreement reports, and clearUser calls this to restore the
        // flag after clearing.
        editor.putBoolean("sp_show_agreement", true);
        editor.apply();
    }
}
