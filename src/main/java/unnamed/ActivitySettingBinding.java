/*
 * Data binding for the settings screen. The constructor maps the tagged views and the included
 * toolbar, clears their tags and schedules a first bind. setVariable stores the view model and
 * marks it dirty. executeBindings then wires the four click commands and hands the toolbar its
 * view model. The flags are read and changed under the binding's lock, and the toolbar binding
 * keeps its own flags, which every method here passes on to it.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.ui.viewmodel.setting.SettingViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds activity_setting to SettingViewModel: the strong-push switch, the signature page, account
 * cancellation and logout run the view model's commands; the included title bar takes its
 * toolbarViewModel. Dirty bits: 0x1 the view model, 0x2 everything.
 */
public class ActivitySettingBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The root, slot 0, holds the include of layout_toolbar, whose binding fills slot 5.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);

    static {
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {5}, new int[] {R.layout.layout_toolbar});
    }

    public final CheckBox strongPushCheckBox;
    public final TextView pharmacistSignText;
    public final TextView closeAccountText;
    public final TextView logoutText;
    public final ToolbarBinding toolbar;
    public SettingViewModel mViewModel;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private ActivitySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        strongPushCheckBox = (CheckBox) bindings[1];
        pharmacistSignText = (TextView) bindings[2];
        closeAccountText = (TextView) bindings[3];
        logoutText = (TextView) bindings[4];
        toolbar = (ToolbarBinding) bindings[5];
        setContainedBinding(toolbar);
        // Clears the view tags of slots 0 to 4; slot 5 is a binding, not a View.
        for (int i = 0; i < 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included toolbar binding keeps its own flags, so it has to be invalidated as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; returning false tells the caller this layout does not
        // know the id.
        if (variableId != BR.viewModel) {
            return false;
        }
        // Any other object type throws ClassCastException. A null sets the dirty bit, but
        // executeBindings then skips, so the views keep their last bindings.
        mViewModel = (SettingViewModel) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel viewModel = mViewModel;
        // Any dirty bit rebinds all four commands. With a null view model, the listeners set
        // before stay in place.
        if (dirtyFlags != 0 && viewModel != null) {
            // false turns throttling off, so every click runs its command.
            ViewAdapter.onClickCommand(strongPushCheckBox, viewModel.changePushStatusOnClickCommand, false);
            ViewAdapter.onClickCommand(pharmacistSignText, viewModel.pharmacistSignOnClickCommand, false);
            ViewAdapter.onClickCommand(closeAccountText, viewModel.closeAccountOnClickCommand, false);
            ViewAdapter.onClickCommand(logoutText, viewModel.exitOnClickCommand, false);
            toolbar.setToolbarViewModel(viewModel.toolbarViewModel);
        }
        // This runs even when nothing here was dirty, so the toolbar's own changes still get
        // bound.
        executeBindingsOn(toolbar);
    }
}
