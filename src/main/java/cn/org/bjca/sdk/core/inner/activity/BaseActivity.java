/*
 * Shared base for the SDK's screens. onCreate clears the stored user PIN and builds the permission
 * checker. onResume re-runs the permission check each time the screen comes back to the
 * foreground, and onStop closes any loading dialog. Subclasses supply four layout or view ids, and
 * initActionbar, which a subclass calls after setContentView, uses them to install either a custom
 * action bar view or a default one styled from the global ActionbarBean, colouring the status bar
 * to match. showToast reuses one Toast per activity.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionChecker;
import cn.org.bjca.sdk.core.utils.DialogUtils;

public abstract class BaseActivity extends AppCompatActivity {

    private String TAG = this.getClass().getSimpleName();
    public Toast mToast;

    private PermissionChecker mPermissionsChecker; // 权限检测器
    private String defaultStatusBarColor = "#333333";


    private void startPermissionsActivity() {

        PermissionActivity.start(this, 101, PermissionChecker.permissions);
    }


    /**
     * 权限检测
     */
    public void checkPermission() {

        // The permission screen opens only when check reports true for the shared permission list;
        // mPermissionsChecker is built in onCreate, which always runs before onResume calls this.
        if (mPermissionsChecker.check(PermissionChecker.permissions)) {
            startPermissionsActivity();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Call after setContentView. An exception from getSupportActionBar, or a null bar as with a
     * theme that has no action bar, leaves the screen untouched.
     */
    public void initActionbar() {
        ActionBar actionBar;
        try {
            actionBar = getSupportActionBar();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (actionBar == null) {
            return;
        }
        Window window = getWindow();
        int customId = getCustomActionViewId();
        // A nonzero custom layout id wins and hides title, home and up so only the inflated view
        // shows; 0 falls through to setDefaultActionBar.
        if (customId != 0) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            View custom = getLayoutInflater().inflate(customId, null);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Setting the status bar colour needs API 21. It copies the custom view's background
            // only when that is a plain ColorDrawable; otherwise the default colour string is
            // parsed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setElevation(0);
                Drawable drawable = custom.getBackground();
                if (drawable instanceof ColorDrawable) {
                    int color = ((ColorDrawable) drawable).getColor();
                    window.setStatusBarColor(color);
                } else {
                    window.setStatusBarColor(Color.parseColor(defaultStatusBarColor));
                }
            }
            actionBar.setCustomView(custom, lp);
            // When the bar is Toolbar-backed, the custom view's parent is that Toolbar; zeroing
            // its content insets lets the MATCH_PARENT view span the full width instead of
            // starting after the default left inset.
            if (custom.getParent() instanceof Toolbar) {
                Toolbar parent = (Toolbar) custom.getParent();
                parent.setContentInsetsAbsolute(0, 0);
            }
        } else {
            setDefaultActionBar(actionBar);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen when the permission screen started with request code 101 returns
        // result code 1; any other result is ignored.
        if (requestCode == 101 && resultCode == 1) {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        // Each screen creation clears the PIN held in GlobalValue.
        GlobalValue.getInstance().setUserPin(null);
        mPermissionsChecker = new PermissionChecker(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPermission();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any DialogUtils loading dialog when the screen stops, such as the one
        // StampActivity shows while saving.
        DialogUtils.closeLoading();
    }


    public abstract int getCustomActionViewId();

    /**
     * Does nothing when getActionBarViewId returns 0. Otherwise only the non-empty fields of the
     * global ActionbarBean are applied; colour strings go through Color.parseColor, which throws
     * IllegalArgumentException on text it cannot parse.
     */
    public void setDefaultActionBar(ActionBar bar) {
        int viewId = getActionBarViewId();
        Window window = getWindow();
        if (viewId != 0) {

            bar.setDisplayHomeAsUpEnabled(false);
            bar.setDisplayShowTitleEnabled(false);
            bar.setDisplayShowHomeEnabled(false);
            bar.setDisplayShowCustomEnabled(true);

            View custom = getLayoutInflater().inflate(viewId, null);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ActionbarBean bean = GlobalValue.getInstance().getActionBarBean();
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getActionBarColor()))
                    custom.setBackgroundColor(Color.parseColor(bean.getActionBarColor()));
                if (!TextUtils.isEmpty(bean.getTitle()))
                ((TextView) (custom.findViewById(getTitleViewId()))).setText(bean.getTitle());
                if (!TextUtils.isEmpty(bean.getTitleColor()))
                    ((TextView) (custom.findViewById(getTitleViewId()))).setTextColor(Color.parseColor(bean.getTitleColor()));
                // A nonzero back icon resource is set both on the layout's back ImageView and as
                // the bar's home-as-up indicator.
                if (bean.getBackIcon() != 0)
                    ((ImageView) (custom.findViewById(getActionBarBackViewId()))).setImageResource(bean.getBackIcon());
                if (bean.getBackIcon() != 0)
                    bar.setHomeAsUpIndicator(bean.getBackIcon());
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bar.setElevation(0);
                if (bean != null && !TextUtils.isEmpty(bean.getStatusBarColor())) {
                    window.setStatusBarColor(Color.parseColor(bean.getStatusBarColor()));
                } else {
                    window.setStatusBarColor(Color.parseColor(defaultStatusBarColor));
                }
            }

            bar.setCustomView(custom, lp);
            if (custom.getParent() instanceof Toolbar) {
                Toolbar parent = (Toolbar) custom.getParent();
                parent.setContentInsetsAbsolute(0, 0);
            }
        }
    }

    public abstract int getActionBarViewId();

    public abstract int getTitleViewId();

    public abstract int getActionBarBackViewId();

    /**
     * Null or empty messages are ignored. One Toast is created lazily and then reused, so a later
     * message replaces the text of the current toast instead of queueing another.
     */
    public void showToast(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.setText(msg);
        mToast.show();
    }


}
