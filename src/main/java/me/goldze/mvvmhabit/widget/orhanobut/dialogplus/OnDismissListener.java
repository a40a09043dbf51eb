package me.goldze.mvvmhabit.widget.orhanobut.dialogplus;

/**
 * Told when a DialogPlus has been dismissed.
 */
public interface OnDismissListener {
    void onDismiss(DialogPlus dialog);
}
