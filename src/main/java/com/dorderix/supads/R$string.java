/*
 * Maps names to fixed int identifiers for string resources, with one public static final int per
 * entry and no methods or other state. Every value has the top half 0x7f11, so only the low 16
 * bits tell entries apart. Other code reads a field by name and passes the int to a resource
 * lookup; nothing here resolves any text. Fields are declared roughly in name order, not value
 * order, so neighbouring lines can hold ids that are far apart.
 */
package com.dorderix.supads;

/**
 * The class holds only constants, so it serves purely as a namespace. Every field is a
 * compile-time constant, so javac copies the numbers into any class that references them. A
 * changed value here does not reach callers that were already compiled until they are rebuilt as
 * well.
 */
public final class R$string {
    /**
     * The low 16 bits are the entry index. Here 0x7f110000 gives index 0, the lowest in the class;
     * the highest, 0x02fa or 762, comes much further down. The top byte 0x7f is below 0x80, so
     * every value in the class is a positive int.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    /**
     * The ids from abc_action_bar_home_description through abc_capital_on run without a break from
     * 0x0000 to 0x0007, eight entries. Code must still refer to each one by name and not add
     * offsets to the first.
     */
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    /**
     * The value jumps from 0x0007 to 0x0276 (630), although the name sorts right after
     * abc_capital_on. The font-family fields form their own unbroken run, 0x0276 to 0x0281, which
     * is 0x281 − 0x276 + 1 = 12 entries, one for each of the twelve declarations.
     */
    public static final int abc_font_family_body_1_material = 0x7f110276;
    public static final int abc_font_family_body_2_material = 0x7f110277;
    public static final int abc_font_family_button_material = 0x7f110278;
    public static final int abc_font_family_caption_material = 0x7f110279;
    public static final int abc_font_family_display_1_material = 0x7f11027a;
    public static final int abc_font_family_display_2_material = 0x7f11027b;
    public static final int abc_font_family_display_3_material = 0x7f11027c;
    public static final int abc_font_family_display_4_material = 0x7f11027d;
    public static final int abc_font_family_headline_material = 0x7f11027e;
    public static final int abc_font_family_menu_material = 0x7f11027f;
    public static final int abc_font_family_subhead_material = 0x7f110280;
    public static final int abc_font_family_title_material = 0x7f110281;
    /**
     * The values return to the low range here. The nine shortcut-label names take 0x0008 to
     * 0x0010, picking up right after abc_capital_on at 0x0007. They are placed after the font
     * block only because of name order.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    /**
     * The search hint and the five searchview descriptions take 0x0012 to 0x0017. The two share
     * strings follow at 0x0018 and 0x0019, and the toolbar description at 0x001a.
     */
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    /**
     * This is index 0x001b, or 27, the end of the run that starts at 0. The next larger id in the
     * class is search_menu_title at 0x00e8.
     */
    public static final int app_name = 0x7f11001b;
    /**
     * Both live_in_loading ids sit high, at 0x02bf (703) and 0x02c0 (704). They are adjacent, but
     * each must still be addressed separately by name.
     */
    public static final int live_in_loading = 0x7f1102bf;
    public static final int live_in_loading_failed = 0x7f1102c0;
    /**
     * At 0x00e8 (232) and 0x00e9 (233), this forms a separate pair. It lies far from both the run
     * that ends at 0x001b and the supads ids declared next.
     */
    public static final int search_menu_title = 0x7f1100e8;
    public static final int status_bar_notification_info_overflow = 0x7f1100e9;
    /**
     * The supads names start here at 0x01d1 (465). Most of the group falls into two bands, about
     * 0x01d1 to 0x01fd and 0x0282 to 0x02be, which alternate through the name-ordered listing.
     */
    public static final int supads_confirm_exit = 0x7f1101d1;
    public static final int supads_string_5star = 0x7f1101d2;
    public static final int supads_string_5star_please = 0x7f1101d3;
    public static final int supads_string_about = 0x7f1101d4;
    public static final int supads_string_ad_expire = 0x7f1101d5;
    public static final int supads_string_ad_score = 0x7f1101d6;
    public static final int supads_string_adscore = 0x7f1101d7;
    public static final int supads_string_adscore_action = 0x7f1101d8;
    public static final int supads_string_adscore_consume_content = 0x7f1101d9;
    public static final int supads_string_adscore_consume_title = 0x7f1101da;
    public static final int supads_string_adscore_need = 0x7f1101db;
    public static final int supads_string_adscore_need_more = 0x7f1101dc;
    public static final int supads_string_agree = 0x7f1101dd;
    /**
     * The value 0x0285 lies in the upper band, although the name sits among lower-band entries.
     * Any check that groups these ids by numeric range would split this family.
     */
    public static final int supads_string_agree_pp_ua = 0x7f110285;
    public static final int supads_string_are_you_sure_delete_account = 0x7f110286;
    public static final int supads_string_bird_copyright = 0x7f1102bc;
    public static final int supads_string_bird_slogan = 0x7f1102bd;
    /**
     * The value here is 0x01de, and the next declared name, comment, is 0x01e0. Consecutive
     * declarations need not differ by exactly one.
     */
    public static final int supads_string_cancel = 0x7f1101de;
    public static final int supads_string_comment = 0x7f1101e0;
    public static final int supads_string_confirm = 0x7f1101e1;
    public static final int supads_string_confirm_payment = 0x7f110287;
    public static final int supads_string_del_account = 0x7f110288;
    public static final int supads_string_detail_and_price_is = 0x7f110289;
    public static final int supads_string_disagree = 0x7f1101e2;
    public static final int supads_string_disconnected = 0x7f1101e3;
    public static final int supads_string_dots_copyright = 0x7f1101e4;
    public static final int supads_string_dots_slogan = 0x7f1101e5;
    public static final int supads_string_email_bird = 0x7f1102be;
    public static final int supads_string_email_dots = 0x7f1101e6;
    public static final int supads_string_email_f2b = 0x7f1101e7;
    public static final int supads_string_email_niuniu = 0x7f1101e8;
    public static final int supads_string_email_noya = 0x7f110282;
    public static final int supads_string_email_rain = 0x7f1101e9;
    public static final int supads_string_email_show = 0x7f1101ea;
    public static final int supads_string_email_snowy = 0x7f110273;
    public static final int supads_string_enjoy = 0x7f11028a;
    public static final int supads_string_f2b_copyright = 0x7f1101eb;
    public static final int supads_string_f2b_slogan = 0x7f1101ec;
    public static final int supads_string_feedback = 0x7f1101ed;
    /**
     * The feedback names run without a break from 0x01ed to 0x01f3, seven values in all.
     */
    public static final int supads_string_feedback_commit = 0x7f1101ee;
    public static final int supads_string_feedback_empty = 0x7f1101ef;
    public static final int supads_string_feedback_failed = 0x7f1101f0;
    public static final int supads_string_feedback_hint_contact = 0x7f1101f1;
    public static final int supads_string_feedback_hint_content = 0x7f1101f2;
    public static final int supads_string_feedback_succeed = 0x7f1101f3;
    public static final int supads_string_get_sms = 0x7f11028b;
    public static final int supads_string_id_is = 0x7f11028c;
    public static final int supads_string_input_mobile = 0x7f11028d;
    public static final int supads_string_input_sms = 0x7f11028e;
    public static final int supads_string_life_vip = 0x7f11028f;
    public static final int supads_string_login = 0x7f110290;
    public static final int supads_string_login_space = 0x7f110291;
    public static final int supads_string_logout = 0x7f110292;
    public static final int supads_string_market_price_is = 0x7f110293;
    /**
     * The names lv0, lv1 and lv2 take three consecutive ids, 0x0294 to 0x0296, and the suffix
     * follows the value order. Callers that pick among them should still map each case explicitly
     * instead of computing base plus level.
     */
    public static final int supads_string_market_price_lv0 = 0x7f110294;
    public static final int supads_string_market_price_lv1 = 0x7f110295;
    public static final int supads_string_market_price_lv2 = 0x7f110296;
    public static final int supads_string_mobile_login = 0x7f110297;
    public static final int supads_string_month_vip = 0x7f110298;
    public static final int supads_string_my_account = 0x7f110299;
    public static final int supads_string_my_vip = 0x7f11029a;
    public static final int supads_string_niuniu_copyright = 0x7f1101f4;
    public static final int supads_string_niuniu_slogan = 0x7f1101f5;
    public static final int supads_string_no_vip = 0x7f11029b;
    public static final int supads_string_noya_copyright = 0x7f110283;
    public static final int supads_string_noya_slogan = 0x7f110284;
    public static final int supads_string_open_vip = 0x7f11029c;
    public static final int supads_string_pay_amount = 0x7f11029d;
    public static final int supads_string_pay_detail = 0x7f11029e;
    public static final int supads_string_pay_mode = 0x7f11029f;
    public static final int supads_string_pay_now = 0x7f1102a0;
    public static final int supads_string_pay_right_now = 0x7f1102a1;
    public static final int supads_string_payment = 0x7f1102a2;
    public static final int supads_string_payment_succeed = 0x7f1102a3;
    /**
     * The three permission names form a separate cluster at 0x0266 to 0x0268. It sits between tt
     * entries at 0x0265 and 0x0269.
     */
    public static final int supads_string_permission = 0x7f110266;
    public static final int supads_string_permission_header = 0x7f110267;
    public static final int supads_string_permission_list = 0x7f110268;
    public static final int supads_string_personalize_ad = 0x7f1102a4;
    public static final int supads_string_personalize_setting = 0x7f1102a5;
    public static final int supads_string_personalize_summary = 0x7f1102a6;
    public static final int supads_string_pp = 0x7f1101f6;
    public static final int supads_string_price_is = 0x7f1102a7;
    /**
     * The price_lv names follow the same pattern as the market price ones, with consecutive values
     * 0x02a8 to 0x02aa.
     */
    public static final int supads_string_price_lv0 = 0x7f1102a8;
    public static final int supads_string_price_lv1 = 0x7f1102a9;
    public static final int supads_string_price_lv2 = 0x7f1102aa;
    public static final int supads_string_quick_login = 0x7f1102ab;
    public static final int supads_string_rain_copyright = 0x7f1101f7;
    public static final int supads_string_rain_slogan = 0x7f1101f8;
    public static final int supads_string_real_name = 0x7f1102ac;
    public static final int supads_string_recommend = 0x7f1102ad;
    public static final int supads_string_refuse = 0x7f1102ae;
    public static final int supads_string_renewal_confirm = 0x7f1102af;
    public static final int supads_string_select_payment_method = 0x7f1102b0;
    public static final int supads_string_show_copyright = 0x7f1101f9;
    public static final int supads_string_show_slogan = 0x7f1101fa;
    public static final int supads_string_sms = 0x7f1102b1;
    public static final int supads_string_snowy_copyright = 0x7f110274;
    public static final int supads_string_snowy_slogan = 0x7f110275;
    /**
     * The value here is 0x02b2, and the next declared id is 0x02b4. This is another spot where
     * declaration order and a step of one do not line up.
     */
    public static final int supads_string_string_long = 0x7f1102b2;
    public static final int supads_string_thank_use = 0x7f1101fb;
    public static final int supads_string_tips = 0x7f1101fc;
    public static final int supads_string_ua = 0x7f1101fd;
    public static final int supads_string_vip_account_is = 0x7f1102b4;
    public static final int supads_string_vip_expired_is = 0x7f1102b5;
    public static final int supads_string_vip_package = 0x7f1102b6;
    public static final int supads_string_vip_right = 0x7f1102b7;
    public static final int supads_string_wx_pay = 0x7f1102b8;
    public static final int supads_string_year_vip = 0x7f1102b9;
    /**
     * With you_are_vip at 0x02bb, these two take 0x02ba and 0x02bb. The next three values, 0x02bc
     * to 0x02be, belong to the bird and email_bird names declared earlier.
     */
    public static final int supads_string_you_are_lifelong_vip = 0x7f1102ba;
    public static final int supads_string_you_are_vip = 0x7f1102bb;
    /**
     * The tt names begin here at 0x01fe, directly after supads_string_ua at 0x01fd. The two groups
     * are neighbours in value even though their names are unrelated.
     */
    public static final int tt_00_00 = 0x7f1101fe;
    public static final int tt_ad = 0x7f1101ff;
    public static final int tt_ad_logo_txt = 0x7f110200;
    /**
     * The value 0x02c1 follows directly after live_in_loading_failed at 0x02c0. From here to
     * 0x02fa, every id belongs to a tt name, and this is the highest range in the class.
     */
    public static final int tt_agg_page_close = 0x7f1102c1;
    public static final int tt_app_name = 0x7f110201;
    public static final int tt_app_privacy_dialog_title = 0x7f110202;
    /**
     * The appdownloader names form the longest unbroken run, 0x0203 through 0x0233. That is 0x30 +
     * 1 = 49 values, one for each declaration down to wifi_required_title.
     */
    public static final int tt_appdownloader_button_cancel_download = 0x7f110203;
    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f110204;
    public static final int tt_appdownloader_button_start_now = 0x7f110205;
    public static final int tt_appdownloader_download_percent = 0x7f110206;
    public static final int tt_appdownloader_download_remaining = 0x7f110207;
    public static final int tt_appdownloader_download_unknown_title = 0x7f110208;
    public static final int tt_appdownloader_duration_hours = 0x7f110209;
    public static final int tt_appdownloader_duration_minutes = 0x7f11020a;
    public static final int tt_appdownloader_duration_seconds = 0x7f11020b;
    public static final int tt_appdownloader_jump_unknown_source = 0x7f11020c;
    public static final int tt_appdownloader_label_cancel = 0x7f11020d;
    public static final int tt_appdownloader_label_cancel_directly = 0x7f11020e;
    public static final int tt_appdownloader_label_ok = 0x7f11020f;
    public static final int tt_appdownloader_label_reserve_wifi = 0x7f110210;
    public static final int tt_appdownloader_notification_download = 0x7f110211;
    public static final int tt_appdownloader_notification_download_complete_open = 0x7f110212;
    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f110213;
    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f110214;
    public static final int tt_appdownloader_notification_download_continue = 0x7f110215;
    public static final int tt_appdownloader_notification_download_delete = 0x7f110216;
    public static final int tt_appdownloader_notification_download_failed = 0x7f110217;
    public static final int tt_appdownloader_notification_download_install = 0x7f110218;
    public static final int tt_appdownloader_notification_download_open = 0x7f110219;
    public static final int tt_appdownloader_notification_download_pause = 0x7f11021a;
    public static final int tt_appdownloader_notification_download_restart = 0x7f11021b;
    public static final int tt_appdownloader_notification_download_resume = 0x7f11021c;
    public static final int tt_appdownloader_notification_download_space_failed = 0x7f11021d;
    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f11021e;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f11021f;
    public static final int tt_appdownloader_notification_downloading = 0x7f110220;
    public static final int tt_appdownloader_notification_install_finished_open = 0x7f110221;
    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f110222;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f110223;
    public static final int tt_appdownloader_notification_no_internet_error = 0x7f110224;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f110225;
    public static final int tt_appdownloader_notification_paused_in_background = 0x7f110226;
    public static final int tt_appdownloader_notification_pausing = 0x7f110227;
    public static final int tt_appdownloader_notification_prepare = 0x7f110228;
    public static final int tt_appdownloader_notification_request_btn_no = 0x7f110229;
    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f11022a;
    public static final int tt_appdownloader_notification_request_message = 0x7f11022b;
    public static final int tt_appdownloader_notification_request_title = 0x7f11022c;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f11022d;
    public static final int tt_appdownloader_resume_in_wifi = 0x7f11022e;
    public static final int tt_appdownloader_tip = 0x7f11022f;
    public static final int tt_appdownloader_wifi_recommended_body = 0x7f110230;
    public static final int tt_appdownloader_wifi_recommended_title = 0x7f110231;
    public static final int tt_appdownloader_wifi_required_body = 0x7f110232;
    public static final int tt_appdownloader_wifi_required_title = 0x7f110233;
    /**
     * The value 0x02c2 steps straight back into the high range right after the 0x0233 run ends.
     */
    public static final int tt_application_detail = 0x7f1102c2;
    public static final int tt_auto_play_cancel_text = 0x7f110234;
    public static final int tt_cancel = 0x7f110235;
    public static final int tt_change_other = 0x7f1102c3;
    /**
     * The value 0x0269 comes right after supads_string_permission_list at 0x0268, so the two
     * groups meet again in value.
     */
    public static final int tt_click_replay = 0x7f110269;
    public static final int tt_comment_num = 0x7f110236;
    public static final int tt_comment_num_backup = 0x7f110237;
    public static final int tt_comment_score = 0x7f110238;
    public static final int tt_common_download_app_detail = 0x7f110239;
    public static final int tt_common_download_app_privacy = 0x7f11023a;
    public static final int tt_common_download_cancel = 0x7f11023b;
    public static final int tt_confirm_download = 0x7f11023c;
    public static final int tt_confirm_download_have_app_name = 0x7f11023d;
    public static final int tt_dislike_comment_hint = 0x7f11023e;
    public static final int tt_dislike_feedback_repeat = 0x7f11023f;
    public static final int tt_dislike_feedback_success = 0x7f110240;
    public static final int tt_dislike_header_tv_back = 0x7f110241;
    public static final int tt_dislike_header_tv_title = 0x7f110242;
    public static final int tt_dislike_other_suggest = 0x7f110243;
    public static final int tt_dislike_other_suggest_out = 0x7f110244;
    public static final int tt_dislike_submit = 0x7f110245;
    /**
     * The download and download_finish names take 0x026a and 0x026b. The feedback,
     * image_download_apk, install and quit names below continue this cluster up to 0x026f.
     */
    public static final int tt_download = 0x7f11026a;
    public static final int tt_download_finish = 0x7f11026b;
    public static final int tt_ecomm_page_reward_acquire = 0x7f1102c4;
    public static final int tt_ecomm_page_reward_slide_tip = 0x7f1102c5;
    public static final int tt_ecomm_page_reward_tip = 0x7f1102c6;
    public static final int tt_ensure_exit = 0x7f1102c7;
    public static final int tt_feedback = 0x7f11026c;
    public static final int tt_full_screen_skip_tx = 0x7f110246;
    public static final int tt_image_download_apk = 0x7f11026d;
    public static final int tt_install = 0x7f11026e;
    public static final int tt_label_cancel = 0x7f110247;
    public static final int tt_label_ok = 0x7f110248;
    public static final int tt_live_back_btn = 0x7f1102c8;
    public static final int tt_live_fans_text = 0x7f1102c9;
    public static final int tt_live_feed_btn = 0x7f1102ca;
    public static final int tt_live_feed_logo = 0x7f1102cb;
    public static final int tt_live_finish = 0x7f1102cc;
    public static final int tt_live_full_reward_btn = 0x7f1102cd;
    public static final int tt_live_loading_btn = 0x7f1102ce;
    public static final int tt_live_loading_text = 0x7f1102cf;
    public static final int tt_live_watch_text = 0x7f1102d0;
    public static final int tt_logo_cn = 0x7f1102d1;
    public static final int tt_logo_en = 0x7f1102d2;
    /**
     * The mediation names from here through the read_phone_state description are consecutive,
     * 0x02d3 to 0x02de, twelve values.
     */
    public static final int tt_mediation_format_adapter_name = 0x7f1102d3;
    public static final int tt_mediation_format_error_msg = 0x7f1102d4;
    public static final int tt_mediation_format_no_ad_error_msg = 0x7f1102d5;
    public static final int tt_mediation_format_setting_error_msg = 0x7f1102d6;
    public static final int tt_mediation_format_show_success_msg = 0x7f1102d7;
    public static final int tt_mediation_format_success_msg = 0x7f1102d8;
    public static final int tt_mediation_label_cancel = 0x7f1102d9;
    public static final int tt_mediation_label_ok = 0x7f1102da;
    public static final int tt_mediation_permission_denied = 0x7f1102db;
    public static final int tt_mediation_request_permission_descript_external_storage = 0x7f1102dc;
    public static final int tt_mediation_request_permission_descript_location = 0x7f1102dd;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f1102de;
    public static final int tt_no_network = 0x7f110249;
    public static final int tt_open_app_detail_developer = 0x7f11024a;
    public static final int tt_open_app_detail_privacy = 0x7f11024b;
    public static final int tt_open_app_detail_privacy_list = 0x7f11024c;
    public static final int tt_open_app_name = 0x7f11024d;
    public static final int tt_open_app_version = 0x7f11024e;
    public static final int tt_open_landing_page_app_name = 0x7f11024f;
    public static final int tt_permission_denied = 0x7f110250;
    public static final int tt_permission_list = 0x7f1102df;
    public static final int tt_privacy_back = 0x7f1102e0;
    public static final int tt_privacy_policy = 0x7f1102e1;
    public static final int tt_privacy_start_download = 0x7f1102e2;
    public static final int tt_quit = 0x7f11026f;
    /**
     * These share their suffixes with the mediation descriptions above, but take 0x0252 to 0x0254.
     * Neither set of ids can be derived from the other.
     */
    public static final int tt_request_permission_descript_external_storage = 0x7f110252;
    public static final int tt_request_permission_descript_location = 0x7f110253;
    public static final int tt_request_permission_descript_read_phone_state = 0x7f110254;
    public static final int tt_retain_tips_message = 0x7f1102e3;
    public static final int tt_reward_auto_jump_live = 0x7f1102e4;
    public static final int tt_reward_empty = 0x7f1102e5;
    /**
     * The reward names alternate between two bands. reward_feedback is 0x0255 and
     * reward_screen_skip_tx is 0x0256, while the other reward names use 0x02e4 to 0x02ed.
     */
    public static final int tt_reward_feedback = 0x7f110255;
    public static final int tt_reward_full_skip_count_down = 0x7f1102e6;
    public static final int tt_reward_live_dialog_btn_text = 0x7f1102e7;
    public static final int tt_reward_live_dialog_cancel_count_down_text = 0x7f1102e8;
    public static final int tt_reward_live_dialog_cancel_text = 0x7f1102e9;
    public static final int tt_reward_live_grant = 0x7f1102ea;
    public static final int tt_reward_screen_skip_tx = 0x7f110256;
    public static final int tt_reward_slip_up_lp_tip = 0x7f1102eb;
    public static final int tt_reward_slip_up_tip = 0x7f1102ec;
    public static final int tt_reward_slip_up_tip2 = 0x7f1102ed;
    public static final int tt_slide_up_3d = 0x7f1102ee;
    /**
     * The splash_backup and click_bar names take 0x0270 to 0x0272. They sit between tt_quit at
     * 0x026f and supads_string_email_snowy at 0x0273.
     */
    public static final int tt_splash_backup_ad_btn = 0x7f110270;
    public static final int tt_splash_backup_ad_title = 0x7f110271;
    public static final int tt_splash_brush_mask_hint = 0x7f1102ef;
    public static final int tt_splash_brush_mask_title = 0x7f1102f0;
    public static final int tt_splash_click_bar_text = 0x7f110272;
    public static final int tt_splash_default_click_shake = 0x7f1102f1;
    public static final int tt_splash_rock_desc = 0x7f1102f2;
    public static final int tt_splash_rock_text = 0x7f1102f3;
    public static final int tt_splash_rock_top = 0x7f1102f4;
    public static final int tt_splash_rock_top_text = 0x7f1102f5;
    public static final int tt_splash_skip_tv_text = 0x7f110257;
    public static final int tt_splash_wriggle_text = 0x7f1102f6;
    public static final int tt_splash_wriggle_top_text = 0x7f1102f7;
    public static final int tt_splash_wriggle_top_text_style_17 = 0x7f1102f8;
    /**
     * This and the next field, 0x02f9 and 0x02fa, are the two largest ids in the class. The value
     * 0x02fa is 762 in decimal.
     */
    public static final int tt_text_privacy_app_version = 0x7f1102f9;
    public static final int tt_text_privacy_development = 0x7f1102fa;
    public static final int tt_tip = 0x7f110258;
    public static final int tt_unlike = 0x7f110259;
    /**
     * The three bytesize names take consecutive values, 0x025a to 0x025c. Their suffixes differ
     * only in letters, so callers must choose by field name.
     */
    public static final int tt_video_bytesize = 0x7f11025a;
    public static final int tt_video_bytesize_M = 0x7f11025b;
    public static final int tt_video_bytesize_MB = 0x7f11025c;
    public static final int tt_video_continue_play = 0x7f11025d;
    public static final int tt_video_dial_phone = 0x7f11025e;
    public static final int tt_video_dial_replay = 0x7f11025f;
    public static final int tt_video_download_apk = 0x7f110260;
    public static final int tt_video_mobile_go_detail = 0x7f110261;
    public static final int tt_video_retry_des_txt = 0x7f110262;
    public static final int tt_video_without_wifi_tips = 0x7f110263;
    public static final int tt_web_title_default = 0x7f110264;
    /**
     * This is the last declaration but not the largest value. At 0x0265 it lies mid-range, which
     * shows that order in this listing says nothing about the order of ids.
     */
    public static final int tt_will_play = 0x7f110265;
}
