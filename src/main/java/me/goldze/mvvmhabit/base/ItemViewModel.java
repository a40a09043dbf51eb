package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

/**
 * The view model of one item of a list, which reaches the screen's view model through viewModel.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
