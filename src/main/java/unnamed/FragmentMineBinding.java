/*
 * Declares the views and the view-model field of the mine screen's binding. The generated subclass
 * locates the views and hands them to the constructor in a fixed order. It also supplies
 * setViewModel and the rebinding logic.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.ui.viewmodel.main.MineViewModel;
import com.normeno.app.saas.pharmacist.widget.RoundAngleImageView;

/**
 * The binding class of fragment_mine (MineViewModel); its Impl is FragmentMineBindingImpl. The static
 * labels found by id (title, month, total, role, version, hotline) are taken but not kept: nothing
 * reads them.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    public final RoundAngleImageView headIconImage;
    public final TextView logoutText;
    public final TextView totalAuditCountText;
    public final TextView monthAuditCountText;
    public final TextView prescriptionText;
    public final TextView settingText;
    public final TextView versionText;
    /**
     * Set by the subclass's setViewModel and read on each binding pass. Null is allowed and makes
     * the bound texts and image receive null.
     */
    public MineViewModel mViewModel;

    /**
     * FragmentMineBindingImpl passes array slots here by position. Reordering these parameters
     * without changing that call shifts views into the wrong fields or fails a cast.
     */
    protected FragmentMineBinding(Object bindingComponent, View root, int localFieldCount,
            RoundAngleImageView headIconImage, TextView mineTitleTextView, TextView monthLabelTextView,
            TextView totalLabelTextView, TextView roleLabelTextView, TextView logoutText,
            TextView totalAuditCountText, TextView versionLabelTextView, TextView monthAuditCountText,
            TextView prescriptionText, TextView settingText, TextView serviceHotlineTextView,
            TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.headIconImage = headIconImage;
        this.logoutText = logoutText;
        this.totalAuditCountText = totalAuditCountText;
        this.monthAuditCountText = monthAuditCountText;
        this.prescriptionText = prescriptionText;
        this.settingText = settingText;
        this.versionText = versionText;
    }

    public abstract void setViewModel(MineViewModel viewModel);
}
