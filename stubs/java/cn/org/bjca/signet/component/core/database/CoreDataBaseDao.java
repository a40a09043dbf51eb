package cn.org.bjca.signet.component.core.database;

import android.content.Context;
import android.content.SharedPreferences;

/** Stands in for the signet core's store: values per user id (token, name, phone, keys, certificates), in private preferences. */
public final class CoreDataBaseDao {
    private final SharedPreferences store;

    private CoreDataBaseDao(Context context) {
        store = context.getApplicationContext().getSharedPreferences("signetCore", Context.MODE_PRIVATE);
    }

    public static CoreDataBaseDao getDaoInstance(Context context) {
        return new CoreDataBaseDao(context);
    }

    /** The value, or null when there is none. */
    public String getInfo(String uid, String key) {
        return store.getString(uid + key, null);
    }

    /** Stores the value; null removes it. */
    public void updateInfo(String uid, String key, String value) {
        store.edit().putString(uid + key, value).commit();
    }
}
