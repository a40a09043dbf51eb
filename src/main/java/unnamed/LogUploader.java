/*
 * Gathers the files in a directory whose names contain a prefix, zips them on a background thread
 * and uploads the archive, recording a report event for each outcome. zipAndUpload stores the
 * archive path in the static zipPath. The shared uploadCallback reads zipPath to delete the
 * archive after a success and to upload it again after a failure. Because zipPath and the
 * callback's failure count are static, every call shares them.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader {

    public static String zipPath;

    /**
     * A null or empty path or prefix returns at once, with no thread and no event.
     */
    public static void zipAndUpload(final String path, final String prefix) {

        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(prefix)) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                String code = null;
                try {
                    File dir = new File(path);
                    if (dir.isDirectory()) {
                        // In Java, listFiles returns null when the directory cannot be read; the
                        // length access then throws, and the catch records the exception event.
                        File[] list = dir.listFiles();
                        ArrayList<File> zipList = new ArrayList<>();
                        for (int i = 0; i < list.length; i++) {
                            // Existing .zip files are skipped so an earlier archive is not packed
                            // into the new one; for example, with prefix "trtc", "trtc_1.log" is
                            // picked but "trtc.zip" is not.
                            if (list[i].isFile() && list[i].getName().contains(prefix) && !list[i].getName().contains(".zip")) {
                                zipList.add(list[i]);
                            }
                        }

                        if (zipList.size() > 0) {
                            // With path "/logs" and prefix "a", the archive becomes "/logs/a.zip",
                            // so a later run overwrites the same name.
                            zipPath = path + File.separator + prefix + ".zip";
                            DeviceInfo.zipFiles(zipList, zipPath);
                            DeviceInfo.uploadFile(zipPath, uploadCallback);
                            // Returning here skips saveEvent; the success or failure event comes
                            // later from uploadCallback.
                            return;
                        } else {
                            msg = "目标文件个数为0";
                            code = "upload_TRTC_log_not_found";
                        }

                    } else {
                        msg = "目标文件夹为空";
                        code = "upload_TRTC_log_empty";
                    }

                    saveEvent(msg, code, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    saveEvent("压缩异常", "upload_TRTC_log_exception", null);
                }
            }
        }).start();
    }

    public static UploadListener uploadCallback = new UploadListener() {
        // Starts at 1 so the first failure reports count 1.
        public int failCount = 1;
        @Override
        public void onSuccess(String result) {
            Log.e(ReportManager.TAG, "上传文件成功 success : ");
            if (!TextUtils.isEmpty(zipPath)) {
                File file = new File(zipPath);
                // The archive is deleted only after a success; a failure keeps it so the retry can
                // upload it again.
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            }

            JSONObject object = new JSONObject();
            try {
                object.put("logUrl", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveEvent("腾讯云视频日志上传成功", "upload_TRTC_log_success", object.toString());

            failCount = 1;
        }

        @Override
        public void onFailure() {
            Log.e(ReportManager.TAG, "上传文件失败 fail count : " + failCount);

            JSONObject object = new JSONObject();
            try {
                object.put("count", failCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveEvent("腾讯云视频日志上传失败", "upload_TRTC_log_fail", object.toString());

            // Trace: the first failure tests 1 < 3 and retries (count becomes 2), the second tests
            // 2 < 3 and retries (count becomes 3), and the third tests 3 < 3 and stops, giving
            // three attempts in total; failCount returns to 1 only in onSuccess.
            if (failCount++ < 3) {//失败时重试，最多2次
                DeviceInfo.uploadFile(zipPath, uploadCallback);
            }
        }
    };

    public static void saveEvent(String msg, String code, String param) {
        // A null param selects the two-argument saveNormal overload instead of passing null
        // through.
        if (param != null) {
            ReportWriter.saveNormal(msg, code, param);
        } else {
            ReportWriter.saveNormal(msg, code);
        }
    }
}
