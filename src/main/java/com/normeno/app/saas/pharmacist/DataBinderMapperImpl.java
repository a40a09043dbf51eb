/*
 * Builds the binding object for an app layout that the data-binding runtime has already inflated.
 * getDataBinder receives the layout id being inflated and creates a new binding of the matching
 * class over the given root view. Screens, fragments, list rows and the title bar all get their
 * bindings this way.
 */
package com.normeno.app.saas.pharmacist;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.RegisterBindingImpl;
import unnamed.ActivitySettingBinding;
import unnamed.ViewPharmacistForgetPswBindingImpl;
import unnamed.FragmentMainBinding;
import unnamed.ViewPharmacistLoginBindingImpl;
import unnamed.FragmentMineBindingImpl;
import unnamed.MainBindingImpl;
import unnamed.PrescriptionMedicineItemBindingImpl;
import unnamed.ToolbarBindingImpl;

/**
 * The app's layout-to-binding mapper, which the data-binding compiler would have generated: a new
 * binding of the layout's class over its inflated root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The ids are checked in order and the first match wins. Both activity_main and main produce a
     * MainBindingImpl, so either layout gives the same binding class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.view_pharmacist_login) {
            return new ViewPharmacistLoginBindingImpl(component, view);
        } else if (layoutId == R.layout.view_pharmacist_forget_psw) {
            return new ViewPharmacistForgetPswBindingImpl(component, view);
        } else if (layoutId == R.layout.view_pharmacist_regist) {
            return new RegisterBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_main || layoutId == R.layout.main) {
            return new MainBindingImpl(component, view);
        } else if (layoutId == R.layout.item_drug_list) {
            return new PrescriptionMedicineItemBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_toolbar) {
            return new ToolbarBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_setting) {
            return new ActivitySettingBinding(component, view);
        } else if (layoutId == R.layout.fragment_mine) {
            return new FragmentMineBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_main) {
            return new FragmentMainBinding(component, view);
        }
        // An id that none of the branches lists gets null, so a layout added to the app but not to
        // this chain has no binding.
        return null;
    }

}
