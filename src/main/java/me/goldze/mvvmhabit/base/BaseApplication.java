/*
 * Base Application that stores itself in a static field and registers lifecycle callbacks, so
 * AppManager's stack tracks each activity from creation until destruction. getInstance works only
 * after onCreate has called setApplication; before that it throws.
 */
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The framework's application: keeps the running Application for code that has no Context of its
 * own (BaseApplication.getInstance()), and tells AppManager of each activity opened and destroyed.
 */
public class BaseApplication extends Application {
    private static Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        setApplication(this);
    }

    /**
     * Each call registers one more set of callbacks, so a second call would add every activity to
     * AppManager twice.
     */
    public static synchronized void setApplication(Application application) {
        sInstance = application;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added at creation and removed only at destruction, so stopped or
                // backgrounded activities stay in the stack.
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Application getInstance() {
        // Throws rather than returning null when it is called before the Application's onCreate
        // has run.
        if (sInstance == null) {
            throw new NullPointerException("BaseApplication has not been created");
        }
        return sInstance;
    }
}
