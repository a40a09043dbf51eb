/*
 * Shows an app update dialog filled from a VersionInfo and runs the update flow behind its
 * buttons. The download button first asks for storage write permission, then checks the network
 * type. On wifi the APK downloads at once. On mobile data the update dialog is closed and a
 * data-usage warning is shown, whose buttons reopen it. Download progress drives the progress bar,
 * and on completion the install button replaces it and hands the saved file to the package
 * installer. The widget fields are reassigned on every show, so download callbacks always update
 * the most recently built dialog.
 */
package unnamed;

import me.goldze.mvvmhabit.utils.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.bean.VersionInfo;
import com.normeno.app.saas.pharmacist.data.main.MainDataSourceImpl;
import com.normeno.app.saas.pharmacist.net.DownloadObserver;

import java.io.File;

import me.goldze.mvvmhabit.widget.dialog.JYDialog;

public class VersionUpdateDialogHelper {
    public final Activity activity;
    /**
     * Replaced on each showVersionUpdateDialog call and reset to null by dismissUpdateDialog, so a
     * null check means no dialog is open.
     */
    public AlertDialog updateDialog;
    public JYDialog netWarningDialog;
    public TextView downloadButton;
    public ProgressBar progressBar;
    public TextView installButton;
    /**
     * Filled from the observer's file name only when a download completes; the install button
     * reads it, so it stays null until then.
     */
    public String apkPath;

    public VersionUpdateDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when the dialog is already hidden, so repeated cancel paths can call it safely.
     */
    private void dismissUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    /**
     * If the file is empty or missing, nothing is launched and the update dialog is simply closed.
     */
    private void installApk(String path, Context context) {
        File file = new File(path);
        if (file.length() > 0 && file.exists() && file.isFile()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0之后的安装方法
                data = FileProvider.getUriForFile(context, "com.normeno.app.saas.pharmacist.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                data = Uri.parse("file://" + path);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            // Lets startActivity launch the installer in its own task regardless of the caller's
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            dismissUpdateDialog();
        }
    }

    private void downLoadApk(VersionInfo versionInfo) {
        // The download button is hidden at once so a second tap cannot start a parallel download.
        progressBar.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
        MainDataSourceImpl
                .getInstance()
                .downloadApk(versionInfo.getAppDownloadUrl(),
                        new DownloadObserver("pharmacist.apk") {

                            @Override
                            @SuppressLint("CheckResult")
                            public void onError(Throwable e) {
                                // The error may arrive off the main thread, so the UI reset is
                                // posted to the main thread through a one-item Observable.
                                Observable
                                        .just(1)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                integer -> {
                                                    ToastUtils.showShortSafe("下载安装包失败");
                                                    progressBar.setVisibility(View.GONE);
                                                    // Showing the download button again lets the user
                                                    // retry, and the install button is hidden because no
                                                    // complete file exists.
                                                    downloadButton.setVisibility(View.VISIBLE);
                                                    installButton.setVisibility(View.GONE);
                                                });

                            }

                            @Override
                            public void onSuccess(long total, long current, float progress, boolean isComplete, String fileName) {
                                // The float progress is truncated, e.g. 42.7 becomes 42.
                                progressBar.setProgress((int) progress);
                                if (isComplete) {
                                    LogHelper.e("dev", fileName);
                                    // Install stays hidden until this point, so apkPath is set
                                    // before the install button can be tapped.
                                    apkPath = fileName;
                                    progressBar.setVisibility(View.GONE);
                                    downloadButton.setVisibility(View.GONE);
                                    installButton.setVisibility(View.VISIBLE);
                                }
                            }
                        });
    }

    /**
     * 是否正在显示
     */
    public boolean dialogIsShowing() {
        return updateDialog != null && updateDialog.isShowing();
    }

