/*
 * Registration screen wired to the view_pharmacist_regist layout and the viewModel binding
 * variable, with a RegisterViewModel backed by a new LoginModel. Its only observer switches the
 * title text background between the checked and unchecked drawables as pSwitchEvent changes.
 */
package com.normeno.app.saas.pharmacist.ui.view.login;

import androidx.lifecycle.Observer;
import android.os.Bundle;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.PharmacistActivity;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.model.login.LoginModel;
import com.normeno.app.saas.pharmacist.ui.viewmodel.login.RegisterViewModel;

import unnamed.RegisterBinding;

public class RegisterActivity extends PharmacistActivity<RegisterBinding, RegisterViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.view_pharmacist_regist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public RegisterViewModel initViewModel() {
        return new RegisterViewModel(getApplication(), new LoginModel());
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Reads the LiveData's current value rather than the aBoolean argument delivered
                // to the callback.
                if (viewModel.uc.pSwitchEvent.getValue()) {
                    binding.titleText.setBackgroundResource(R.drawable.cb_checked);
                } else {
                    binding.titleText.setBackgroundResource(R.drawable.cb_unchecked);
                }
            }
        });
    }
}
