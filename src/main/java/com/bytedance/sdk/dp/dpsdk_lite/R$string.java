/*
 * Holds the integer IDs of the string resources for this library package. There is one public
 * static final int per string name, so code can pass a constant such as ttdp_str_retry to
 * Context.getString or a view's setText instead of a literal. The class has no logic and no state
 * beyond these constants. The Android resource system resolves each ID at run time against the
 * resource table packaged with the app and picks the text for the current locale. Each value
 * follows the Android 0xPPTTEEEE layout of package byte, type byte and entry index, and every
 * constant here shares the upper half 0x7F0F.
 */
package com.bytedance.sdk.dp.dpsdk_lite;

/**
 * The fields are compile-time constants, so javac copies their values into every class that reads
 * them. If a field is renumbered here and those callers are not recompiled, they keep the old ID.
 * These numbers must therefore stay in step with the resource table that ships in the APK.
 */
public final class R$string {
    /**
     * 2131689472 is 0x7F0F0000: package 0x7F, type 0x0F, entry 0, the lowest ID in this class.
     * Each following abc_ name in this block adds one, so abc_toolbar_collapse_description at
     * 2131689510 is entry 38.
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_up_description = 2131689473;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
    /**
     * These font family entries are string resources like the rest and are read back as text. They
     * occupy consecutive entries 8 (body_1, 2131689480) through 19 (title, 2131689491).
     */
    public static final int abc_font_family_body_1_material = 2131689480;
    public static final int abc_font_family_body_2_material = 2131689481;
    public static final int abc_font_family_button_material = 2131689482;
    public static final int abc_font_family_caption_material = 2131689483;
    public static final int abc_font_family_display_1_material = 2131689484;
    public static final int abc_font_family_display_2_material = 2131689485;
    public static final int abc_font_family_display_3_material = 2131689486;
    public static final int abc_font_family_display_4_material = 2131689487;
    public static final int abc_font_family_headline_material = 2131689488;
    public static final int abc_font_family_menu_material = 2131689489;
    public static final int abc_font_family_subhead_material = 2131689490;
    public static final int abc_font_family_title_material = 2131689491;
    /**
     * The shortcut label block continues the same run, from entry 20 at 2131689492 to entry 29 at
     * 2131689501. Adding a name in the middle of a run shifts every later entry, which is why the
     * callers' compiled copies must be rebuilt together with this table.
     */
    public static final int abc_menu_alt_shortcut_label = 2131689492;
    public static final int abc_menu_ctrl_shortcut_label = 2131689493;
    public static final int abc_menu_delete_shortcut_label = 2131689494;
    public static final int abc_menu_enter_shortcut_label = 2131689495;
    public static final int abc_menu_function_shortcut_label = 2131689496;
    public static final int abc_menu_meta_shortcut_label = 2131689497;
    public static final int abc_menu_shift_shortcut_label = 2131689498;
    public static final int abc_menu_space_shortcut_label = 2131689499;
    public static final int abc_menu_sym_shortcut_label = 2131689500;
    public static final int abc_prepend_shortcut_label = 2131689501;
    public static final int abc_search_hint = 2131689502;
    public static final int abc_searchview_description_clear = 2131689503;
    public static final int abc_searchview_description_query = 2131689504;
    public static final int abc_searchview_description_search = 2131689505;
    public static final int abc_searchview_description_submit = 2131689506;
    public static final int abc_searchview_description_voice = 2131689507;
    public static final int abc_shareactionprovider_share_with = 2131689508;
    public static final int abc_shareactionprovider_share_with_application = 2131689509;
    public static final int abc_toolbar_collapse_description = 2131689510;
    /**
     * From here the sequence is not contiguous. app_name is 2131689519, nine above the previous
     * constant, and the next three step by 70, 21 and 62. No ID can be found by offsetting from a
     * neighbour, so look each one up by its named field.
     */
    public static final int app_name = 2131689519;
    public static final int hours_ago = 2131689589;
    public static final int just_now = 2131689610;
    public static final int minutes_ago = 2131689672;
    public static final int search_menu_title = 2131689789;
    public static final int status_bar_notification_info_overflow = 2131689842;
    /**
     * From ttdp_author_desc_more onward, the ttdp_ strings run without gaps, one per entry. They
     * start at entry 442 (2131689914) and end at entry 595 (2131690067) on ttdp_video_card_text,
     * so within this run neighbouring lines differ by exactly one.
     */
    public static final int ttdp_author_desc_more = 2131689914;
    public static final int ttdp_author_loadmore_no = 2131689915;
    public static final int ttdp_author_loadmore_yes = 2131689916;
    public static final int ttdp_author_works_count = 2131689917;
    public static final int ttdp_back_tip = 2131689918;
    public static final int ttdp_block_author = 2131689919;
    /**
     * A base name and its numbered variants (hint, hint1, hint2, hint3) are four separate
     * resources with four IDs, 2131689920 to 2131689923. Code that shows a multi-part message must
     * fetch each part on its own.
     */
    public static final int ttdp_block_author_dialog_hint = 2131689920;
    public static final int ttdp_block_author_dialog_hint1 = 2131689921;
    public static final int ttdp_block_author_dialog_hint2 = 2131689922;
    public static final int ttdp_block_author_dialog_hint3 = 2131689923;
    public static final int ttdp_block_author_failed = 2131689924;
    public static final int ttdp_block_author_hint1 = 2131689925;
    public static final int ttdp_block_author_hint2 = 2131689926;
    public static final int ttdp_block_author_success = 2131689927;
    public static final int ttdp_comment_add_fail = 2131689928;
    public static final int ttdp_comment_base_msg = 2131689929;
    public static final int ttdp_comment_base_msg2 = 2131689930;
    public static final int ttdp_comment_cancel = 2131689931;
    public static final int ttdp_comment_delete = 2131689932;
    public static final int ttdp_comment_delete_fail = 2131689933;
    public static final int ttdp_comment_delete_success = 2131689934;
    /**
     * ttdp_comment_delete_v2 (2131689935) is a separate resource from ttdp_comment_delete
     * (2131689932). Switching a caller between them changes which entry it reads, not the version
     * of one entry.
     */
    public static final int ttdp_comment_delete_v2 = 2131689935;
    public static final int ttdp_complete = 2131689936;
    public static final int ttdp_contract_text = 2131689937;
    public static final int ttdp_dislike_index_dislike_hint = 2131689938;
    public static final int ttdp_dislike_index_dislike_text = 2131689939;
    public static final int ttdp_dislike_toast = 2131689940;
    public static final int ttdp_dislike_video = 2131689941;
    public static final int ttdp_double_lick_to_like = 2131689942;
    public static final int ttdp_draw_ad_coupon_click_txt = 2131689943;
    public static final int ttdp_draw_ad_coupon_tips = 2131689944;
    public static final int ttdp_draw_ad_coupon_title = 2131689945;
    public static final int ttdp_draw_follow_no_body = 2131689946;
    public static final int ttdp_draw_follow_no_body_btn = 2131689947;
    public static final int ttdp_draw_follow_succ = 2131689948;
    public static final int ttdp_draw_item_native_ad_avatar_pendent = 2131689949;
    public static final int ttdp_draw_item_native_ad_click_retry_text = 2131689950;
    public static final int ttdp_draw_item_native_ad_enter_live_room = 2131689951;
    public static final int ttdp_draw_item_native_ad_enter_live_tv = 2131689952;
    public static final int ttdp_dynamic_skip = 2131689953;
    public static final int ttdp_empty_favorite_video_hint1 = 2131689954;
    public static final int ttdp_empty_favorite_video_hint2 = 2131689955;
    public static final int ttdp_empty_focus_hint1 = 2131689956;
    public static final int ttdp_empty_focus_hint2 = 2131689957;
    public static final int ttdp_expand_text = 2131689958;
    public static final int ttdp_follow_blocked_author_hint = 2131689959;
    public static final int ttdp_follow_failed_tips = 2131689960;
    public static final int ttdp_follow_hint = 2131689961;
    public static final int ttdp_follow_hint_title = 2131689962;
    public static final int ttdp_follow_part = 2131689963;
    public static final int ttdp_follow_part_hint = 2131689964;
    public static final int ttdp_follow_when_author_blocked = 2131689965;
    public static final int ttdp_go_to_watch_video = 2131689966;
    public static final int ttdp_got_it = 2131689967;
    public static final int ttdp_guest = 2131689968;
    public static final int ttdp_guide_for_follow_step1_content_1 = 2131689969;
    public static final int ttdp_guide_for_follow_step1_content_2 = 2131689970;
    public static final int ttdp_guide_for_follow_step1_title = 2131689971;
    public static final int ttdp_home_page_focus_text = 2131689972;
    public static final int ttdp_home_page_focused_text = 2131689973;
    /**
     * The count names here are still plain string IDs. Whether a caller passes format arguments to
     * getString depends on the text stored in the resource table, not on anything in this class.
     */
    public static final int ttdp_home_page_my_favorite_video_count = 2131689974;
    public static final int ttdp_home_page_my_focus_count = 2131689975;
    public static final int ttdp_invalid_video_hint = 2131689976;
    /**
     * ttdp_network_error_hint is entry 505 (2131689977). It is a different resource from
     * ttdp_str_network_error and ttdp_str_no_network_tip further down, despite the similar names,
     * so each caller gets whichever text its own ID points to.
     */
    public static final int ttdp_network_error_hint = 2131689977;
    public static final int ttdp_news_draw_video_text = 2131689978;
    public static final int ttdp_news_error_toast_text = 2131689979;
    public static final int ttdp_news_favor_cancel_text = 2131689980;
    public static final int ttdp_news_favor_success_text = 2131689981;
    public static final int ttdp_news_favor_text = 2131689982;
    public static final int ttdp_news_has_favor_text = 2131689983;
    public static final int ttdp_news_has_like_text = 2131689984;
    public static final int ttdp_news_like_text = 2131689985;
    public static final int ttdp_news_loading_text = 2131689986;
    public static final int ttdp_news_no_data = 2131689987;
    public static final int ttdp_news_no_network_tip = 2131689988;
    public static final int ttdp_news_no_update_toast_text = 2131689989;
    public static final int ttdp_news_share_text = 2131689990;
    public static final int ttdp_news_stick_text = 2131689991;
    public static final int ttdp_news_update_toast_text = 2131689992;
    public static final int ttdp_news_update_toast_text_for_recommendation = 2131689993;
    public static final int ttdp_next_step = 2131689994;
    public static final int ttdp_no_more_data_tip = 2131689995;
    public static final int ttdp_no_more_follow_hint1 = 2131689996;
    public static final int ttdp_no_more_follow_hint2 = 2131689997;
    public static final int ttdp_no_more_mix_data_tip = 2131689998;
    public static final int ttdp_no_more_video_hint1 = 2131689999;
    public static final int ttdp_no_more_video_hint2 = 2131690000;
    /**
     * Entry 529 (2131690001). The run keeps climbing by one here even though the names change
     * theme, because the entries follow alphabetical name order rather than feature grouping.
     */
    public static final int ttdp_open_live_from_micro_video_failed_hint = 2131690001;
    public static final int ttdp_privacy_desc = 2131690002;
    public static final int ttdp_red_first_tip = 2131690003;
    public static final int ttdp_report_commit = 2131690004;
    public static final int ttdp_report_fail_tip = 2131690005;
    public static final int ttdp_report_item_select_tip = 2131690006;
    public static final int ttdp_report_link_guide_known = 2131690007;
    public static final int ttdp_report_link_guide_tip = 2131690008;
    public static final int ttdp_report_link_guide_title = 2131690009;
    /**
     * The report_ fields sit in order from entry 538 (ttdp_report_mail, 2131690010) to entry 546
     * (ttdp_report_success_tip, 2131690018), interleaved alphabetically with the other report
     * strings.
     */
    public static final int ttdp_report_mail = 2131690010;
    public static final int ttdp_report_no_network_tip = 2131690011;
    public static final int ttdp_report_original_correct_link_tip = 2131690012;
    public static final int ttdp_report_original_link_tip = 2131690013;
    public static final int ttdp_report_phone = 2131690014;
    public static final int ttdp_report_please_input = 2131690015;
    public static final int ttdp_report_real_name = 2131690016;
    public static final int ttdp_report_reporter_profile = 2131690017;
    public static final int ttdp_report_success_tip = 2131690018;
    public static final int ttdp_request_fail_tip = 2131690019;
    public static final int ttdp_search_related = 2131690020;
    public static final int ttdp_skip = 2131690021;
    public static final int ttdp_small_video = 2131690022;
    /**
     * The ttdp_str_ prefix starts at entry 551 (2131690023) and runs to ttdp_str_video_replay at
     * entry 587 (2131690059). Alphabetical ordering places it after ttdp_small_video and before
     * ttdp_title_personalized_recommendation.
     */
    public static final int ttdp_str_author_page_error = 2131690023;
    public static final int ttdp_str_back = 2131690024;
    public static final int ttdp_str_cancel = 2131690025;
    public static final int ttdp_str_choose = 2131690026;
    public static final int ttdp_str_clear = 2131690027;
    public static final int ttdp_str_comment_count = 2131690028;
    /**
     * ttdp_str_comment_count2 is one above ttdp_str_comment_count (2131690029 against 2131690028).
     * The two are independent entries that callers choose between explicitly.
     */
    public static final int ttdp_str_comment_count2 = 2131690029;
    public static final int ttdp_str_comment_tag1 = 2131690030;
    public static final int ttdp_str_comment_tag2 = 2131690031;
    public static final int ttdp_str_copy_success = 2131690032;
    public static final int ttdp_str_copylink = 2131690033;
    public static final int ttdp_str_draw_comment_error = 2131690034;
    public static final int ttdp_str_draw_guide = 2131690035;
    public static final int ttdp_str_draw_more = 2131690036;
    public static final int ttdp_str_draw_ringtone = 2131690037;
    public static final int ttdp_str_error_tip1 = 2131690038;
    public static final int ttdp_str_fav_invalid_clear_msg = 2131690039;
    public static final int ttdp_str_fav_invalid_clear_title = 2131690040;
    public static final int ttdp_str_follow = 2131690041;
    public static final int ttdp_str_follow_no = 2131690042;
    public static final int ttdp_str_live_error = 2131690043;
    public static final int ttdp_str_look_more = 2131690044;
    public static final int ttdp_str_mine = 2131690045;
    public static final int ttdp_str_network_error = 2131690046;
    public static final int ttdp_str_network_error_retry = 2131690047;
    public static final int ttdp_str_no_comment_tip = 2131690048;
    public static final int ttdp_str_no_network_tip = 2131690049;
    public static final int ttdp_str_no_wifi_tip = 2131690050;
    public static final int ttdp_str_privacy_setting = 2131690051;
    public static final int ttdp_str_refresh_error_retry = 2131690052;
    public static final int ttdp_str_report = 2131690053;
    public static final int ttdp_str_retry = 2131690054;
    public static final int ttdp_str_seek_net_tip = 2131690055;
    public static final int ttdp_str_settle = 2131690056;
    public static final int ttdp_str_share_tag1 = 2131690057;
    public static final int ttdp_str_video_error = 2131690058;
    public static final int ttdp_str_video_replay = 2131690059;
    /**
     * The last stretch of the gap-free run covers entries 588 to 595. ttdp_video_card_text closes
     * it at 2131690067.
     */
    public static final int ttdp_title_personalized_recommendation = 2131690060;
    public static final int ttdp_today_hot = 2131690061;
    public static final int ttdp_unblock_author = 2131690062;
    public static final int ttdp_unblock_author_failed = 2131690063;
    public static final int ttdp_unblock_author_success = 2131690064;
    public static final int ttdp_video_card_load_text = 2131690065;
    public static final int ttdp_video_card_refresh_text = 2131690066;
    public static final int ttdp_video_card_text = 2131690067;
    /**
     * zeus_plugin_test_report is entry 619 (2131690091), 24 above ttdp_video_card_text and the
     * highest ID in this class. The jump follows the same pattern as the earlier gaps.
     */
    public static final int zeus_plugin_test_report = 2131690091;

    /**
     * The private constructor keeps the class from being instantiated, so it serves only as a
     * namespace for the constants above. The final modifier on the class stops it from being
     * subclassed.
     */
    private R$string() {
    }
}
