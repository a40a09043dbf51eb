package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the data-binding runtime's Converters (androidx.databinding.adapters, not served):
 * a colour int where a drawable is wanted.
 */
public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
