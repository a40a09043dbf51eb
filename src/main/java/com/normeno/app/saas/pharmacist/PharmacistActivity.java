package com.normeno.app.saas.pharmacist;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The app's base screen over the framework's: the screen as mContext (set before initData runs)
 * and the waiting dialog under the app's name.
 */
public abstract class PharmacistActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    public void showProgressDialog(String message) {
        showDialog(message);
    }
}
