/*
 * Adds a name input to the login logic for the registration screen, keeping every inherited field,
 * command and request. Its only extra state is the name line color, which starts gray after the
 * parent constructor finishes.
 */
package com.normeno.app.saas.pharmacist.ui.viewmodel.login;

import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import android.app.Application;

import androidx.databinding.ObservableInt;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.model.login.LoginModel;


public class RegisterViewModel extends LoginViewModel {
    public ObservableInt nameLineColor = new ObservableInt();

    public RegisterViewModel(Application application, LoginModel model) {
        super(application, model);
        nameLineColor.set(getApplication().getResources().getColor(R.color.color_line_gray));
    }

    /**
     * Focus turns the name line to the accent color and blur returns it to gray.
     */
    public BindingCommand<Boolean> onNameFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isFocus) {
            if (isFocus) {
                nameLineColor.set(getApplication().getResources().getColor(R.color.color_accent));
            } else {
                nameLineColor.set(getApplication().getResources().getColor(R.color.color_line_gray));
            }
        }
    });
}
