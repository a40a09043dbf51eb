/*
 * Colour resource ids read by JYDialog at construction; -1 leaves the layout's colour.
 */
package me.goldze.mvvmhabit.widget.dialog;

public class JYDialogSetting {
    public int titleTextColorResId = -1;
    public int contentTextColorResId = -1;
    public int bottomBtnTextColorResId = -1;
}
