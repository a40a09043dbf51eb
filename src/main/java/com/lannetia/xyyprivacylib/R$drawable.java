/*
 * Holds int resource identifiers for the privacy dialog's drawables. The class cannot be
 * instantiated.
 */
package com.lannetia.xyyprivacylib;

public final class R$drawable {
    public static final int selector_dialog_privacy_btn_bg = 0x7f0800c7;
    public static final int shape_dialog_privacy_bg = 0x7f0800d1;
    public static final int shape_dialog_privacy_btn = 0x7f0800d2;
    public static final int shape_dialog_privacy_btn_press = 0x7f0800d3;

    private R$drawable() {
    }
}
