/*
 * Wraps one PrescriptionMedicineBean as a list row tied to the main view model, which reports
 * where this row sits in the list.
 */
package com.normeno.app.saas.pharmacist.model.main;

import androidx.databinding.ObservableField;

import com.normeno.app.saas.pharmacist.bean.PrescriptionMedicineBean;
import com.normeno.app.saas.pharmacist.ui.viewmodel.main.MainViewModel;

import me.goldze.mvvmhabit.base.ItemViewModel;

public class PrescriptionMedicineItemViewModel extends ItemViewModel<MainViewModel> {
    /**
     * The constructor sets this from the bean it is given.
     */
    public ObservableField<PrescriptionMedicineBean> entity = new ObservableField<>();

    public PrescriptionMedicineItemViewModel(MainViewModel viewModel, PrescriptionMedicineBean prescription) {
        super(viewModel);
        this.entity.set(prescription);
    }

    public String getNum() {
        // Positions start at zero, so the row at position 0 shows "1." and the row at position 3
        // shows "4.".
        return (viewModel.getItemPosition(this) + 1) + ".";
    }

    public int getPosition() {
        return viewModel.getItemPosition(this);
    }

    public String getOneText() {
        return "一次";
    }
}
