/*
 * Key whose equality and hash depend on code alone, so type never affects lookups.
 */
package unnamed;

import android.text.TextUtils;

public class CacheKey {
    public int type = 0;
    public String code = "";

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof CacheKey) {
            CacheKey temp = (CacheKey) obj;
            // An empty or null code on the other key makes equals return false, even when
            // comparing a key with itself.
            if (!TextUtils.isEmpty(temp.code) && temp.code.equals(code)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}
