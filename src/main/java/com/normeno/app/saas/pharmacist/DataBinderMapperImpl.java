package com.normeno.app.saas.pharmacist;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.ActivityRegisterBinding;
import unnamed.ActivitySettingBinding;
import unnamed.ForgetPwBinding;
import unnamed.FragmentMainBinding;
import unnamed.LoginBinding;
import unnamed.MinePageBinding;
import unnamed.PrescriptionActivityBinding;
import unnamed.PrescriptionMedicineItemBinding2;
import unnamed.ToolbarBindingImpl;

/**
 * The app's layout-to-binding mapper, which the data-binding compiler would have generated: a new
 * binding of the layout's class over its inflated root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.view_pharmacist_login) {
            return new LoginBinding(component, view);
        } else if (layoutId == R.layout.view_pharmacist_forget_psw) {
            return new ForgetPwBinding(component, view);
        } else if (layoutId == R.layout.view_pharmacist_regist) {
            return new ActivityRegisterBinding(component, view);
        } else if (layoutId == R.layout.activity_main || layoutId == R.layout.main) {
            return new PrescriptionActivityBinding(component, view);
        } else if (layoutId == R.layout.item_drug_list) {
            return new PrescriptionMedicineItemBinding2(component, view);
        } else if (layoutId == R.layout.layout_toolbar) {
            return new ToolbarBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_setting) {
            return new ActivitySettingBinding(component, view);
        } else if (layoutId == R.layout.fragment_mine) {
            return new MinePageBinding(component, view);
        } else if (layoutId == R.layout.fragment_main) {
            return new FragmentMainBinding(component, view);
        }
        return null;
    }

}
