/*
 * Static shortcuts that resolve a color or drawable resource id through ContextCompat, which
 * selects the right lookup for the running Android version.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourceUtils {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
