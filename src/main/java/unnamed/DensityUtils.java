package unnamed;

import android.content.Context;

/**
 * Unit conversion for sizes given in dp.
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
