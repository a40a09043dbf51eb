/*
 * Holds int resource identifiers for colours, looked up by field name. The private constructor
 * keeps the class from being instantiated.
 */
package com.lannetia.xyyprivacylib;

public final class R$color {
    public static final int black = 0x7f060020;
    public static final int colorDynamic = 0x7f060031;
    public static final int colorDynamicDark = 0x7f060032;
    public static final int colorPrimary = 0x7f060034;
    public static final int colorPrimaryDark = 0x7f060035;
    public static final int purple_200 = 0x7f0600b6;
    public static final int purple_500 = 0x7f0600b7;
    public static final int purple_700 = 0x7f0600b8;
    public static final int teal_200 = 0x7f0600c5;
    public static final int teal_700 = 0x7f0600c6;
    public static final int white = 0x7f0600ce;

    private R$color() {
    }
}
