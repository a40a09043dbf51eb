package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's OnRebindCallback (androidx.databinding, not served):
 * told around each pending rebind of a ViewDataBinding; onPreBind returning false cancels it.
 */
public abstract class OnRebindCallback<T extends ViewDataBinding> {

    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