    public void showVersionUpdateDialog(VersionInfo versionInfo, boolean isStartDownLoad) {
        // Building a dialog on a destroyed activity would fail, so the call is dropped.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Dialog_NoFloat);
        View view = View.inflate(activity, R.layout.version_update_dialog, null);
        TextView versionNameTextView = view.findViewById(R.id.dialog_version_name_tev);
        TextView versionContentTextView = view.findViewById(R.id.dialog_version_content_tev);
        ImageView dialogCancelImageView = view.findViewById(R.id.dialog_cancel_iv);
        downloadButton = view.findViewById(R.id.ds_start_tv);
        installButton = view.findViewById(R.id.ia_install_tv);
        progressBar = view.findViewById(R.id.progress_bar);
        builder.setView(view);
        updateDialog = builder.create();
        // For example, version 2.1.0 is shown as V2.1.0.
        versionNameTextView.setText("V" + versionInfo.getAppVersion());
        //将文本中的'\n'字符替换为空格换行
        versionContentTextView.setText(versionInfo.getAppVersionDescription().replaceAll("\\\\n", " \n "));
        // A forced update hides the close icon; with cancelling disabled below, the user has no
        // way to close the dialog.
        if (versionInfo.isForceUpdate()) {
            dialogCancelImageView.setVisibility(View.GONE);
        } else {
            dialogCancelImageView.setVisibility(View.VISIBLE);
        }
        dialogCancelImageView.setOnClickListener(this::onCancelClick);
        downloadButton.setOnClickListener(v -> requestStoragePermission(versionInfo, v));
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk(apkPath, activity);
            }
        });
        updateDialog.setOnCancelListener(this::onDialogCancel);
        updateDialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps are ignored, so the close icon is the only way to dismiss.
        updateDialog.setCancelable(false);
        updateDialog.show();
        // Starting after show ensures the progress bar and buttons used by the download belong to
        // this new dialog.
        if (isStartDownLoad){
            downLoadApk(versionInfo);
        }
    }

    private void onDialogCancel(DialogInterface dialog) {
        dismissUpdateDialog();
    }

    private void requestStoragePermission(VersionInfo versionInfo, View v) {
        // The cast requires the activity to be a FragmentActivity; requestEach emits one
        // Permission result per requested permission.
        new RxPermissions((FragmentActivity) (activity))
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> handlePermissionResult(versionInfo, permission));
    }

    private void handlePermissionResult(VersionInfo versionInfo, Permission permission) throws Exception {
        if (permission.granted) {
            // `permission.name` is granted !
            judgeNetwork(versionInfo);
        } else if (permission.shouldShowRequestPermissionRationale) {
            // Denied permission without ask never again
            ToastUtils.showShortSafe(activity.getString(R.string.request_permission_again));
        } else {
            // Denied permission with ask never again
            // Need to go to the settings
            PermissionUtils.showPermissionDialog(activity, activity.getString(R.string.upgrade_permission_guide), false);
        }
    }

    private void onCancelClick(View view) {
        dismissUpdateDialog();
    }

    /**
     * Both branches close the warning; for a forced update the update dialog is reopened without
     * downloading, so skipping cannot get past it.
     */
    private void onSkipUpdateClick(VersionInfo versionInfo, View view) {
        if (!versionInfo.isForceUpdate()) {
            netWarningDialog.dismiss();
        } else {
            netWarningDialog.dismiss();
            showVersionUpdateDialog(versionInfo,false);
        }
    }

    /**
     * Permission and network were already handled, so the reopened dialog starts downloading
     * immediately.
     */
    private void onContinueUpdateClick(VersionInfo versionInfo, View view) {
        netWarningDialog.dismiss();
        showVersionUpdateDialog(versionInfo,true);
    }

    private void judgeNetwork(VersionInfo versionInfo) {
        // Codes follow the case comments: 1 wifi, 0 mobile, -1 none; any other value does nothing.
        switch (NetworkUtils.getNetWorkState(activity)) {
            case 1: // wifi
                downLoadApk(versionInfo);
                break;
            case 0: // mobile network
                // The update dialog is closed first so the warning is not stacked over it.
                dismissUpdateDialog();
                netRemind(versionInfo);
                break;
            case -1: // no network
                ToastUtils.showShortSafe(activity.getString(R.string.network_unavaliable));
                break;
        }
    }

    private void netRemind(VersionInfo versionInfo) {
        // Repeated taps while a warning is visible do not create duplicate warnings.
        if (netWarningDialog != null && netWarningDialog.getmDialog() != null && netWarningDialog.getmDialog().isShowing()) {
            return;
        }
        netWarningDialog = new JYDialog(activity, null, !versionInfo.isForceUpdate());
        netWarningDialog.setTitleIsVisible(false);
        netWarningDialog.setContent("非wifi环境，更新将消耗您的数据流量!");
        netWarningDialog.setRightButtonTextColor(ResourceUtils.getColor(activity, R.color.green_00c9));
        // The left button continues the update and the right button skips it.
        netWarningDialog.setLeftText("继续更新", v -> onContinueUpdateClick(versionInfo, v));
        netWarningDialog.setRightText("暂不更新", v -> onSkipUpdateClick(versionInfo, v)).show();
    }
}
