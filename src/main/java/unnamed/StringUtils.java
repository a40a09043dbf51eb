package unnamed;

import android.text.TextUtils;

import com.normeno.app.saas.pharmacist.net.manager.UrlManager;

import java.util.List;

/**
 * String helpers for values that come from the backend.
 */
public class StringUtils {

    /**
     * Image addresses from the backend: an absolute URL is kept as it is, a bare path such as
     * "headImage0.png" is read relative to the backend's base URL. null and "" come back unchanged.
     */
    public static String getInsuranceImage(String path) {
        if (isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return UrlManager.BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Joins the items with the separator: ["A", "B"] and '、' give "A、B".
     */
    public static String listSplitByChar(List<String> list, char separator) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(String.valueOf(separator), list);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
