/*
 * Data-binding base class for the item_drug_list layout, exposing a
 * PrescriptionMedicineItemViewModel variable. The inflate overloads create the layout and its
 * binding either with or without a parent, and the bind overloads attach to a view that already
 * exists. The overloads that take no component pass the default binding component on. setViewModel
 * is left abstract, and getViewModel reads the mViewModel field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.model.main.PrescriptionMedicineItemViewModel;
import androidx.databinding.DataBindingUtil;

public abstract class PrescriptionMedicineItemBinding extends ViewDataBinding {
    public PrescriptionMedicineItemViewModel mViewModel;

    public PrescriptionMedicineItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PrescriptionMedicineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrescriptionMedicineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attach set to false, the inflated root receives no layout
        // parameters from any parent.
        return ViewDataBinding.<PrescriptionMedicineItemBinding>inflateInternal(inflater, R.layout.item_drug_list, null, false,
                component);
    }

    @NonNull
    public static PrescriptionMedicineItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrescriptionMedicineItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root as a child.
        return ViewDataBinding.<PrescriptionMedicineItemBinding>inflateInternal(inflater, R.layout.item_drug_list, root, attachToRoot, component);
    }

    public static PrescriptionMedicineItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrescriptionMedicineItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from an item_drug_list layout.
        return (PrescriptionMedicineItemBinding)bind(component, view, R.layout.item_drug_list);
    }

    public abstract void setViewModel(@Nullable PrescriptionMedicineItemViewModel viewModel);

    @Nullable
    public PrescriptionMedicineItemViewModel getViewModel() {
        return mViewModel;
    }
}
