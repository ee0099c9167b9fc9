/*
 * Holds style resource ids of type 0x08, covering the app themes and the umeng_xp_ dialog and
 * button styles. Ids do not follow declaration order: ctestore_title_style is 0x7f080003 while the
 * field after it is 0x7f080002, so code must refer to each style by its field, never by position.
 */
package in.dalvino.hpdd;

public final class R$style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int ctestore_title_style=0x7f080003;
        public static final int zsht_OrderAmtTextViewStyle=0x7f080002;
        public static final int umeng_xp_download_but=0x7f080005;
        public static final int umeng_xp_dialog_download=0x7f080008;
        public static final int umeng_xp_grad_but=0x7f080004;
        public static final int umeng_xp_more_but=0x7f080006;
        public static final int umeng_xp_dialog_but=0x7f080007;
        public static final int umeng_xp_dialog_cancel=0x7f080009;
        public static final int umeng_xp_dialog_animations=0x7f08000b;
        public static final int umeng_xp_dialog_download_window=0x7f08000a;
}
