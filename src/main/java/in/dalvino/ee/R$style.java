/*
 * Two theme style IDs, entries 0 and 1 of type byte 0x08.
 */
package in.dalvino.ee;

public final class R$style {
    public static final int AppBaseTheme = 2131230720;
    public static final int AppTheme = 2131230721;
}
