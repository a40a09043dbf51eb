/*
 * A ProgressDialog that ignores touches outside it; the one-argument constructor passes theme 0 to
 * the platform.
 */
package me.goldze.mvvmhabit.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitProgressDialog extends ProgressDialog {

    public WaitProgressDialog(Context context) {
        this(context, 0);
    }

    public WaitProgressDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
    }
}
