package unnamed;

import android.content.Context;

import java.io.File;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * Where downloads are saved: the app's external files folder, or its internal one when there is
 * no external storage.
 */
public class FileUtils {

    public static File getExternalFilesDir() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
