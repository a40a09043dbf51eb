package unnamed;

import com.normeno.app.saas.pharmacist.model.main.PrescriptionMedicineItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * The adapter of the main screen's medicine list (item_drug_list rows bound to their item view
 * models).
 */
public class MainAdapter extends BindingRecyclerViewAdapter<PrescriptionMedicineItemViewModel> {
}
