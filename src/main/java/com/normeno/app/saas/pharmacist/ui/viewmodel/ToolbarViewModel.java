package com.normeno.app.saas.pharmacist.ui.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * A view model whose screen has the title bar (layout_toolbar): its title, and back, which
 * finishes the screen. The bar's binding takes toolbarViewModel.
 */
public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    public ObservableField<String> titleText = new ObservableField<>("");
    public BindingCommand backOnClick = new BindingCommand(() -> finish());
    public ToolbarViewModel toolbarViewModel;

    public ToolbarViewModel(Application application, M model) {
        super(application, model);
        toolbarViewModel = this;
    }

    public void setTitleText(String text) {
        titleText.set(text);
    }
}
