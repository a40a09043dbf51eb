/*
 * Connects a profile screen's views to a MineViewModel. Six observable string fields feed the
 * name, hospital, version, audit-count and head-icon views, and three click commands drive the
 * logout, prescription and setting views. Changes are recorded as bits in dirtyFlags: bits 1
 * through 32 each mark one observable field, 64 marks a new view model and 128 marks a full
 * refresh. Setters and field callbacks only set bits and request a rebind, and executeBindings
 * later takes and clears the bits and rewrites only the views whose masks match. Field listeners
 * are attached inside executeBindings through updateRegistration, so a new model's fields are
 * watched only after its first binding pass.
 */
package unnamed;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.ui.viewmodel.main.MineViewModel;
import com.normeno.app.saas.pharmacist.widget.RoundAngleImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentMineBindingImpl extends FragmentMineBinding {
    /**
     * There are no included layouts, so null is what mapBindings receives for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 15 of the bindings array, for views that carry ids but have no
     * binding expressions; it is filled once by the static block below.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 128.
     * Every read and write of it happens under this object's lock.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public final TextView nameText;

    public final TextView hospitalText;

    static {
        VIEWS_WITH_IDS.put(R.id.tv_mine_title, 10);
        VIEWS_WITH_IDS.put(R.id.tv_version_label, 11);
        VIEWS_WITH_IDS.put(R.id.tv_month_label, 12);
        VIEWS_WITH_IDS.put(R.id.tv_total_label, 13);
        VIEWS_WITH_IDS.put(R.id.tv_role_label, 14);
        VIEWS_WITH_IDS.put(R.id.tv_service_hotline, 15);
    }

    public FragmentMineBindingImpl(DataBindingComponent component, View root) {
        // mapBindings walks the root view tree and fills a 16-slot array: slot 0 holds the root,
        // and slots 10 to 15 hold the id-only views listed above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, sIncludes, VIEWS_WITH_IDS));
    }

    private FragmentMineBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 6 is the count of local observable fields, matching registration ids 0 to 5 used by
        // updateRegistration and onFieldChange; the array slots are passed in the order of the
        // base class parameters.
        super(component, root, 6,
                (RoundAngleImageView) bindings[1], (TextView) bindings[10], (TextView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[11],
                (TextView) bindings[4], (TextView) bindings[6],
                (TextView) bindings[8], (TextView) bindings[15], (TextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view once lookup is done.
        this.rootLayout.setTag(null);

        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);

        this.hospitalText = (TextView) bindings[3];
        this.hospitalText.setTag(null);

        // Views assigned by the base class from the bindings array get the same tag clearing.
        this.headIconImage.setTag(null);
        this.logoutText.setTag(null);
        this.totalAuditCountText.setTag(null);
        this.monthAuditCountText.setTag(null);
        this.prescriptionText.setTag(null);
        this.settingText.setTag(null);
        this.versionText.setTag(null);

        // Stores this binding on the root view so it can later be found from that view.
        this.setRootTag(root);

        // Forces the first pass to bind every view, because no view model has set any bits yet.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR because 128 alone matches every mask in
            // executeBindings. For example, 128 & 0xc1 is nonzero, so the month count is read
            // again.
            this.dirtyFlags = 128;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means the views may still differ from the model state, including 128
            // right after construction.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false so the caller can
        // tell it was ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((MineViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MineViewModel model) {
        // A null model is allowed, and executeBindings then hands null text, a null image URI and
        // null commands to the view adapters.
        this.mViewModel = model;
        synchronized (this) {
            // Bit 64 is in every mask, so a new model causes all six fields and three commands to
            // be read again.
            this.dirtyFlags |= 64;
        }
        // Reports the viewModel property change to observers of this binding before the rebind is
        // requested.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the month count, 1 the
        // hospital, 2 the name, 3 the version, 4 the total count and 5 the head icon. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelMonthAuditCount((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeViewModelHospitalField((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeViewModelNameField((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangeViewModelVersionField((ObservableField<String>) object, fieldId);
            case 4:
                return this.onChangeViewModelTotalAuditCount((ObservableField<String>) object, fieldId);
            case 5:
                return this.onChangeViewModelHeadIcon((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMonthAuditCount(ObservableField<String> observable, int fieldId) {
        // fieldId 0 means the whole object changed, which is what ObservableField.set reports.
        // Returning true tells the base class to request a rebind, and other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                // Marks only the month count, so the next pass rewrites just the month-count view.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHospitalField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 falls under mask 0xc2, which covers only the hospital read and view.
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNameField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 falls under mask 0xc4, which covers only the name.
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVersionField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 8 falls under mask 0xc8, which covers only the version.
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalAuditCount(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 16 falls under mask 0xd0, which covers only the total count.
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeadIcon(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 32 falls under mask 0xe0, which covers only the head icon.
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change that arrives mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals stay null unless their block runs. Views whose masks miss are never touched, so
        // those nulls are never written.
        String viewModelMonthAuditCountGet = null;
        ObservableField<String> viewModelMonthAuditCount = null;
        java.lang.String viewModelNameFieldGet = null;
        java.lang.String viewModelVersionFieldGet = null;
        ObservableField<String> viewModelHospitalField = null;
        java.lang.String viewModelTotalAuditCountGet = null;
        ObservableField<String> viewModelNameField = null;
        BindingCommand viewModelPrescriptionOnClickCommand = null;
        // Reads the model once, so the whole pass works against a single model even if
        // setViewModel runs meanwhile.
        MineViewModel viewModel = this.mViewModel;
        java.lang.String viewModelHeadIconGet = null;
        ObservableField<String> viewModelVersionField = null;
        ObservableField<String> viewModelTotalAuditCount = null;
        BindingCommand viewModelLogoutOnClickCommand = null;
        ObservableField<String> viewModelHeadIcon = null;
        BindingCommand viewModelSettingOnClickCommand = null;
        java.lang.String viewModelHospitalFieldGet = null;

        // if variable group bit-field is used and bit is marked dirty
        if ((dirtyFlags & 0xc1L) != 0) {
            // read viewModel != null ? viewModel != null ? viewModel.monthAuditCount : null : null
            viewModelMonthAuditCount = (viewModel != null) ? viewModel.monthAuditCount : null;

            // Moves the slot 0 listener onto the field the model holds now, dropping any listener
            // on an earlier field object; with a null model the slot ends up unregistered.
            this.updateRegistration(0, viewModelMonthAuditCount);


            // read viewModel != null ? viewModel != null ? viewModel.monthAuditCount.get() : null : null
            viewModelMonthAuditCountGet = (viewModelMonthAuditCount != null) ? viewModelMonthAuditCount.get() : null;
        }
        // if variable group bit-field is used and bit is marked dirty
        if ((dirtyFlags & 0xc2L) != 0) {
            // read viewModel != null ? viewModel != null ? viewModel.hospitalField : null : null
            viewModelHospitalField = (viewModel != null) ? viewModel.hospitalField : null;

            this.updateRegistration(1, viewModelHospitalField);


            // read viewModel != null ? viewModel != null ? viewModel.hospitalField.get() : null : null
            viewModelHospitalFieldGet = (viewModelHospitalField != null) ? viewModelHospitalField.get() : null;
        }
        // if variable group bit-field is used and bit is marked dirty
        if ((dirtyFlags & 0xc4L) != 0) {
            // read viewModel != null ? viewModel != null ? viewModel.nameField : null : null
            viewModelNameField = (viewModel != null) ? viewModel.nameField : null;

            this.updateRegistration(2, viewModelNameField);


            // read viewModel != null ? viewModel != null ? viewModel.nameField.get() : null : null
            viewModelNameFieldGet = (viewModelNameField != null) ? viewModelNameField.get() : null;
        }
        // if variable group bit-field is used and bit is marked dirty
        if ((dirtyFlags & 0xc8L) != 0) {
            // read viewModel != null ? viewModel != null ? viewModel.versionField : null : null
            viewModelVersionField = (viewModel != null) ? viewModel.versionField : null;

            this.updateRegistration(3, viewModelVersionField);


            // read viewModel != null ? viewModel != null ? viewModel.versionField.get() : null : null
            viewModelVersionFieldGet = (viewModelVersionField != null) ? viewModelVersionField.get() : null;
        }
        // if variable group bit-field is used and bit is marked dirty
        if ((dirtyFlags & 0xd0L) != 0) {
            // read viewModel != null ? viewModel != null ? viewModel.totalAuditCount : null : null
            viewModelTotalAuditCount = (viewModel != null) ? viewModel.totalAuditCount : null;

            this.updateRegistration(4, viewModelTotalAuditCount);


            // read viewModel != null ? viewModel != null ? viewModel.totalAuditCount.get() : null : null
            viewModelTotalAuditCountGet = (viewModelTotalAuditCount != null) ? viewModelTotalAuditCount.get() : null;
        }
        // if variable group bit-field is used and bit is marked dirty
        if ((dirtyFlags & 0xe0L) != 0) {
            // read viewModel != null ? viewModel != null ? viewModel.headIcon : null : null
            viewModelHeadIcon = (viewModel != null) ? viewModel.headIcon : null;

            // For example, after only the head icon changes the flags are 0x20. Since 0x20 & 0xe0
            // is nonzero, only this read and the image update run.
            this.updateRegistration(5, viewModelHeadIcon);


            // read viewModel != null ? viewModel != null ? viewModel.headIcon.get() : null : null
            viewModelHeadIconGet = (viewModelHeadIcon != null) ? viewModelHeadIcon.get() : null;
        }
        // if variable group bit-field is used and bit is marked dirty
        if ((dirtyFlags & 0xc0L) != 0) {

            // read viewModel != null ? viewModel != null ? viewModel.logoutOnClickCommand : null : null
            viewModelLogoutOnClickCommand = (viewModel != null) ? viewModel.logoutOnClickCommand : null;
            // read viewModel != null ? viewModel != null ? viewModel.prescriptionOnClickCommand : null : null
            viewModelPrescriptionOnClickCommand = (viewModel != null) ? viewModel.prescriptionOnClickCommand : null;
            // read viewModel != null ? viewModel != null ? viewModel.settingOnClickCommand : null : null
            viewModelSettingOnClickCommand = (viewModel != null) ? viewModel.settingOnClickCommand : null;
        }
        // View updates come after all reads, and each one uses the same mask as its read block, so
        // it always writes a value fetched in this pass.
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelNameFieldGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.hospitalText, viewModelHospitalFieldGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Loads the head-icon URI string into the image view through the image adapter.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.headIconImage, viewModelHeadIconGet, 0);
        }
        // Commands are not observable, so they have no bit of their own and change only with a new
        // model or a full refresh, mask 0xc0.
        if ((dirtyFlags & 0xc0L) != 0) {

            ViewAdapter.onClickCommand(this.logoutText, viewModelLogoutOnClickCommand, false);
            ViewAdapter.onClickCommand(this.prescriptionText, viewModelPrescriptionOnClickCommand, false);
            ViewAdapter.onClickCommand(this.settingText, viewModelSettingOnClickCommand, false);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.totalAuditCountText, viewModelTotalAuditCountGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.monthAuditCountText, viewModelMonthAuditCountGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.versionText, viewModelVersionFieldGet);
        }
    }
}
