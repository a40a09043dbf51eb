package me.goldze.mvvmhabit.base;

import android.app.Application;

/**
 * The framework's application: keeps the running Application for code that has no Context of its
 * own (BaseApplication.getInstance()).
 */
public class BaseApplication extends Application {
    private static Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        setApplication(this);
    }

    public static synchronized void setApplication(Application application) {
        sInstance = application;
    }

    public static Application getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("BaseApplication has not been created");
        }
        return sInstance;
    }
}
