/*
 * setToolbarViewModel stores the view model, and a titleText change reaches onFieldChange through
 * registration slot 0; both set dirty bits and ask for a rebind. executeBindings then snapshots
 * and clears the bits under the lock and reapplies only what they select.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normeno.app.saas.pharmacist.ui.viewmodel.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds layout_toolbar to its ToolbarViewModel: back runs backOnClick, the title shows titleText.
 * Dirty bits: 0x1 titleText, 0x2 the view model, 0x4 everything.
 */
public class ToolbarBindingImpl extends ToolbarBinding {
    private long mDirtyFlags = -1L;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 leftImg, 2 centerTv; with no id map, views are found by
        // their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, the one used for titleText.
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2]);
        root.setTag(null);
        leftImg.setTag(null);
        centerTv.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 0x4, which both masks in executeBindings
        // include, so the first pass applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so the view model can only be set through
        // setToolbarViewModel.
        return false;
    }

    @Override
    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        mToolbarViewModel = toolbarViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the whole field, fieldId 0, marks titleText dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel = mToolbarViewModel;
        ObservableField<String> titleField = viewModel == null ? null : viewModel.titleText;
        BindingCommand backOnClick = viewModel == null ? null : viewModel.backOnClick;
        // Registration runs on every pass, even with a null field, so slot 0 follows the current
        // view model's titleText and drops the previous one.
        updateRegistration(0, titleField);
        // Mask 0x6 leaves out 0x1: the click command depends on the view model only, not on
        // titleText.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.onClickCommand(leftImg, backOnClick, false);
        }
        // Example: a titleText change sets 0x1, and 0x1 & 0x7 is nonzero while 0x1 & 0x6 is zero,
        // so only the text is reset.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(centerTv, titleField == null ? null : titleField.get());
        }
    }
}
