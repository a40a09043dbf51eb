package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one batch of the monitor report (a JSON array of events) to the monitor server and tells
 * the callback when the server has taken it. The system property "monitor.server" names the
 * server (its base URL, e.g. http://127.0.0.1:8765/monitor/); batches go to "report" under it.
 * Without that setting nothing is sent and the events stay in the table.
 */
public class UploadTask implements Runnable {
    static final OkHttpClient client = new OkHttpClient();
    private final String json;
    private final ReportCallback callback;

    public UploadTask(String json, ReportCallback callback) {
        this.json = json;
        this.callback = callback;
    }

    /**
     * The monitor server's address for path, or null when no server is set.
     */
    static String url(String path) {
        String server = System.getProperty("monitor.server");
        return TextUtils.isEmpty(server) ? null : server + path;
    }

    @Override
    public void run() {
        String url = url("report");
        if (url == null) {
            Log.w(ReportManager.TAG, "no monitor.server set, report kept");
            return;
        }
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json)).build();
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                callback.onSuccess();
            } else {
                Log.w(ReportManager.TAG, "report refused: " + response.code());
            }
        } catch (IOException e) {
            Log.w(ReportManager.TAG, "report not sent", e);
        }
    }
}
