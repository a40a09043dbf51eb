/*
 * Reads the state of the device's active network through the ConnectivityManager fetched once in
 * the constructor.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtil {
    public ConnectivityManager connectivityManager;

    public ConnectivityUtil(Context context) {
        this.connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 当前活动网络状态是否可用。
     */
    public boolean isNetworkConnected() {
        try {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return (activeNetwork != null && activeNetwork.isConnected());

        } catch (Exception e) {
            // On any exception, such as lacking permission to read network state, this logs and
            // assumes the network is available rather than reporting it as down.
            Logger.log("com.xyyio.analysis.util.ConnectivityUtil", "没有权限检查网络。假定网络可用。", e);
            return true;
        }
    }

    /**
     * 返回活动网络的 <code>ConnectivityManager</code> 类型常数；无活动网络或检索出错时返回 -1。
     */
    public int getNetworkType() {
        try {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // No active network gives -1, the same value a failed lookup gives, so callers cannot
            // tell the two cases apart.
            return activeNetwork != null ? activeNetwork.getType() : -1;
        } catch (Exception e) {
            Logger.log("com.xyyio.analysis.util.ConnectivityUtil", "获取活动网络类型出错", e);

        }
        return -1;
    }
}
