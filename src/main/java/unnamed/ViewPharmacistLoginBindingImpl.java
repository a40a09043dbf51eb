/*
 * Binds the pharmacist login screen to a LoginViewModel. It routes clicks, focus changes, text
 * changes and a checkbox to the view model's commands, and pushes ten observable values (icons,
 * texts, colors, flags, login type) back onto the views. Each observable change, view-model swap
 * or full invalidation sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, reads only the values whose bits are set, and applies them. Observables
 * sit in ten numbered slots, and each slot number, its onFieldChange case and its dirty bit must
 * stay aligned: for example, slot 3 is pwLineColor with bit 0x8.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.ui.viewmodel.login.LoginViewModel;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Views passed to the super constructor are reached here through inherited fields such as
 * serviceCheckBox. Only the five views the base constructor does not take are declared in this
 * class.
 */
public class ViewPharmacistLoginBindingImpl extends ViewPharmacistLoginBinding {

    /**
     * There are no included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions get fixed slots 22 to 25 in the bindings array,
     * after the slots of the bound views. These numbers must match the indices 22 to 25 read in
     * the private constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_prefix, 22);
        sViewsWithIds.put(R.id.tv_subtitle, 23);
        sViewsWithIds.put(R.id.tv_title, 24);
        sViewsWithIds.put(R.id.tv_agree_prefix, 25);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Group passwordLoginGroup;
    @NonNull
    public final TextView registerText;
    @NonNull
    public final View phoneLineView;
    @NonNull
    public final View pictureCodeLineView;

    /**
     * mapBindings walks root and returns 26 slots, 0 to 25, so 25 is the highest index the private
     * constructor may read. Changing the layout means changing this count together with every
     * index below.
     */
    public ViewPharmacistLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to super is the number of observable slots, matching localFieldId 0 to 9 in
     * onFieldChange and updateRegistration. Each bindings[i] cast must match the view type at that
     * slot, or a ClassCastException is thrown here.
     */
    private ViewPharmacistLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.CheckBox) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (EditText) bindings[7]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (EditText) bindings[11]
            , (ImageView) bindings[6]
            , (ImageView) bindings[12]
            , (TextView) bindings[17]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[1]
            , (TextView) bindings[22]
            , (TextView) bindings[25]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[15]
            , (View) bindings[8]
            , (View) bindings[13]
            );
        // Each bound view's tag is cleared once the view is held in a field. Fields declared in
        // this class are not set by super, so each one is assigned from the array just before its
        // tag is cleared.
        this.serviceCheckBox.setTag(null);
        this.codeLoginGroup.setTag(null);
        this.codeEditText.setTag(null);
        this.phoneEditText.setTag(null);
        this.pictureCodeEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.pictureCodeImageView.setTag(null);
        this.showPwImageView.setTag(null);
        this.loginButton.setTag(null);
        this.changeEnvironmentButton.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.passwordLoginGroup = (androidx.constraintlayout.widget.Group) bindings[14];
        this.passwordLoginGroup.setTag(null);
        this.registerText = (TextView) bindings[21];
        this.registerText.setTag(null);
        this.phoneLineView = (View) bindings[3];
        this.phoneLineView.setTag(null);
        this.pictureCodeLineView = (View) bindings[5];
        this.pictureCodeLineView.setTag(null);
        this.sendCodeButton.setTag(null);
        this.forgetPwButton.setTag(null);
        this.privacyTextView.setTag(null);
        this.serviceTextView.setTag(null);
        this.switchLoginTypeTextView.setTag(null);
        this.codeLineView.setTag(null);
        this.pwLineView.setTag(null);
        // mDirtyFlags starts as all ones from its initializer; invalidateAll narrows it to 0x800
        // and requests a rebind. The first executeBindings then runs every block even before any
        // view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning exactly 0x800 (flag 11) replaces any pending bits rather than adding
                // to them. Each mask tested in executeBindings contains 0x800, so this single bit
                // forces a full pass.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; any set bit means a pass is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the state unchanged and returns
        // false, so the caller learns the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // The field is written before the flag, so a pass started by the flag sees the new view
        // model. Bit 0x400 makes every block in executeBindings re-read from the new object, which
        // also re-points all ten observable slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. Each
        // case casts to the type registered in that slot and returns whether a rebind is needed;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPwIcon((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginType((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSendCodeText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPwLineColor((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelCodeLineColor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelSendTextColor((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelIsShowPwIcon((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelPictureCodeLineColor((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelSendClickable((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelPhoneLineColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and returns true. Any other fieldId returns false and leaves the
     * flags as they are, and the nine handlers below follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangeViewModelShowPwIcon(ObservableField<Drawable> ViewModelShowPwIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches the block that computes both group visibilities, the forget-password
     * visibility and the switch text, not just one view.
     */
    private boolean onChangeViewModelLoginType(ObservableInt ViewModelLoginType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendCodeText(ObservableField<String> ViewModelSendCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwLineColor(ObservableInt ViewModelPwLineColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeLineColor(ObservableInt ViewModelCodeLineColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendTextColor(ObservableInt ViewModelSendTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowPwIcon(ObservableBoolean ViewModelIsShowPwIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPictureCodeLineColor(ObservableInt ViewModelPictureCodeLineColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is tested through mask 0xd00 and only toggles whether sendCodeButton is enabled.
     */
    private boolean onChangeViewModelSendClickable(ObservableBoolean ViewModelSendClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x200 is the highest observable bit; through mask 0xe00 it redraws only phoneLineView's
     * background.
     */
    private boolean onChangeViewModelPhoneLineColor(ObservableInt ViewModelPhoneLineColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied to a local and cleared inside the lock. A change that arrives during
        // this pass therefore sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at a default of false, 0 or null. Each read block and its apply block
        // below test the same mask, so a default is applied only when that block also ran. With a
        // null view model, these defaults are what reach the views.
        boolean viewModelSendClickableGet = false;
        int viewModelPhoneLineColorGet = 0;
        Drawable viewModelShowPwIconGetValue = null;
        int viewModelPwLineColorGet = 0;
        int viewModelSendTextColorGet = 0;
        String viewModelSendCodeTextGet = null;
        int viewModelCodeLineColorGet = 0;
        String viewModelLoginTypeGetViewModelShowPasswordLoginJavaLangStringViewModelShowCodeLogin = null;
        int codeLoginVisibility = 0;
        int passwordLoginVisibility = 0;
        BindingCommand viewModelSendCodeOnClickCommandGet = null;
        BindingCommand<String> viewModelOnCodeChangeCommandGet = null;
        BindingCommand<String> viewModelOnPictureCodeChangeCommandGet = null;
        BindingCommand<String> viewModelOnPhoneChangeCommandGet = null;
        BindingCommand<String> viewModelOnPwChangeCommandGet = null;
        BindingCommand viewModelLoginOnClickCommandGet = null;
        int viewModelPictureCodeLineColorGet = 0;
        int viewModelIsShowPwIconGetBoolean = 0;
        BindingCommand viewModelForgetPwClickCommandGet = null;
        BindingCommand viewModelChangeEnvirClickCommandGet = null;
        BindingCommand viewModelSwitchLoginTypeClickCommandGet = null;
        BindingCommand viewModelServiceOnClickCommandGet = null;
        BindingCommand viewModelPrivacyOnClickCommandGet = null;
        BindingCommand viewModelShowPwClickCommandGet = null;
        BindingCommand viewModelSendPictureCodeOnClickCommandGet = null;
        BindingCommand<Boolean> viewModelOnCodeFocusChangeCommandGet = null;
        BindingCommand viewModelRegisterOnClickCommandGet = null;
        BindingCommand<Boolean> viewModelOnPwFocusChangeCommandGet = null;
        BindingCommand<Boolean> viewModelOnPhoneFocusChangeCommandGet = null;
        BindingCommand<Boolean> viewModelOnPictureCodeFocusChangeCommandGet = null;
        BindingCommand<Boolean> viewModelServiceCbOnCheckedChangedCommandGet = null;

        LoginViewModel viewModel = mViewModel;
        // 0xfff covers flags 0 to 11; if none of them is set, nothing is read.
        if ((dirtyFlags & 0xfffL) != 0) {

            // The commands are plain fields, not observables, so they are re-read only when the
            // view model changed (0x400) or everything was invalidated (0x800).
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::sendCodeOnClickCommand
                        viewModelSendCodeOnClickCommandGet = viewModel.sendCodeOnClickCommand;
                        // read viewModel::onCodeFocusChangeCommand
                        viewModelOnCodeFocusChangeCommandGet = viewModel.onCodeFocusChangeCommand;
                        // read viewModel::changeEnvirClickCommand
                        viewModelChangeEnvirClickCommandGet = viewModel.changeEnvirClickCommand;
                        // read viewModel::onPwFocusChangeCommand
                        viewModelOnPwFocusChangeCommandGet = viewModel.onPwFocusChangeCommand;
                        // read viewModel::onPictureCodeChangeCommand
                        viewModelOnPictureCodeChangeCommandGet = viewModel.onPictureCodeChangeCommand;
                        // read viewModel::serviceOnClickCommand
                        viewModelServiceOnClickCommandGet = viewModel.serviceOnClickCommand;
                        // read viewModel::onPictureCodeFocusChangeCommand
                        viewModelOnPictureCodeFocusChangeCommandGet = viewModel.onPictureCodeFocusChangeCommand;
                        // read viewModel::sendPictureCodeOnClickCommand
                        viewModelSendPictureCodeOnClickCommandGet = viewModel.sendPictureCodeOnClickCommand;
                        // read viewModel::forgetPwClickCommand
                        viewModelForgetPwClickCommandGet = viewModel.forgetPwClickCommand;
                        // read viewModel::switchLoginTypeClickCommand
                        viewModelSwitchLoginTypeClickCommandGet = viewModel.switchLoginTypeClickCommand;
                        // read viewModel::showPwClickCommand
                        viewModelShowPwClickCommandGet = viewModel.showPwClickCommand;
                        // read viewModel::loginOnClickCommand
                        viewModelLoginOnClickCommandGet = viewModel.loginOnClickCommand;
                        // read viewModel::onPwChangeCommand
                        viewModelOnPwChangeCommandGet = viewModel.onPwChangeCommand;
                        // read viewModel::onPhoneFocusChangeCommand
                        viewModelOnPhoneFocusChangeCommandGet = viewModel.onPhoneFocusChangeCommand;
                        // read viewModel::toRegisterOnClickCommand
                        viewModelRegisterOnClickCommandGet = viewModel.toRegisterOnClickCommand;
                        // read viewModel::onCodeChangeCommand
                        viewModelOnCodeChangeCommandGet = viewModel.onCodeChangeCommand;
                        // read viewModel::privacyOnClickCommand
                        viewModelPrivacyOnClickCommandGet = viewModel.privacyOnClickCommand;
                        // read viewModel::serviceCbOnCheckedChangedCommand
                        viewModelServiceCbOnCheckedChangedCommandGet = viewModel.serviceCbOnCheckedChangedCommand;
                        // read viewModel::onPhoneChangeCommand
                        viewModelOnPhoneChangeCommandGet = viewModel.onPhoneChangeCommand;
                    }
            }
            // Each observable block runs on its own bit plus 0xc00. updateRegistration points slot
            // 0 at the current showPwIcon, so later changes of that object arrive at onFieldChange
            // as localFieldId 0.
            if ((dirtyFlags & 0xc01L) != 0) {
                    ObservableField<Drawable> viewModelShowPwIcon = null;

                    if (viewModel != null) {
                        // read viewModel::showPwIcon
                        viewModelShowPwIcon = viewModel.showPwIcon;
                    }
                    updateRegistration(0, viewModelShowPwIcon);

                    if (viewModelShowPwIcon != null) {
                        viewModelShowPwIconGetValue = viewModelShowPwIcon.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    ObservableInt viewModelLoginType = null;
                    int viewModelLoginTypeGet = 0;

                    if (viewModel != null) {
                        // read viewModel::loginType
                        viewModelLoginType = viewModel.loginType;
                    }
                    // With no view model or no loginType, the value stays 0, which selects code
                    // login.
                    updateRegistration(1, viewModelLoginType);

                    if (viewModelLoginType != null) {
                        viewModelLoginTypeGet = viewModelLoginType.get();
                    }

                    // login type 1 shows the password form, login type 0 the code form
                    boolean isPasswordLogin = viewModelLoginTypeGet == 1;
                    boolean isCodeLogin = viewModelLoginTypeGet == 0;
                if((dirtyFlags & 0xc02L) != 0) {
                    if(isPasswordLogin) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(isCodeLogin) {
                            dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    }
                }

                    // Worked values: loginType 1 makes the password group VISIBLE, the code group
                    // GONE and the switch text "验证码登录". loginType 0 gives the reverse with "密码登录".
                    // Any other value, such as 2, makes both groups GONE and shows "验证码登录".
                    passwordLoginVisibility = ((isPasswordLogin) ? (View.VISIBLE) : (View.GONE));
                    codeLoginVisibility = ((isCodeLogin) ? (View.VISIBLE) : (View.GONE));
                    viewModelLoginTypeGetViewModelShowPasswordLoginJavaLangStringViewModelShowCodeLogin = ((isCodeLogin) ? ("密码登录") : ("验证码登录"));
            }
            // A null sendCodeText, or a null value inside it, leaves the text null, and that null
            // is then passed to setText on sendCodeButton.
            if ((dirtyFlags & 0xc04L) != 0) {
                    ObservableField<String> viewModelSendCodeText = null;

                    if (viewModel != null) {
                        // read viewModel::sendCodeText
                        viewModelSendCodeText = viewModel.sendCodeText;
                    }
                    updateRegistration(2, viewModelSendCodeText);

                    if (viewModelSendCodeText != null) {
                        viewModelSendCodeTextGet = viewModelSendCodeText.get();
                    }
            }
            // The four line-color blocks share one shape: read the int, or keep 0 when the view
            // model or the observable is absent.
            if ((dirtyFlags & 0xc08L) != 0) {
                    ObservableInt viewModelPwLineColor = null;

                    if (viewModel != null) {
                        // read viewModel::pwLineColor
                        viewModelPwLineColor = viewModel.pwLineColor;
                    }
                    updateRegistration(3, viewModelPwLineColor);

                    if (viewModelPwLineColor != null) {
                        viewModelPwLineColorGet = viewModelPwLineColor.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    ObservableInt viewModelCodeLineColor = null;

                    if (viewModel != null) {
                        // read viewModel::codeLineColor
                        viewModelCodeLineColor = viewModel.codeLineColor;
                    }
                    updateRegistration(4, viewModelCodeLineColor);

                    if (viewModelCodeLineColor != null) {
                        viewModelCodeLineColorGet = viewModelCodeLineColor.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    ObservableInt viewModelSendTextColor = null;

                    if (viewModel != null) {
                        // read viewModel::sendTextColor
                        viewModelSendTextColor = viewModel.sendTextColor;
                    }
                    updateRegistration(5, viewModelSendTextColor);

                    if (viewModelSendTextColor != null) {
                        viewModelSendTextColorGet = viewModelSendTextColor.get();
                    }
            }
            // A missing observable leaves the flag false, so the password field gets the hidden
            // input type 129.
            if ((dirtyFlags & 0xc40L) != 0) {
                    ObservableBoolean viewModelIsShowPwIcon = null;
                    boolean viewModelIsShowPwIconGet = false;

                    if (viewModel != null) {
                        // read viewModel::isShowPwIcon
                        viewModelIsShowPwIcon = viewModel.isShowPwIcon;
                    }
                    updateRegistration(6, viewModelIsShowPwIcon);

                    if (viewModelIsShowPwIcon != null) {
                        viewModelIsShowPwIconGet = viewModelIsShowPwIcon.get();
                    }
                if((dirtyFlags & 0xc40L) != 0) {
                    if(viewModelIsShowPwIconGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read viewModel.isShowPwIcon.get() ? 1 : 129 (plain text or hidden password input)
                    viewModelIsShowPwIconGetBoolean = ((viewModelIsShowPwIconGet) ? (1) : (129));
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    ObservableInt viewModelPictureCodeLineColor = null;

                    if (viewModel != null) {
                        // read viewModel::pictureCodeLineColor
                        viewModelPictureCodeLineColor = viewModel.pictureCodeLineColor;
                    }
                    updateRegistration(7, viewModelPictureCodeLineColor);

                    if (viewModelPictureCodeLineColor != null) {
                        viewModelPictureCodeLineColorGet = viewModelPictureCodeLineColor.get();
                    }
            }
            // Mask 0xd00 is bit 0x100 plus the view-model and invalidate bits.
            if ((dirtyFlags & 0xd00L) != 0) {
                    ObservableBoolean viewModelSendClickable = null;

                    if (viewModel != null) {
                        // read viewModel::sendClickable
                        viewModelSendClickable = viewModel.sendClickable;
                    }
                    updateRegistration(8, viewModelSendClickable);

                    if (viewModelSendClickable != null) {
                        viewModelSendClickableGet = viewModelSendClickable.get();
                    }
            }
            // Mask 0xe00 is bit 0x200 plus 0xc00, the last of the ten observable reads.
            if ((dirtyFlags & 0xe00L) != 0) {
                    ObservableInt viewModelPhoneLineColor = null;

                    if (viewModel != null) {
                        // read viewModel::phoneLineColor
                        viewModelPhoneLineColor = viewModel.phoneLineColor;
                    }
                    updateRegistration(9, viewModelPhoneLineColor);

                    if (viewModelPhoneLineColor != null) {
                        viewModelPhoneLineColorGet = viewModelPhoneLineColor.get();
                    }
            }
        }
        // Commands are attached to views only on a view-model change or a full invalidation. With
        // a null view model, each adapter receives a null command.
        if ((dirtyFlags & 0xc00L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.serviceCheckBox, viewModelServiceCbOnCheckedChangedCommandGet);
            ViewAdapter.onFocusChangeCommand(this.codeEditText, viewModelOnCodeFocusChangeCommandGet);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.codeEditText, viewModelOnCodeChangeCommandGet);
            ViewAdapter.onFocusChangeCommand(this.phoneEditText, viewModelOnPhoneFocusChangeCommandGet);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.phoneEditText, viewModelOnPhoneChangeCommandGet);
            ViewAdapter.onFocusChangeCommand(this.pictureCodeEditText, viewModelOnPictureCodeFocusChangeCommandGet);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.pictureCodeEditText, viewModelOnPictureCodeChangeCommandGet);
            ViewAdapter.onFocusChangeCommand(this.passwordEditText, viewModelOnPwFocusChangeCommandGet);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.passwordEditText, viewModelOnPwChangeCommandGet);
            ViewAdapter.onClickCommand(this.pictureCodeImageView, viewModelSendPictureCodeOnClickCommandGet, false);
            ViewAdapter.onClickCommand(this.showPwImageView, viewModelShowPwClickCommandGet, false);
            ViewAdapter.onClickCommand(this.loginButton, viewModelLoginOnClickCommandGet, false);
            ViewAdapter.onClickCommand(this.changeEnvironmentButton, viewModelChangeEnvirClickCommandGet, false);
            ViewAdapter.onClickCommand(this.registerText, viewModelRegisterOnClickCommandGet, false);
            ViewAdapter.onClickCommand(this.sendCodeButton, viewModelSendCodeOnClickCommandGet, false);
            ViewAdapter.onClickCommand(this.forgetPwButton, viewModelForgetPwClickCommandGet, false);
            ViewAdapter.onClickCommand(this.privacyTextView, viewModelPrivacyOnClickCommandGet, false);
            ViewAdapter.onClickCommand(this.serviceTextView, viewModelServiceOnClickCommandGet, false);
            ViewAdapter.onClickCommand(this.switchLoginTypeTextView, viewModelSwitchLoginTypeClickCommandGet, false);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // forgetPwButton shares the password group's visibility, so it appears only in
            // password login.
            this.codeLoginGroup.setVisibility(codeLoginVisibility);
            this.passwordLoginGroup.setVisibility(passwordLoginVisibility);
            this.forgetPwButton.setVisibility(passwordLoginVisibility);
            TextViewBindingAdapter.setText(this.switchLoginTypeTextView, viewModelLoginTypeGetViewModelShowPasswordLoginJavaLangStringViewModelShowCodeLogin);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // setInputType is applied only when the build SDK level is 3 or higher.
            if (getBuildSdkInt() >= 3) {
                this.passwordEditText.setInputType(viewModelIsShowPwIconGetBoolean);
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The drawable, possibly null, replaces the icon on showPwImageView.
            ImageViewBindingAdapter.setImageDrawable(this.showPwImageView, viewModelShowPwIconGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Each line color int is turned into a drawable background; with no view model the
            // color is 0.
            ViewBindingAdapter.setBackground(this.phoneLineView, Converters.convertColorToDrawable(viewModelPhoneLineColorGet));
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            ViewBindingAdapter.setBackground(this.pictureCodeLineView, Converters.convertColorToDrawable(viewModelPictureCodeLineColorGet));
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // sendCodeButton takes its enabled state, text and text color from three separate
            // observables with their own bits. A change to one of them rewrites only that
            // property.
            this.sendCodeButton.setEnabled(viewModelSendClickableGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.sendCodeButton, viewModelSendCodeTextGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.sendCodeButton.setTextColor(viewModelSendTextColorGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            ViewBindingAdapter.setBackground(this.codeLineView, Converters.convertColorToDrawable(viewModelCodeLineColorGet));
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // pwLineView is updated last. The apply blocks do not depend on each other, so their
            // order only decides which view is touched first.
            ViewBindingAdapter.setBackground(this.pwLineView, Converters.convertColorToDrawable(viewModelPwLineColorGet));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showPwIcon
        flag 1 (0x2L): viewModel.loginType
        flag 2 (0x4L): viewModel.sendCodeText
        flag 3 (0x8L): viewModel.pwLineColor
        flag 4 (0x10L): viewModel.codeLineColor
        flag 5 (0x20L): viewModel.sendTextColor
        flag 6 (0x40L): viewModel.isShowPwIcon
        flag 7 (0x80L): viewModel.pictureCodeLineColor
        flag 8 (0x100L): viewModel.sendClickable
        flag 9 (0x200L): viewModel.phoneLineColor
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.loginType.get() == 1 is false
        flag 13 (0x2000L): viewModel.loginType.get() == 1 is true
        flag 14 (0x4000L): viewModel.isShowPwIcon.get() is false
        flag 15 (0x8000L): viewModel.isShowPwIcon.get() is true
        flag 16 (0x10000L): viewModel.loginType.get() == 0 is false
        flag 17 (0x20000L): viewModel.loginType.get() == 0 is true
        flag 18 (0x40000L): viewModel.loginType.get() == 0 is false
        flag 19 (0x80000L): viewModel.loginType.get() == 0 is true
    flag mapping end*/
}
