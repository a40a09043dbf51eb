package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Device and app facts for the monitor report, and the packing and upload of log files (to the
 * monitor server that UploadTask names, under "log/").
 */
public class DeviceInfo {

    /**
     * The system's ANDROID_ID, read through the context ReportManager was started with.
     */
    public static String getDeviceId() {
        return AppUtils.getIMEI(ReportManager.getInstance().getContext());
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAppVersion(Context context) {
        return AppUtils.getAppVersionName(context);
    }

    /**
     * True when the running process with this pid has the given name.
     */
    public static boolean isMainProcess(Context context, int pid, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return TextUtils.equals(process.processName, processName);
                }
            }
        }
        return false;
    }

    /**
     * Packs the files, each under its own name, into one zip archive at zipPath.
     */
    public static void zipFiles(List<File> files, String zipPath) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }

    /**
     * Sends the file to the monitor server, on the calling thread. The listener gets the address
     * the server answers with, or hears of the failure (no server set, refused, or not reached).
     */
    public static void uploadFile(String path, UploadListener listener) {
        File file = new File(path);
        String url = UploadTask.url("log/" + file.getName());
        if (url != null) {
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.get("application/zip"), file)).build();
            try (Response response = UploadTask.client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body().string());
                    return;
                }
            } catch (IOException e) {
                Log.w(ReportManager.TAG, "log not sent", e);
            }
        }
        listener.onFailure();
    }
}
