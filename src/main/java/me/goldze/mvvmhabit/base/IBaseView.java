package me.goldze.mvvmhabit.base;

import android.os.Bundle;

/**
 * What a screen of MVVM (BaseActivity, BaseFragment) gives for its view model VM and does for it.
 */
public interface IBaseView<VM extends BaseViewModel> {

    /** The binding variable id that takes the view model. */
    int initVariableId();

    /** The view model; null makes one of the class named by the screen's VM. */
    default VM initViewModel() {
        return null;
    }

    default void initData() {
    }

    default void initViewObservable() {
    }

    void showDialog(String title);

    void dismissDialog();

    void startActivity(Class<?> clz, Bundle bundle);
}
