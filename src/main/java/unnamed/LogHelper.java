package unnamed;

import android.util.Log;

/**
 * Log helper over android.util.Log; a null message is logged as "null".
 */
public class LogHelper {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
