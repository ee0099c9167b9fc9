/*
 * Maps string resource names to packed IDs with type byte 0x07, which Android text lookups such as
 * getString resolve to their text. Fields are sorted by name rather than by value, so neighbouring
 * fields often hold distant IDs. The values are compile-time constants that javac inlines into
 * callers, so any change needs a rebuild of the code that reads them.
 */
package in.dalvino.ee;

public final class R$string {
    /**
     * app_name, action_settings and hello_world take entries 150 to 152 (0x7f070096 to
     * 0x7f070098). These are the highest string IDs here, above every linkpay entry. This
     * action_settings is distinct from the identically named ID constant.
     */
    public static final int action_settings = 2131165335;
    public static final int app_name = 2131165334;
    public static final int hello_world = 2131165336;
    /**
     * 2131165237 is 0x7f070035, entry 53. linkpay_account_cannot_be_null on the next line is entry
     * 20, which shows how far name order and ID order diverge.
     */
    public static final int linkpay_account = 2131165237;
    public static final int linkpay_account_cannot_be_null = 2131165204;
    public static final int linkpay_achieve_charge = 2131165243;
    /**
     * 2131165184 is 0x7f070000, entry 0 of the string type. linkpay_choose_pay_way (entry 1)
     * through linkpay_zhifubao (entry 5) follow it by value, though they are spread far apart in
     * this list.
     */
    public static final int linkpay_app_name = 2131165184;
    public static final int linkpay_back_game = 2131165265;
    public static final int linkpay_cancel = 2131165267;
    public static final int linkpay_charge_account = 2131165246;
    public static final int linkpay_charge_game = 2131165248;
    public static final int linkpay_charge_money = 2131165252;
    public static final int linkpay_charge_operating = 2131165242;
    public static final int linkpay_charge_platform = 2131165239;
    public static final int linkpay_china_unicom = 2131165244;
    public static final int linkpay_china_unicom_english = 2131165245;
    public static final int linkpay_china_unicom_sms_pay = 2131165264;
    public static final int linkpay_chinamobile = 2131165234;
    public static final int linkpay_chinatelecom = 2131165235;
    public static final int linkpay_chinaunicom = 2131165233;
    public static final int linkpay_choice_charge_style = 2131165255;
    public static final int linkpay_choice_charge_style_left = 2131165241;
    public static final int linkpay_choice_charge_type = 2131165257;
    public static final int linkpay_choice_pay_money = 2131165258;
    public static final int linkpay_choose_pay_way = 2131165185;
    public static final int linkpay_choose_paycard_type = 2131165195;
    public static final int linkpay_choose_paycard_value = 2131165196;
    public static final int linkpay_commodity_name = 2131165222;
    public static final int linkpay_company_title = 2131165304;
    public static final int linkpay_confirm_char = 2131165216;
    public static final int linkpay_confirm_order = 2131165240;
    public static final int linkpay_consumer_records = 2131165190;
    public static final int linkpay_consumer_records_thirtydays = 2131165212;
    public static final int linkpay_copyright = 2131165314;
    public static final int linkpay_deal_time = 2131165211;
    public static final int linkpay_dear_user = 2131165191;
    public static final int linkpay_detect_zfb_version = 2131165318;
    /**
     * determine (entry 82), cancel (83) and exit (84) hold adjacent IDs even though name sorting
     * puts them on separate lines.
     */
    public static final int linkpay_determine = 2131165266;
    public static final int linkpay_enter_phonenum_msg = 2131165272;
    public static final int linkpay_enter_right_phonenumber = 2131165273;
    public static final int linkpay_enter_right_verificationcode = 2131165277;
    public static final int linkpay_enter_verificationcode_msg = 2131165276;
    public static final int linkpay_error = 2131165224;
    public static final int linkpay_exit = 2131165268;
    public static final int linkpay_exit_dialog_title = 2131165215;
    /**
     * 2131165200 is entry 16. The *_yuan fields form the run ten 13, twenty 14, thirty 15, fifty
     * 16 and hundred 17, which name sorting scatters.
     */
    public static final int linkpay_fifty_yuan = 2131165200;
    public static final int linkpay_game_company = 2131165223;
    public static final int linkpay_game_name = 2131165249;
    public static final int linkpay_game_provider = 2131165250;
    /**
     * gamename_title (entry 119), company_title (120), product_title (121) and paidamount_title
     * (122) are consecutive IDs. Alphabetical placement spreads these fields through the list.
     */
    public static final int linkpay_gamename_title = 2131165303;
    public static final int linkpay_getsmsresult = 2131165292;
    public static final int linkpay_getsmsresult_error = 2131165291;
    /**
     * getzfbpaymentmessage_faild is entry 138 (0x7f07008a) and linkpay_zfb_getpaymentmessage is
     * entry 137. Both sit just before the consecutive run of zfbpaymentfaildcode messages.
     */
    public static final int linkpay_getzfbpaymentmessage_faild = 2131165322;
    public static final int linkpay_hundred_yuan = 2131165201;
    public static final int linkpay_id = 2131165247;
    public static final int linkpay_install_hint = 2131165319;
    public static final int linkpay_install_zfb = 2131165320;
    public static final int linkpay_mobile_calls_pay = 2131165297;
    public static final int linkpay_morethen_300_thismonth = 2131165312;
    public static final int linkpay_next_step = 2131165254;
    public static final int linkpay_next_step_btn = 2131165301;
    public static final int linkpay_no_payment = 2131165231;
    public static final int linkpay_ordernum = 2131165206;
    public static final int linkpay_paidamount_title = 2131165306;
    /**
     * 2131165238 is entry 54, right after linkpay_account (53). linkpay_password_cannot_be_null is
     * entry 21, right after its account counterpart (20), so each pair stays adjacent by value.
     */
    public static final int linkpay_password = 2131165238;
    public static final int linkpay_password_cannot_be_null = 2131165205;
    public static final int linkpay_pay_money_wrong = 2131165228;
    public static final int linkpay_pay_result = 2131165210;
    public static final int linkpay_pay_way = 2131165209;
    public static final int linkpay_payment_alert = 2131165313;
    public static final int linkpay_payment_faild = 2131165227;
    public static final int linkpay_paymoney = 2131165253;
    public static final int linkpay_please_choose_paycard_type = 2131165202;
    public static final int linkpay_please_choose_paycard_value = 2131165203;
    public static final int linkpay_please_enter_verificationcode = 2131165309;
    public static final int linkpay_please_enter_verificationcode_toast = 2131165310;
    /**
     * Entries 41 to 48 form one run: please_use_3gnet 41, you_not_unicon 42, payment_faild 43,
     * pay_money_wrong 44, sendsms_ok 45, sendsms_fail 46, no_payment 47 and sendsms_outoftime 48.
     */
    public static final int linkpay_please_use_3gnet = 2131165225;
    public static final int linkpay_price = 2131165208;
    public static final int linkpay_product = 2131165207;
    public static final int linkpay_product_title = 2131165305;
    public static final int linkpay_prompt = 2131165271;
    public static final int linkpay_recharge = 2131165236;
    public static final int linkpay_request_exception = 2131165270;
    /**
     * The rmb fields map 10 to entry 75 (0x7f07004b), 20 to 76, 30 to 77, 50 to 78 and 100 to 79.
     * So rmb_100, listed second, holds the largest ID of the five.
     */
    public static final int linkpay_rmb_10 = 2131165259;
    public static final int linkpay_rmb_100 = 2131165263;
    public static final int linkpay_rmb_20 = 2131165260;
    public static final int linkpay_rmb_30 = 2131165261;
    public static final int linkpay_rmb_50 = 2131165262;
    public static final int linkpay_searching_payed = 2131165288;
    public static final int linkpay_searching_record = 2131165287;
    public static final int linkpay_send_sms_faild = 2131165275;
    public static final int linkpay_send_sms_text_char = 2131165269;
    public static final int linkpay_sendsms_fail = 2131165230;
    public static final int linkpay_sendsms_ok = 2131165229;
    public static final int linkpay_sendsms_outoftime = 2131165232;
    public static final int linkpay_server_connection_error = 2131165217;
    public static final int linkpay_service_phone = 2131165251;
    public static final int linkpay_service_phonenum = 2131165307;
    public static final int linkpay_service_system_error = 2131165219;
    public static final int linkpay_shenzhoufu = 2131165186;
    public static final int linkpay_shenzhoufu_alert = 2131165316;
    public static final int linkpay_shenzhoufu_charge = 2131165256;
    public static final int linkpay_sms_chargeing = 2131165289;
    public static final int linkpay_sms_confirm_sendsms_content = 2131165286;
    public static final int linkpay_sms_exit_getresult_dialog_message = 2131165295;
    /**
     * The sms result strings form runs by value, e.g. sms_getresult_error 95 (0x7f07005f),
     * sms_paying 96, sms_payed 97, sms_pay_success 98, sms_pay_faild 99 and sms_pay_success_thanks
     * 100.
     */
    public static final int linkpay_sms_getresult_error = 2131165279;
    public static final int linkpay_sms_pay_faild = 2131165283;
    public static final int linkpay_sms_pay_success = 2131165282;
    public static final int linkpay_sms_pay_success_thanks = 2131165284;
    public static final int linkpay_sms_payed = 2131165281;
    public static final int linkpay_sms_paying = 2131165280;
    public static final int linkpay_sms_payment_agreement = 2131165220;
    public static final int linkpay_sms_payment_agreement_details = 2131165221;
    public static final int linkpay_sms_sending = 2131165285;
    public static final int linkpay_sms_timeout_dialog_message = 2131165294;
    public static final int linkpay_sms_timeout_prompt = 2131165293;
    public static final int linkpay_soft_data_error = 2131165218;
    /**
     * Step texts 1 to 3 are entries 114 to 116. linkpay_next_step_btn takes 117, so step 4 lands
     * on 118 instead of following step 3 directly.
     */
    public static final int linkpay_step_1_text = 2131165298;
    public static final int linkpay_step_2_text = 2131165299;
    public static final int linkpay_step_3_text = 2131165300;
    public static final int linkpay_step_4_text = 2131165302;
    public static final int linkpay_szf_getresult_error = 2131165315;
    public static final int linkpay_ten_yuan = 2131165197;
    public static final int linkpay_thirty_yuan = 2131165199;
    public static final int linkpay_to_buy = 2131165194;
    public static final int linkpay_twenty_yuan = 2131165198;
    public static final int linkpay_unicom_msg_pay = 2131165187;
    public static final int linkpay_verification_faild = 2131165278;
    public static final int linkpay_verificationcode = 2131165308;
    public static final int linkpay_verificationcode_wrong = 2131165311;
    public static final int linkpay_wait_verificationcode_sms = 2131165274;
    public static final int linkpay_waiting_SMS_pay = 2131165290;
    public static final int linkpay_waiting_detail_a = 2131165214;
    public static final int linkpay_waiting_title = 2131165213;
    public static final int linkpay_wo_money_pay = 2131165188;
    public static final int linkpay_wrong_channelid = 2131165296;
    public static final int linkpay_you_not_unicon = 2131165226;
    public static final int linkpay_you_will_pay = 2131165192;
    public static final int linkpay_yuan = 2131165193;
    public static final int linkpay_zfb_getpaymentmessage = 2131165321;
    public static final int linkpay_zfb_parameter_error = 2131165317;
    /**
     * 2131165333 is 0x7f070095, entry 149, the highest linkpay string, one past
     * zfbpaymentfaildcode_6002.
     */
    public static final int linkpay_zfbpayment_waitstr = 2131165333;
    /**
     * The ten zfbpaymentfaildcode message IDs are consecutive, entries 139 (0x7f07008b) through
     * 148 (0x7f070094), in the order of their suffixes. The suffix numbers have no arithmetic tie
     * to the IDs: suffix 4000 maps to 2131165323 and suffix 6002 to 2131165332.
     */
    public static final int linkpay_zfbpaymentfaildcode_4000_message = 2131165323;
    public static final int linkpay_zfbpaymentfaildcode_4001_message = 2131165324;
    public static final int linkpay_zfbpaymentfaildcode_4003_message = 2131165325;
    public static final int linkpay_zfbpaymentfaildcode_4004_message = 2131165326;
    public static final int linkpay_zfbpaymentfaildcode_4005_message = 2131165327;
    public static final int linkpay_zfbpaymentfaildcode_4006_message = 2131165328;
    public static final int linkpay_zfbpaymentfaildcode_4010_message = 2131165329;
    public static final int linkpay_zfbpaymentfaildcode_6000_message = 2131165330;
    public static final int linkpay_zfbpaymentfaildcode_6001_message = 2131165331;
    public static final int linkpay_zfbpaymentfaildcode_6002_message = 2131165332;
    public static final int linkpay_zhifubao = 2131165189;
}
