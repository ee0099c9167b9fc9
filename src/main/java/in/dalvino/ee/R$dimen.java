/*
 * Integer IDs for two dimension resources, entries 0 and 1 of type byte 0x05.
 */
package in.dalvino.ee;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131034112;
    public static final int activity_vertical_margin = 2131034113;
}
