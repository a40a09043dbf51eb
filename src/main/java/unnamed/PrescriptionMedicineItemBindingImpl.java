/*
 * Binds a prescription medicine item view model to a row of three text views. A change to the view
 * model or to its observable entity sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the flags, reads the entity's fields and writes three
 * joined strings to the name, spec and usage views. The entity listener is registered again on
 * every pass, so setting a new view model also moves the observation to its entity.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.bean.PrescriptionMedicineBean;
import com.normeno.app.saas.pharmacist.model.main.PrescriptionMedicineItemViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PrescriptionMedicineItemBindingImpl extends PrescriptionMedicineItemBinding {

    /**
     * Both are null: the layout has no included layouts and no views mapped by id alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * The root and three text views, taken from the bindings array by index in the private
     * constructor.
     */
    public final LinearLayout llRoot;
    public final TextView tvName;
    public final TextView tvSpec;
    public final TextView tvUsage;
    // bit 0: viewModel.entity, bit 1: viewModel, bit 2: invalidate all
    public long mDirtyFlags = -1L;

    /**
     * mapBindings collects the 4 bound views under root into the array that the private
     * constructor reads.
     */
    public PrescriptionMedicineItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that every writer of mDirtyFlags holds, so a bit set on another
        // thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit; executeBindings tests all bits together, so any
            // nonzero value triggers the full rebind.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelEntity(((ObservableField<PrescriptionMedicineBean>) object), fieldId);
    }

    private boolean onChangeViewModelEntity(ObservableField<PrescriptionMedicineBean> viewModelEntity, int fieldId) {
        // Only fieldId 0 marks the entity dirty; returning false for other ids means the framework
        // starts no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String tvUsageViewModelDirectionsJavaLangStringAnd = null;
        String tvUsageViewModelDirections = null;
        java.lang.String viewModelOneText = null;
        java.lang.String tvSpecViewModelAttributeSpecification = null;
        PrescriptionMedicineBean viewModelEntityGet = null;
        String tvUsageViewModelUseFrequency = null;
        String viewModelNum = null;
        ObservableField<PrescriptionMedicineBean> viewModelEntity = null;
        String tvNameViewModelProductName = null;
        String tvNameViewModelNumJavaLangStringProductName = null;
        java.lang.String viewModelEntityGetSingleUnit = null;
        java.lang.String viewModelEntityGetQuantity = null;
        java.lang.String viewModelEntityGetSingleDoseValue = null;
        java.lang.String tvSpecViewModelAttributeSpecificationJavaLangStringAndViewModelEntityGetQuantity = null;
        java.lang.String tvUsageViewModelDirectionsJavaLangStringAndViewModelOneTextViewModelEntityGetSingleDoseValueViewModelEntityGetSingleUnitJavaLangStringAndTvUsageViewModelUseFrequency = null;
        // Taking and clearing the flags under the lock means a change during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrescriptionMedicineItemViewModel viewModel = mViewModel;

        // The mask 0x7 covers all three flag bits, so any change recomputes all three texts.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, the entity, the one-text and the number all stay null.
                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.getOneText()
                    viewModelOneText = viewModel.getOneText();
                    // read viewModel.getNum()
                    viewModelNum = viewModel.getNum();
                }
                // Moves the entity listener to the current field object, or drops it when that is
                // null, so a later entity.set reaches onFieldChange.
                updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }


                // A null entity leaves the seven field strings null, and Java string concatenation
                // below writes each of them as the text null.
                if (viewModelEntityGet != null) {
                    // read viewModel.entity.get().productName
                    tvNameViewModelProductName = viewModelEntityGet.productName;
                    // read viewModel.entity.get().singleUnit
                    viewModelEntityGetSingleUnit = viewModelEntityGet.singleUnit;
                    // read viewModel.entity.get().directions
                    tvUsageViewModelDirections = viewModelEntityGet.directions;
                    // read viewModel.entity.get().quantity
                    viewModelEntityGetQuantity = viewModelEntityGet.quantity;
                    // read viewModel.entity.get().singleDoseValue
                    viewModelEntityGetSingleDoseValue = viewModelEntityGet.singleDoseValue;
                    // read viewModel.entity.get().attributeSpecification
                    tvSpecViewModelAttributeSpecification = viewModelEntityGet.attributeSpecification;
                    // read viewModel.entity.get().useFrequency
                    tvUsageViewModelUseFrequency = viewModelEntityGet.useFrequency;
                }


                    // read viewModel.getNum() + viewModel.entity.get().productName
                    tvNameViewModelNumJavaLangStringProductName = (viewModelNum) + (tvNameViewModelProductName);
                    // read viewModel.entity.get().directions + ","
                    tvUsageViewModelDirectionsJavaLangStringAnd = (tvUsageViewModelDirections) + (",");
                    // read viewModel.entity.get().attributeSpecification + "*"
                    java.lang.String tvSpecViewModelAttributeSpecificationJavaLangStringAnd = (tvSpecViewModelAttributeSpecification) + ("*");
                    // read viewModel.entity.get().directions + "," + viewModel.getOneText()
                    java.lang.String tvUsageViewModelDirectionsJavaLangStringAndViewModelOneText = (tvUsageViewModelDirectionsJavaLangStringAnd) + (viewModelOneText);
                    // read viewModel.entity.get().attributeSpecification + "*" + viewModel.entity.get().quantity
                    tvSpecViewModelAttributeSpecificationJavaLangStringAndViewModelEntityGetQuantity = (tvSpecViewModelAttributeSpecificationJavaLangStringAnd) + (viewModelEntityGetQuantity);
                    // read viewModel.entity.get().directions + "," + viewModel.getOneText() + viewModel.entity.get().singleDoseValue
                    java.lang.String tvUsageViewModelDirectionsJavaLangStringAndViewModelOneTextViewModelEntityGetSingleDoseValue = (tvUsageViewModelDirectionsJavaLangStringAndViewModelOneText) + (viewModelEntityGetSingleDoseValue);
                    // read viewModel.entity.get().directions + "," + viewModel.getOneText() + viewModel.entity.get().singleDoseValue + viewModel.entity.get().singleUnit
                    java.lang.String tvUsageViewModelDirectionsJavaLangStringAndViewModelOneTextViewModelEntityGetSingleDoseValueViewModelEntityGetSingleUnit = (tvUsageViewModelDirectionsJavaLangStringAndViewModelOneTextViewModelEntityGetSingleDoseValue) + (viewModelEntityGetSingleUnit);
                    // read viewModel.entity.get().directions + "," + viewModel.getOneText() + viewModel.entity.get().singleDoseValue + viewModel.entity.get().singleUnit + ","
                    java.lang.String tvUsageViewModelDirectionsJavaLangStringAndViewModelOneTextViewModelEntityGetSingleDoseValueViewModelEntityGetSingleUnitJavaLangStringAnd = (tvUsageViewModelDirectionsJavaLangStringAndViewModelOneTextViewModelEntityGetSingleDoseValueViewModelEntityGetSingleUnit) + (",");
                    // read viewModel.entity.get().directions + "," + viewModel.getOneText() + viewModel.entity.get().singleDoseValue + viewModel.entity.get().singleUnit + "," + viewModel.entity.get().useFrequency
                    tvUsageViewModelDirectionsJavaLangStringAndViewModelOneTextViewModelEntityGetSingleDoseValueViewModelEntityGetSingleUnitJavaLangStringAndTvUsageViewModelUseFrequency = (tvUsageViewModelDirectionsJavaLangStringAndViewModelOneTextViewModelEntityGetSingleDoseValueViewModelEntityGetSingleUnitJavaLangStringAnd) + (tvUsageViewModelUseFrequency);
            }
        // Same mask as above, so the texts are set exactly when they were recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            // The name is getNum() followed directly by productName, with no separator.
            TextViewBindingAdapter.setText(this.tvName, tvNameViewModelNumJavaLangStringProductName);
            // The spec is attributeSpecification, an asterisk, then quantity; for example 10mg and
            // 2 give 10mg*2.
            TextViewBindingAdapter.setText(this.tvSpec, tvSpecViewModelAttributeSpecificationJavaLangStringAndViewModelEntityGetQuantity);
            // The usage joins directions, a comma, getOneText(), singleDoseValue, singleUnit, a
            // comma and useFrequency; with oral, X, 1, tab and tid it reads oral,X1tab,tid.
            TextViewBindingAdapter.setText(this.tvUsage, tvUsageViewModelDirectionsJavaLangStringAndViewModelOneTextViewModelEntityGetSingleDoseValueViewModelEntityGetSingleUnitJavaLangStringAndTvUsageViewModelUseFrequency);
        }
    }

    /**
     * Returns true only for BR.viewModel, which tells the caller whether this binding accepted the
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setViewModel((com.normeno.app.saas.pharmacist.model.main.PrescriptionMedicineItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PrescriptionMedicineItemViewModel viewModel) {
        // Assigned before the dirty bit is set, so the next executeBindings reads the new view
        // model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private PrescriptionMedicineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used by the entity registration with local id 0.
        super(bindingComponent, root, 1);
        this.llRoot = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find each view.
        this.llRoot.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvSpec = (TextView) bindings[2];
        this.tvSpec.setTag(null);
        this.tvUsage = (TextView) bindings[3];
        this.tvUsage.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass binds every view.
        invalidateAll();
    }

}
