/*
 * Maps color names to ids of type 0x06. Entries are not numbered in declaration order: gray gets
 * 0x7f060000, before black's 0x7f060001.
 */
package in.dalvino.hpdd;

public final class R$color {
        public static final int linkpay_backgroundblack=0x7f060001;
        public static final int linkpay_backgroundgray=0x7f060000;
        public static final int linkpay_textcolorwhite=0x7f060002;
        public static final int umeng_fb_color_btn_normal=0x7f060004;
        public static final int umeng_fb_color_btn_pressed=0x7f060003;
}
