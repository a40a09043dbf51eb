/*
 * Sets up crash reporting once with the application context. It picks the debug or release app ID
 * from BuildConfig.DEBUG, limits uploads to the main process, and tags reports with the id, phone
 * and name of the user saved under the key "user". The crash callback captures that user at init
 * time, so it adds the same id to each crash's extra map even if the stored user later changes.
 */
package unnamed;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.normeno.app.saas.pharmacist.BuildConfig;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReportInit {
    public static void init(Context context){
        Boolean debug = BuildConfig.DEBUG;
        CrashReport.setIsDevelopmentDevice(context, debug);
        Context appContext = context.getApplicationContext();
        String packageName = appContext.getPackageName();
        String processName = AppUtils.getProcessName();
        // 只在主进程上报
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        // Uploads only when the process name equals the package name, that is the main process; a
        // null name, which can't be compared, is allowed to upload too.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.initCrashReport(appContext, debug ? "YOUR_BUGLY_DEBUG_APP_ID" : "YOUR_BUGLY_RELEASE_APP_ID", false, strategy);

        // Read once here; both the callback and the user data below use this snapshot, and a null
        // user skips all user tagging.
        final UserInfoBean userInfo = UserPrefs.getUser("user", UserInfoBean.class);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                    @Override
                    public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                            String errorMessage, String errorStack) {
                        Map<String, String> map = new LinkedHashMap<String, String>();
                        if (null != userInfo) {
                            map.put("id", userInfo.getGuid());
                        }
                        return map;
                    }

                    @Override
                    public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                            String errorMessage, String errorStack) {
                        try {
                            return "Extra data.".getBytes("UTF-8");
                        } catch (Exception e) {
                            return null;
                        }
                    }
                });
        strategy.setAppVersion(AppUtils.getVersionInfo(appContext).versionName);
        strategy.setAppPackageName("com.normeno.app.saas.pharmacist");
        strategy.setAppReportDelay(10000);
        if (null != userInfo) {
            // Empty phone or name values are stored as empty strings rather than left out.
            CrashReport.putUserData(appContext, "doctorPhone",
                    StringUtils.isEmpty(userInfo.getTelephone()) ? "" : userInfo.getTelephone());

            CrashReport.putUserData(appContext, "doctorName",
                    !StringUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : "");
            CrashReport.setUserId(userInfo.getGuid());
        }
    }
}
