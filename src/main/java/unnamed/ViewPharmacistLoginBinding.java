/*
 * Declares the login screen's binding: the generated subclass passes every view in a fixed
 * parameter order, and the constructor keeps seventeen of them as public final fields for screen
 * code to read and change, such as the input fields, the agreement checkbox, the buttons and
 * links, a ConstraintLayout group and two plain line views. mViewModel holds the LoginViewModel,
 * and installing it is left to the subclass through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.ui.viewmodel.login.LoginViewModel;

/**
 * The binding class of view_pharmacist_login (LoginViewModel); its Impl is ViewPharmacistLoginBindingImpl. The four
 * static texts found by id (title, subtitle, phone prefix, agreement prefix) are taken but not
 * kept: nothing reads them.
 */
public abstract class ViewPharmacistLoginBinding extends ViewDataBinding {
    public final CheckBox serviceCheckBox;
    /**
     * A ConstraintLayout Group applies its visibility to all the views it references, so changing
     * this one field shows or hides them together.
     */
    public final Group codeLoginGroup;
    public final EditText codeEditText;
    public final EditText phoneEditText;
    public final EditText pictureCodeEditText;
    public final EditText passwordEditText;
    public final ImageView pictureCodeImageView;
    public final ImageView showPwImageView;
    public final TextView loginButton;
    public final TextView changeEnvironmentButton;
    public final TextView sendCodeButton;
    public final TextView forgetPwButton;
    public final TextView privacyTextView;
    public final TextView serviceTextView;
    public final TextView switchLoginTypeTextView;
    public final View codeLineView;
    public final View pwLineView;
    /**
     * Null until the subclass sets a model, so any code that reads it must allow for null.
     */
    public LoginViewModel mViewModel;

    /**
     * Eleven TextView parameters run in a row here, so an argument passed in the wrong order still
     * compiles and silently binds the wrong view; the order must match what the subclass passes.
     */
    protected ViewPharmacistLoginBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox serviceCheckBox, Group codeLoginGroup, EditText codeEditText, EditText phoneEditText,
            EditText pictureCodeEditText, EditText passwordEditText, ImageView pictureCodeImageView,
            ImageView showPwImageView, TextView loginButton, TextView titleTextView, TextView subtitleTextView,
            TextView changeEnvironmentButton, TextView phonePrefixTextView, TextView agreePrefixTextView,
            TextView sendCodeButton, TextView forgetPwButton, TextView privacyTextView, TextView serviceTextView,
            TextView switchLoginTypeTextView, View codeLineView, View pwLineView) {
        // localFieldCount sizes the superclass's table of observed fields, which the subclass
        // registers into by slot number.
        super(bindingComponent, root, localFieldCount);
        this.serviceCheckBox = serviceCheckBox;
        this.codeLoginGroup = codeLoginGroup;
        this.codeEditText = codeEditText;
        this.phoneEditText = phoneEditText;
        this.pictureCodeEditText = pictureCodeEditText;
        this.passwordEditText = passwordEditText;
        this.pictureCodeImageView = pictureCodeImageView;
        this.showPwImageView = showPwImageView;
        this.loginButton = loginButton;
        this.changeEnvironmentButton = changeEnvironmentButton;
        this.sendCodeButton = sendCodeButton;
        this.forgetPwButton = forgetPwButton;
        this.privacyTextView = privacyTextView;
        this.serviceTextView = serviceTextView;
        this.switchLoginTypeTextView = switchLoginTypeTextView;
        this.codeLineView = codeLineView;
        this.pwLineView = pwLineView;
    }

    /**
     * Subclasses store the given model and schedule a rebind, so the views pick up its values on
     * the next binding pass.
     */
    public abstract void setViewModel(LoginViewModel viewModel);
}
