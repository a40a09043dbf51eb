/*
 * Declares the data-binding class for the R.layout.main layout. Its final fields give direct
 * access to the layout's views, and a concrete subclass handles the adapter and view-model
 * variables. Callers get an instance through the static inflate or bind methods. These pass the
 * layout id and a binding component to ViewDataBinding's helpers, using the default component
 * unless a caller supplies one. After creation, setAdapter and setViewModel take the variables
 * that getAdapter and getViewModel expose through mAdapter and mViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.saas.pharmacist.ui.viewmodel.main.MainViewModel;
import com.normeno.app.saas.pharmacist.widget.RoundAngleImageView;
import androidx.databinding.DataBindingUtil;
import com.normeno.app.saas.pharmacist.R;

public abstract class MainBinding extends ViewDataBinding {
    public final Button startWorkButton;
    public final ImageView checkImage;
    public final ImageView channelTagImage;
    public final ImageView doctorSignImage;
    public final ImageView bannerImage;
    public final ImageView pharmacistSignImage;
    public final TextView remindText;
    public final ConstraintLayout rxImageDetailLayout;
    public final TextView fadadaAuthenticationText;
    public final TextView dateText;
    public final View dividerView;
    public final DrawerLayout drawerLayout;
    public final TextView versionText;
    public final ImageView ownerImage;
    /**
     * Not final, unlike the view fields; it is null until something assigns it, and getAdapter
     * returns it as is.
     */
    public MainAdapter mAdapter;

    /**
     * Like mAdapter, null until assigned; getViewModel returns it unchanged.
     */
    public MainViewModel mViewModel;
    public final View lineView;
    public final TextView rxWaitNumText;
    public final TextView hospitalText;
    public final TextView rxImageDetailReloadText;
    public final ImageView stopWorkBgImage;
    public final ConstraintLayout caAuthenticationLayout;
    public final TextView prescriptionText;
    public final TextView caAuthenticationText;
    public final TextView passText;
    public final RoundAngleImageView headIconImage;
    public final TextView nameText;
    public final TextView totalAuditCountText;
    public final TextView caAuthenticationStatusText;
    public final TextView rejectText;
    public final TextView serviceText;
    public final ImageView rxImage;
    public final View spacerView;
    public final View shadowView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView monthAuditCountText;
    public final TextView fadadaAuthenticationStatusText;
    public final TextView typeText;
    public final TextView unitText;
    public final TextView amountText;
    public final TextView titleText;
    public final TextView hotlineText;
    public final TextView settingText;
    /**
     * Abstract, so the concrete binding class decides how the adapter is stored and applied to the
     * layout.
     */
    public abstract void setAdapter(MainAdapter adapter);
    /**
     * Abstract for the same reason as setAdapter; the concrete class applies the view model to the
     * layout.
     */
    public abstract void setViewModel(MainViewModel viewModel);

    /**
     * Receives the views already resolved from the inflated layout; the first three arguments are
     * the binding's own bookkeeping.
     */
    public MainBinding(Object _bindingComponent, View _root, int _localFieldCount, Button startWorkButton, ConstraintLayout caAuthenticationLayout, ImageView ivImageTwo, ImageView ivImageThree,
                          ImageView channelTagImage, ImageView tvDetailes, ImageView msHearing, ImageView ownerImage, ImageView viewTwo, ImageView bannerImage, ImageView checkImage, ImageView stopWorkBgImage,
                          ImageView ivImageOne, ImageView tvServiceNumHint, ImageView doctorSignImage, ImageView pharmacistSignImage, ImageView rxImage, ImageView ivShowDiagnoseTag, LinearLayout infoLayout,
                          RoundAngleImageView headIconImage, ConstraintLayout rxImageDetailLayout,
                          RelativeLayout llPreClildTag, ScrollView scrollView, SmartRefreshLayout refreshLayout, Toolbar toolBar, TextView titleText, TextView caAuthenticationText,
                          TextView caAuthenticationStatusText, TextView fadadaAuthenticationText, TextView fadadaAuthenticationStatusText, TextView hospitalText, TextView hotlineText, TextView nameText, TextView amountText, TextView totalAuditCountText,
                          TextView monthAuditCountText, TextView passText, TextView prescriptionText, TextView rejectText, TextView rxImageDetailReloadText, TextView serviceText, TextView settingText, TextView rxWaitNumText,
                          TextView dateText, TextView typeText, TextView remindText, TextView unitText, TextView versionText, View dividerView, View lineView, View shadowView, View spacerView,
                          DrawerLayout drawerLayout) {
        // The base class keeps the binding component, the root view and the number of observable
        // local fields it must track.
        super(_bindingComponent, _root, _localFieldCount);
        this.startWorkButton = startWorkButton;
        this.caAuthenticationLayout = caAuthenticationLayout;
        this.channelTagImage = channelTagImage;
        this.ownerImage = ownerImage;
        this.bannerImage = bannerImage;
        this.checkImage = checkImage;
        this.stopWorkBgImage = stopWorkBgImage;
        this.doctorSignImage = doctorSignImage;
        this.pharmacistSignImage = pharmacistSignImage;
        this.rxImage = rxImage;
        this.headIconImage = headIconImage;
        this.rxImageDetailLayout = rxImageDetailLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.caAuthenticationText = caAuthenticationText;
        this.caAuthenticationStatusText = caAuthenticationStatusText;
        this.fadadaAuthenticationText = fadadaAuthenticationText;
        this.fadadaAuthenticationStatusText = fadadaAuthenticationStatusText;
        this.hospitalText = hospitalText;
        this.hotlineText = hotlineText;
        this.nameText = nameText;
        this.amountText = amountText;
        this.totalAuditCountText = totalAuditCountText;
        this.monthAuditCountText = monthAuditCountText;
        this.passText = passText;
        this.prescriptionText = prescriptionText;
        this.rejectText = rejectText;
        this.rxImageDetailReloadText = rxImageDetailReloadText;
        this.serviceText = serviceText;
        this.settingText = settingText;
        this.rxWaitNumText = rxWaitNumText;
        this.dateText = dateText;
        this.typeText = typeText;
        this.remindText = remindText;
        this.unitText = unitText;
        this.versionText = versionText;
        this.dividerView = dividerView;
        this.lineView = lineView;
        this.spacerView = spacerView;
        this.shadowView = shadowView;
        this.drawerLayout = drawerLayout;
    }

    /**
     * Returns null until mAdapter has been assigned.
     */
    public MainAdapter getAdapter() {
        return this.mAdapter;
    }

    /**
     * Returns null until mViewModel has been assigned.
     */
    public MainViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Deprecated. The overloads without a component argument use
     * DataBindingUtil.getDefaultComponent() instead.
     */
    @Deprecated
    public static MainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root. The cast assumes the
        // binding that ViewDataBinding creates for R.layout.main is a MainBinding.
        return (MainBinding) inflateInternal(inflater, R.layout.main, root, attachToRoot, component);
    }

    @Deprecated
    public static MainBinding bind(View view, Object component) {
        // Binds to a view that is already inflated from R.layout.main instead of inflating a new
        // one. The cast carries the same assumption as in inflate.
        return (MainBinding) bind(component, view, R.layout.main);
    }

    public static MainBinding bind(View view) {
        // Non-deprecated entry point; it adds only the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with a null root and attachToRoot
        // false, so the view is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainBinding inflate(LayoutInflater inflater, Object component) {
        // With a null root the inflated view has no parent, so the layout params of its root
        // element are not resolved against a container.
        return (MainBinding) inflateInternal(inflater, R.layout.main, null, false, component);
    }
}
