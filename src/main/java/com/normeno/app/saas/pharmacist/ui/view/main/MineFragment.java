/*
 * Shows the personal page through MineViewModel, which reloads its data every time the fragment
 * resumes or its hidden state changes. When the view model raises its logout event, the fragment
 * asks for confirmation before requesting logout.
 */
package com.normeno.app.saas.pharmacist.ui.view.main;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.PharmacistApp;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.model.main.MineModel;
import com.normeno.app.saas.pharmacist.ui.viewmodel.main.MineViewModel;

import me.goldze.mvvmhabit.widget.dialog.JYDialog;

import me.goldze.mvvmhabit.base.BaseFragment;
import unnamed.FragmentMineBinding;
import unnamed.ResourceUtils;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<FragmentMineBinding, MineViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    /**
     * @return 绑定变量的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MineViewModel initViewModel() {
        // The view model is built directly with the application instance and a new MineModel
        // rather than through a factory.
        return new MineViewModel(PharmacistApp.getInstance(), new MineModel());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Data reloads on both hide and show. The null check guards calls that arrive before the
        // view model exists.
        if (viewModel != null) {
            viewModel.initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.initData();
    }

    @Override
    public void initViewObservable() {
        // Each logout event opens a new confirm dialog.
        viewModel.uc.logoutEvent.observe(this, o -> showLogoutDialog());
    }

    /**
     * 退出登录Dialog
     */
    public void showLogoutDialog() {
        final JYDialog dialog = new JYDialog(mContext, null, true);
        dialog.setTitleIsVisible(false);
        dialog.setContent("确认退出登录？");
        dialog.setRightButtonTextColor(ResourceUtils.getColor(mContext, R.color.color_E02E24));
        dialog.setLeftText("取消", (view) -> dialog.dismiss());
        // Logout is requested only on confirm; cancel just closes the dialog.
        dialog.setRightText("确认", (view) -> {viewModel.requestLogout(); dialog.dismiss();})
                .show();
    }
}
