/*
 * Finds the fragment_main web view once, in the constructor, and does nothing else: with zero
 * observed slots and no variables, every rebind hook is empty or returns false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.widget.X5WebView;

/**
 * The binding of fragment_main: no expressions, only the page's web view, found by id.
 */
public class FragmentMainBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 must stay below the array size 2 passed to mapBindings, and the constructor reads
        // the web view from that same slot.
        sViewsWithIds.put(R.id.webView, 1);
    }

    public final X5WebView webView;

    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 declares no observable slots, which matches the empty onFieldChange.
        super(bindingComponent, root, 0);
        webView = (X5WebView) mapBindings(bindingComponent, root, 2, null, sViewsWithIds)[1];
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
