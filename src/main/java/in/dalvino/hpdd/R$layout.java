/*
 * Maps each layout resource name to its integer id so code can pass it to Android calls that
 * inflate a layout or set an activity's content by id. All values share the 0x7f03 prefix, which
 * marks one resource type, and the low half counts entries upward without gaps. The ids carry no
 * behaviour of their own; a name only matters through the layout file it points to.
 */
package in.dalvino.hpdd;

public final class R$layout {
        /**
         * These fields are static final with constant initializers, so javac copies their values
         * into compiled callers. A changed id only takes effect in code that is recompiled against
         * it.
         */
        public static final int activity_main=0x7f030000;
        public static final int alert=0x7f030001;
        public static final int apreadnum=0x7f030002;
        public static final int ctestore_title=0x7f030003;
        public static final int ctestore_title2=0x7f030004;
        public static final int et_mall_cards=0x7f030005;
        public static final int et_mall_commodity=0x7f030006;
        public static final int et_mall_main=0x7f030007;
        public static final int et_mall_payitem=0x7f030008;
        public static final int et_mall_payment=0x7f030009;
        public static final int et_mall_shelf=0x7f03000a;
        public static final int msg=0x7f03000b;
        public static final int msg2=0x7f03000c;
        public static final int number=0x7f03000d;
        public static final int products_introduce_v=0x7f03000e;
        public static final int products_introduce_view=0x7f03000f;
        public static final int result_view=0x7f030010;
        public static final int softupdate_progress=0x7f030011;
        public static final int spinnerarea=0x7f030012;
        /**
         * The umeng_ prefixed entries run from here through umeng_xp_webview_landing_page. Their
         * entry indices go from 0x13 to 0x37 with no gaps.
         */
        public static final int umeng_common_download_notification=0x7f030013;
        public static final int umeng_fb_activity_contact=0x7f030014;
        public static final int umeng_fb_activity_conversation=0x7f030015;
        public static final int umeng_fb_list_header=0x7f030016;
        public static final int umeng_fb_list_item=0x7f030017;
        public static final int umeng_fb_new_reply_alert_dialog=0x7f030018;
        public static final int umeng_update_dialog=0x7f030019;
        public static final int umeng_xp_banner=0x7f03001a;
        public static final int umeng_xp_clould_dialog=0x7f03001b;
        public static final int umeng_xp_component_back_bottom=0x7f03001c;
        public static final int umeng_xp_component_back_top=0x7f03001d;
        public static final int umeng_xp_component_flipper_content=0x7f03001e;
        public static final int umeng_xp_component_focus_banner=0x7f03001f;
        public static final int umeng_xp_component_foucused_app=0x7f030020;
        public static final int umeng_xp_container_banner=0x7f030021;
        public static final int umeng_xp_container_banner_more=0x7f030022;
        public static final int umeng_xp_download_dialog=0x7f030023;
        public static final int umeng_xp_download_dialog_landscape=0x7f030024;
        public static final int umeng_xp_fimageview_landscape=0x7f030025;
        public static final int umeng_xp_fimageview_portrait=0x7f030026;
        public static final int umeng_xp_floatdialog_content=0x7f030027;
        public static final int umeng_xp_full_screen_focus=0x7f030028;
        public static final int umeng_xp_full_screen_list=0x7f030029;
        public static final int umeng_xp_full_screen_list_layout=0x7f03002a;
        public static final int umeng_xp_handler_gallery=0x7f03002b;
        public static final int umeng_xp_handler_grid_item=0x7f03002c;
        public static final int umeng_xp_handler_template=0x7f03002d;
        public static final int umeng_xp_highlight_banner=0x7f03002e;
        public static final int umeng_xp_highlight_banner_more=0x7f03002f;
        public static final int umeng_xp_large_gallery=0x7f030030;
        public static final int umeng_xp_large_gallery_item=0x7f030031;
        public static final int umeng_xp_normal_banner=0x7f030032;
        public static final int umeng_xp_partners_banner=0x7f030033;
        public static final int umeng_xp_partners_banner_grid_item=0x7f030034;
        public static final int umeng_xp_recom_header=0x7f030035;
        public static final int umeng_xp_scroll_view_list=0x7f030036;
        public static final int umeng_xp_webview_landing_page=0x7f030037;
        /**
         * This is the last entry, 0x38, so the layout type holds 57 ids, numbered 0x00 through
         * 0x38.
         */
        public static final int web_view_zhanfu=0x7f030038;
}
