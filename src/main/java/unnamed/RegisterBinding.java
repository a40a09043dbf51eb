/*
 * Data binding class for the pharmacist registration layout. It holds the layout's views as public
 * fields and offers static factories that inflate or bind that layout into an instance. Subclasses
 * supply setViewModel, and getViewModel reads the stored model.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.ui.viewmodel.login.RegisterViewModel;
import androidx.databinding.DataBindingUtil;

public abstract class RegisterBinding extends ViewDataBinding {

    public final EditText accountInput;

    public final EditText passwordInput;

    public final TextView sendCodeText;

    public final TextView loginLinkText;

    public final EditText confirmInput;

    public final TextView errorText;

    public final TextView protocolText;

    public final TextView titleText;

    public final View statusBar;

    /**
     * getViewModel returns this as is; it is null until a view model is assigned.
     */
    public RegisterViewModel mViewModel;

    /**
     * The view arguments are stored in this order, so callers must pass them in the order of the
     * matching fields. super receives the component, the root view and the observed field count.
     */
    public RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText accountInput, EditText passwordInput, TextView sendCodeText,
            TextView loginLinkText, EditText confirmInput, TextView errorText,
            TextView protocolText, TextView titleText, View statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.sendCodeText = sendCodeText;
        this.loginLinkText = loginLinkText;
        this.confirmInput = confirmInput;
        this.errorText = errorText;
        this.protocolText = protocolText;
        this.titleText = titleText;
        this.statusBar = statusBar;
    }

    public abstract void setViewModel(RegisterViewModel viewModel);

    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The overloads without a component delegate to the deprecated ones, passing
     * DataBindingUtil's default component.
     */
    public static RegisterBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Inflates view_pharmacist_regist under root for its layout parameters, and adds it to
        // root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        return (RegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_pharmacist_regist, root, attachToRoot, component);
    }

    @Deprecated
    public static RegisterBinding inflate(LayoutInflater inflater,
            Object component) {
        // With no parent, the root view's layout parameters from the XML are not applied, and the
        // view is not attached.
        return (RegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_pharmacist_regist, null, false, component);
    }

    @Deprecated
    public static RegisterBinding bind(View view, Object component) {
        // Binds a view already inflated from this layout instead of creating a new one.
        return (RegisterBinding) ViewDataBinding.bind(component, view, R.layout.view_pharmacist_regist);
    }
}
