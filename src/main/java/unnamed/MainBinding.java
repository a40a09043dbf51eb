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

/**
 * Data-binding class for R.layout.main. It keeps final references to the layout's views and two
 * binding variables, the adapter and the view model. Subclasses implement the setters.
 */
public abstract class MainBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView arrowImage;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView bannerImage;
    public final ImageView cartImage;
    public final TextView codeText;
    public final ConstraintLayout contentLayout;
    public final TextView countText;
    public final TextView dateText;
    public final View dividerView;
    public final DrawerLayout drawerLayout;
    public final TextView extraText;
    public final ImageView iconImage;
    /**
     * Binding variable. It is null until a value is stored, and getAdapter returns whatever is
     * stored here.
     */
    public MainAdapter mAdapter;

    /**
     * Binding variable. It is null until a value is stored, and getViewModel returns whatever is
     * stored here.
     */
    public MainViewModel mViewModel;
    public final View lineView;
    public final TextView hintText;
    public final TextView infoText;
    public final TextView labelText;
    public final ImageView logoImage;
    public final ConstraintLayout rootLayout;
    public final TextView moreText;
    public final TextView nameText;
    public final TextView noticeText;
    public final RoundAngleImageView productImage;
    public final TextView descText;
    public final TextView phoneText;
    public final TextView priceText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final ImageView searchImage;
    public final View spacerView;
    public final View shadowView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView addressText;
    public final TextView timeText;
    public final TextView typeText;
    public final TextView unitText;
    public final TextView amountText;
    public final TextView titleText;
    public final TextView tipText;
    public final TextView valueText;
    public abstract void setAdapter(MainAdapter adapter);
    public abstract void setViewModel(MainViewModel viewModel);

    /**
     * Callers must pass arguments in exactly this order. Many neighbouring parameters share a
     * type, so a swapped pair still compiles and binds the wrong view.
     */
    public MainBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ConstraintLayout rootLayout, ImageView image1, ImageView image2,
                          ImageView avatarImage, ImageView image4, ImageView image5, ImageView iconImage, ImageView image7, ImageView bannerImage, ImageView arrowImage, ImageView logoImage,
                          ImageView image11, ImageView image12, ImageView badgeImage, ImageView cartImage, ImageView searchImage, ImageView image16, LinearLayout infoLayout,
                          RoundAngleImageView productImage, ConstraintLayout contentLayout,
                          RelativeLayout contentLayout2, ScrollView scrollView, SmartRefreshLayout refreshLayout, Toolbar toolBar, TextView titleText, TextView nameText,
                          TextView priceText, TextView countText, TextView timeText, TextView infoText, TextView tipText, TextView descText, TextView amountText, TextView phoneText,
                          TextView addressText, TextView noticeText, TextView moreText, TextView statusText, TextView labelText, TextView subtitleText, TextView valueText, TextView hintText,
                          TextView dateText, TextView typeText, TextView codeText, TextView unitText, TextView extraText, View dividerView, View lineView, View shadowView, View spacerView,
                          DrawerLayout drawerLayout) {
        // _localFieldCount is the number of observable fields the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.bannerImage = bannerImage;
        this.arrowImage = arrowImage;
        this.logoImage = logoImage;
        this.badgeImage = badgeImage;
        this.cartImage = cartImage;
        this.searchImage = searchImage;
        this.productImage = productImage;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.timeText = timeText;
        this.infoText = infoText;
        this.tipText = tipText;
        this.descText = descText;
        this.amountText = amountText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.noticeText = noticeText;
        this.moreText = moreText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.dateText = dateText;
        this.typeText = typeText;
        this.codeText = codeText;
        this.unitText = unitText;
        this.extraText = extraText;
        this.dividerView = dividerView;
        this.lineView = lineView;
        this.spacerView = spacerView;
        this.shadowView = shadowView;
        this.drawerLayout = drawerLayout;
    }

    public MainAdapter getAdapter() {
        return this.mAdapter;
    }

    public MainViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Deprecated. The overloads without a component argument use
     * DataBindingUtil.getDefaultComponent() instead.
     */
    @Deprecated
    public static MainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The boolean goes to inflateInternal in ViewDataBinding's attach-to-parent position, so
        // true adds the inflated view to root.
        return (MainBinding) inflateInternal(inflater, R.layout.main, root, attachToRoot, component);
    }

    @Deprecated
    public static MainBinding bind(View view, Object component) {
        // The cast only holds for a view inflated from R.layout.main.
        return (MainBinding) bind(component, view, R.layout.main);
    }

    public static MainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attaching, so LayoutInflater ignores the root view's layout_*
     * parameters.
     */
    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainBinding inflate(LayoutInflater inflater, Object component) {
        return (MainBinding) inflateInternal(inflater, R.layout.main, null, false, component);
    }
}
