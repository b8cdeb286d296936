package www.lxs.dkrd;

/**
 * Each constant is a view ID that must agree with the resource table packaged with the app, so a
 * value changed here no longer finds its view. Every field is a static final int with a constant
 * initializer, which Java inlines into every class that reads it. A changed value only reaches
 * those classes once they are rebuilt too. All entries share the upper half 0x7f08; only the lower
 * 16 bits differ between them.
 */
public final class R$id {
    /**
     * The lower 16 bits run upward by exactly one per entry in the order listed, starting here at
     * 0x0335 (821). The next entry is 0x0336 (822), and so on.
     */
    public static final int ksad_reflux_title_bar = 0x7f080335;
    public static final int ksad_reflux_webview = 0x7f080336;
    public static final int ksad_reward_apk_info_card_h5 = 0x7f080337;
    public static final int ksad_reward_apk_info_card_native_container = 0x7f080338;
    public static final int ksad_reward_apk_info_card_root = 0x7f080339;
    public static final int ksad_reward_apk_info_desc = 0x7f08033a;
    public static final int ksad_reward_apk_info_desc_2 = 0x7f08033b;
    public static final int ksad_reward_apk_info_icon = 0x7f08033c;
    public static final int ksad_reward_apk_info_install_action = 0x7f08033d;
    public static final int ksad_reward_apk_info_install_container = 0x7f08033e;
    public static final int ksad_reward_apk_info_install_start = 0x7f08033f;
    public static final int ksad_reward_apk_info_name = 0x7f080340;
    public static final int ksad_reward_apk_info_score = 0x7f080341;
    public static final int ksad_reward_apk_info_stub = 0x7f080342;
    public static final int ksad_reward_apk_info_tags = 0x7f080343;
    public static final int ksad_reward_app_download_btn = 0x7f080344;
    public static final int ksad_reward_btn_for_live_cover = 0x7f080345;
    public static final int ksad_reward_close_extend_dialog_btn_continue = 0x7f080346;
    public static final int ksad_reward_close_extend_dialog_btn_deny = 0x7f080347;
    public static final int ksad_reward_close_extend_dialog_gift = 0x7f080348;
    public static final int ksad_reward_close_extend_dialog_play_time_tips = 0x7f080349;
    public static final int ksad_reward_deep_task_count_down = 0x7f08034a;
    public static final int ksad_reward_deep_task_count_down_playend = 0x7f08034b;
    public static final int ksad_reward_deep_task_sound_switch = 0x7f08034c;
    public static final int ksad_reward_jinniu_btn_buy = 0x7f08034d;
    public static final int ksad_reward_jinniu_card = 0x7f08034e;
    public static final int ksad_reward_jinniu_coupon = 0x7f08034f;
    public static final int ksad_reward_jinniu_coupon_layout = 0x7f080350;
    public static final int ksad_reward_jinniu_coupon_prefix = 0x7f080351;
    public static final int ksad_reward_jinniu_desc = 0x7f080352;
    public static final int ksad_reward_jinniu_dialog_btn_close = 0x7f080353;
    public static final int ksad_reward_jinniu_dialog_btn_continue = 0x7f080354;
    public static final int ksad_reward_jinniu_dialog_btn_deny = 0x7f080355;
    public static final int ksad_reward_jinniu_dialog_desc = 0x7f080356;
    public static final int ksad_reward_jinniu_dialog_detail = 0x7f080357;
    public static final int ksad_reward_jinniu_dialog_icon = 0x7f080358;
    public static final int ksad_reward_jinniu_dialog_play_time_tips = 0x7f080359;
    public static final int ksad_reward_jinniu_dialog_title = 0x7f08035a;
    public static final int ksad_reward_jinniu_end_btn_buy = 0x7f08035b;
    public static final int ksad_reward_jinniu_end_btn_vide_detail = 0x7f08035c;
    public static final int ksad_reward_jinniu_end_card = 0x7f08035d;
    public static final int ksad_reward_jinniu_end_card_root = 0x7f08035e;
    public static final int ksad_reward_jinniu_end_desc = 0x7f08035f;
    public static final int ksad_reward_jinniu_end_icon = 0x7f080360;
    public static final int ksad_reward_jinniu_end_price = 0x7f080361;
    public static final int ksad_reward_jinniu_end_title = 0x7f080362;
    public static final int ksad_reward_jinniu_icon = 0x7f080363;
    public static final int ksad_reward_jinniu_light_sweep = 0x7f080364;
    public static final int ksad_reward_jinniu_price = 0x7f080365;
    public static final int ksad_reward_jinniu_price_layout = 0x7f080366;
    public static final int ksad_reward_jinniu_right_label = 0x7f080367;
    public static final int ksad_reward_jinniu_root = 0x7f080368;
    public static final int ksad_reward_jinniu_text_area = 0x7f080369;
    public static final int ksad_reward_jinniu_title = 0x7f08036a;
    public static final int ksad_reward_land_page_open_colon = 0x7f08036b;
    public static final int ksad_reward_land_page_open_desc = 0x7f08036c;
    public static final int ksad_reward_land_page_open_minute = 0x7f08036d;
    public static final int ksad_reward_land_page_open_second = 0x7f08036e;
    public static final int ksad_reward_land_page_open_tip = 0x7f08036f;
    public static final int ksad_reward_live_kwai_logo = 0x7f080370;
    public static final int ksad_reward_live_subscribe_badge = 0x7f080371;
    public static final int ksad_reward_live_subscribe_btn_follow = 0x7f080372;
    public static final int ksad_reward_live_subscribe_count = 0x7f080373;
    public static final int ksad_reward_live_subscribe_desc = 0x7f080374;
    public static final int ksad_reward_live_subscribe_follower_area = 0x7f080375;
    public static final int ksad_reward_live_subscribe_follower_icon1 = 0x7f080376;
    public static final int ksad_reward_live_subscribe_follower_icon2 = 0x7f080377;
    public static final int ksad_reward_live_subscribe_follower_icon3 = 0x7f080378;
    public static final int ksad_reward_live_subscribe_icon = 0x7f080379;
    public static final int ksad_reward_live_subscribe_kwai_logo = 0x7f08037a;
    public static final int ksad_reward_live_subscribe_name = 0x7f08037b;
    public static final int ksad_reward_live_subscribe_right = 0x7f08037c;
    public static final int ksad_reward_live_subscribe_root = 0x7f08037d;
    public static final int ksad_reward_live_subscribe_stub = 0x7f08037e;
    public static final int ksad_reward_order_btn_buy = 0x7f08037f;
    public static final int ksad_reward_order_card = 0x7f080380;
    public static final int ksad_reward_order_coupon = 0x7f080381;
    public static final int ksad_reward_order_coupon_list = 0x7f080382;
    public static final int ksad_reward_order_dialog_btn_close = 0x7f080383;
    public static final int ksad_reward_order_dialog_btn_deny = 0x7f080384;
    public static final int ksad_reward_order_dialog_btn_view_detail = 0x7f080385;
    public static final int ksad_reward_order_dialog_desc = 0x7f080386;
    public static final int ksad_reward_order_dialog_icon = 0x7f080387;
    public static final int ksad_reward_order_end_btn_buy = 0x7f080388;
    public static final int ksad_reward_order_end_btn_close = 0x7f080389;
    public static final int ksad_reward_order_end_card = 0x7f08038a;
    public static final int ksad_reward_order_end_card_root = 0x7f08038b;
    public static final int ksad_reward_order_end_desc = 0x7f08038c;
    public static final int ksad_reward_order_end_icon = 0x7f08038d;
    public static final int ksad_reward_order_end_price = 0x7f08038e;
    public static final int ksad_reward_order_end_title = 0x7f08038f;
    public static final int ksad_reward_order_icon = 0x7f080390;
    public static final int ksad_reward_order_kwai_logo = 0x7f080391;
    public static final int ksad_reward_order_price = 0x7f080392;
    public static final int ksad_reward_order_root = 0x7f080393;
    public static final int ksad_reward_order_text_area = 0x7f080394;
    public static final int ksad_reward_order_title = 0x7f080395;
    public static final int ksad_reward_origin_live_base1 = 0x7f080396;
    public static final int ksad_reward_origin_live_base_stub = 0x7f080397;
    public static final int ksad_reward_origin_live_end_page_stub = 0x7f080398;
    public static final int ksad_reward_origin_live_relative = 0x7f080399;
    public static final int ksad_reward_origin_live_root = 0x7f08039a;
    public static final int ksad_reward_origin_live_shop_stub = 0x7f08039b;
    public static final int ksad_reward_play_layout = 0x7f08039c;
    public static final int ksad_reward_playable_action = 0x7f08039d;
    public static final int ksad_reward_playable_card_root = 0x7f08039e;
    public static final int ksad_reward_playable_card_stub = 0x7f08039f;
    public static final int ksad_reward_playable_desc = 0x7f0803a0;
    public static final int ksad_reward_playable_desc2 = 0x7f0803a1;
    public static final int ksad_reward_playable_icon = 0x7f0803a2;
    public static final int ksad_reward_playable_install_container = 0x7f0803a3;
    public static final int ksad_reward_playable_install_try = 0x7f0803a4;
    public static final int ksad_reward_playable_logo = 0x7f0803a5;
    public static final int ksad_reward_playable_middle_divider = 0x7f0803a6;
    public static final int ksad_reward_playable_name = 0x7f0803a7;
    public static final int ksad_reward_playable_tags = 0x7f0803a8;
    public static final int ksad_reward_preview_logo = 0x7f0803a9;
    public static final int ksad_reward_preview_skip_btn = 0x7f0803aa;
    public static final int ksad_reward_preview_skip_div = 0x7f0803ab;
    public static final int ksad_reward_preview_skip_layout = 0x7f0803ac;
    public static final int ksad_reward_preview_skip_time = 0x7f0803ad;
    public static final int ksad_reward_reflux = 0x7f0803ae;
    public static final int ksad_reward_right_arrow = 0x7f0803af;
    public static final int ksad_reward_task_dialog_abandon = 0x7f0803b0;
    public static final int ksad_reward_task_dialog_continue = 0x7f0803b1;
    public static final int ksad_reward_task_dialog_icon = 0x7f0803b2;
    public static final int ksad_reward_task_dialog_steps = 0x7f0803b3;
    public static final int ksad_reward_task_dialog_title = 0x7f0803b4;
    public static final int ksad_reward_task_step_item_icon = 0x7f0803b5;
    public static final int ksad_reward_task_step_item_icon_text = 0x7f0803b6;
    public static final int ksad_reward_task_step_item_text = 0x7f0803b7;
    /**
     * The spelling of this name is part of the identifier. Any reference to it must use it exactly
     * as written, or it names a different, nonexistent resource.
     */
    public static final int ksad_reward_text_aera = 0x7f0803b8;
    public static final int ksad_reward_time_close_dialog_btn_continue = 0x7f0803b9;
    public static final int ksad_reward_time_close_dialog_btn_deny = 0x7f0803ba;
    public static final int ksad_reward_time_close_dialog_desc = 0x7f0803bb;
    public static final int ksad_reward_time_close_dialog_detail = 0x7f0803bc;
    public static final int ksad_reward_time_close_dialog_icon = 0x7f0803bd;
    public static final int ksad_reward_time_close_dialog_play_time_tips = 0x7f0803be;
    public static final int ksad_reward_time_close_dialog_title = 0x7f0803bf;
    public static final int ksad_right_area_webview = 0x7f0803c0;
    public static final int ksad_right_area_webview_container = 0x7f0803c1;
    public static final int ksad_right_close = 0x7f0803c2;
    public static final int ksad_right_slide = 0x7f0803c3;
    public static final int ksad_root_container = 0x7f0803c4;
    public static final int ksad_rotate_action = 0x7f0803c5;
    public static final int ksad_rotate_layout = 0x7f0803c6;
    public static final int ksad_rotate_text = 0x7f0803c7;
    public static final int ksad_rotate_view = 0x7f0803c8;
    public static final int ksad_score_fifth = 0x7f0803c9;
    public static final int ksad_score_fourth = 0x7f0803ca;
    public static final int ksad_shake_action = 0x7f0803cb;
    public static final int ksad_shake_center_circle_area = 0x7f0803cc;
    public static final int ksad_shake_center_circle_area_bg = 0x7f0803cd;
    public static final int ksad_shake_center_icon = 0x7f0803ce;
    public static final int ksad_shake_center_root = 0x7f0803cf;
    public static final int ksad_shake_center_sub_title = 0x7f0803d0;
    public static final int ksad_shake_center_title = 0x7f0803d1;
    public static final int ksad_shake_layout = 0x7f0803d2;
    public static final int ksad_shake_root = 0x7f0803d3;
    public static final int ksad_shake_text = 0x7f0803d4;
    public static final int ksad_shake_tips_label = 0x7f0803d5;
    public static final int ksad_shake_view = 0x7f0803d6;
    public static final int ksad_skip_icon = 0x7f0803d7;
    public static final int ksad_skip_view_area = 0x7f0803d8;
    public static final int ksad_skip_view_divider = 0x7f0803d9;
    public static final int ksad_skip_view_skip = 0x7f0803da;
    public static final int ksad_skip_view_timer = 0x7f0803db;
    public static final int ksad_slide_layout = 0x7f0803dc;
    public static final int ksad_space = 0x7f0803dd;
    public static final int ksad_splash_actionbar_full_screen = 0x7f0803de;
    public static final int ksad_splash_actionbar_native = 0x7f0803df;
    public static final int ksad_splash_actionbar_native_root = 0x7f0803e0;
    public static final int ksad_splash_actionbar_native_stub = 0x7f0803e1;
    public static final int ksad_splash_actionbar_text = 0x7f0803e2;
    public static final int ksad_splash_background = 0x7f0803e3;
    public static final int ksad_splash_circle_skip_view = 0x7f0803e4;
    public static final int ksad_splash_end_card_giftbox_view = 0x7f0803e5;
    public static final int ksad_splash_end_card_native_bg = 0x7f0803e6;
    public static final int ksad_splash_end_card_native_dialog_root = 0x7f0803e7;
    public static final int ksad_splash_end_card_native_root = 0x7f0803e8;
    public static final int ksad_splash_end_card_native_view = 0x7f0803e9;
    public static final int ksad_splash_endcard_actionbar = 0x7f0803ea;
    public static final int ksad_splash_endcard_close_img = 0x7f0803eb;
    public static final int ksad_splash_endcard_view_stub = 0x7f0803ec;
    public static final int ksad_splash_foreground = 0x7f0803ed;
    public static final int ksad_splash_logo_container = 0x7f0803ee;
    public static final int ksad_splash_preload_tips = 0x7f0803ef;
    public static final int ksad_splash_root_container = 0x7f0803f0;
    public static final int ksad_splash_skip_view = 0x7f0803f1;
    /**
     * Names are ordered by raw character code, not alphabetically ignoring case. Uppercase letters
     * (0x41 to 0x5A) sort before the underscore (0x5F), so slideTouchView and slideView come
     * before slide_actiontext, and the IDs follow that order.
     */
    public static final int ksad_splash_slideTouchView = 0x7f0803f2;
    public static final int ksad_splash_slideView = 0x7f0803f3;
    public static final int ksad_splash_slide_actiontext = 0x7f0803f4;
    public static final int ksad_splash_slide_title = 0x7f0803f5;
    public static final int ksad_splash_sound = 0x7f0803f6;
    public static final int ksad_splash_video_player = 0x7f0803f7;
    public static final int ksad_splash_web_card_webView = 0x7f0803f8;
    public static final int ksad_split_land_ad_feed_video = 0x7f0803f9;
    public static final int ksad_split_mini_close_btn = 0x7f0803fa;
    public static final int ksad_split_texture = 0x7f0803fb;
    public static final int ksad_status_tv = 0x7f0803fc;
    public static final int ksad_swipe = 0x7f0803fd;
    public static final int ksad_tf_h5_ad_desc = 0x7f0803fe;
    public static final int ksad_tf_h5_open_btn = 0x7f0803ff;
    public static final int ksad_title = 0x7f080400;
    public static final int ksad_tk_bg_view = 0x7f080401;
    public static final int ksad_tk_dialog_container = 0x7f080402;
    public static final int ksad_tk_root_container = 0x7f080403;
    public static final int ksad_tk_view = 0x7f080404;
    public static final int ksad_toast_view = 0x7f080405;
    public static final int ksad_top_flag_layout = 0x7f080406;
    public static final int ksad_top_layout = 0x7f080407;
    public static final int ksad_top_left = 0x7f080408;
    public static final int ksad_top_toolbar_close_tip = 0x7f080409;
    public static final int ksad_total_count_down_text = 0x7f08040a;
    public static final int ksad_video_app_tail_frame = 0x7f08040b;
    public static final int ksad_video_blur_bg = 0x7f08040c;
    public static final int ksad_video_complete_app_container = 0x7f08040d;
    public static final int ksad_video_complete_app_icon = 0x7f08040e;
    public static final int ksad_video_complete_h5_container = 0x7f08040f;
    public static final int ksad_video_container = 0x7f080410;
    public static final int ksad_video_control_button = 0x7f080411;
    public static final int ksad_video_control_container = 0x7f080412;
    public static final int ksad_video_control_fullscreen = 0x7f080413;
    public static final int ksad_video_control_fullscreen_container = 0x7f080414;
    public static final int ksad_video_control_fullscreen_title = 0x7f080415;
    public static final int ksad_video_control_play_button = 0x7f080416;
    public static final int ksad_video_control_play_duration = 0x7f080417;
    public static final int ksad_video_control_play_status = 0x7f080418;
    public static final int ksad_video_control_play_total = 0x7f080419;
    public static final int ksad_video_count_down = 0x7f08041a;
    public static final int ksad_video_cover = 0x7f08041b;
    public static final int ksad_video_cover_image = 0x7f08041c;
    public static final int ksad_video_error_container = 0x7f08041d;
    public static final int ksad_video_fail_tip = 0x7f08041e;
    public static final int ksad_video_first_frame = 0x7f08041f;
    public static final int ksad_video_first_frame_container = 0x7f080420;
    public static final int ksad_video_h5_tail_frame = 0x7f080421;
    public static final int ksad_video_immerse_text = 0x7f080422;
    public static final int ksad_video_immerse_text_container = 0x7f080423;
    public static final int ksad_video_network_unavailable = 0x7f080424;
    public static final int ksad_video_play_bar_app_landscape = 0x7f080425;
    public static final int ksad_video_play_bar_app_portrait = 0x7f080426;
    public static final int ksad_video_play_bar_h5 = 0x7f080427;
    public static final int ksad_video_player = 0x7f080428;
    public static final int ksad_video_progress = 0x7f080429;
    public static final int ksad_video_root_container = 0x7f08042a;
    public static final int ksad_video_sound_switch = 0x7f08042b;
    public static final int ksad_video_tail_frame = 0x7f08042c;
    public static final int ksad_video_tail_frame_container = 0x7f08042d;
    public static final int ksad_video_text_below = 0x7f08042e;
    public static final int ksad_video_text_below_action_bar = 0x7f08042f;
    public static final int ksad_video_text_below_action_icon = 0x7f080430;
    public static final int ksad_video_text_below_action_icon_layout = 0x7f080431;
    public static final int ksad_video_text_below_action_title = 0x7f080432;
    public static final int ksad_video_tf_logo = 0x7f080433;
    public static final int ksad_video_thumb_container = 0x7f080434;
    public static final int ksad_video_thumb_image = 0x7f080435;
    /**
     * This name and ksad_video_thumb_image two lines above are distinct IDs, 0x7f080435 and
     * 0x7f080436, even though their names overlap.
     */
    public static final int ksad_video_thumb_img = 0x7f080436;
    public static final int ksad_video_thumb_left = 0x7f080437;
    public static final int ksad_video_thumb_mid = 0x7f080438;
    public static final int ksad_video_thumb_right = 0x7f080439;
    /**
     * This name and ksad_video_webview on the next line differ only in the case of one letter.
     * Resource names are case-sensitive, so they are two separate IDs, 0x7f08043a and 0x7f08043b.
     * Swapping one spelling for the other silently targets a different view.
     */
    public static final int ksad_video_webView = 0x7f08043a;
    public static final int ksad_video_webview = 0x7f08043b;
    public static final int ksad_web_bottom_card_webView = 0x7f08043c;
    public static final int ksad_web_card_container = 0x7f08043d;
    public static final int ksad_web_card_frame = 0x7f08043e;
    public static final int ksad_web_card_webView = 0x7f08043f;
    public static final int ksad_web_close_btn = 0x7f080440;
    public static final int ksad_web_default_bottom_card_webView = 0x7f080441;
    public static final int ksad_web_download_container = 0x7f080442;
    public static final int ksad_web_download_progress = 0x7f080443;
    public static final int ksad_web_exit_intercept_negative_btn = 0x7f080444;
    public static final int ksad_web_exit_intercept_positive_btn = 0x7f080445;
    public static final int ksad_web_reward_task_layout = 0x7f080446;
    public static final int ksad_web_reward_task_text = 0x7f080447;
    public static final int ksad_web_tip_bar = 0x7f080448;
    public static final int ksad_web_tip_bar_textview = 0x7f080449;
    public static final int ksad_web_tip_close_btn = 0x7f08044a;
    public static final int ksad_web_video_seek_bar = 0x7f08044b;
    /**
     * The kwad_ prefix sorts after ksad_ because 'w' (0x77) is greater than 's' (0x73). The
     * numbering therefore continues straight on from 0x7f08044b to 0x7f08044c.
     */
    public static final int kwad_actionbar_des_text = 0x7f08044c;
    public static final int kwad_actionbar_title = 0x7f08044d;
    /**
     * From here on the names carry no shared prefix. They still sit in the same contiguous run, so
     * their values depend only on their position in the overall sorted order, not on any prefix.
     */
    public static final int labeled = 0x7f08044e;
    public static final int largeLabel = 0x7f08044f;
    public static final int layout = 0x7f080450;
    public static final int layout_cg = 0x7f080451;
    public static final int layout_jine = 0x7f080452;
    /**
     * A name that is a prefix of another sorts first. That puts left (0x0453) ahead of leftBottom
     * (0x0454), and left_icon only comes after all the leftX names (0x045a) because the underscore
     * sorts after the uppercase letters.
     */
    public static final int left = 0x7f080453;
    public static final int leftBottom = 0x7f080454;
    public static final int leftBottomCrop = 0x7f080455;
    public static final int leftCenter = 0x7f080456;
    public static final int leftCenterCrop = 0x7f080457;
    public static final int leftTop = 0x7f080458;
    public static final int leftTopCrop = 0x7f080459;
    public static final int left_icon = 0x7f08045a;
    public static final int leiji_jinbi = 0x7f08045b;
    public static final int lianjie = 0x7f08045c;
    public static final int libao = 0x7f08045d;
    public static final int libaobg = 0x7f08045e;
    public static final int line = 0x7f08045f;
    /**
     * The numeric suffixes in names carry no meaning for the values. line1 and line3 are adjacent
     * (0x0460 and 0x0461) even though no line2 appears between them.
     */
    public static final int line1 = 0x7f080460;
    public static final int line3 = 0x7f080461;
    public static final int line_tag_img = 0x7f080462;
    public static final int linear = 0x7f080463;
    public static final int linearLayout = 0x7f080464;
    public static final int ling = 0x7f080465;
    public static final int ling_btn = 0x7f080466;
    public static final int lingqu = 0x7f080467;
    public static final int listMode = 0x7f080468;
    public static final int list_empty_view = 0x7f080469;
    public static final int list_item = 0x7f08046a;
    public static final int listview = 0x7f08046b;
    public static final int live_tag_layout = 0x7f08046c;
    public static final int ll_ad_source_container = 0x7f08046d;
    public static final int ll_audit = 0x7f08046e;
    public static final int ll_background = 0x7f08046f;
    public static final int ll_basic_info = 0x7f080470;
    public static final int ll_bottom = 0x7f080471;
    public static final int ll_browser = 0x7f080472;
    public static final int ll_child_process = 0x7f080473;
    public static final int ll_child_process_content = 0x7f080474;
    public static final int ll_container = 0x7f080475;
    public static final int ll_content = 0x7f080476;
    public static final int ll_count_down = 0x7f080477;
    public static final int ll_data = 0x7f080478;
    /**
     * ll_day0 to ll_day3 get consecutive IDs 0x0479 to 0x047c. Code that derives one of them from
     * another by adding an offset relies on this ordering. Adding or renaming a name that sorts
     * between them would break such arithmetic.
     */
    public static final int ll_day0 = 0x7f080479;
    public static final int ll_day1 = 0x7f08047a;
    public static final int ll_day2 = 0x7f08047b;
    public static final int ll_day3 = 0x7f08047c;
    public static final int ll_divider1 = 0x7f08047d;
    public static final int ll_divider2 = 0x7f08047e;
    public static final int ll_divider3 = 0x7f08047f;
    public static final int ll_download = 0x7f080480;
    public static final int ll_dy_task = 0x7f080481;
    public static final int ll_end = 0x7f080482;
    public static final int ll_history = 0x7f080483;
    public static final int ll_input_container = 0x7f080484;
    public static final int ll_money = 0x7f080485;
    public static final int ll_on_task = 0x7f080486;
    public static final int ll_options = 0x7f080487;
    public static final int ll_parent_layout = 0x7f080488;
    public static final int ll_refresh_view_container = 0x7f080489;
    public static final int ll_rv_item = 0x7f08048a;
    public static final int ll_save = 0x7f08048b;
    public static final int ll_suspend_btn = 0x7f08048c;
    public static final int ll_tag = 0x7f08048d;
    public static final int ll_tag_container = 0x7f08048e;
    public static final int ll_task_container = 0x7f08048f;
    /**
     * This is the last entry, at lower half 0x0490 (1168). 0x0490 − 0x0335 = 0x015b (347), and
     * with 348 constants listed that means the run has no gaps. Inserting a name anywhere shifts
     * the value of every entry that sorts after it.
     */
    public static final int ll_task_group_rv_content = 0x7f080490;
}
