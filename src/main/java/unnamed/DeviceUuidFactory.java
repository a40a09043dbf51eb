/*
 * The constructor loads or makes the id once per process. Double-checked locking on the volatile
 * static field lets later constructions skip the preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id for this installation, made on first use and kept in the "device_id" preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                // Re-checked under the lock so that two threads racing on first use cannot both
                // make an id.
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id == null) {
                        id = UUID.randomUUID().toString();
                        // apply writes in the background; the id is already held in memory.
                        prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
                    }
                    // A stored value that is not a UUID would throw here.
                    uuid = UUID.fromString(id);
                }
            }
        }
    }
}
