/*
 * Queues business log entries for insertion into the local business table on one background
 * thread, but only in the production environment. Device, user and time fields are filled on that
 * thread just before the insert, and the database holder is released after every attempt.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 加入到业务表中
 */
public class ReportWriter {

    /**
     * A single thread runs the inserts one at a time, in the order they were submitted.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 异常时调用
     */
    public static boolean saveException(String baseParam, String error) {
        return saveException(baseParam, error, null);
    }

    public static boolean saveException(String baseParam, String error, String stackInfo) {

        return false;
    }

    /**
     * 正常情况调用
     */
    public static boolean saveNormal(String msg, String alias) {
        return saveNormal(msg, alias, null);
    }

    /**
     * Empty arguments leave the matching fields at their defaults; msgCode is always 200 on this
     * path.
     */
    public static boolean saveNormal(final String msg, final String alias, String remark) {
        LogEntry logEntry = new LogEntry();
        if (!TextUtils.isEmpty(msg)) {
            logEntry.msg = msg;
        }
        if (!TextUtils.isEmpty(alias)) {
            logEntry.alias = alias;
        }
        if (!TextUtils.isEmpty(remark)) {
            logEntry.ext = remark;
        }
        logEntry.msgCode = 200;
        return saveDB(logEntry);
    }

    public static boolean saveDB(final LogEntry log) {
        if (log == null) return false;
        // Returns false without queuing anything for a null entry or a non-production environment.
        if (!ReportManager.getInstance().isProd()) return false; // 非生产环境不保存
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    log.initId = ReportManager.getInstance().getInitId();
                    log.property = ReportManager.getInstance().getProperty();
                    // Stamped when the task runs, not when saveDB was called, so queued entries
                    // carry their insert time.
                    log.datetime = new Date().getTime();
                    log.imei = DeviceInfo.getDeviceId();
                    log.osVersion = Build.VERSION.RELEASE;
                    log.model = DeviceInfo.getDeviceModel();
                    log.phone = ReportManager.getInstance().getUserPhone();
                    log.appVersion = DeviceInfo.getAppVersion(ReportManager.getInstance().getContext());
                    DbManager.instance.businessTable.insert(log);

                } catch (Exception e) {
                    // Failures are only printed; the caller has already received true.
                    e.printStackTrace();
                } finally {
                    // Runs after every attempt, failed ones included.
                    DatabaseHolder.instance.release();
                }
            }
        };
        executor.execute(runnable);
        // true means the entry was queued, not that it was stored.
        return true;
    }
}
