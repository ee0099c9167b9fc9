/*
 * Maps drawable resource names to packed integer IDs that Android resource lookups accept. Each
 * value follows the 0xPPTTEEEE layout: package byte 0x7f, type byte 0x02 for every drawable here,
 * and a 16-bit entry index in the low half. Package byte 0x7f keeps each value positive as a Java
 * int. The fields are static final ints set from literals, so javac copies each value into any
 * class that reads it. A changed ID therefore reaches only code that is recompiled against this
 * class.
 */
package in.dalvino.ee;

public final class R$drawable {
    /**
     * 2130837511 is 0x7f020007, entry 7. The et_bitmap_mall IDs rise by one per field in the
     * listed name order, ending at entry 24 for et_bitmap_mall_user.
     */
    public static final int et_bitmap_mall_btn_buy = 2130837511;
    public static final int et_bitmap_mall_buy = 2130837512;
    public static final int et_bitmap_mall_close_x = 2130837513;
    public static final int et_bitmap_mall_colse_normal = 2130837514;
    public static final int et_bitmap_mall_colse_press = 2130837515;
    public static final int et_bitmap_mall_diamond = 2130837516;
    public static final int et_bitmap_mall_head_border = 2130837517;
    public static final int et_bitmap_mall_head_icon = 2130837518;
    public static final int et_bitmap_mall_head_img = 2130837519;
    public static final int et_bitmap_mall_head_tab_checked = 2130837520;
    public static final int et_bitmap_mall_head_tab_unchecked = 2130837521;
    public static final int et_bitmap_mall_line = 2130837522;
    public static final int et_bitmap_mall_score = 2130837523;
    public static final int et_bitmap_mall_single_normal = 2130837524;
    public static final int et_bitmap_mall_single_pressed = 2130837525;
    public static final int et_bitmap_mall_use = 2130837526;
    public static final int et_bitmap_mall_used = 2130837527;
    public static final int et_bitmap_mall_user = 2130837528;
    /**
     * The et_drawable_mall IDs continue the same run, from entry 25 (0x7f020019) to entry 30
     * (0x7f02001e).
     */
    public static final int et_drawable_mall_body = 2130837529;
    public static final int et_drawable_mall_close = 2130837530;
    public static final int et_drawable_mall_head = 2130837531;
    public static final int et_drawable_mall_head_icons = 2130837532;
    public static final int et_drawable_mall_head_tab = 2130837533;
    public static final int et_drawable_mall_single = 2130837534;
    /**
     * 2130837538 is 0x7f020022, entry 34, which lies between the mall run above and the linkpay
     * run below.
     */
    public static final int ic_launcher = 2130837538;
    /**
     * The linkpay drawables start at entry 36 (0x7f020024). Like the mall ones, they rise by one
     * per field in the listed order up to entry 84 (0x7f020054) for linkpay_zhifubao.
     */
    public static final int linkpay_back_button = 2130837540;
    public static final int linkpay_back_touch_button = 2130837541;
    public static final int linkpay_backbutton_selector = 2130837542;
    public static final int linkpay_background = 2130837543;
    public static final int linkpay_background_xml = 2130837544;
    public static final int linkpay_button = 2130837545;
    public static final int linkpay_button_touch = 2130837546;
    public static final int linkpay_caifutong = 2130837547;
    public static final int linkpay_checked = 2130837548;
    public static final int linkpay_chenggong = 2130837549;
    public static final int linkpay_chinaunicom_logo = 2130837550;
    public static final int linkpay_cz_btn = 2130837551;
    public static final int linkpay_cz_btn_b = 2130837552;
    /**
     * Because IDs here rise with name order, the number-named drawables are scattered by value:
     * four is entry 49, one 60, three 74 and two 80.
     */
    public static final int linkpay_four = 2130837553;
    /**
     * Each field ending in _b holds the entry right after its base name, e.g. four is 49 and
     * four_b is 50.
     */
    public static final int linkpay_four_b = 2130837554;
    public static final int linkpay_header = 2130837555;
    public static final int linkpay_icon = 2130837556;
    public static final int linkpay_info = 2130837557;
    public static final int linkpay_infoicon = 2130837558;
    public static final int linkpay_lest = 2130837559;
    public static final int linkpay_lest_b = 2130837560;
    public static final int linkpay_line = 2130837561;
    public static final int linkpay_line3 = 2130837562;
    public static final int linkpay_lt_logo_recharge = 2130837563;
    public static final int linkpay_one = 2130837564;
    public static final int linkpay_one_b = 2130837565;
    public static final int linkpay_over = 2130837566;
    public static final int linkpay_paymentbutton_selector = 2130837567;
    public static final int linkpay_radiobutton = 2130837568;
    public static final int linkpay_shape = 2130837569;
    public static final int linkpay_shape_bottom = 2130837570;
    public static final int linkpay_shape_center = 2130837571;
    public static final int linkpay_shape_top = 2130837572;
    public static final int linkpay_shenzhoufu = 2130837573;
    public static final int linkpay_step_left = 2130837574;
    public static final int linkpay_step_main = 2130837575;
    public static final int linkpay_step_right = 2130837576;
    public static final int linkpay_third_btn = 2130837577;
    public static final int linkpay_three = 2130837578;
    public static final int linkpay_three_b = 2130837579;
    public static final int linkpay_title = 2130837580;
    public static final int linkpay_title2 = 2130837581;
    public static final int linkpay_title_bg = 2130837582;
    public static final int linkpay_title_logo = 2130837583;
    public static final int linkpay_two = 2130837584;
    public static final int linkpay_two_b = 2130837585;
    public static final int linkpay_unchecked = 2130837586;
    public static final int linkpay_xuanzhong = 2130837587;
    public static final int linkpay_zhifubao = 2130837588;
}
