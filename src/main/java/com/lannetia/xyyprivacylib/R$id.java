/*
 * Holds int view identifiers for the privacy dialog's text views.
 */
package com.lannetia.xyyprivacylib;

public final class R$id {
    public static final int tvBtn = 0x7f0901b8;
    public static final int tvContent = 0x7f0901b9;
    public static final int tvTitle = 0x7f0901bb;

    private R$id() {
    }
}
