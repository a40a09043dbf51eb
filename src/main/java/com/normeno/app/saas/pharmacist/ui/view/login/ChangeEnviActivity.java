/*
 * Lets the user switch the backend environment among BETA, DEV, STAGE and PROD. onCreate inflates
 * the layout, findView wires the rows and checkboxes, and initData ticks the box that matches the
 * stored environment string. An empty value counts as PROD. Tapping a row whose box is not ticked
 * opens a confirm dialog. Confirming stores the choice through UserPrefs.setEnvir, closes the
 * screen and shows a toast. The boxes are set only in initData; tapping a row never toggles them
 * itself.
 */
package com.normeno.app.saas.pharmacist.ui.view.login;

import me.goldze.mvvmhabit.utils.ToastUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;

import me.goldze.mvvmhabit.widget.dialog.JYDialog;

import unnamed.ResourceUtils;
import unnamed.UserPrefs;

/**
 * Title :
 *      切换环境
 */
public class ChangeEnviActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each box is paired with a clickable row of the same suffix; clicks arrive on the rows, not
     * the boxes.
     */
    public CheckBox mCBBeta, mCBDev, mCBProd, mCBStage;

    private void findView() {
        findViewById(R.id.left_img).setOnClickListener(this);
        ((TextView) findViewById(R.id.center_tv)).setText(getString(R.string.txt_tool_title_change_evironment));
        mCBBeta = findViewById(R.id.cb_beta);
        mCBDev = findViewById(R.id.cb_dev);
        mCBProd = findViewById(R.id.cb_prod);
        mCBStage = findViewById(R.id.cb_stage);
        findViewById(R.id.ll_beta).setOnClickListener(this);
        findViewById(R.id.ll_dev).setOnClickListener(this);
        findViewById(R.id.ll_stage).setOnClickListener(this);
        findViewById(R.id.ll_prod).setOnClickListener(this);
    }

    /**
     * Needs findView to have run first, since it dereferences the checkbox fields.
     */
    public void initData() {
        String envir = UserPrefs.getEnvir();
        if (TextUtils.isEmpty(envir)) {
            mCBProd.setChecked(true);
        } else {
            // A stored value outside these four strings leaves every box unticked, so every row
            // opens the dialog.
            switch (envir) {
                case "PROD":
                    mCBProd.setChecked(true);
                    break;
                case "BETA":
                    mCBBeta.setChecked(true);
                    break;
                case "DEV":
                    mCBDev.setChecked(true);
                    break;
                case "STAGE":
                    mCBStage.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.ll_beta:
                // Tapping the current environment's row does nothing.
                if (!mCBBeta.isChecked()) {
                    showChangeDialog(UrlManager.Envir.BETA);
                }
                break;
            case R.id.ll_prod:
                if (!mCBProd.isChecked()) {
                    showChangeDialog(UrlManager.Envir.PROD);
                }
                break;
            case R.id.ll_dev:
                if (!mCBDev.isChecked()) {
                    showChangeDialog(UrlManager.Envir.DEV);
                }
                break;
            case R.id.ll_stage:
                if (!mCBStage.isChecked()) {
                    showChangeDialog(UrlManager.Envir.STAGE);
                }
                break;
        }
    }

    private void showChangeDialog(final UrlManager.Envir envir) {
        // Maps the enum to its display label for the dialog text, such as STAGE to
        // txt_environment_stage.
        String stagename = null;
        switch (envir) {
            case BETA:
                stagename = getString(R.string.txt_environment_beta);
                break;
            case DEV:
                stagename = getString(R.string.txt_environment_dev);
                break;
            case PROD:
                stagename = getString(R.string.txt_environment_prod);
                break;
            case STAGE:
                stagename = getString(R.string.txt_environment_stage);
                break;
        }
        final JYDialog dialog = new JYDialog(ChangeEnviActivity.this, null, true);
        dialog.setTitleIsVisible(false);
        dialog.setContent(getString(R.string.txt_change_environment_to) + stagename + "？");
        dialog.setRightButtonTextColor(ResourceUtils.getColor(ChangeEnviActivity.this, R.color.blue_3D8BFF));
        dialog.setLeftText("取消", view -> dialog.dismiss()).show();
        dialog.setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only when setEnvir returns true, but the activity
                // finishes and the success toast shows in both cases.
                if (UserPrefs.setEnvir(envir)) {
                    dialog.dismiss();
                }
                finish();
                ToastUtils.showShort("切换成功");
            }
        }).show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_change_evirment);
        // findView must precede initData because initData reads the checkbox fields it assigns.
        findView();
        initData();
    }

}
