/*
 * Base fragment for MVVM pages. onCreateView inflates the layout through data binding without
 * attaching it to the container. onViewCreated then attaches the view model through a
 * UIChangeHandler bound to the hosting activity, and runs initData and initViewObservable. Dialog
 * and navigation calls are forwarded to that handler, which exists only from onViewCreated on.
 */
package me.goldze.mvvmhabit.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * A page of MVVM inside an activity: as BaseActivity, with the layout of initContentView inflated
 * into the fragment's container; the view model's UI events act on the hosting activity.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment
        implements IBaseView<VM> {
    protected V binding;
    protected VM viewModel;
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    private UIChangeHandler uiChangeHandler;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Passing false leaves it to the fragment manager to add the returned root to the
        // container; passing true would add it a second time.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState),
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws if the fragment has no host. Because the handler works on the
        // activity, dialogs and started screens belong to the hosting activity.
        uiChangeHandler = new UIChangeHandler(requireActivity());
        viewModel = uiChangeHandler.attach(binding, this);
        // Both run after viewModel has been assigned, so they can use viewModel and binding.
        initData();
        initViewObservable();
    }

    /** The layout of the page. */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    @Override
    public void showDialog(String title) {
        uiChangeHandler.showDialog(title);
    }

    public void showProgressDialog(String title) {
        showDialog(title);
    }

    @Override
    public void dismissDialog() {
        uiChangeHandler.dismissDialog();
    }

    @Override
    public void startActivity(Class<?> clz, Bundle bundle) {
        uiChangeHandler.startActivity(clz, bundle);
    }
}
