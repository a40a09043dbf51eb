package unnamed;

import android.content.Context;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * The application context for code that runs outside a screen.
 */
public class AppContext {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
