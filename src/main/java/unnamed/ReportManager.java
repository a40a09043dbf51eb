/*
 * Singleton that periodically uploads locally stored monitoring log entries, and that zips log
 * folders for upload on request. init, which only runs in the main process, stores the context,
 * shares it with DatabaseHolder and posts reportRunnable on a Handler. Each run checks
 * connectivity, reads up to maxCount entries from the business table, and turns them into a JSON
 * array with app and device details. It then passes that array to an UploadTask on a new thread,
 * together with a ReportCallback holding the batch, and reschedules itself interval milliseconds
 * later. The chained setters hold configuration; the app name and channel are written into every
 * report.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {
    public Context context;
    public int maxCount = 50;//上报的最大条数
    public String appName = "appname";// 应用名
    public String appChannel = "appChannel";// 渠道
    public long initId = 0;// init 时的时间戳
    public boolean prod = false;
    public String userPhone = "phone";
    public String property = "";//属性
    public static ReportManager instance;
    /**
     * Poll period in milliseconds, so 30000 is 30 seconds, applied after every run whatever its
     * outcome.
     */
    public int interval = 30000;
    public static String TAG = "MonitorReport";
    /**
     * init creates this without a Looper argument, so it binds to the calling thread's looper, and
     * reportRunnable runs on that thread.
     */
    public Handler handler;

    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            ReportScheduler scheduler = ReportScheduler.getInstance();
            //检测网络
            ConnectivityManager connectivityManager = (ConnectivityManager) ReportManager.getInstance().getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo;
            // The short-circuit order matters: networkInfo is assigned inside the condition and
            // only read once it is known to be non-null.
            boolean connected = connectivityManager != null
                    && (networkInfo = connectivityManager.getActiveNetworkInfo()) != null
                    && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED;
            if (!connected) {
                // An offline run only retries after one interval and does not touch stored
                // entries.
                handler.postDelayed(reportRunnable, interval);
                return;
            }

            //查询
            InsertDao<LogEntry> table = DbManager.instance.businessTable;
            // At most maxCount rows are read per run; for example, with 120 stored rows and the
            // default of 50, one batch holds 50.
            List<LogEntry> ls = table.session.queryBuilder(table.entityClass)
                    .limit(ReportManager.getInstance().getMaxCount()).list();
            if (ls == null || ls.size() == 0) {
                //如果没有监控数据，轮询等待
                handler.postDelayed(reportRunnable, interval);
                return;
            }
            JSONArray uploadParams = new JSONArray();
            JSONObject params = null;
            for (LogEntry l : ls) {
                // Null rows are skipped, so the array may hold fewer items than ls.
                if (l == null) {
                    continue;
                }
                params = new JSONObject();
                // If a JSONException occurs, the partly filled params object is still added to the
                // array below.
                try {
                    params.put("msgCode", l.msgCode);
                    params.put("msg", l.msg);
                    params.put("phone", l.phone);
                    params.put("timestamp", l.datetime);
                    Date date = new Date(l.datetime);
                    // Adds a readable copy of the millisecond timestamp, formatted in the device's
                    // default time zone.
                    String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date);
                    params.put("time", timeStr);
                    params.put("alias", l.alias);
                    // Each entry reports its own stored initId, not the value set by init.
                    params.put("initId", l.initId);
                    params.put("ext",l.ext);
                    params.put("property",l.property);

                    JSONObject appInfo = new JSONObject();
                    appInfo.put("appName", ReportManager.getInstance().getAppName());
                    appInfo.put("appChannel", ReportManager.getInstance().getAppChannel());
                    appInfo.put("appVersion", l.appVersion);
                    appInfo.put("osType", "Android");
                    appInfo.put("osVersion", l.osVersion);
                    appInfo.put("brand", Build.BRAND);
                    appInfo.put("model", Build.MODEL);
                    appInfo.put("networkState", l.networkState);
                    params.put("appInfo", appInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                uploadParams.put(params);
            }

            //上报
            new Thread(new UploadTask(uploadParams.toString(), new ReportCallback(scheduler, ls))).start();

            // The next run is scheduled without waiting for the upload to finish.
            handler.postDelayed(reportRunnable, interval);
        }
    };


    /**
     * Creates the single instance lazily on the first call, taking the lock only while the
     * instance is still null.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * 仅在主进程中启动定时上报
     *
     * @param context
     */
    public void init(Context context) {
        boolean mainProcess;
        try {
            mainProcess = DeviceInfo.isMainProcess(context, android.os.Process.myPid(),
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).processName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, or the process is not the main one, reporting is never
            // scheduled.
            return;
        }
        if (!mainProcess) {
            return;
        }
        this.context = context;
        // DatabaseHolder needs this context before its first getDaoSession call opens the
        // database.
        DatabaseHolder.instance.context = context;
        if (handler == null) {
            handler = new Handler();
        }
        // The first run happens one interval after init, not immediately.
        handler.postDelayed(reportRunnable, interval);
        initId = System.currentTimeMillis();
    }

    /**
     * @param appContext  context
     * @param subPath     相对于应用外部文件目录的子路径
     * @param uploadMacro 上传的 macro
     */
    public void uploadAppLog(Context appContext, String subPath, String uploadMacro) {
        // For example, the subPath "logs" resolves to a logs folder under the app-specific
        // external files directory.
        String rootPath = appContext.getExternalFilesDir("").getAbsolutePath() + File.separator + subPath;
        uploadLog(rootPath, uploadMacro);
    }

    public void uploadSDCardLog(String subPath, String uploadMacro) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + subPath;
        uploadLog(rootPath, uploadMacro);
    }

    public void uploadTrtcLog(Context context, String uploadMacro) {
        // A fixed nested log folder under the app-specific external files directory.
        String path = context.getExternalFilesDir("").getAbsolutePath() + File.separator + "log" +
                File.separator + "tencent" + File.separator + "liteav";
        uploadLog(path, uploadMacro);
    }


    /**
     * 所有信息上传日志上传
     */
    private void uploadLog(String rootPath, String uploadMacro) {
        // A null or empty macro or path skips the upload without any signal.
        if (!TextUtils.isEmpty(uploadMacro) && !TextUtils.isEmpty(rootPath)) {//非空
            LogUploader.zipAndUpload(rootPath, uploadMacro);
        }
    }

    public void uploadAll(boolean prodLog) {
        // 不做任何处理
    }


    public Context getContext() {
        return context;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getAppName() {
        return appName;
    }

    public ReportManager setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public ReportManager setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public long getInitId() {
        return initId;
    }

    public boolean isProd() {
        return prod;
    }

    public ReportManager setProd(boolean prod) {
        this.prod = prod;
        return this;
    }

    public ReportManager setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        return this;
    }

    public String getProperty() {
        return property;
    }

    /**
     * A null argument keeps the previous string, which starts empty; otherwise the JSON text is
     * stored.
     */
    public ReportManager setProperty(JSONObject property) {
        if (property != null) {
            this.property = property.toString();
        }
        return this;
    }
}
