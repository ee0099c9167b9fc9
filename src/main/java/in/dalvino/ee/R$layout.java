/*
 * Integer IDs for layout resources under type byte 0x03. activity_main is entry 0 and the et_mall
 * layouts take entries 5 to 10 in listed order.
 */
package in.dalvino.ee;

public final class R$layout {
    public static final int activity_main = 2130903040;
    public static final int et_mall_cards = 2130903045;
    public static final int et_mall_commodity = 2130903046;
    public static final int et_mall_main = 2130903047;
    public static final int et_mall_payitem = 2130903048;
    public static final int et_mall_payment = 2130903049;
    public static final int et_mall_shelf = 2130903050;
}
