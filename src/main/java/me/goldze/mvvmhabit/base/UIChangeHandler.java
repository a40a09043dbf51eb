/*
 * Joins a screen to its view model, in one pass of attach. It takes the screen's own view model,
 * or makes one when the screen gives none, and puts it into the binding under the screen's
 * variable id. It then ties the binding and the view model to the screen's lifecycle and routes
 * the view model's UI events to the screen or the host activity. showDialog, dismissDialog and
 * startActivity are activity-side actions a screen can hand those events to.
 */
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.Map;

import me.goldze.mvvmhabit.widget.WaitProgressDialog;

/**
 * Joins a screen (an activity, or a fragment in it) to its view model: sets the view model into the
 * screen's binding, lets it observe the screen's lifecycle, and carries out its UI events.
 */
final class UIChangeHandler {
    private final Activity activity;
    /**
     * Made on the first showDialog and kept afterwards, so later calls reuse one dialog;
     * dismissDialog only hides it.
     */
    private WaitProgressDialog dialog;

    UIChangeHandler(Activity activity) {
        this.activity = activity;
    }

    <VM extends BaseViewModel, S extends LifecycleOwner & ViewModelStoreOwner & IBaseView<VM>> VM attach(
            ViewDataBinding binding, S screen) {
        int viewModelId = screen.initVariableId();
        VM viewModel = screen.initViewModel();
        // Null from initViewModel means the screen gives none, so BaseViewModel.create builds one
        // from the screen's class.
        if (viewModel == null) {
            viewModel = BaseViewModel.create(screen, activity.getApplication(), screen.getClass());
        }
        binding.setVariable(viewModelId, viewModel);
        // With a lifecycle owner, LiveData used in the layout's expressions updates the views
        // while the screen is active.
        binding.setLifecycleOwner(screen);
        // The view model receives the screen's lifecycle events from here on.
        screen.getLifecycle().addObserver(viewModel);
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // Each event is observed with the screen as owner, so it is delivered only while the
        // screen is at least started, and the observer is removed when the screen is destroyed.
        uc.showDialogEvent.observe(screen, screen::showDialog);
        uc.dismissDialogEvent.observe(screen, unused -> screen.dismissDialog());
        // The map must hold a Class under CLASS; a missing BUNDLE entry gives null.
        uc.startActivityEvent.observe(screen, (Map<String, Object> params) ->
                screen.startActivity((Class<?>) params.get(BaseViewModel.CLASS), (Bundle) params.get(BaseViewModel.BUNDLE)));
        // These act on the host activity even when the screen is a fragment in it.
        uc.finishEvent.observe(screen, unused -> activity.finish());
        uc.onBackPressedEvent.observe(screen, unused -> activity.onBackPressed());
        return viewModel;
    }

    void showDialog(String title) {
        if (dialog == null) {
            dialog = new WaitProgressDialog(activity);
        }
        dialog.setMessage(title);
        dialog.show();
    }

    void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(activity, clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
