/*
 * Login screen that also acts as the logout point. On init it clears the saved user and deletes
 * the JPush alias. It also clears cached BJCA certificates and all notifications, then has the
 * view model check for updates and for system status. Observers map view-model events to the
 * send-code and login button looks, the captcha image and text, and a pause-service dialog. Back
 * needs two presses within 2 seconds to exit the app. Each resume clears the launcher badge that
 * MyPushMessageService sets for background notifications.
 */
package com.normeno.app.saas.pharmacist.ui.view.login;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.base.AppManager;
import androidx.lifecycle.Observer;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.PharmacistActivity;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.model.login.LoginModel;
import com.normeno.app.saas.pharmacist.ui.viewmodel.login.LoginViewModel;

import me.goldze.mvvmhabit.base.BaseApplication;

import unnamed.ViewPharmacistLoginBinding;
import unnamed.LoadingDialog;
import unnamed.UserPrefs;

public class LoginActivity extends PharmacistActivity<ViewPharmacistLoginBinding, LoginViewModel> {
    /**
     * True during the 2-second window after a first back press; mHandler resets it.
     */
    private boolean isExit = false;

    private void setSwitchBackground(Boolean aBoolean) {
        if (aBoolean) {
            binding.sendCodeButton.setBackgroundResource(R.drawable.cb_checked);
        } else {
            binding.sendCodeButton.setBackgroundResource(R.drawable.cb_unchecked);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.view_pharmacist_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 清除用户及证书信息
     */
    @Override
    public void initData() {
        super.initData();
        // With the user gone, an opened push notification now routes to LoginActivity instead of
        // MainActivity.
        UserPrefs.clearUser();
        //删除别名
        JPushInterface.deleteAlias(mContext, 888);
        //清除缓存证书
        clearDoctorCert();
        //清除通知
        clearNotification();
        //检测升级
        requestUpdate();
        //检测系统状况
        getSystemStatus();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.pSwitchEvent.observe(this, aBoolean -> setSwitchBackground(aBoolean));
        //设置登录部分状态
        viewModel.uc.loginEvent.observe(this, aBoolean -> setLoginButtonState(aBoolean));

        //显示暂停服务dialog
        viewModel.uc.showPauseServiceDialog.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showPauseServiceDialog();
            }
        });
        //图形验证码
        viewModel.uc.pictureVerifyEvent.observe(this, bitmap -> setVerifyPicture(bitmap));
        //图形验证码数字
        viewModel.uc.pictureCodeEvent.observe(this, s -> setPictureCodeText(s));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the default back handling never finishes the
        // activity; exit() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 清除角标
     */
    @Override
    public void onResume() {
        super.onResume();
        //清除角标
        ShortcutBadger.applyCount(this, 0);
    }

    @Override
    public LoginViewModel initViewModel() {
        LoginModel model = new LoginModel();
        // Unlike the other login screens, this uses the BaseApplication singleton instead of
        // getApplication().
        return new LoginViewModel(BaseApplication.getInstance(), model);
    }

    /**
     * 清除缓存证书
     */
    private void clearDoctorCert() {
        // Failures are printed and ignored so the rest of initData still runs.
        try {
            BJCASDK.getInstance().clearCert(LoginActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除通知
     */
    private void clearNotification() {
        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    /**
     * 设置登录按钮状态
     */
    private void setLoginButtonState(Boolean aBoolean) {
        if (aBoolean) {//按钮可点允许
            binding.loginButton.setEnabled(true);
            binding.loginButton.setBackgroundResource(R.drawable.bt_bg_default);
        } else {
            binding.loginButton.setEnabled(false);
            binding.loginButton.setBackgroundResource(R.drawable.bt_bg_unable);
        }
    }

    /**
     * Created with the default constructor during construction, so it handles messages on the main
     * thread. Its only message resets isExit.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * 双击返回键退出
     */
    private void exit() {
        // Worked example: a press at 0 ms sets isExit and schedules a reset at 2000 ms. A second
        // press at 1500 ms finds isExit true, cancels the pending reset and exits the app. A press
        // at 2500 ms counts as a first press again.
        if (!isExit) {
            isExit = true;
            ToastUtils.showShort("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            mHandler.removeCallbacksAndMessages(null);
            AppManager.getAppManager().AppExit();
        }
    }

    /**
     * 设置图片验证码图片
     */
    private void setVerifyPicture(Bitmap bitmap) {
        binding.pictureCodeImageView.setImageBitmap(bitmap);
    }

    /**
     * 检测系统状况
     */
    private void getSystemStatus() {
        viewModel.getSystemStatus();
    }

    /**
     * 设置图片验证码的值
     */
    private void setPictureCodeText(String s) {
        binding.pictureCodeEditText.setText(s);
    }

    /**
     * 检测升级
     */
    private void requestUpdate() {
        viewModel.checkUpdate();
    }

    /**
     * 显示暂停服务dialog
     */
    private void showPauseServiceDialog() {
        // A new dialog is built each time the event fires.
        new LoadingDialog(mContext, true).show();
    }


}
