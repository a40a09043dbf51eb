/*
 * Password-recovery screen built on the data-binding base activity with a ForgetPwViewModel backed
 * by a LoginModel. initData sets the title and requests a picture captcha. initViewObservable
 * subscribes to the view model's uc events. Those events update the captcha image, fill the
 * picture-code and SMS-code fields, and switch the send-code and submit buttons between their
 * enabled and disabled looks.
 */
package com.normeno.app.saas.pharmacist.ui.view.login;

import android.os.Bundle;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.PharmacistActivity;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.model.login.LoginModel;
import com.normeno.app.saas.pharmacist.ui.viewmodel.login.ForgetPwViewModel;

import unnamed.ViewPharmacistForgetPswBinding;

/**
 * 账户密码忘记页面
 */
public class ForgetPwActivity extends PharmacistActivity<ViewPharmacistForgetPswBinding, ForgetPwViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The layout's binding class is the activity's first type parameter.
        return R.layout.view_pharmacist_forget_psw;
    }

    @Override
    public int initVariableId() {
        // The binding variable that receives the view model.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //初始化标题
        viewModel.initTitle();
        //发送图片验证码请求
        viewModel.getVerifyPicture("");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //设置图片验证码图片
        viewModel.uc.pictureVerifyEvent.observe(this, bitmap -> binding.pictureCodeImage.setImageBitmap(bitmap));
        //设置获取短信验证码按钮是否可用
        viewModel.uc.codeClickableEvent.observe(this, aBoolean -> setCodeButtonBackground(aBoolean));
        //设置图形验证码
        viewModel.uc.pictureCodeEvent.observe(this, s -> binding.pictureCodeEdit.setText(s));
        //设置短信验证码
        viewModel.uc.codeEvent.observe(this, s -> binding.codeEdit.setText(s));
        //设置提交按钮是否可用
        viewModel.uc.submitEvent.observe(this, aBoolean -> setSubmitButtonState(aBoolean));
    }
    /**
     * 设置获取短信验证码背景图
     */
    private void setCodeButtonBackground(Boolean aBoolean) {
        // true shows the checked drawable to mark the send-code button as usable; false shows the
        // unchecked one.
        if (aBoolean) {
            binding.sendCodeButton.setBackgroundResource(R.drawable.cb_checked);
        } else {
            binding.sendCodeButton.setBackgroundResource(R.drawable.cb_unchecked);
        }
    }

    /**
     * 设置提交部分状态
     */
    private void setSubmitButtonState(Boolean aBoolean) {
        if (aBoolean) {
            // Enabled state and background follow the same flag, so a disabled button also looks
            // disabled.
            binding.submitButton.setEnabled(true);
            binding.submitButton.setBackgroundResource(R.drawable.bt_bg_default);
        } else {
            binding.submitButton.setEnabled(false);
            binding.submitButton.setBackgroundResource(R.drawable.bt_bg_unable);
        }
    }

    @Override
    public ForgetPwViewModel initViewModel() {
        // Each view model gets its own new LoginModel.
        LoginModel model = new LoginModel();
        return new ForgetPwViewModel(getApplication(), model);
    }
}
