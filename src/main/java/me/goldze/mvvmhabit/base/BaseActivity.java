package me.goldze.mvvmhabit.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A screen of MVVM: shows the layout of initContentView through its binding V, sets its view model
 * VM (initViewModel's, else one of VM's class) as the binding's variable initVariableId, lets the
 * view model observe the screen's lifecycle and carries out the view model's UI events; then runs
 * initData and initViewObservable.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity
        implements IBaseView<VM> {
    protected V binding;
    protected VM viewModel;
    private UIChangeHandler uiChangeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        uiChangeHandler = new UIChangeHandler(this);
        viewModel = uiChangeHandler.attach(binding, this);
        initData();
        initViewObservable();
    }

    /** The layout of the screen. */
    public abstract int initContentView(Bundle savedInstanceState);

    @Override
    public void showDialog(String title) {
        uiChangeHandler.showDialog(title);
    }

    @Override
    public void dismissDialog() {
        uiChangeHandler.dismissDialog();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    @Override
    public void startActivity(Class<?> clz, Bundle bundle) {
        uiChangeHandler.startActivity(clz, bundle);
    }
}
