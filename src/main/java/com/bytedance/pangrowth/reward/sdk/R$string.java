/*
 * Holds 266 named int constants and nothing else: no methods, no mutable state, and no way to
 * create an instance. Every value has the upper half 0x7F0F, and the lower half rises from 0x0000
 * to 0x026B in the same order as the field names sorted by character code, so no two fields share
 * a number. Each field is a static final int set from a literal, so it is a compile-time constant.
 * javac therefore copies the number into any class that reads it, and those callers hold the value
 * itself rather than a reference to this class.
 */
package com.bytedance.pangrowth.reward.sdk;

/**
 * Final and given only a private constructor, so it can be neither subclassed nor instantiated,
 * and all access goes through the static fields. The $ is a legal identifier character in Java, so
 * the name works as written. It is also the binary name javac would give a nested class string
 * inside a class R of this package.
 */
public final class R$string {
    /**
     * As a constant this can serve as a switch case label. 0x7F0F0000 is 2131689472 in decimal,
     * and every value here stays positive as an int because the top byte 0x7F leaves the sign bit
     * clear. The fields from here through abc_toolbar_collapse_description run without a gap,
     * 0x0000 to 0x0026, which is 39 consecutive values for 39 fields.
     */
    public static final int abc_action_bar_home_description = 0x7F0F0000;
    public static final int abc_action_bar_up_description = 0x7F0F0001;
    public static final int abc_action_menu_overflow_description = 0x7F0F0002;
    public static final int abc_action_mode_done = 0x7F0F0003;
    public static final int abc_activity_chooser_view_see_all = 0x7F0F0004;
    public static final int abc_activitychooserview_choose_application = 0x7F0F0005;
    public static final int abc_capital_off = 0x7F0F0006;
    public static final int abc_capital_on = 0x7F0F0007;
    public static final int abc_font_family_body_1_material = 0x7F0F0008;
    public static final int abc_font_family_body_2_material = 0x7F0F0009;
    public static final int abc_font_family_button_material = 0x7F0F000A;
    public static final int abc_font_family_caption_material = 0x7F0F000B;
    public static final int abc_font_family_display_1_material = 0x7F0F000C;
    public static final int abc_font_family_display_2_material = 0x7F0F000D;
    public static final int abc_font_family_display_3_material = 0x7F0F000E;
    public static final int abc_font_family_display_4_material = 0x7F0F000F;
    public static final int abc_font_family_headline_material = 0x7F0F0010;
    public static final int abc_font_family_menu_material = 0x7F0F0011;
    public static final int abc_font_family_subhead_material = 0x7F0F0012;
    public static final int abc_font_family_title_material = 0x7F0F0013;
    public static final int abc_menu_alt_shortcut_label = 0x7F0F0014;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F0F0015;
    public static final int abc_menu_delete_shortcut_label = 0x7F0F0016;
    public static final int abc_menu_enter_shortcut_label = 0x7F0F0017;
    public static final int abc_menu_function_shortcut_label = 0x7F0F0018;
    public static final int abc_menu_meta_shortcut_label = 0x7F0F0019;
    public static final int abc_menu_shift_shortcut_label = 0x7F0F001A;
    public static final int abc_menu_space_shortcut_label = 0x7F0F001B;
    public static final int abc_menu_sym_shortcut_label = 0x7F0F001C;
    public static final int abc_prepend_shortcut_label = 0x7F0F001D;
    public static final int abc_search_hint = 0x7F0F001E;
    public static final int abc_searchview_description_clear = 0x7F0F001F;
    public static final int abc_searchview_description_query = 0x7F0F0020;
    public static final int abc_searchview_description_search = 0x7F0F0021;
    public static final int abc_searchview_description_submit = 0x7F0F0022;
    public static final int abc_searchview_description_voice = 0x7F0F0023;
    public static final int abc_shareactionprovider_share_with = 0x7F0F0024;
    public static final int abc_shareactionprovider_share_with_application = 0x7F0F0025;
    public static final int abc_toolbar_collapse_description = 0x7F0F0026;
    /**
     * Numbering jumps here from 0x0026 to 0x002F, so no field in this class takes 0x0027 through
     * 0x002E. Gaps like this recur below, so a field's number cannot be worked out from its
     * position in the class.
     */
    public static final int app_name = 0x7F0F002F;
    public static final int appbar_scrolling_view_behavior = 0x7F0F0030;
    public static final int appid = 0x7F0F0031;
    /**
     * 0x0031 above to 0x0036 here skips four values, 0x0032 to 0x0035, while the names stay in
     * ascending order.
     */
    public static final int bottom_sheet_behavior = 0x7F0F0036;
    public static final int character_counter_content_description = 0x7F0F0038;
    public static final int character_counter_pattern = 0x7F0F0039;
    /**
     * 0x0039 above to 0x0046 here skips twelve values (decimal 58 to 69). The next field follows
     * on at 0x0047 with no gap.
     */
    public static final int fab_transformation_scrim_behavior = 0x7F0F0046;
    public static final int fab_transformation_sheet_behavior = 0x7F0F0047;
    /**
     * 0x0047 above to 0x0074 here is the widest jump so far: decimal 71 to 116, leaving 44 values
     * with no field between the two.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 0x7F0F0074;
    public static final int hours_ago = 0x7F0F0075;
    /**
     * Although these three names are close together alphabetically, their numbers are not.
     * hours_ago is 0x0075 (117) and just_now is 0x008A (138), with 20 values between them.
     * minutes_ago is 0x00C8 (200), with 61 more between it and just_now.
     */
    public static final int just_now = 0x7F0F008A;
    public static final int minutes_ago = 0x7F0F00C8;
    /**
     * 0x00C8 above to 0x0109 here skips 64 values, decimal 201 to 264.
     */
    public static final int mtrl_chip_close_icon_content_description = 0x7F0F0109;
    /**
     * 0x0109 above to 0x011B here skips 17 values. The five fields from here through
     * path_password_strike_through are consecutive, 0x011B to 0x011F.
     */
    public static final int password_toggle_content_description = 0x7F0F011B;
    public static final int path_password_eye = 0x7F0F011C;
    public static final int path_password_eye_mask_strike_through = 0x7F0F011D;
    public static final int path_password_eye_mask_visible = 0x7F0F011E;
    public static final int path_password_strike_through = 0x7F0F011F;
    /**
     * The three reward_luckycat fields sit at 0x0138 to 0x013A, after a skip of 24 values from
     * 0x011F. Their name order, award_coin then award_toast_content then award_toast_string,
     * matches their number order.
     */
    public static final int reward_luckycat_award_coin = 0x7F0F0138;
    public static final int reward_luckycat_award_toast_content = 0x7F0F0139;
    public static final int reward_luckycat_award_toast_string = 0x7F0F013A;
    /**
     * 0x013A above to 0x013D here leaves out exactly two values, 0x013B and 0x013C.
     */
    public static final int search_menu_title = 0x7F0F013D;
    /**
     * 0x013D above to 0x0172 here skips 52 values, decimal 318 to 369.
     */
    public static final int status_bar_notification_info_overflow = 0x7F0F0172;
    /**
     * The tt_appdownloader fields from here through tt_appdownloader_wifi_required_title form one
     * unbroken run, 0x017D to 0x01AD. That is decimal 381 to 429, which is 49 values for 49
     * fields. The run starts ten values after status_bar_notification_info_overflow at 0x0172.
     */
    public static final int tt_appdownloader_button_cancel_download = 0x7F0F017D;
    public static final int tt_appdownloader_button_queue_for_wifi = 0x7F0F017E;
    public static final int tt_appdownloader_button_start_now = 0x7F0F017F;
    public static final int tt_appdownloader_download_percent = 0x7F0F0180;
    public static final int tt_appdownloader_download_remaining = 0x7F0F0181;
    public static final int tt_appdownloader_download_unknown_title = 0x7F0F0182;
    public static final int tt_appdownloader_duration_hours = 0x7F0F0183;
    public static final int tt_appdownloader_duration_minutes = 0x7F0F0184;
    public static final int tt_appdownloader_duration_seconds = 0x7F0F0185;
    public static final int tt_appdownloader_jump_unknown_source = 0x7F0F0186;
    public static final int tt_appdownloader_label_cancel = 0x7F0F0187;
    public static final int tt_appdownloader_label_cancel_directly = 0x7F0F0188;
    public static final int tt_appdownloader_label_ok = 0x7F0F0189;
    public static final int tt_appdownloader_label_reserve_wifi = 0x7F0F018A;
    public static final int tt_appdownloader_notification_download = 0x7F0F018B;
    public static final int tt_appdownloader_notification_download_complete_open = 0x7F0F018C;
    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7F0F018D;
    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7F0F018E;
    public static final int tt_appdownloader_notification_download_continue = 0x7F0F018F;
    public static final int tt_appdownloader_notification_download_delete = 0x7F0F0190;
    public static final int tt_appdownloader_notification_download_failed = 0x7F0F0191;
    public static final int tt_appdownloader_notification_download_install = 0x7F0F0192;
    public static final int tt_appdownloader_notification_download_open = 0x7F0F0193;
    public static final int tt_appdownloader_notification_download_pause = 0x7F0F0194;
    public static final int tt_appdownloader_notification_download_restart = 0x7F0F0195;
    public static final int tt_appdownloader_notification_download_resume = 0x7F0F0196;
    public static final int tt_appdownloader_notification_download_space_failed = 0x7F0F0197;
    public static final int tt_appdownloader_notification_download_waiting_net = 0x7F0F0198;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7F0F0199;
    public static final int tt_appdownloader_notification_downloading = 0x7F0F019A;
    public static final int tt_appdownloader_notification_install_finished_open = 0x7F0F019B;
    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7F0F019C;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7F0F019D;
    public static final int tt_appdownloader_notification_no_internet_error = 0x7F0F019E;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7F0F019F;
    public static final int tt_appdownloader_notification_paused_in_background = 0x7F0F01A0;
    public static final int tt_appdownloader_notification_pausing = 0x7F0F01A1;
    public static final int tt_appdownloader_notification_prepare = 0x7F0F01A2;
    public static final int tt_appdownloader_notification_request_btn_no = 0x7F0F01A3;
    public static final int tt_appdownloader_notification_request_btn_yes = 0x7F0F01A4;
    public static final int tt_appdownloader_notification_request_message = 0x7F0F01A5;
    public static final int tt_appdownloader_notification_request_title = 0x7F0F01A6;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7F0F01A7;
    public static final int tt_appdownloader_resume_in_wifi = 0x7F0F01A8;
    public static final int tt_appdownloader_tip = 0x7F0F01A9;
    public static final int tt_appdownloader_wifi_recommended_body = 0x7F0F01AA;
    public static final int tt_appdownloader_wifi_recommended_title = 0x7F0F01AB;
    public static final int tt_appdownloader_wifi_required_body = 0x7F0F01AC;
    public static final int tt_appdownloader_wifi_required_title = 0x7F0F01AD;
    /**
     * The ttdp fields from here through ttdp_video_card_text form the longest unbroken run in the
     * class, 0x01BA to 0x0253. That is decimal 442 to 595, which is 154 values for 154 fields.
     * Twelve values, 0x01AE to 0x01B9, separate it from the tt_appdownloader run above.
     */
    public static final int ttdp_author_desc_more = 0x7F0F01BA;
    public static final int ttdp_author_loadmore_no = 0x7F0F01BB;
    public static final int ttdp_author_loadmore_yes = 0x7F0F01BC;
    public static final int ttdp_author_works_count = 0x7F0F01BD;
    public static final int ttdp_back_tip = 0x7F0F01BE;
    public static final int ttdp_block_author = 0x7F0F01BF;
    public static final int ttdp_block_author_dialog_hint = 0x7F0F01C0;
    public static final int ttdp_block_author_dialog_hint1 = 0x7F0F01C1;
    public static final int ttdp_block_author_dialog_hint2 = 0x7F0F01C2;
    public static final int ttdp_block_author_dialog_hint3 = 0x7F0F01C3;
    public static final int ttdp_block_author_failed = 0x7F0F01C4;
    public static final int ttdp_block_author_hint1 = 0x7F0F01C5;
    public static final int ttdp_block_author_hint2 = 0x7F0F01C6;
    public static final int ttdp_block_author_success = 0x7F0F01C7;
    public static final int ttdp_comment_add_fail = 0x7F0F01C8;
    public static final int ttdp_comment_base_msg = 0x7F0F01C9;
    public static final int ttdp_comment_base_msg2 = 0x7F0F01CA;
    public static final int ttdp_comment_cancel = 0x7F0F01CB;
    public static final int ttdp_comment_delete = 0x7F0F01CC;
    public static final int ttdp_comment_delete_fail = 0x7F0F01CD;
    public static final int ttdp_comment_delete_success = 0x7F0F01CE;
    public static final int ttdp_comment_delete_v2 = 0x7F0F01CF;
    /**
     * Within the ttdp run, ASCII order puts ttdp_complete after every ttdp_comment field, because
     * the underscore after "comment" sorts below the letter "l". Its number 0x01D0 therefore
     * follows ttdp_comment_delete_v2 at 0x01CF.
     */
    public static final int ttdp_complete = 0x7F0F01D0;
    public static final int ttdp_contract_text = 0x7F0F01D1;
    public static final int ttdp_dislike_index_dislike_hint = 0x7F0F01D2;
    public static final int ttdp_dislike_index_dislike_text = 0x7F0F01D3;
    public static final int ttdp_dislike_toast = 0x7F0F01D4;
    public static final int ttdp_dislike_video = 0x7F0F01D5;
    public static final int ttdp_double_lick_to_like = 0x7F0F01D6;
    public static final int ttdp_draw_ad_coupon_click_txt = 0x7F0F01D7;
    public static final int ttdp_draw_ad_coupon_tips = 0x7F0F01D8;
    public static final int ttdp_draw_ad_coupon_title = 0x7F0F01D9;
    public static final int ttdp_draw_follow_no_body = 0x7F0F01DA;
    public static final int ttdp_draw_follow_no_body_btn = 0x7F0F01DB;
    public static final int ttdp_draw_follow_succ = 0x7F0F01DC;
    public static final int ttdp_draw_item_native_ad_avatar_pendent = 0x7F0F01DD;
    public static final int ttdp_draw_item_native_ad_click_retry_text = 0x7F0F01DE;
    public static final int ttdp_draw_item_native_ad_enter_live_room = 0x7F0F01DF;
    public static final int ttdp_draw_item_native_ad_enter_live_tv = 0x7F0F01E0;
    public static final int ttdp_dynamic_skip = 0x7F0F01E1;
    public static final int ttdp_empty_favorite_video_hint1 = 0x7F0F01E2;
    public static final int ttdp_empty_favorite_video_hint2 = 0x7F0F01E3;
    public static final int ttdp_empty_focus_hint1 = 0x7F0F01E4;
    public static final int ttdp_empty_focus_hint2 = 0x7F0F01E5;
    public static final int ttdp_expand_text = 0x7F0F01E6;
    public static final int ttdp_follow_blocked_author_hint = 0x7F0F01E7;
    public static final int ttdp_follow_failed_tips = 0x7F0F01E8;
    public static final int ttdp_follow_hint = 0x7F0F01E9;
    public static final int ttdp_follow_hint_title = 0x7F0F01EA;
    public static final int ttdp_follow_part = 0x7F0F01EB;
    public static final int ttdp_follow_part_hint = 0x7F0F01EC;
    public static final int ttdp_follow_when_author_blocked = 0x7F0F01ED;
    public static final int ttdp_go_to_watch_video = 0x7F0F01EE;
    public static final int ttdp_got_it = 0x7F0F01EF;
    public static final int ttdp_guest = 0x7F0F01F0;
    public static final int ttdp_guide_for_follow_step1_content_1 = 0x7F0F01F1;
    public static final int ttdp_guide_for_follow_step1_content_2 = 0x7F0F01F2;
    public static final int ttdp_guide_for_follow_step1_title = 0x7F0F01F3;
    /**
     * The two fields here and on the next line differ only in focus versus focused, and hold the
     * neighbouring numbers 0x01F4 and 0x01F5. Mixing them up would not be caught by the compiler,
     * since both are plain ints.
     */
    public static final int ttdp_home_page_focus_text = 0x7F0F01F4;
    public static final int ttdp_home_page_focused_text = 0x7F0F01F5;
    public static final int ttdp_home_page_my_favorite_video_count = 0x7F0F01F6;
    public static final int ttdp_home_page_my_focus_count = 0x7F0F01F7;
    public static final int ttdp_invalid_video_hint = 0x7F0F01F8;
    public static final int ttdp_network_error_hint = 0x7F0F01F9;
    public static final int ttdp_news_draw_video_text = 0x7F0F01FA;
    public static final int ttdp_news_error_toast_text = 0x7F0F01FB;
    public static final int ttdp_news_favor_cancel_text = 0x7F0F01FC;
    public static final int ttdp_news_favor_success_text = 0x7F0F01FD;
    public static final int ttdp_news_favor_text = 0x7F0F01FE;
    public static final int ttdp_news_has_favor_text = 0x7F0F01FF;
    public static final int ttdp_news_has_like_text = 0x7F0F0200;
    public static final int ttdp_news_like_text = 0x7F0F0201;
    public static final int ttdp_news_loading_text = 0x7F0F0202;
    public static final int ttdp_news_no_data = 0x7F0F0203;
    public static final int ttdp_news_no_network_tip = 0x7F0F0204;
    public static final int ttdp_news_no_update_toast_text = 0x7F0F0205;
    public static final int ttdp_news_share_text = 0x7F0F0206;
    public static final int ttdp_news_stick_text = 0x7F0F0207;
    public static final int ttdp_news_update_toast_text = 0x7F0F0208;
    public static final int ttdp_news_update_toast_text_for_recommendation = 0x7F0F0209;
    public static final int ttdp_next_step = 0x7F0F020A;
    public static final int ttdp_no_more_data_tip = 0x7F0F020B;
    public static final int ttdp_no_more_follow_hint1 = 0x7F0F020C;
    public static final int ttdp_no_more_follow_hint2 = 0x7F0F020D;
    public static final int ttdp_no_more_mix_data_tip = 0x7F0F020E;
    public static final int ttdp_no_more_video_hint1 = 0x7F0F020F;
    public static final int ttdp_no_more_video_hint2 = 0x7F0F0210;
    public static final int ttdp_open_live_from_micro_video_failed_hint = 0x7F0F0211;
    public static final int ttdp_privacy_desc = 0x7F0F0212;
    public static final int ttdp_red_first_tip = 0x7F0F0213;
    public static final int ttdp_report_commit = 0x7F0F0214;
    public static final int ttdp_report_fail_tip = 0x7F0F0215;
    public static final int ttdp_report_item_select_tip = 0x7F0F0216;
    public static final int ttdp_report_link_guide_known = 0x7F0F0217;
    public static final int ttdp_report_link_guide_tip = 0x7F0F0218;
    public static final int ttdp_report_link_guide_title = 0x7F0F0219;
    public static final int ttdp_report_mail = 0x7F0F021A;
    public static final int ttdp_report_no_network_tip = 0x7F0F021B;
    public static final int ttdp_report_original_correct_link_tip = 0x7F0F021C;
    public static final int ttdp_report_original_link_tip = 0x7F0F021D;
    public static final int ttdp_report_phone = 0x7F0F021E;
    public static final int ttdp_report_please_input = 0x7F0F021F;
    public static final int ttdp_report_real_name = 0x7F0F0220;
    public static final int ttdp_report_reporter_profile = 0x7F0F0221;
    public static final int ttdp_report_success_tip = 0x7F0F0222;
    public static final int ttdp_request_fail_tip = 0x7F0F0223;
    public static final int ttdp_search_related = 0x7F0F0224;
    /**
     * ttdp_skip (0x0225) sorts after ttdp_search_related and before ttdp_small_video, and the
     * numbers follow that order. The ttdp_str fields that come next, 0x0227 onward, sort after
     * both because "st" comes after "sm".
     */
    public static final int ttdp_skip = 0x7F0F0225;
    public static final int ttdp_small_video = 0x7F0F0226;
    public static final int ttdp_str_author_page_error = 0x7F0F0227;
    public static final int ttdp_str_back = 0x7F0F0228;
    public static final int ttdp_str_cancel = 0x7F0F0229;
    public static final int ttdp_str_choose = 0x7F0F022A;
    public static final int ttdp_str_clear = 0x7F0F022B;
    public static final int ttdp_str_comment_count = 0x7F0F022C;
    public static final int ttdp_str_comment_count2 = 0x7F0F022D;
    public static final int ttdp_str_comment_tag1 = 0x7F0F022E;
    public static final int ttdp_str_comment_tag2 = 0x7F0F022F;
    public static final int ttdp_str_copy_success = 0x7F0F0230;
    public static final int ttdp_str_copylink = 0x7F0F0231;
    public static final int ttdp_str_draw_comment_error = 0x7F0F0232;
    public static final int ttdp_str_draw_guide = 0x7F0F0233;
    public static final int ttdp_str_draw_more = 0x7F0F0234;
    public static final int ttdp_str_draw_ringtone = 0x7F0F0235;
    public static final int ttdp_str_error_tip1 = 0x7F0F0236;
    public static final int ttdp_str_fav_invalid_clear_msg = 0x7F0F0237;
    public static final int ttdp_str_fav_invalid_clear_title = 0x7F0F0238;
    public static final int ttdp_str_follow = 0x7F0F0239;
    public static final int ttdp_str_follow_no = 0x7F0F023A;
    public static final int ttdp_str_live_error = 0x7F0F023B;
    public static final int ttdp_str_look_more = 0x7F0F023C;
    public static final int ttdp_str_mine = 0x7F0F023D;
    public static final int ttdp_str_network_error = 0x7F0F023E;
    public static final int ttdp_str_network_error_retry = 0x7F0F023F;
    public static final int ttdp_str_no_comment_tip = 0x7F0F0240;
    public static final int ttdp_str_no_network_tip = 0x7F0F0241;
    public static final int ttdp_str_no_wifi_tip = 0x7F0F0242;
    public static final int ttdp_str_privacy_setting = 0x7F0F0243;
    public static final int ttdp_str_refresh_error_retry = 0x7F0F0244;
    public static final int ttdp_str_report = 0x7F0F0245;
    public static final int ttdp_str_retry = 0x7F0F0246;
    public static final int ttdp_str_seek_net_tip = 0x7F0F0247;
    public static final int ttdp_str_settle = 0x7F0F0248;
    public static final int ttdp_str_share_tag1 = 0x7F0F0249;
    public static final int ttdp_str_video_error = 0x7F0F024A;
    public static final int ttdp_str_video_replay = 0x7F0F024B;
    /**
     * Numbers run on to ttdp_video_card_text at 0x0253, which is the end of the ttdp run.
     */
    public static final int ttdp_title_personalized_recommendation = 0x7F0F024C;
    public static final int ttdp_today_hot = 0x7F0F024D;
    public static final int ttdp_unblock_author = 0x7F0F024E;
    public static final int ttdp_unblock_author_failed = 0x7F0F024F;
    public static final int ttdp_unblock_author_success = 0x7F0F0250;
    public static final int ttdp_video_card_load_text = 0x7F0F0251;
    public static final int ttdp_video_card_refresh_text = 0x7F0F0252;
    public static final int ttdp_video_card_text = 0x7F0F0253;
    /**
     * The last and highest value, 0x026B (619 in the lower half), comes after a skip of 23 values
     * from 0x0253.
     */
    public static final int zeus_plugin_test_report = 0x7F0F026B;

    /**
     * Private and empty, so no code outside this class can create an instance, and nothing inside
     * the class calls it.
     */
    private R$string() {}
}
