/*
 * Holds a fixed table of named int constants, one per drawable name, in a final class that cannot
 * be instantiated. Nothing runs at class load beyond assigning literals, so there is no shared
 * state and no call order to keep: callers read a field by name and use the number. From top to
 * bottom the values rise strictly and the names follow string order, so the two orders agree line
 * by line. Runs of consecutive numbers are broken by gaps, so a field's position in the list
 * cannot be used to compute its value.
 */
package com.bytedance.sdk.dp.dpsdk_lite;

/**
 * Final, with only a private constructor, so the type serves purely as a namespace for its
 * constants. Every field is a static final int set from a literal, which makes each one a
 * compile-time constant. The compiler copies the number into any class that reads it, so a changed
 * value here reaches that reader only after the reader is recompiled. The same property lets these
 * names be used as case labels in a switch.
 */
public final class R$drawable {
    /**
     * Starts a run in which each value is one more than the one above: this field is 2131165192,
     * the next is 2131165193, and the run goes unbroken to abc_vector_test at 2131165275,
     * eighty-four entries in all. Name the field you need rather than adding an offset to a
     * neighbour, because the run ends and the next group starts at an unrelated number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165192;
    public static final int abc_action_bar_item_background_material = 2131165193;
    public static final int abc_btn_borderless_material = 2131165194;
    public static final int abc_btn_check_material = 2131165195;
    /**
     * Numeric suffixes such as _000 and _015 are only part of the identifier and carry no
     * arithmetic meaning here. These two fields sit at the adjacent values 2131165196 and
     * 2131165197 because their names sort next to each other.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165196;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165197;
    public static final int abc_btn_colored_material = 2131165198;
    public static final int abc_btn_default_mtrl_shape = 2131165199;
    public static final int abc_btn_radio_material = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    /**
     * Ends the first run at 2131165275. The following group starts at 2131165915, a jump of 640,
     * so counting upward from this value reaches no field of this class until that point.
     */
    public static final int abc_vector_test = 2131165275;
    /**
     * Twelve consecutive values, from 2131165915 to 2131165926, cover the notification-prefixed
     * names and then notify_panel_notification_icon_bg. The notify name comes last because, at the
     * sixth letter, 'y' sorts after 'i'.
     */
    public static final int notification_action_background = 2131165915;
    public static final int notification_bg = 2131165916;
    public static final int notification_bg_low = 2131165917;
    public static final int notification_bg_low_normal = 2131165918;
    public static final int notification_bg_low_pressed = 2131165919;
    public static final int notification_bg_normal = 2131165920;
    public static final int notification_bg_normal_pressed = 2131165921;
    public static final int notification_icon_background = 2131165922;
    public static final int notification_template_icon_bg = 2131165923;
    public static final int notification_template_icon_low_bg = 2131165924;
    public static final int notification_tile_bg = 2131165925;
    public static final int notify_panel_notification_icon_bg = 2131165926;
    /**
     * Only two fields share this prefix, at 2131166123 and 2131166124. They are 197 above the
     * previous entry and 20 below ttdp_ad_close, so the pair has gaps on both sides.
     */
    public static final int tooltip_frame_dark = 2131166123;
    public static final int tooltip_frame_light = 2131166124;
    /**
     * Starts the longest run: from 2131166144 here to ttdp_progress at 2131166280, the values
     * climb by one per line, 137 entries without a break. Names that share a stem, such as
     * ttdp_back and ttdp_back1 at 2131166151 and 2131166152, or ttdp_close and ttdp_close1, are
     * separate constants with their own values, and neither refers to the other.
     */
    public static final int ttdp_ad_close = 2131166144;
    public static final int ttdp_ad_logo = 2131166145;
    public static final int ttdp_ad_play = 2131166146;
    public static final int ttdp_author_draw_mix_enter_icon = 2131166147;
    public static final int ttdp_author_header_bg = 2131166148;
    public static final int ttdp_author_like = 2131166149;
    public static final int ttdp_avatar_live_pendant = 2131166150;
    public static final int ttdp_back = 2131166151;
    public static final int ttdp_back1 = 2131166152;
    public static final int ttdp_back_author = 2131166153;
    public static final int ttdp_back_author_pack = 2131166154;
    public static final int ttdp_background_author_draw_mix_item = 2131166155;
    public static final int ttdp_background_banner_title = 2131166156;
    public static final int ttdp_background_bubble = 2131166157;
    public static final int ttdp_background_comment_count = 2131166158;
    public static final int ttdp_background_comment_view = 2131166159;
    public static final int ttdp_background_empty_card = 2131166160;
    public static final int ttdp_background_enter_live_btn = 2131166161;
    public static final int ttdp_background_enter_live_btn_inner = 2131166162;
    public static final int ttdp_background_expand_text = 2131166163;
    public static final int ttdp_background_grid_card = 2131166164;
    public static final int ttdp_background_privacy_dialog = 2131166165;
    public static final int ttdp_background_push = 2131166166;
    public static final int ttdp_background_search = 2131166167;
    public static final int ttdp_background_search_word = 2131166168;
    public static final int ttdp_background_tab = 2131166169;
    public static final int ttdp_banner_default_indicator = 2131166170;
    public static final int ttdp_banner_select_indicator = 2131166171;
    public static final int ttdp_block_author = 2131166172;
    public static final int ttdp_block_icon_white = 2131166173;
    public static final int ttdp_browser_progress_style = 2131166174;
    public static final int ttdp_close = 2131166175;
    public static final int ttdp_close1 = 2131166176;
    public static final int ttdp_comment = 2131166177;
    public static final int ttdp_comment_icon = 2131166178;
    public static final int ttdp_comment_input_icon = 2131166179;
    public static final int ttdp_default_follow_item_avatar = 2131166180;
    public static final int ttdp_delete_comment_layout_bg = 2131166181;
    public static final int ttdp_detail_video_ad_text_bg = 2131166182;
    public static final int ttdp_dialog_close = 2131166183;
    public static final int ttdp_dislike_arrow_down_popup = 2131166184;
    public static final int ttdp_dislike_arrow_up_popup = 2131166185;
    public static final int ttdp_dislike_dialog_bg = 2131166186;
    public static final int ttdp_dislike_item_icon = 2131166187;
    public static final int ttdp_dislike_label_bg = 2131166188;
    public static final int ttdp_down = 2131166189;
    public static final int ttdp_draw_ad_coupon_bg = 2131166190;
    public static final int ttdp_draw_ad_coupon_divider = 2131166191;
    public static final int ttdp_draw_ad_coupon_rmb = 2131166192;
    public static final int ttdp_draw_follow_succ = 2131166193;
    public static final int ttdp_draw_follow_succ_arrow = 2131166194;
    public static final int ttdp_draw_item_ringtone_title_bg = 2131166195;
    public static final int ttdp_draw_item_video_ad_big_card_bg = 2131166196;
    public static final int ttdp_draw_item_video_ad_btn_bg = 2131166197;
    public static final int ttdp_draw_item_video_ad_btn_bg_blue = 2131166198;
    public static final int ttdp_draw_item_video_ad_small_card_bg = 2131166199;
    public static final int ttdp_draw_mix_dialog_bg = 2131166200;
    public static final int ttdp_draw_mix_enter_icon = 2131166201;
    public static final int ttdp_draw_mix_expand_icon = 2131166202;
    public static final int ttdp_draw_mix_icon = 2131166203;
    public static final int ttdp_draw_mix_inner_layout_bg = 2131166204;
    /**
     * Base names and their variants interleave by string order. ttdp_draw_progress is 2131166205,
     * ttdp_draw_progress_blue is 2131166206 and ttdp_draw_progress_drag is 2131166207, so a _blue
     * or _drag variant does not sit at a fixed offset from its base.
     */
    public static final int ttdp_draw_progress = 2131166205;
    public static final int ttdp_draw_progress_blue = 2131166206;
    public static final int ttdp_draw_progress_drag = 2131166207;
    public static final int ttdp_draw_progress_drag_blue = 2131166208;
    public static final int ttdp_draw_share_layout_bg = 2131166209;
    public static final int ttdp_draw_thumb_dragged = 2131166210;
    public static final int ttdp_draw_thumb_normal = 2131166211;
    public static final int ttdp_edit_cursor = 2131166212;
    /**
     * The emoji fields follow string order, not numeric order: ttdp_emoji_106 is 2131166213 and
     * comes before ttdp_emoji_28 at 2131166214. The number in the name and the field's value are
     * unrelated.
     */
    public static final int ttdp_emoji_106 = 2131166213;
    public static final int ttdp_emoji_28 = 2131166214;
    public static final int ttdp_emoji_52 = 2131166215;
    public static final int ttdp_emoji_65 = 2131166216;
    public static final int ttdp_emoji_96 = 2131166217;
    public static final int ttdp_enter_live = 2131166218;
    public static final int ttdp_fav_invalid_layout_bg = 2131166219;
    public static final int ttdp_feed_bg_follow_sky_live_tag = 2131166220;
    public static final int ttdp_follow_no = 2131166221;
    public static final int ttdp_follow_nodata_arrow1 = 2131166222;
    public static final int ttdp_follow_nodata_arrow2 = 2131166223;
    public static final int ttdp_follow_yes = 2131166224;
    public static final int ttdp_gird_divider = 2131166225;
    public static final int ttdp_go_to_watch_video_background = 2131166226;
    public static final int ttdp_goto_watch_arrow_left = 2131166227;
    public static final int ttdp_goto_watch_arrow_right = 2131166228;
    public static final int ttdp_grid_dislike = 2131166229;
    public static final int ttdp_grid_item_bg = 2131166230;
    public static final int ttdp_guide_arrow = 2131166231;
    public static final int ttdp_guide_function_demo = 2131166232;
    public static final int ttdp_guide_hand = 2131166233;
    public static final int ttdp_head = 2131166234;
    public static final int ttdp_icon_empty_favourite_video = 2131166235;
    public static final int ttdp_icon_empty_follow_list = 2131166236;
    public static final int ttdp_icon_enter_live_room_arrow_right = 2131166237;
    public static final int ttdp_icon_enter_live_room_btn = 2131166238;
    public static final int ttdp_icon_like = 2131166239;
    public static final int ttdp_layer_bottom_progress = 2131166240;
    public static final int ttdp_like = 2131166241;
    public static final int ttdp_like_big = 2131166242;
    public static final int ttdp_like_finger = 2131166243;
    public static final int ttdp_like_gesture = 2131166244;
    public static final int ttdp_like_yes = 2131166245;
    public static final int ttdp_link_anchor_1 = 2131166246;
    public static final int ttdp_link_anchor_2 = 2131166247;
    public static final int ttdp_link_anchor_3 = 2131166248;
    public static final int ttdp_live_sale_tag = 2131166249;
    public static final int ttdp_loading_light = 2131166250;
    public static final int ttdp_logo_pangle = 2131166251;
    public static final int ttdp_menu_author = 2131166252;
    public static final int ttdp_menu_author_pack = 2131166253;
    public static final int ttdp_mix_like = 2131166254;
    public static final int ttdp_more_left = 2131166255;
    public static final int ttdp_music_avatar_default = 2131166256;
    public static final int ttdp_music_bk = 2131166257;
    public static final int ttdp_music_note1 = 2131166258;
    public static final int ttdp_music_note2 = 2131166259;
    public static final int ttdp_music_note3 = 2131166260;
    public static final int ttdp_news_detail_ic_more = 2131166261;
    public static final int ttdp_news_detail_video_ic_more = 2131166262;
    public static final int ttdp_news_dislike = 2131166263;
    public static final int ttdp_news_dislike_close_icon = 2131166264;
    public static final int ttdp_news_error_image = 2131166265;
    public static final int ttdp_news_favor = 2131166266;
    public static final int ttdp_news_item_bg = 2131166267;
    public static final int ttdp_news_like = 2131166268;
    public static final int ttdp_news_list_video_play = 2131166269;
    public static final int ttdp_news_related_video_duration_bg = 2131166270;
    public static final int ttdp_news_share = 2131166271;
    public static final int ttdp_news_toast_bg = 2131166272;
    public static final int ttdp_news_unfavor = 2131166273;
    public static final int ttdp_news_unlike = 2131166274;
    public static final int ttdp_news_video_duration_bg = 2131166275;
    public static final int ttdp_news_video_pause = 2131166276;
    public static final int ttdp_news_video_play = 2131166277;
    public static final int ttdp_note = 2131166278;
    public static final int ttdp_play = 2131166279;
    public static final int ttdp_progress = 2131166280;
    /**
     * Starts the last run, fifty-three values from 2131166282 up to ttdp_write_icon at 2131166334.
     * The step from ttdp_progress at 2131166280 skips 2131166281, so no field in this class has
     * that value. Because the values strictly increase, each number maps to exactly one name,
     * which makes a reverse lookup from value to field name unambiguous within this class.
     */
    public static final int ttdp_report_btn_background_selector = 2131166282;
    public static final int ttdp_report_item_radio_btn = 2131166283;
    public static final int ttdp_report_link_guide_bg = 2131166284;
    public static final int ttdp_report_link_guide_icons = 2131166285;
    public static final int ttdp_report_radio = 2131166286;
    public static final int ttdp_report_radio_select = 2131166287;
    public static final int ttdp_ringtone = 2131166288;
    public static final int ttdp_ringtone_shop = 2131166289;
    public static final int ttdp_search = 2131166290;
    public static final int ttdp_search2 = 2131166291;
    /**
     * The ttdp_shape_ fields sort ahead of ttdp_share because "shap" precedes "shar", so names
     * that look related can be far apart. For example, ttdp_shape_author2_follow is 2131166292
     * while ttdp_share is 2131166315.
     */
    public static final int ttdp_shape_author2_follow = 2131166292;
    public static final int ttdp_shape_author2_follow_yes = 2131166293;
    public static final int ttdp_shape_author2_item_bottom_bg = 2131166294;
    public static final int ttdp_shape_author2_item_video_bg = 2131166295;
    public static final int ttdp_shape_draw_bottom_bg = 2131166296;
    public static final int ttdp_shape_draw_box_tab_bg = 2131166297;
    public static final int ttdp_shape_draw_comment_bg = 2131166298;
    public static final int ttdp_shape_draw_error_btn = 2131166299;
    public static final int ttdp_shape_draw_error_btn_white_bg = 2131166300;
    public static final int ttdp_shape_enter_live_room_btn = 2131166301;
    public static final int ttdp_shape_follow_nodata_btn1 = 2131166302;
    public static final int ttdp_shape_follow_nodata_btn2 = 2131166303;
    public static final int ttdp_shape_guide_step = 2131166304;
    public static final int ttdp_shape_item_follow_no = 2131166305;
    public static final int ttdp_shape_item_follow_yes = 2131166306;
    public static final int ttdp_shape_layer_bottom_bg = 2131166307;
    public static final int ttdp_shape_layer_error_bg = 2131166308;
    public static final int ttdp_shape_meiyou_bg = 2131166309;
    /**
     * The digits in this name belong to the identifier only. Its value, 2131166310, simply follows
     * its neighbour, and nothing in this class derives any setting from the name.
     */
    public static final int ttdp_shape_radius_4_solid_80000000 = 2131166310;
    public static final int ttdp_shape_ringtone_shop = 2131166311;
    public static final int ttdp_shape_toast = 2131166312;
    public static final int ttdp_shape_toast_draw = 2131166313;
    public static final int ttdp_shape_video_card_bottom_bg = 2131166314;
    public static final int ttdp_share = 2131166315;
    public static final int ttdp_share_copylink = 2131166316;
    public static final int ttdp_share_dislike = 2131166317;
    public static final int ttdp_share_mine = 2131166318;
    public static final int ttdp_share_privacy_setting = 2131166319;
    public static final int ttdp_share_report = 2131166320;
    public static final int ttdp_share_to_others = 2131166321;
    public static final int ttdp_swipe_shadow_bottom = 2131166322;
    public static final int ttdp_swipe_shadow_left = 2131166323;
    public static final int ttdp_swipe_shadow_right = 2131166324;
    public static final int ttdp_text_chain_hot = 2131166325;
    public static final int ttdp_user_avatar = 2131166326;
    public static final int ttdp_video_card_empty = 2131166327;
    public static final int ttdp_video_card_item_ad_bg = 2131166328;
    public static final int ttdp_video_fullscreen = 2131166329;
    public static final int ttdp_video_fullscreen_no = 2131166330;
    public static final int ttdp_video_progress = 2131166331;
    public static final int ttdp_video_replay = 2131166332;
    public static final int ttdp_watch_video_icon = 2131166333;
    /**
     * Holds the highest value in the class, 2131166334, still well below Integer.MAX_VALUE of
     * 2147483647, so every field is a positive int. It lies 1142 above the lowest field,
     * 2131165192.
     */
    public static final int ttdp_write_icon = 2131166334;

    /**
     * Empty and private, so code outside the class cannot create an instance. Every field is
     * static, so an instance would hold no data anyway.
     */
    private R$drawable() {
    }
}
