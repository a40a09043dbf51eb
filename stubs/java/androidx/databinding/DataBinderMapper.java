package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding runtime's DataBinderMapper (androidx.databinding, not served): the
 * layout-to-binding mapper. DataBindingUtil loads the app's mapper as the class
 * {@code <application package>.DataBinderMapperImpl} (public, no-argument constructor), which
 * extends this class.
 */
public abstract class DataBinderMapper {

    /**
     * Returns a new binding of the generated class for layoutId over the inflated root view, or null
     * when the layout has no binding.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The name of a BR variable id, for error messages; null when the mapper does not know it. */
    public String convertBrIdToString(int id) {
        return null;
    }
}
