/*
 * Holds integer IDs for three color resources, used by Android resource lookups.
 */
package in.dalvino.ee;

public final class R$color {
    /**
     * 2131099649 is 0x7f060001, entry 1 of type byte 0x06. backgroundgray below it is entry 0, so
     * the field order here does not follow ID order.
     */
    public static final int linkpay_backgroundblack = 2131099649;
    public static final int linkpay_backgroundgray = 2131099648;
    public static final int linkpay_textcolorwhite = 2131099650;
}
