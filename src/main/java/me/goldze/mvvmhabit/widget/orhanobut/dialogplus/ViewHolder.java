package me.goldze.mvvmhabit.widget.orhanobut.dialogplus;

import android.view.View;

/**
 * The content of a DialogPlus: one view, between its header and footer.
 */
public class ViewHolder extends com.orhanobut.dialogplus.ViewHolder {

    public ViewHolder(View contentView) {
        super(contentView);
    }
}
