/*
 * Holds the int resource identifier for the privacy dialog layout.
 */
package com.lannetia.xyyprivacylib;

public final class R$layout {
    public static final int dialog_privacy = 0x7f0c0043;

    private R$layout() {
    }
}
