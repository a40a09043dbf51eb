package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <p>description：判断手机网络 </p>
 * <p/>
 */
public class NetworkUtils {


    /**
     * 描述：判断网络是否有效.
     * @param context the context
     * @return true, if the active network is available
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as unavailable.
        NetworkInfo net = conn != null ? conn.getActiveNetworkInfo() : null;
        return net != null && net.isAvailable();
    }

    /**
     * 获取网络状态
     * 1：wifi
     * 0：移动网络
     * -1：无连接或其他
     *
     * @param context the context
     * @return 网络状态
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // Only a connected network is classified. A connected network of any other type, such as
        // ethernet, also yields -1.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 0;
            }
        }
        return -1;

    }
}
