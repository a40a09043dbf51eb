/*
 * Binding for the forgot-password layout, linking a ForgetPwViewModel to five EditTexts, three
 * ImageViews, the send-code and submit views, and an included toolbar binding. Setters,
 * invalidateAll and onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears that mask, rereads just the model values the bits cover, moves
 * observer registrations to the current fields, and pushes the values into the views. The toolbar
 * binding is invalidated, given its view model and executed together with this one.
 */
package unnamed;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.ui.viewmodel.login.ForgetPwViewModel;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ViewPharmacistForgetPswBindingImpl extends ViewPharmacistForgetPswBinding {
    /**
     * The layout has 15 view slots; mapBindings fills an array of that size, and the constructor
     * picks the typed views out by index.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds;

    static {
        // The layout_toolbar include sits inside the view in slot 0 (the root LinearLayout), and
        // its binding goes into slot 11.
        sIncludes.setIncludes(0,
                new String[] {"layout_toolbar"},
                new int[] {11},
                new int[] {R.layout.layout_toolbar});
        // These three views have ids but no binding expressions; mapping them to slots 12 to 14
        // lets mapBindings find them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ensure_pw_label, 12);
        sViewsWithIds.put(R.id.tv_new_pw_label, 13);
        sViewsWithIds.put(R.id.tv_pw_rule, 14);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Bits 0x1 to 0x80 mark changes to the observables registered at local ids 0 to 7, 0x100 marks
     * a new view model and 0x200 marks a full invalidation. The starting value of all ones is
     * replaced by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ViewPharmacistForgetPswBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the inflated tree and returns the 15-slot array the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ViewPharmacistForgetPswBindingImpl(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        // 8 is the number of local observable ids (0 to 7) that onFieldChange handles. The indices
        // choose each view, for example bindings[4] for codeEdit and bindings[11] for the toolbar
        // binding.
        super(bindingComponent, root, 8 ,(android.widget.EditText) bindings[4] ,(android.widget.EditText) bindings[8] ,(android.widget.EditText) bindings[1] ,(android.widget.EditText) bindings[2] ,(android.widget.EditText) bindings[6] ,(ToolbarBinding) bindings[11] ,(android.widget.ImageView) bindings[3] ,(android.widget.ImageView) bindings[9] ,(android.widget.ImageView) bindings[7] ,(android.widget.TextView) bindings[14] ,(android.widget.TextView) bindings[5] ,(android.widget.TextView) bindings[13] ,(android.widget.TextView) bindings[12] ,(android.widget.TextView) bindings[10] );
        // Views are found through their layout tags, and clearing the tags afterwards frees setTag
        // for other uses.
        this.codeEdit.setTag(null);
        this.ensurePwEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.pictureCodeEdit.setTag(null);
        this.pwEdit.setTag(null);
        // Registering the toolbar as a contained binding links its lifecycle and pending state to
        // this one.
        setContainedBinding(this.toolbar);
        this.pictureCodeImage.setTag(null);
        this.ensurePwImage.setTag(null);
        this.pwImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendCodeButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // This schedules the first full bind, so every view is filled from the model once it is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not ORed. Every mask tested in executeBindings includes
                // 0x200, so this value alone rereads every field and rewires every listener.
                mDirtyFlags = 0x200L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has any dirty bit or the toolbar binding
            // reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for viewModel, matching notifyPropertyChanged(BR.viewModel). Any other id is
        // rejected by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((ForgetPwViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForgetPwViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings includes 0x100, so a new model causes a full reread on
            // the next pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to the included toolbar binding so its lifecycle-aware bindings use
        // the same owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each slot maps to one dirty
        // bit. For example, sendCodeText is registered at 2 and sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPwIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                // Slot 1 is the toolbar binding. Its bit 0x2 is outside mask 0x3fd, so such a
                // change reads nothing from the model and is handled only by the closing
                // executeBindingsOn(toolbar).
                return onChangeInclude((ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelSendCodeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCodeColor((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelShowEnsurePwIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelIsShowEnsurePwIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsShowPwIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelSendClickable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(ToolbarBinding Include, int fieldId) {
        // A fieldId of 0 means the whole object changed; any other property id returns false, and
        // nothing is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPwIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelShowPwIcon, int fieldId) {
        // Returning true marks this binding as needing a rebind for the showPwIcon change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendCodeText(androidx.databinding.ObservableField<java.lang.String> ViewModelSendCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeColor(androidx.databinding.ObservableInt ViewModelCodeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEnsurePwIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelShowEnsurePwIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowEnsurePwIcon(androidx.databinding.ObservableBoolean ViewModelIsShowEnsurePwIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowPwIcon(androidx.databinding.ObservableBoolean ViewModelIsShowPwIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendClickable(androidx.databinding.ObservableBoolean ViewModelSendClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and gets another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendCodeText = null;
        BindingCommand<String> viewModelOnPictureCodeChangeCommand = null;
        com.normeno.app.saas.pharmacist.ui.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;
        int viewModelCodeColor = 0;
        BindingCommand viewModelOnEnsurePwClickCommand = null;
        BindingCommand viewModelOnCodeClickCommand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowEnsurePwIcon0 = false;
        BindingCommand viewModelOnPictureCodeClickCommand = null;
        android.graphics.drawable.Drawable viewModelShowPwIcon = null;
        BindingCommand<String> viewModelOnPwChangeCommand = null;
        android.graphics.drawable.Drawable viewModelShowEnsurePwIcon = null;
        int viewModelIsShowEnsurePwIcon1 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowPwIcon2 = false;
        BindingCommand viewModelOnSubmitCommand = null;
        // The model is read once into a local, so this pass works on one model even if
        // setViewModel runs meanwhile; that call sets 0x100 again.
        com.normeno.app.saas.pharmacist.ui.viewmodel.login.ForgetPwViewModel viewModel = mViewModel;
        BindingCommand<String> viewModelOnEnsurePwChangeCommand = null;
        int viewModelIsShowPwIcon3 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSendClickable4 = false;
        BindingCommand<String> viewModelOnPhoneChangeCommand = null;
        BindingCommand<String> viewModelOnCodeChangeCommand = null;
        BindingCommand viewModelOnPwClickCommand = null;

        // 0x3fd is every bit of this binding except 0x2, so a change to the toolbar alone skips
        // reading the model.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // The commands and toolbarViewModel are plain fields with no observers, so they are
            // reread only for a new model or a full invalidation.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onPwClickCommand
                    viewModelOnPwClickCommand = viewModel.onPwClickCommand;
                    // read viewModel.onPwChangeCommand
                    viewModelOnPwChangeCommand = viewModel.onPwChangeCommand;
                    // read viewModel.onPhoneChangeCommand
                    viewModelOnPhoneChangeCommand = viewModel.onPhoneChangeCommand;
                    // read viewModel.onPictureCodeChangeCommand
                    viewModelOnPictureCodeChangeCommand = viewModel.onPictureCodeChangeCommand;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.onEnsurePwClickCommand
                    viewModelOnEnsurePwClickCommand = viewModel.onEnsurePwClickCommand;
                    // read viewModel.onCodeClickCommand
                    viewModelOnCodeClickCommand = viewModel.onCodeClickCommand;
                    // read viewModel.onPictureCodeClickCommand
                    viewModelOnPictureCodeClickCommand = viewModel.onPictureCodeClickCommand;
                    // read viewModel.onSubmitCommand
                    viewModelOnSubmitCommand = viewModel.onSubmitCommand;
                    // read viewModel.onEnsurePwChangeCommand
                    viewModelOnEnsurePwChangeCommand = viewModel.onEnsurePwChangeCommand;
                    // read viewModel.onCodeChangeCommand
                    viewModelOnCodeChangeCommand = viewModel.onCodeChangeCommand;
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<Drawable> viewModelShowPwIconField = null;

                    if (viewModel != null) {
                        // read viewModel.showPwIcon
                        viewModelShowPwIconField = viewModel.showPwIcon;
                    }
                    // The observer at slot 0 moves to this field, or is removed if the field is
                    // null, so later changes come back through onFieldChange case 0.
                    updateRegistration(0, viewModelShowPwIconField);

                    if (viewModelShowPwIconField != null) {
                        // If the field is missing, the drawable stays null and pwImage is cleared.
                        viewModelShowPwIcon = viewModelShowPwIconField.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<String> viewModelSendCodeTextField = null;

                    if (viewModel != null) {
                        // read viewModel.sendCodeText
                        viewModelSendCodeTextField = viewModel.sendCodeText;
                    }
                    // Re-registering at slot 2 sends later text changes to bit 0x4.
                    updateRegistration(2, viewModelSendCodeTextField);

                    if (viewModelSendCodeTextField != null) {
                        viewModelSendCodeText = viewModelSendCodeTextField.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableInt viewModelCodeColorField = null;

                    if (viewModel != null) {
                        // read viewModel.codeColor
                        viewModelCodeColorField = viewModel.codeColor;
                    }
                    // If the codeColor field is missing, the color stays 0.
                    updateRegistration(3, viewModelCodeColorField);

                    if (viewModelCodeColorField != null) {
                        viewModelCodeColor = viewModelCodeColorField.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<Drawable> viewModelShowEnsurePwIconField = null;

                    if (viewModel != null) {
                        // read viewModel.showEnsurePwIcon
                        viewModelShowEnsurePwIconField = viewModel.showEnsurePwIcon;
                    }
                    // Slot 4 follows showEnsurePwIcon, which feeds ensurePwImage.
                    updateRegistration(4, viewModelShowEnsurePwIconField);

                    if (viewModelShowEnsurePwIconField != null) {
                        viewModelShowEnsurePwIcon = viewModelShowEnsurePwIconField.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableBoolean viewModelIsShowEnsurePwIconField = null;

                    if (viewModel != null) {
                        // read viewModel.isShowEnsurePwIcon
                        viewModelIsShowEnsurePwIconField = viewModel.isShowEnsurePwIcon;
                    }
                    // Slot 5 follows the flag that switches ensurePwEdit between plain and
                    // password input.
                    updateRegistration(5, viewModelIsShowEnsurePwIconField);

                    if (viewModelIsShowEnsurePwIconField != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowEnsurePwIcon0 = viewModelIsShowEnsurePwIconField.get();
                    }
                if((dirtyFlags & 0x320L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowEnsurePwIcon0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // 1: visible text, 129: password text
                    viewModelIsShowEnsurePwIcon1 = androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowEnsurePwIcon0 ? 1 : 129;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableBoolean viewModelIsShowPwIconField = null;

                    if (viewModel != null) {
                        // read viewModel.isShowPwIcon
                        viewModelIsShowPwIconField = viewModel.isShowPwIcon;
                    }
                    // Slot 6 does the same for pwEdit.
                    updateRegistration(6, viewModelIsShowPwIconField);

                    if (viewModelIsShowPwIconField != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowPwIcon2 = viewModelIsShowPwIconField.get();
                    }
                if((dirtyFlags & 0x340L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowPwIcon2) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // 1: visible text, 129: password text
                    viewModelIsShowPwIcon3 = androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowPwIcon2 ? 1 : 129;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableBoolean viewModelSendClickableField = null;

                    if (viewModel != null) {
                        // read viewModel.sendClickable
                        viewModelSendClickableField = viewModel.sendClickable;
                    }
                    // If sendClickable is missing, the value stays false and the send-code view is
                    // disabled.
                    updateRegistration(7, viewModelSendClickableField);

                    if (viewModelSendClickableField != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSendClickable4 = viewModelSendClickableField.get();
                    }
            }
        }
        // Text watchers and click commands are attached only when the model is new or everything
        // is invalidated, not on each observable change.
        if ((dirtyFlags & 0x300L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.codeEdit, viewModelOnCodeChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.ensurePwEdit, viewModelOnEnsurePwChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.phoneEdit, viewModelOnPhoneChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.pictureCodeEdit, viewModelOnPictureCodeChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.pwEdit, viewModelOnPwChangeCommand);
            // The toolbar binding receives its own view model and sets its own dirty bits, which
            // the closing executeBindingsOn applies.
            this.toolbar.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.pictureCodeImage, viewModelOnPictureCodeClickCommand, false);
            ViewAdapter.onClickCommand(this.ensurePwImage, viewModelOnEnsurePwClickCommand, false);
            ViewAdapter.onClickCommand(this.pwImage, viewModelOnPwClickCommand, false);
            ViewAdapter.onClickCommand(this.sendCodeButton, viewModelOnCodeClickCommand, false);
            ViewAdapter.onClickCommand(this.submitButton, viewModelOnSubmitCommand, false);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // setInputType needs API level 3, hence the guard on the build SDK level.
            if(getBuildSdkInt() >= 3) {
                // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), so a false
                // flag masks the characters and a true flag shows plain text.
                this.ensurePwEdit.setInputType(viewModelIsShowEnsurePwIcon1);
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {

            if(getBuildSdkInt() >= 3) {
                // The same 1 or 129 choice, driven by isShowPwIcon, is applied to the first
                // password field.
                this.pwEdit.setInputType(viewModelIsShowPwIcon3);
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Runs only for a change at slot 4 or a new model, so unrelated changes do not reset
            // the icon.
            ImageViewBindingAdapter.setImageDrawable(this.ensurePwImage, viewModelShowEnsurePwIcon);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.pwImage, viewModelShowPwIcon);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // A missing sendCodeText field sets null text, which leaves the view empty.
            TextViewBindingAdapter.setText(this.sendCodeButton, viewModelSendCodeText);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // For example, sendClickable false while a countdown runs leaves the send-code view
            // untappable until it becomes true.
            this.sendCodeButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelSendClickable4);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The color is an ARGB int, so the default 0 from a missing field draws fully
            // transparent text.
            this.sendCodeButton.setTextColor(viewModelCodeColor);
        }
        // The toolbar runs last, so it binds in the same pass with the view model handed over
        // earlier.
        executeBindingsOn(toolbar);
    }
}
