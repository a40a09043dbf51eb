package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.ui.viewmodel.ToolbarViewModel;

/**
 * The binding class of layout_toolbar, the title bar included by other layouts: back (left_img)
 * and the title (center_tv), bound to a ToolbarViewModel. Its Impl is ToolbarBindingImpl.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final TextView leftImg;
    public final TextView centerTv;
    public ToolbarViewModel mToolbarViewModel;

    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount, TextView leftImg,
            TextView centerTv) {
        super(bindingComponent, root, localFieldCount);
        this.leftImg = leftImg;
        this.centerTv = centerTv;
    }

    public abstract void setToolbarViewModel(ToolbarViewModel toolbarViewModel);
}
