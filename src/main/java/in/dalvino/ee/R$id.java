/*
 * Integer IDs for view and menu item identifiers, all under type byte 0x0a. Calls such as
 * findViewById take these values.
 */
package in.dalvino.ee;

public final class R$id {
    /**
     * 2131361959 is 0x7f0a00a7, entry 167, far above every other ID here; the rest occupy entries
     * 5 to 31. The string class has a field of the same name with an unrelated value, so the two
     * constants cannot be swapped.
     */
    public static final int action_settings = 2131361959;
    public static final int btnExit = 2131361813;
    public static final int commoditylist = 2131361823;
    public static final int imageIcons = 2131361799;
    public static final int img_teppanyaki_recharge_icons = 2131361816;
    public static final int mallviewpager = 2131361814;
    public static final int radioGroup1 = 2131361810;
    public static final int radioicons = 2131361811;
    public static final int radiosprops = 2131361812;
    public static final int resbuy = 2131361805;
    public static final int resdetail = 2131361803;
    public static final int resname = 2131361802;
    public static final int resoftype = 2131361800;
    public static final int teppanyaki_activitys_icons = 2131361801;
    public static final int teppanyaki_activitys_score = 2131361804;
    public static final int teppanyaki_mall_layout = 2131361806;
    public static final int teppanyaki_mall_payment_layout = 2131361819;
    public static final int teppanyaki_payment_methods = 2131361821;
    public static final int teppanyaki_payment_no1 = 2131361822;
    public static final int teppanyaki_recharge_btn = 2131361815;
    public static final int text_teppanyaki_recharge_detail = 2131361818;
    public static final int text_teppanyaki_recharge_title = 2131361817;
    public static final int txtNeedMoney = 2131361820;
    public static final int txtUdiamond = 2131361809;
    public static final int txtUname = 2131361807;
    public static final int txtUscore = 2131361808;
    /**
     * 2131361797 is 0x7f0a0005, the lowest entry here, and txt_cardpwd is entry 6. Unlike the
     * drawables, these IDs do not follow the field order, as the entries from btnExit (21) to
     * commoditylist (31) show.
     */
    public static final int txt_cardno = 2131361797;
    public static final int txt_cardpwd = 2131361798;
}
