/*
 * Reads and writes int settings in the app's default SharedPreferences, fetched afresh through the
 * application instance on every call.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * Int settings in the app's default SharedPreferences (PrivacyManager keeps its consent there).
 */
public class PreferenceUtil {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
    }

    public static int readInt(String key, int defValue) {
        // Returns defValue when the key is absent.
        return preferences().getInt(key, defValue);
    }

    public static void writeInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background.
        preferences().edit().putInt(key, value).apply();
    }
}
