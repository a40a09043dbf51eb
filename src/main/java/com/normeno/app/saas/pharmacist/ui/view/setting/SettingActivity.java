/*
 * Settings screen bound to activity_setting, with SettingViewModel as the binding's viewModel
 * variable. initData asks the view model for the title, the strong-push status and the CA status.
 * Their answers come back as events, observed in initViewObservable, that set the checkbox and
 * show or hide the signature row. The logout event opens a confirmation dialog whose confirm
 * button calls requestLogout.
 */
package com.normeno.app.saas.pharmacist.ui.view.setting;

import android.os.Bundle;
import android.view.View;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.PharmacistActivity;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.model.setting.SettingModel;
import com.normeno.app.saas.pharmacist.ui.viewmodel.setting.SettingViewModel;

import me.goldze.mvvmhabit.widget.dialog.JYDialog;

import unnamed.ActivitySettingBinding;
import unnamed.ResourceUtils;

/**
 * 设置: the strong-push switch, the signature page (shown while the CA status asks for a
 * downloaded signature), account cancellation and logout. Opened with pharmacistSettingSign=sign,
 * it goes on to the signature page at once.
 */
public class SettingActivity extends PharmacistActivity<ActivitySettingBinding, SettingViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SettingViewModel initViewModel() {
        // Each call builds a new SettingViewModel over a new SettingModel.
        return new SettingViewModel(getApplication(), new SettingModel());
    }

    @Override
    public void initData() {
        viewModel.initTitle();
        viewModel.requestStrongPushStatus();
        viewModel.getCaAuthenticationStatus();
        // Putting the literal first means a missing extra (null) is handled without a null check.
        // Only the exact value "sign" jumps straight to the signature page.
        if ("sign".equals(getIntent().getStringExtra("pharmacistSettingSign"))) {
            viewModel.toPharmacistSettingSignActivity();
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.logoutEvent.observe(this, o -> showLogoutDialog());
        // Only status 1 ticks the box; 0 or any other value unticks it.
        viewModel.uc.strongPushStatusEvent.observe(this, status -> binding.strongPushCheckBox.setChecked(status == 1));
        viewModel.uc.signStatusEvent.observe(this,
                downFlag -> binding.pharmacistSignText.setVisibility(downFlag ? View.VISIBLE : View.GONE));
    }

    private void showLogoutDialog() {
        final JYDialog dialog = new JYDialog(mContext, null, true);
        dialog.setTitleIsVisible(false);
        dialog.setContent("确认退出登录？");
        dialog.setRightButtonTextColor(ResourceUtils.getColor(mContext, R.color.color_E02E24));
        dialog.setLeftText("取消", view -> dialog.dismiss());
        // The dialog closes as soon as the logout request is started, not when it completes.
        dialog.setRightText("确认", view -> {
            viewModel.requestLogout();
            dialog.dismiss();
        }).show();
    }
}
