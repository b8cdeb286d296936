package www.lxs.dkrd;

/**
 * Holds the view ID constants under this package, one int per name. Each value follows the Android
 * resource ID layout 0xPPTTEEEE: the package byte 0x7f, then the type byte, then a 16-bit entry
 * index. Every value here is a nonzero ID, so none of them collides with 0, which Android views
 * use to mean "no ID". The numbers must match the resource table packaged with the app. Changing a
 * constant here does not change that table, and a lookup with an edited value would find some
 * other resource or nothing.
 */
public final class R$id {

	/**
	 * This is the first entry in the class. It decodes as package 0x7f, type 0x08, entry 0x0652
	 * (1618). Every constant below shares the 0x7f08 prefix, and only the low 16 bits differ.
	 * Because these are static final ints, javac copies the literal into each class that reads
	 * them. Any class compiled against an older value keeps that old number until it is rebuilt.
	 */
	public static final int ttdp_author2_hover_close = 0x7f080652;
	public static final int ttdp_author2_hover_follow = 0x7f080653;
	public static final int ttdp_author2_hover_layout = 0x7f080654;
	public static final int ttdp_author2_hover_menu = 0x7f080655;
	public static final int ttdp_author2_hover_name = 0x7f080656;
	public static final int ttdp_author2_hover_works = 0x7f080657;
	public static final int ttdp_author2_loading = 0x7f080658;
	public static final int ttdp_author2_recycler = 0x7f080659;
	public static final int ttdp_author2_recycler_mix = 0x7f08065a;
	public static final int ttdp_author2_scroller_layout = 0x7f08065b;
	public static final int ttdp_author2_title_close = 0x7f08065c;
	public static final int ttdp_author2_title_cover = 0x7f08065d;
	public static final int ttdp_author2_title_hover = 0x7f08065e;
	public static final int ttdp_author2_title_layout = 0x7f08065f;
	public static final int ttdp_author2_title_menu = 0x7f080660;
	/**
	 * The names are sorted by plain character code, not by word. That is why every ttdp_author2_*
	 * entry comes before ttdp_author_*: '2' (0x32) sorts below '_' (0x5F). The entry indexes rise
	 * by exactly one with each name in that order, so adding or removing a name moves the index of
	 * every name after it.
	 */
	public static final int ttdp_author_browser = 0x7f080661;
	public static final int ttdp_author_close = 0x7f080662;
	public static final int ttdp_author_error_view = 0x7f080663;
	/**
	 * The two cancel IDs are separate constants with adjacent values, 0x0664 and 0x0665. Code that
	 * finds one view by its ID will not match the other.
	 */
	public static final int ttdp_author_follow_cancel1 = 0x7f080664;
	public static final int ttdp_author_follow_cancel2 = 0x7f080665;
	public static final int ttdp_author_follow_name = 0x7f080666;
	public static final int ttdp_author_follow_no = 0x7f080667;
	public static final int ttdp_back = 0x7f080668;
	public static final int ttdp_back_image_layout = 0x7f080669;
	public static final int ttdp_back_in_title_bar = 0x7f08066a;
	public static final int ttdp_banner = 0x7f08066b;
	public static final int ttdp_banner_content_container = 0x7f08066c;
	public static final int ttdp_banner_cover = 0x7f08066d;
	public static final int ttdp_banner_empty_view = 0x7f08066e;
	public static final int ttdp_banner_layout = 0x7f08066f;
	public static final int ttdp_banner_title = 0x7f080670;
	public static final int ttdp_banner_title_layout = 0x7f080671;
	public static final int ttdp_banner_up_text = 0x7f080672;
	public static final int ttdp_block_author_view = 0x7f080673;
	public static final int ttdp_bottom_banner = 0x7f080674;
	public static final int ttdp_browser_close = 0x7f080675;
	public static final int ttdp_browser_error_view = 0x7f080676;
	public static final int ttdp_browser_web = 0x7f080677;
	public static final int ttdp_btn_report_commit = 0x7f080678;
	public static final int ttdp_bubble_text = 0x7f080679;
	public static final int ttdp_close = 0x7f08067a;
	public static final int ttdp_comment = 0x7f08067b;
	public static final int ttdp_container = 0x7f08067c;
	public static final int ttdp_content_layout = 0x7f08067d;
	public static final int ttdp_default_iv = 0x7f08067e;
	public static final int ttdp_detail_text_ad1 = 0x7f08067f;
	public static final int ttdp_detail_text_ad2 = 0x7f080680;
	public static final int ttdp_detail_text_close = 0x7f080681;
	public static final int ttdp_detail_text_container = 0x7f080682;
	public static final int ttdp_detail_text_related_view = 0x7f080683;
	public static final int ttdp_detail_text_scroller_layout = 0x7f080684;
	public static final int ttdp_detail_text_source = 0x7f080685;
	public static final int ttdp_detail_text_status = 0x7f080686;
	public static final int ttdp_detail_text_status_error = 0x7f080687;
	public static final int ttdp_detail_text_status_loading = 0x7f080688;
	public static final int ttdp_detail_text_title = 0x7f080689;
	public static final int ttdp_detail_text_web_comment = 0x7f08068a;
	public static final int ttdp_detail_text_web_comment_error = 0x7f08068b;
	public static final int ttdp_detail_text_web_news = 0x7f08068c;
	public static final int ttdp_detail_video_ad1 = 0x7f08068d;
	public static final int ttdp_detail_video_ad2 = 0x7f08068e;
	public static final int ttdp_detail_video_ad_back = 0x7f08068f;
	public static final int ttdp_detail_video_ad_close_btn = 0x7f080690;
	public static final int ttdp_detail_video_ad_layout = 0x7f080691;
	public static final int ttdp_detail_video_ad_logo = 0x7f080692;
	public static final int ttdp_detail_video_ad_title = 0x7f080693;
	public static final int ttdp_detail_video_avatar = 0x7f080694;
	public static final int ttdp_detail_video_close = 0x7f080695;
	public static final int ttdp_detail_video_container = 0x7f080696;
	public static final int ttdp_detail_video_layout = 0x7f080697;
	public static final int ttdp_detail_video_look_more = 0x7f080698;
	public static final int ttdp_detail_video_more = 0x7f080699;
	public static final int ttdp_detail_video_name = 0x7f08069a;
	public static final int ttdp_detail_video_player = 0x7f08069b;
	public static final int ttdp_detail_video_ptime = 0x7f08069c;
	public static final int ttdp_detail_video_related_view = 0x7f08069d;
	public static final int ttdp_detail_video_scroller_layout = 0x7f08069e;
	public static final int ttdp_detail_video_title = 0x7f08069f;
	public static final int ttdp_detail_video_web_comment = 0x7f0806a0;
	public static final int ttdp_detail_video_web_comment_error = 0x7f0806a1;
	public static final int ttdp_dialog_layout = 0x7f0806a2;
	public static final int ttdp_dislike_bottom_arrow = 0x7f0806a3;
	public static final int ttdp_dislike_content_view = 0x7f0806a4;
	public static final int ttdp_dislike_label_recyclerview = 0x7f0806a5;
	public static final int ttdp_dislike_main_layout = 0x7f0806a6;
	public static final int ttdp_dislike_no_dislike_description = 0x7f0806a7;
	public static final int ttdp_dislike_no_dislike_icon = 0x7f0806a8;
	public static final int ttdp_dislike_no_dislike_item = 0x7f0806a9;
	public static final int ttdp_dislike_no_dislike_text = 0x7f0806aa;
	public static final int ttdp_dislike_top_arrow = 0x7f0806ab;
	public static final int ttdp_divider = 0x7f0806ac;
	public static final int ttdp_dmt_load_loading = 0x7f0806ad;
	public static final int ttdp_dmt_loading_double_loading_view = 0x7f0806ae;
	public static final int ttdp_dmt_refresh_loading = 0x7f0806af;
	public static final int ttdp_draw_ad_coupon_amount = 0x7f0806b0;
	public static final int ttdp_draw_ad_coupon_expired = 0x7f0806b1;
	public static final int ttdp_draw_ad_coupon_rmb = 0x7f0806b2;
	public static final int ttdp_draw_ad_coupon_type = 0x7f0806b3;
	public static final int ttdp_draw_box_pager = 0x7f0806b4;
	public static final int ttdp_draw_box_title_bar = 0x7f0806b5;
	public static final int ttdp_draw_box_title_refresh = 0x7f0806b6;
	public static final int ttdp_draw_comment_close = 0x7f0806b7;
	public static final int ttdp_draw_comment_container = 0x7f0806b8;
	public static final int ttdp_draw_comment_container_layout = 0x7f0806b9;
	public static final int ttdp_draw_comment_error_view = 0x7f0806ba;
	public static final int ttdp_draw_comment_frame = 0x7f0806bb;
	public static final int ttdp_draw_comment_line = 0x7f0806bc;
	public static final int ttdp_draw_comment_out = 0x7f0806bd;
	public static final int ttdp_draw_comment_swipeback = 0x7f0806be;
	public static final int ttdp_draw_comment_title = 0x7f0806bf;
	public static final int ttdp_draw_comment_web = 0x7f0806c0;
	public static final int ttdp_draw_copy_link = 0x7f0806c1;
	public static final int ttdp_draw_error_view = 0x7f0806c2;
	public static final int ttdp_draw_follow_no_data_stub = 0x7f0806c3;
	public static final int ttdp_draw_follow_tip1_btn = 0x7f0806c4;
	public static final int ttdp_draw_follow_tip1_btn_text = 0x7f0806c5;
	public static final int ttdp_draw_follow_tip1_tip = 0x7f0806c6;
	public static final int ttdp_draw_item_ad_avatar = 0x7f0806c7;
	public static final int ttdp_draw_item_ad_comm_layout = 0x7f0806c8;
	public static final int ttdp_draw_item_ad_comment = 0x7f0806c9;
	public static final int ttdp_draw_item_ad_comment_icon = 0x7f0806ca;
	public static final int ttdp_draw_item_ad_control_layout = 0x7f0806cb;
	public static final int ttdp_draw_item_ad_enter_live_btn = 0x7f0806cc;
	public static final int ttdp_draw_item_ad_enter_live_tv = 0x7f0806cd;
	public static final int ttdp_draw_item_ad_frame = 0x7f0806ce;
	public static final int ttdp_draw_item_ad_inner_stroke = 0x7f0806cf;
	public static final int ttdp_draw_item_ad_interstitial = 0x7f0806d0;
	public static final int ttdp_draw_item_ad_l2 = 0x7f0806d1;
	public static final int ttdp_draw_item_ad_like = 0x7f0806d2;
	public static final int ttdp_draw_item_ad_like_button = 0x7f0806d3;
	public static final int ttdp_draw_item_ad_music_layout = 0x7f0806d4;
	public static final int ttdp_draw_item_ad_music_name = 0x7f0806d5;
	public static final int ttdp_draw_item_ad_music_name_layout = 0x7f0806d6;
	public static final int ttdp_draw_item_ad_outer_stroke = 0x7f0806d7;
	public static final int ttdp_draw_item_ad_player = 0x7f0806d8;
	public static final int ttdp_draw_item_ad_share = 0x7f0806d9;
	public static final int ttdp_draw_item_ad_share_icon = 0x7f0806da;
	public static final int ttdp_draw_item_avatar = 0x7f0806db;
	public static final int ttdp_draw_item_comment = 0x7f0806dc;
	public static final int ttdp_draw_item_comment_icon = 0x7f0806dd;
	public static final int ttdp_draw_item_control_layout = 0x7f0806de;
	public static final int ttdp_draw_item_cover = 0x7f0806df;
	public static final int ttdp_draw_item_desc = 0x7f0806e0;
	public static final int ttdp_draw_item_desc_scroll_view = 0x7f0806e1;
	public static final int ttdp_draw_item_error = 0x7f0806e2;
	public static final int ttdp_draw_item_expand_text = 0x7f0806e3;
	public static final int ttdp_draw_item_follow = 0x7f0806e4;
	public static final int ttdp_draw_item_follow_succ = 0x7f0806e5;
	public static final int ttdp_draw_item_follow_tip1 = 0x7f0806e6;
	/**
	 * The same character ordering places l11 before l2. Comparison stops at '1' versus '2' and
	 * never reaches the second '1'. The order here has nothing to do with numeric order.
	 */
	public static final int ttdp_draw_item_l11 = 0x7f0806e7;
	public static final int ttdp_draw_item_l2 = 0x7f0806e8;
	public static final int ttdp_draw_item_like = 0x7f0806e9;
	public static final int ttdp_draw_item_like_anim_layout = 0x7f0806ea;
	public static final int ttdp_draw_item_like_button = 0x7f0806eb;
	public static final int ttdp_draw_item_line_bar = 0x7f0806ec;
	public static final int ttdp_draw_item_live_frame = 0x7f0806ed;
	public static final int ttdp_draw_item_music_layout = 0x7f0806ee;
	public static final int ttdp_draw_item_music_name = 0x7f0806ef;
	public static final int ttdp_draw_item_music_name_layout = 0x7f0806f0;
	public static final int ttdp_draw_item_name = 0x7f0806f1;
	public static final int ttdp_draw_item_play = 0x7f0806f2;
	public static final int ttdp_draw_item_player = 0x7f0806f3;
	public static final int ttdp_draw_item_publish_time = 0x7f0806f4;
	public static final int ttdp_draw_item_ringtone = 0x7f0806f5;
	public static final int ttdp_draw_item_ringtone_icon = 0x7f0806f6;
	public static final int ttdp_draw_item_ringtone_title = 0x7f0806f7;
	public static final int ttdp_draw_item_seek_layout = 0x7f0806f8;
	public static final int ttdp_draw_item_share = 0x7f0806f9;
	public static final int ttdp_draw_item_share_icon = 0x7f0806fa;
	/**
	 * big_card1_layout sorts ahead of big_card_layout because '1' sorts below '_'. The entry
	 * marked with the digit gets the lower index, 0x06fb against 0x06fc.
	 */
	public static final int ttdp_draw_item_video_ad_big_card1_layout = 0x7f0806fb;
	public static final int ttdp_draw_item_video_ad_big_card_layout = 0x7f0806fc;
	public static final int ttdp_draw_item_video_ad_btn = 0x7f0806fd;
	public static final int ttdp_draw_item_video_ad_btn_layout = 0x7f0806fe;
	public static final int ttdp_draw_item_video_ad_close = 0x7f0806ff;
	public static final int ttdp_draw_item_video_ad_content = 0x7f080700;
	public static final int ttdp_draw_item_video_ad_coupon_layout = 0x7f080701;
	public static final int ttdp_draw_item_video_ad_cover = 0x7f080702;
	public static final int ttdp_draw_item_video_ad_desc = 0x7f080703;
	public static final int ttdp_draw_item_video_ad_desc_tv = 0x7f080704;
	public static final int ttdp_draw_item_video_ad_icon = 0x7f080705;
	public static final int ttdp_draw_item_video_ad_logo = 0x7f080706;
	public static final int ttdp_draw_item_video_ad_over_layout = 0x7f080707;
	public static final int ttdp_draw_item_video_ad_play = 0x7f080708;
	public static final int ttdp_draw_item_video_ad_retry = 0x7f080709;
	/**
	 * The same rule puts small_card1 and small_card2 ahead of the unnumbered small_card_layout.
	 * The three take indexes 0x070a, 0x070b and 0x070c in that order.
	 */
	public static final int ttdp_draw_item_video_ad_small_card1_layout = 0x7f08070a;
	public static final int ttdp_draw_item_video_ad_small_card2_layout = 0x7f08070b;
	public static final int ttdp_draw_item_video_ad_small_card_layout = 0x7f08070c;
	public static final int ttdp_draw_item_video_ad_source = 0x7f08070d;
	public static final int ttdp_draw_item_video_ad_source_layout = 0x7f08070e;
	public static final int ttdp_draw_item_video_ad_title = 0x7f08070f;
	public static final int ttdp_draw_linebar_line_below = 0x7f080710;
	public static final int ttdp_draw_linebar_line_up = 0x7f080711;
	public static final int ttdp_draw_mix_dialog_title = 0x7f080712;
	public static final int ttdp_draw_mix_inner_layout = 0x7f080713;
	public static final int ttdp_draw_mix_inner_title = 0x7f080714;
	public static final int ttdp_draw_mix_item_layout = 0x7f080715;
	public static final int ttdp_draw_mix_layout = 0x7f080716;
	public static final int ttdp_draw_mix_title = 0x7f080717;
	public static final int ttdp_draw_pager = 0x7f080718;
	public static final int ttdp_draw_play_frame = 0x7f080719;
	public static final int ttdp_draw_refresh = 0x7f08071a;
	public static final int ttdp_draw_report_frame = 0x7f08071b;
	public static final int ttdp_draw_seekview_seekbar = 0x7f08071c;
	public static final int ttdp_draw_seekview_seekcontainer = 0x7f08071d;
	public static final int ttdp_draw_seekview_tip_current = 0x7f08071e;
	public static final int ttdp_draw_seekview_tip_layout = 0x7f08071f;
	public static final int ttdp_draw_seekview_tip_total = 0x7f080720;
	public static final int ttdp_draw_title_bar_close = 0x7f080721;
	public static final int ttdp_draw_title_bar_enter_live_icon = 0x7f080722;
	public static final int ttdp_draw_title_bar_loading = 0x7f080723;
	public static final int ttdp_draw_title_bar_search = 0x7f080724;
	public static final int ttdp_draw_title_bar_tabs = 0x7f080725;
	public static final int ttdp_draw_title_bar_tabs_layout = 0x7f080726;
	public static final int ttdp_draw_title_bar_top_layout = 0x7f080727;
	public static final int ttdp_draw_title_refresh_content = 0x7f080728;
	public static final int ttdp_draw_title_refresh_loading = 0x7f080729;
	public static final int ttdp_empty_content_hint1 = 0x7f08072a;
	public static final int ttdp_empty_content_hint2 = 0x7f08072b;
	public static final int ttdp_empty_content_icon = 0x7f08072c;
	public static final int ttdp_enter_live_room_tv = 0x7f08072d;
	public static final int ttdp_error_btn = 0x7f08072e;
	public static final int ttdp_error_tip = 0x7f08072f;
	public static final int ttdp_fav_invalid_layout_bg = 0x7f080730;
	public static final int ttdp_fav_invalid_layout_cancel = 0x7f080731;
	public static final int ttdp_fav_invalid_layout_yes = 0x7f080732;
	public static final int ttdp_favorite_video_recycler_view = 0x7f080733;
	public static final int ttdp_finger = 0x7f080734;
	public static final int ttdp_follow_no_data_go = 0x7f080735;
	public static final int ttdp_follow_step1_content = 0x7f080736;
	public static final int ttdp_footer_status = 0x7f080737;
	public static final int ttdp_footer_text = 0x7f080738;
	public static final int ttdp_gesture_effect = 0x7f080739;
	public static final int ttdp_got_it = 0x7f08073a;
	public static final int ttdp_grid_error_view = 0x7f08073b;
	public static final int ttdp_grid_item_ad_frame = 0x7f08073c;
	public static final int ttdp_grid_item_anchor_view = 0x7f08073d;
	public static final int ttdp_grid_item_author = 0x7f08073e;
	public static final int ttdp_grid_item_author_layout = 0x7f08073f;
	public static final int ttdp_grid_item_avatar = 0x7f080740;
	public static final int ttdp_grid_item_close = 0x7f080741;
	public static final int ttdp_grid_item_cover = 0x7f080742;
	public static final int ttdp_grid_item_desc = 0x7f080743;
	public static final int ttdp_grid_item_layout = 0x7f080744;
	public static final int ttdp_grid_item_like = 0x7f080745;
	public static final int ttdp_grid_item_like_icon = 0x7f080746;
	public static final int ttdp_grid_layout = 0x7f080747;
	public static final int ttdp_grid_progress = 0x7f080748;
	public static final int ttdp_grid_recycler_view = 0x7f080749;
	public static final int ttdp_grid_refresh = 0x7f08074a;
	public static final int ttdp_header_layout = 0x7f08074b;
	public static final int ttdp_home_page_title = 0x7f08074c;
	public static final int ttdp_icon = 0x7f08074d;
	public static final int ttdp_icon_pen = 0x7f08074e;
	/**
	 * These names start with ttdp_id_, but they are ordinary members of the same ID type. They
	 * carry the same 0x7f08 prefix as every other entry, and the extra "id" in the name does not
	 * change how they are looked up.
	 */
	public static final int ttdp_id_dpplayer_view_host = 0x7f08074f;
	public static final int ttdp_id_draw_video_music = 0x7f080750;
	public static final int ttdp_id_guide_line = 0x7f080751;
	public static final int ttdp_id_guide_link_image_view = 0x7f080752;
	/**
	 * The double underscore is part of the name exactly as written. A lookup by this name, whether
	 * through the field or by string, must reproduce it character for character.
	 */
	public static final int ttdp_id_tt_player__media_source = 0x7f080753;
	public static final int ttdp_indicator_layout = 0x7f080754;
	public static final int ttdp_input_hint = 0x7f080755;
	public static final int ttdp_item_author2_cover = 0x7f080756;
	public static final int ttdp_item_author2_like = 0x7f080757;
	public static final int ttdp_item_dislike = 0x7f080758;
	public static final int ttdp_item_radio_btn = 0x7f080759;
	public static final int ttdp_iv_icon = 0x7f08075a;
	public static final int ttdp_iv_live_circle = 0x7f08075b;
	public static final int ttdp_layer_bottom_container = 0x7f08075c;
	public static final int ttdp_layer_bottom_current = 0x7f08075d;
	public static final int ttdp_layer_bottom_fullscreen = 0x7f08075e;
	public static final int ttdp_layer_bottom_pg = 0x7f08075f;
	public static final int ttdp_layer_bottom_play_btn = 0x7f080760;
	public static final int ttdp_layer_bottom_seekbar = 0x7f080761;
	public static final int ttdp_layer_bottom_total = 0x7f080762;
	public static final int ttdp_layer_error_error = 0x7f080763;
	public static final int ttdp_layer_error_replay_btn = 0x7f080764;
	public static final int ttdp_layer_error_replay_layout = 0x7f080765;
	public static final int ttdp_layer_error_replay_tip = 0x7f080766;
	public static final int ttdp_layer_fullscreen_title_back = 0x7f080767;
	public static final int ttdp_layer_fullscreen_title_title = 0x7f080768;
	public static final int ttdp_layout_report_commit = 0x7f080769;
	public static final int ttdp_like_btn_icon = 0x7f08076a;
	public static final int ttdp_like_btn_line = 0x7f08076b;
	public static final int ttdp_like_count = 0x7f08076c;
	public static final int ttdp_live_card_item_ad_card = 0x7f08076d;
	public static final int ttdp_live_card_item_frame = 0x7f08076e;
	public static final int ttdp_live_card_refresh_layout = 0x7f08076f;
	public static final int ttdp_live_card_rv = 0x7f080770;
	public static final int ttdp_live_error_toast_layout = 0x7f080771;
	public static final int ttdp_live_error_toast_text = 0x7f080772;
	public static final int ttdp_live_error_view = 0x7f080773;
	public static final int ttdp_live_follow_list_frame = 0x7f080774;
	public static final int ttdp_live_loading_layout = 0x7f080775;
	public static final int ttdp_live_loading_view = 0x7f080776;
	public static final int ttdp_live_tag = 0x7f080777;
	public static final int ttdp_ll_channel = 0x7f080778;
	public static final int ttdp_ll_report_original_link = 0x7f080779;
	public static final int ttdp_load_more_text = 0x7f08077a;
	public static final int ttdp_loading_layout = 0x7f08077b;
	public static final int ttdp_loading_view = 0x7f08077c;
	public static final int ttdp_network_error_hint = 0x7f08077d;
	public static final int ttdp_news_big_image = 0x7f08077e;
	public static final int ttdp_news_bottom_divide_line = 0x7f08077f;
	public static final int ttdp_news_bottom_layout = 0x7f080780;
	public static final int ttdp_news_comment_count = 0x7f080781;
	public static final int ttdp_news_comment_scroll_layout = 0x7f080782;
	public static final int ttdp_news_comment_text = 0x7f080783;
	public static final int ttdp_news_detail_close = 0x7f080784;
	public static final int ttdp_news_detail_frame = 0x7f080785;
	public static final int ttdp_news_detail_like_img = 0x7f080786;
	public static final int ttdp_news_detail_like_text = 0x7f080787;
	public static final int ttdp_news_detail_more = 0x7f080788;
	public static final int ttdp_news_detail_status_view = 0x7f080789;
	public static final int ttdp_news_dislike_close = 0x7f08078a;
	public static final int ttdp_news_error_iv = 0x7f08078b;
	public static final int ttdp_news_error_layout = 0x7f08078c;
	public static final int ttdp_news_error_toast_layout = 0x7f08078d;
	public static final int ttdp_news_error_toast_text = 0x7f08078e;
	public static final int ttdp_news_error_tv = 0x7f08078f;
	public static final int ttdp_news_error_view = 0x7f080790;
	public static final int ttdp_news_full_ad_button_text = 0x7f080791;
	public static final int ttdp_news_item_ad_frame = 0x7f080792;
	public static final int ttdp_news_item_ad_frame_mix = 0x7f080793;
	public static final int ttdp_news_item_dislike = 0x7f080794;
	public static final int ttdp_news_item_view_layout = 0x7f080795;
	/**
	 * This is the last entry in the class, with index 0x0796 (1942). From 0x0652 to 0x0796 there
	 * are 0x144 + 1 = 325 values, which matches the 325 constants declared. So the range has no
	 * gaps and no duplicates, and each name maps to its own number. An ID outside
	 * 0x7f080652..0x7f080796 is not one of these names.
	 */
	public static final int ttdp_news_ll_source = 0x7f080796;

}
