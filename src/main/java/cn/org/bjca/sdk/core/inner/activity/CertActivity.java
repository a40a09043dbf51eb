/*
 * Read-only screen that shows one certificate's details. onCreate locks portrait, sets the layout,
 * installs the action bar through BaseActivity.initActionbar, looks up six TextViews and fills
 * them from the CertBean passed in the launching Intent. Resource ids are resolved by name through
 * ResUtil, and the four action bar id methods feed BaseActivity's choice between the custom and
 * the default bar.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.org.bjca.sdk.core.inner.bean.CertBean;
import cn.org.bjca.sdk.core.utils.ResUtil;

import androidx.core.view.LayoutInflaterCompat;

public class CertActivity extends BaseActivity {

    private String mClientId;
    private String mUserId;

    private TextView mTvName;
    private TextView mTvSex;
    private TextView mTvType;
    private TextView mTvUnit;
    private TextView mTvTimeStart;
    private TextView mTvTimeEnd;

    private Activity mActivity;

    /**
     * Expects a CertBean under the extra key certBean. Each value is appended to the text the
     * layout already gives the view, so a label reading "Name:" and a name "X" show "Name:X"; a
     * second call would append the values again.
     */
    private void initDataView() {
        Intent intent = getIntent();
        CertBean bean = (CertBean) intent.getSerializableExtra("certBean");
        mTvName.setText((mTvName.getText()) + bean.getName());
        mTvSex.setText((mTvSex.getText()) + bean.getSex());
        mTvType.setText((mTvType.getText()) + bean.getIdTypeDes());
        mTvUnit.setText((mTvUnit.getText()) + bean.getUnit());
        mTvTimeStart.setText((mTvTimeStart.getText()) + bean.getStartTime());
        mTvTimeEnd.setText((mTvTimeEnd.getText()) + bean.getEndTime());
    }

    private void initView() {
        mTvName = (TextView) findViewById(ResUtil.getId(this, "mo_ywx_module_id_tv_name"));
        mTvSex = (TextView) findViewById(ResUtil.getId(this, "mo_ywx_module_id_tv_sex"));
        mTvType = (TextView) findViewById(ResUtil.getId(this, "mo_ywx_module_id_tv_type"));
        mTvUnit = (TextView) findViewById(ResUtil.getId(this, "mo_ywx_module_id_tv_unit"));
        mTvTimeStart = (TextView) findViewById(ResUtil.getId(this, "mo_ywx_module_id_tv_time_start"));
        mTvTimeEnd = (TextView) findViewById(ResUtil.getId(this, "mo_ywx_module_id_tv_time_end"));
    }

    @Override
    public int getActionBarBackViewId() {
        return ResUtil.getId(this, "mo_ywx_module_id_actionbar_icon_back");
    }

    @Override
    public int getActionBarViewId() {
        return ResUtil.getLayoutId(this, "mo_ywx_module_actionbar_cert_default");
    }

    @Override
    public int getCustomActionViewId() {
        return ResUtil.getLayoutId(this, "mo_ywx_module_actionbar_cert");
    }

    @Override
    public int getTitleViewId() {
        return ResUtil.getId(this, "mo_ywx_module_id_actionbar_title");
    }

    /**
     * Has the single View-parameter signature that an android:onClick attribute in a layout
     * requires.
     */
    public void goBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity = this;
        // setContentView must come first: initActionbar needs the window's action bar, initView's
        // findViewById calls need the inflated layout, and initDataView writes into the views
        // initView found.
        setContentView(ResUtil.getLayoutId(this, "mo_ywx_module_activity_cert"));
        initActionbar();
        initView();
        initDataView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns true for every item, so every menu selection is consumed here; only the home
        // item closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Installs a Factory2 on this activity's inflater whose methods return null for every view,
     * which makes LayoutInflater fall back to creating each view itself.
     */
    public void replaceActionView() {

        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return onCreateView(name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {

                return null;

            }
        });

    }

}
