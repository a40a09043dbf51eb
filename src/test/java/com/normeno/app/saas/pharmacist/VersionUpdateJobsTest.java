/*
 * Exercises the version-update dialog that opening the login screen shows, and SaveManager's file
 * saving beneath it. Each test resets the backend, opens the launcher and keeps the latest
 * AlertDialog. updateAnswering taps update and answers the storage permission request. The network
 * type set by onNetwork then decides whether the download starts at once or after a mobile-data
 * warning. downloaded polls until the install button appears, and the install or settings intent
 * is then read from the activity's started intents. The last two tests call SaveManager directly
 * with in-memory response bodies.
 */
package com.normeno.app.saas.pharmacist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.net.manager.SaveManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.FileUtils;

/** The update dialog that the login screen shows for the server's newer version (1.1.0). */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateJobsTest {
    /**
     * The login activity that owns the dialog and receives the permission result.
     */
    private Activity login;
    private AlertDialog dialog;

    @Before
    public void openTheLoginScreen() throws Exception {
        TestBackend.server().reset();
        login = Start.open(Start.launcher());
        // getLatestAlertDialog returns the most recently shown AlertDialog, so this is the dialog
        // the start showed last.
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    private void onNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow sets the active network as connected and available; the type
        // argument, wifi or mobile, is the only thing the download tests vary.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps the dialog's update button and answers the storage permission that it asks for. */
    private void updateAnswering(int answer) throws Exception {
        dialog.findViewById(R.id.ds_start_tv).performClick();
        Start.settle();
        // The first requested permission must be storage before it is answered, so a change in
        // what the button asks for fails here rather than later in the download.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // A grant is also recorded in the shadow, because a later permission check reads it from
        // there and not from the result array.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(login).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Delivers the answer through the activity's callback with the request code and
        // permissions it asked with, as the system would.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {answer});
        Start.settle();
    }

    /** Waits until the dialog's install button shows: the package is saved. */
    private void downloaded(AlertDialog dialog) throws Exception {
        // Allows up to 40 settle rounds, because the install button may need several to appear;
        // the assertion after the loop turns running out of rounds into a failure.
        for (int i = 0; i < 40 && dialog.findViewById(R.id.ia_install_tv).getVisibility() != View.VISIBLE; i++) {
            Start.settle();
        }
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ia_install_tv).getVisibility());
    }

    @Test
    public void onWifiTheGrantedUpdateDownloadsWithProgressAndInstallsTheSavedPackage() throws Exception {
        assertTrue(dialog.isShowing());
        assertEquals("V1.1.0", ((TextView) dialog.findViewById(R.id.dialog_version_name_tev)).getText().toString());
        onNetwork(ConnectivityManager.TYPE_WIFI);

        updateAnswering(PackageManager.PERMISSION_GRANTED);
        // After a granted request on wifi the update button is gone, even before the download has
        // finished.
        assertEquals(View.GONE, dialog.findViewById(R.id.ds_start_tv).getVisibility());
        downloaded(dialog);
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());
        File apk = new File(FileUtils.getExternalFilesDir(), "pharmacist.apk");
        // The saved file must match, byte for byte, what the server serves at
        // files/pharmacist.apk.
        try (InputStream served = new URL(TestBackend.server().baseUrl() + "files/pharmacist.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }

        dialog.findViewById(R.id.ia_install_tv).performClick();
        // Tapping install starts a view intent for the saved file through the app's file provider,
        // with read permission granted so the receiving app can open the content URI.
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.normeno.app.saas.pharmacist.fileprovider/external_files/pharmacist.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void onMobileDataTheUpdateWarnsFirstAndContinuingDownloads() throws Exception {
        onNetwork(ConnectivityManager.TYPE_MOBILE);
        updateAnswering(PackageManager.PERMISSION_GRANTED);
        // On mobile data the update dialog is dismissed and a warning shows instead; the warning
        // is found through the activity window's decor view.
        assertFalse(dialog.isShowing());
        View warning = login.getWindow().getDecorView();
        assertEquals("非wifi环境，更新将消耗您的数据流量!", ((TextView) warning.findViewById(R.id.dialog_second_content)).getText().toString());

        // The left footer button continues: a new AlertDialog shows and the download completes in
        // it.
        warning.findViewById(R.id.footer_left_button).performClick();
        Start.settle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        downloaded(again);
    }

    @Test
    public void aStoragePermissionRefusedForGoodLeadsToTheAppsSettings() throws Exception {
        // A denied answer shows a guide whose right footer button opens the app-details settings
        // screen for this package.
        updateAnswering(PackageManager.PERMISSION_DENIED);
        View guide = login.getWindow().getDecorView();
        assertEquals("更新版本需要存储权限，请到 “应用信息 -> 权限” 中授予！",
                ((TextView) guide.findViewById(R.id.dialog_second_content)).getText().toString());

        guide.findViewById(R.id.footer_right_button).performClick();
        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + login.getPackageName(), settings.getDataString());
    }

    /** SaveManager's progress: percents as they rise, done at the end, a stale file replaced. */
    @Test
    public void saveManagerReportsRisingPercentsAndReplacesAFileOfAnotherLength() throws Exception {
        // A 10-byte file already has the target name while the body has 5000 bytes, so the lengths
        // differ and the file must be replaced.
        File file = new File(FileUtils.getExternalFilesDir(), "rule.apk");
        Files.write(file.toPath(), new byte[10]);
        List<Integer> percents = new ArrayList<>();
        List<Boolean> done = new ArrayList<>();
        ResponseBody body = ResponseBody.create(MediaType.parse("application/octet-stream"), new byte[5000]);

        new SaveManager().saveFile(body, "rule.apk", (soFar, total, percent, isDone, path) -> {
            percents.add(percent);
            done.add(isDone);
        });

        // The percents are saved bytes over 5000, truncated: 2048*100/5000 = 40.96 gives 40, 4096
        // gives 81.92 and so 81, and 5000 gives 100, which implies 2048-byte reads; only the final
        // report has isDone true.
        assertEquals(List.of(40, 81, 100), percents);
        assertEquals(List.of(false, false, true), done);
        assertEquals(5000, file.length());
    }

    /** SaveManager's already-downloaded case: a file of the body's length is reported done at once. */
    @Test
    public void saveManagerTakesAFileOfTheSameLengthAsDownloaded() throws Exception {
        // The file has the same length as the body (3 bytes), so SaveManager reports done at once
        // without writing. It gives one report of 3/3, 100 and true with the file's path, and the
        // first byte stays 1 rather than the body's 0.
        File file = new File(FileUtils.getExternalFilesDir(), "rule.apk");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        List<String> reports = new ArrayList<>();

        new SaveManager().saveFile(ResponseBody.create(null, new byte[3]), "rule.apk",
                (soFar, total, percent, isDone, path) -> reports.add(soFar + "/" + total + " " + percent + " " + isDone + " " + path));

        assertEquals(List.of("3/3 100 true " + file), reports);
        assertEquals(1, Files.readAllBytes(file.toPath())[0]);
    }
}
