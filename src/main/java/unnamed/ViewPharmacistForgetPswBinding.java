/*
 * Declares the forgot-password screen's binding: the generated subclass passes every bound view in
 * a fixed parameter order, the constructor keeps the inputs, icons, buttons and toolbar binding as
 * public final fields, and mViewModel holds the model that setViewModel installs.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.ui.viewmodel.login.ForgetPwViewModel;

/**
 * The binding class of view_pharmacist_forget_psw (ForgetPwViewModel), with the title bar's
 * binding as toolbar; its Impl is ViewPharmacistForgetPswBindingImpl. The three static labels found by id (password
 * rule, new password, repeat password) are taken but not kept: nothing reads them.
 */
public abstract class ViewPharmacistForgetPswBinding extends ViewDataBinding {
    public final EditText codeEdit;
    public final EditText ensurePwEdit;
    public final EditText phoneEdit;
    public final EditText pictureCodeEdit;
    public final EditText pwEdit;
    public final ToolbarBinding toolbar;
    public final ImageView pictureCodeImage;
    public final ImageView ensurePwImage;
    public final ImageView pwImage;
    public final TextView sendCodeButton;
    public final TextView submitButton;
    /**
     * Null until the subclass's setViewModel stores a model; readers must allow for null.
     */
    public ForgetPwViewModel mViewModel;

    /**
     * Parameter order must match the order in which the subclass passes views out of its bindings
     * array; swapping two views of the same type compiles but binds the wrong view.
     */
    protected ViewPharmacistForgetPswBinding(Object bindingComponent, View root, int localFieldCount,
            EditText codeEdit, EditText ensurePwEdit, EditText phoneEdit, EditText pictureCodeEdit, EditText pwEdit,
            ToolbarBinding toolbar, ImageView pictureCodeImage, ImageView ensurePwImage, ImageView pwImage,
            TextView pwRuleTextView, TextView sendCodeButton, TextView newPwLabelTextView,
            TextView ensurePwLabelTextView, TextView submitButton) {
        // localFieldCount sizes the superclass's table of observed fields, which the subclass
        // fills by slot number.
        super(bindingComponent, root, localFieldCount);
        this.codeEdit = codeEdit;
        this.ensurePwEdit = ensurePwEdit;
        this.phoneEdit = phoneEdit;
        this.pictureCodeEdit = pictureCodeEdit;
        this.pwEdit = pwEdit;
        this.toolbar = toolbar;
        this.pictureCodeImage = pictureCodeImage;
        this.ensurePwImage = ensurePwImage;
        this.pwImage = pwImage;
        this.sendCodeButton = sendCodeButton;
        this.submitButton = submitButton;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind; null clears every bound
     * value.
     */
    public abstract void setViewModel(ForgetPwViewModel viewModel);
}
