package com.normeno.app.saas.pharmacist;

import cn.jpush.android.api.JPushInterface;
import me.goldze.mvvmhabit.base.BaseApplication;
import unnamed.CrashReportInit;
import unnamed.ReportManager;

/**
 * The app's Application: the framework's application (the running Application for code without a
 * Context, the activity stack), the push client's start, the crash report and the monitor report.
 */
public class PharmacistApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        CrashReportInit.init(this);
        ReportManager.getInstance().init(this);
    }

    /**
     * Whether this is a production build. This build is not: it runs against the stand-ins, with
     * the environment switch and the CA service's test address.
     */
    public static boolean isProd() {
        return false;
    }
}
