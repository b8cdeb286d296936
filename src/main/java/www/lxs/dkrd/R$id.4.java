package www.lxs.dkrd;

/**
 * Holds the view id constants for this package. Every field is a static final int set from a
 * literal, so the Java compiler copies the number into each class that reads it. Changing a value
 * here without rebuilding those classes leaves them using the old number. Each value must equal
 * the id that the packaged resource table gives the same name, or findViewById looks up the wrong
 * view or returns null.
 */
public final class R$id {
    /**
     * Ids follow the Android 0xPPTTEEEE layout: package byte 0x7f, type byte 0x08, then a 16-bit
     * entry index. Here the entry is 0x0797, that is 1943. The last field, 0x7f08090b, has entry
     * 0x090b = 2315, so the 373 fields fill every index from 1943 to 2315 with no gap and no
     * duplicate.
     */
    public static final int ttdp_news_ll_three_img = 0x7f080797;
    public static final int ttdp_news_loading_view = 0x7f080798;
    public static final int ttdp_news_refresh_frame = 0x7f080799;
    public static final int ttdp_news_refresh_layout = 0x7f08079a;
    public static final int ttdp_news_refresh_view = 0x7f08079b;
    public static final int ttdp_news_related_item_ad_frame = 0x7f08079c;
    public static final int ttdp_news_rv = 0x7f08079d;
    public static final int ttdp_news_small_image = 0x7f08079e;
    public static final int ttdp_news_source = 0x7f08079f;
    public static final int ttdp_news_stick = 0x7f0807a0;
    public static final int ttdp_news_tab_channel = 0x7f0807a1;
    /**
     * The three image ids sit on consecutive values 0x7f0807a2, 0x7f0807a3 and 0x7f0807a4. Code
     * that reaches the second or third by adding to the first stays correct only while no other
     * name sorts between them.
     */
    public static final int ttdp_news_three_image1 = 0x7f0807a2;
    public static final int ttdp_news_three_image2 = 0x7f0807a3;
    public static final int ttdp_news_three_image3 = 0x7f0807a4;
    public static final int ttdp_news_title = 0x7f0807a5;
    public static final int ttdp_news_tv_video_duration = 0x7f0807a6;
    public static final int ttdp_news_video_image = 0x7f0807a7;
    public static final int ttdp_news_video_layout = 0x7f0807a8;
    public static final int ttdp_news_vp_content = 0x7f0807a9;
    public static final int ttdp_next_step = 0x7f0807aa;
    public static final int ttdp_outside = 0x7f0807ab;
    public static final int ttdp_pager_sliding_tab = 0x7f0807ac;
    public static final int ttdp_profile_like = 0x7f0807ad;
    public static final int ttdp_push_cover = 0x7f0807ae;
    public static final int ttdp_push_layout = 0x7f0807af;
    public static final int ttdp_push_title = 0x7f0807b0;
    public static final int ttdp_push_watch_text = 0x7f0807b1;
    public static final int ttdp_rbottom_progress = 0x7f0807b2;
    public static final int ttdp_recycler_view = 0x7f0807b3;
    public static final int ttdp_red_close = 0x7f0807b4;
    public static final int ttdp_red_frame = 0x7f0807b5;
    public static final int ttdp_refresh_empty_content = 0x7f0807b6;
    public static final int ttdp_refresh_empty_height = 0x7f0807b7;
    public static final int ttdp_refresh_layout = 0x7f0807b8;
    public static final int ttdp_report_complain_des = 0x7f0807b9;
    public static final int ttdp_report_des_count = 0x7f0807ba;
    public static final int ttdp_report_how_to_get_link = 0x7f0807bb;
    public static final int ttdp_report_limit_sum = 0x7f0807bc;
    public static final int ttdp_report_link_guide_btn_known = 0x7f0807bd;
    public static final int ttdp_report_list = 0x7f0807be;
    public static final int ttdp_report_original_link = 0x7f0807bf;
    public static final int ttdp_report_original_link_layout = 0x7f0807c0;
    public static final int ttdp_report_reporter_mail_edit = 0x7f0807c1;
    public static final int ttdp_report_reporter_name_edit = 0x7f0807c2;
    public static final int ttdp_report_reporter_phone_edit = 0x7f0807c3;
    public static final int ttdp_report_reporter_profile = 0x7f0807c4;
    public static final int ttdp_report_scroll_container = 0x7f0807c5;
    public static final int ttdp_rheader_container = 0x7f0807c6;
    public static final int ttdp_rheader_image = 0x7f0807c7;
    public static final int ttdp_rheader_second = 0x7f0807c8;
    public static final int ttdp_rl_dislike_container = 0x7f0807c9;
    public static final int ttdp_root_view = 0x7f0807ca;
    public static final int ttdp_scroll_layout = 0x7f0807cb;
    public static final int ttdp_scroller_layout = 0x7f0807cc;
    public static final int ttdp_search_recycler_view = 0x7f0807cd;
    public static final int ttdp_search_title = 0x7f0807ce;
    public static final int ttdp_search_word = 0x7f0807cf;
    /**
     * The trailing digits only keep the two names apart. The ids are distinct and imply nothing
     * about order of use.
     */
    public static final int ttdp_share_layout_cancel1 = 0x7f0807d0;
    public static final int ttdp_share_layout_cancel2 = 0x7f0807d1;
    public static final int ttdp_step_skip = 0x7f0807d2;
    public static final int ttdp_switch_personalized_recommendation = 0x7f0807d3;
    public static final int ttdp_text_chain_item_count = 0x7f0807d4;
    public static final int ttdp_text_chain_item_text = 0x7f0807d5;
    /**
     * ttdp_title, ttdp_tv_title and tv_title are three different ids. A view tagged with one is
     * not found by looking up another.
     */
    public static final int ttdp_title = 0x7f0807d6;
    public static final int ttdp_title_layout = 0x7f0807d7;
    public static final int ttdp_toast_tip = 0x7f0807d8;
    public static final int ttdp_top_banner = 0x7f0807d9;
    public static final int ttdp_tv_cancel = 0x7f0807da;
    public static final int ttdp_tv_comment_count = 0x7f0807db;
    public static final int ttdp_tv_desc = 0x7f0807dc;
    public static final int ttdp_tv_report_star = 0x7f0807dd;
    public static final int ttdp_tv_report_title = 0x7f0807de;
    public static final int ttdp_tv_settle = 0x7f0807df;
    public static final int ttdp_tv_share_dialog_title = 0x7f0807e0;
    public static final int ttdp_tv_title = 0x7f0807e1;
    public static final int ttdp_tv_title_personalized_recommendation = 0x7f0807e2;
    public static final int ttdp_user_avatar = 0x7f0807e3;
    public static final int ttdp_user_follow_text = 0x7f0807e4;
    public static final int ttdp_user_home_page_title_bar = 0x7f0807e5;
    public static final int ttdp_user_home_page_view_pager = 0x7f0807e6;
    public static final int ttdp_user_name = 0x7f0807e7;
    public static final int ttdp_user_nickname = 0x7f0807e8;
    public static final int ttdp_video_card_dislike = 0x7f0807e9;
    public static final int ttdp_video_card_footer_load_view = 0x7f0807ea;
    public static final int ttdp_video_card_footer_text = 0x7f0807eb;
    public static final int ttdp_video_card_item_ad_frame = 0x7f0807ec;
    public static final int ttdp_video_card_item_iv = 0x7f0807ed;
    public static final int ttdp_video_card_item_tv = 0x7f0807ee;
    public static final int ttdp_video_card_layout = 0x7f0807ef;
    public static final int ttdp_video_card_rv = 0x7f0807f0;
    public static final int ttdp_video_card_title_layout = 0x7f0807f1;
    public static final int ttdp_video_card_title_tv = 0x7f0807f2;
    public static final int ttdp_video_cover = 0x7f0807f3;
    public static final int ttdp_video_duration = 0x7f0807f4;
    public static final int ttdp_video_like_count = 0x7f0807f5;
    public static final int ttdp_video_single_card_content_container = 0x7f0807f6;
    public static final int ttdp_video_single_card_empty_view = 0x7f0807f7;
    public static final int ttdp_video_single_card_iv = 0x7f0807f8;
    public static final int ttdp_video_single_card_news_cover = 0x7f0807f9;
    public static final int ttdp_video_single_card_news_duration = 0x7f0807fa;
    public static final int ttdp_video_single_card_news_other = 0x7f0807fb;
    public static final int ttdp_video_single_card_news_play = 0x7f0807fc;
    public static final int ttdp_video_single_card_news_title = 0x7f0807fd;
    public static final int ttdp_video_single_card_play = 0x7f0807fe;
    public static final int ttdp_video_single_card_tv = 0x7f0807ff;
    /**
     * The step from 0x7f0807ff to 0x7f080800 is only the entry index carrying from 0x07ff (2047)
     * to 0x0800 (2048). The package and type bytes stay 0x7f and 0x08.
     */
    public static final int ttdp_video_single_card_tv_bg = 0x7f080800;
    public static final int ttdp_video_title = 0x7f080801;
    public static final int ttdp_view_author_follow_key = 0x7f080802;
    public static final int ttdp_view_author_follow_value = 0x7f080803;
    public static final int ttdp_view_cancel1 = 0x7f080804;
    public static final int ttdp_view_draw_guide_hand = 0x7f080805;
    public static final int ttdp_view_flipper = 0x7f080806;
    public static final int ttdp_view_music_layout_box = 0x7f080807;
    public static final int ttdp_view_music_layout_icon = 0x7f080808;
    public static final int ttdp_view_music_layout_note = 0x7f080809;
    public static final int ttdp_view_pager = 0x7f08080a;
    public static final int ttdp_watch_video = 0x7f08080b;
    public static final int ttdp_word_layout = 0x7f08080c;
    public static final int ttpd_author2_draw_mix_layout = 0x7f08080d;
    public static final int tuichu = 0x7f08080e;
    /**
     * Names run in plain character-code order, not dictionary order. "tvTitle" sorts before
     * "tv_action" because 'T' (0x54) is below '_' (0x5f), and "ttpd_" comes after every "ttdp_".
     * Each value is one above the one before, so inserting a name shifts the value of every name
     * after it.
     */
    public static final int tvTitle = 0x7f08080f;
    public static final int tv_action = 0x7f080810;
    public static final int tv_all_money = 0x7f080811;
    public static final int tv_answer = 0x7f080812;
    public static final int tv_answer_error = 0x7f080813;
    public static final int tv_answer_error_icon = 0x7f080814;
    public static final int tv_answer_error_tip = 0x7f080815;
    public static final int tv_answer_index = 0x7f080816;
    public static final int tv_app_detail = 0x7f080817;
    public static final int tv_app_developer = 0x7f080818;
    public static final int tv_app_name = 0x7f080819;
    public static final int tv_app_privacy = 0x7f08081a;
    public static final int tv_app_version = 0x7f08081b;
    public static final int tv_award = 0x7f08081c;
    public static final int tv_be_completed = 0x7f08081d;
    public static final int tv_browser = 0x7f08081e;
    public static final int tv_btn_empty_bottom = 0x7f08081f;
    public static final int tv_btn_empty_top = 0x7f080820;
    public static final int tv_btn_left = 0x7f080821;
    public static final int tv_btn_masking = 0x7f080822;
    public static final int tv_btn_right = 0x7f080823;
    public static final int tv_cancel = 0x7f080824;
    public static final int tv_cancel_task = 0x7f080825;
    public static final int tv_child_process_desc = 0x7f080826;
    public static final int tv_child_process_index = 0x7f080827;
    public static final int tv_close = 0x7f080828;
    public static final int tv_comment_content = 0x7f080829;
    public static final int tv_comment_copy = 0x7f08082a;
    public static final int tv_current_time = 0x7f08082b;
    /**
     * tv_day1 to tv_day3 are consecutive only because their names are adjacent in sort order. Any
     * new name falling between them breaks arithmetic on these ids.
     */
    public static final int tv_day1 = 0x7f08082c;
    public static final int tv_day2 = 0x7f08082d;
    public static final int tv_day3 = 0x7f08082e;
    public static final int tv_delete = 0x7f08082f;
    public static final int tv_desc = 0x7f080830;
    public static final int tv_detail_text = 0x7f080831;
    public static final int tv_download = 0x7f080832;
    public static final int tv_download_success = 0x7f080833;
    public static final int tv_duration = 0x7f080834;
    public static final int tv_empty = 0x7f080835;
    public static final int tv_empty_detail = 0x7f080836;
    public static final int tv_empty_title = 0x7f080837;
    public static final int tv_end = 0x7f080838;
    public static final int tv_flow = 0x7f080839;
    public static final int tv_give_up = 0x7f08083a;
    public static final int tv_go = 0x7f08083b;
    public static final int tv_key = 0x7f08083c;
    public static final int tv_load_more = 0x7f08083d;
    public static final int tv_loading = 0x7f08083e;
    public static final int tv_loading_desc = 0x7f08083f;
    public static final int tv_money = 0x7f080840;
    /**
     * Same rule as the day fields: 0x7f080841 to 0x7f080843 stay a run only while nothing sorts
     * between tv_money1 and tv_money3. tv_money itself is a separate id, one below the run.
     */
    public static final int tv_money1 = 0x7f080841;
    public static final int tv_money2 = 0x7f080842;
    public static final int tv_money3 = 0x7f080843;
    public static final int tv_name = 0x7f080844;
    public static final int tv_official_certificate = 0x7f080845;
    public static final int tv_ok = 0x7f080846;
    public static final int tv_permission_description = 0x7f080847;
    public static final int tv_permission_title = 0x7f080848;
    public static final int tv_price = 0x7f080849;
    public static final int tv_process_label = 0x7f08084a;
    public static final int tv_progress = 0x7f08084b;
    public static final int tv_safe_certificate = 0x7f08084c;
    public static final int tv_save = 0x7f08084d;
    public static final int tv_screenshot_label = 0x7f08084e;
    public static final int tv_size_all = 0x7f08084f;
    public static final int tv_size_divide = 0x7f080850;
    public static final int tv_size_now = 0x7f080851;
    public static final int tv_slide_down_title = 0x7f080852;
    public static final int tv_supend_agree = 0x7f080853;
    public static final int tv_supend_msg = 0x7f080854;
    public static final int tv_supend_notagree = 0x7f080855;
    public static final int tv_surplus_num = 0x7f080856;
    public static final int tv_tag_name = 0x7f080857;
    public static final int tv_task_desc = 0x7f080858;
    public static final int tv_task_desc_icon = 0x7f080859;
    public static final int tv_task_group_rv_item_index = 0x7f08085a;
    public static final int tv_task_group_rv_item_money = 0x7f08085b;
    public static final int tv_task_group_rv_item_title = 0x7f08085c;
    public static final int tv_task_money = 0x7f08085d;
    public static final int tv_task_name = 0x7f08085e;
    public static final int tv_task_status = 0x7f08085f;
    public static final int tv_time = 0x7f080860;
    /**
     * tvTitle, tv_title, tv_title_text and tv_title_center each have their own value. A lookup
     * must use the exact name the layout declares.
     */
    public static final int tv_title = 0x7f080861;
    public static final int tv_title_center = 0x7f080862;
    public static final int tv_title_left = 0x7f080863;
    public static final int tv_title_right = 0x7f080864;
    public static final int tv_title_text = 0x7f080865;
    public static final int tv_today_money = 0x7f080866;
    public static final int tv_value = 0x7f080867;
    public static final int tv_voice_count_down = 0x7f080868;
    public static final int tv_we_chat = 0x7f080869;
    public static final int tv_withdraw = 0x7f08086a;
    public static final int twist_right_first_image = 0x7f08086b;
    public static final int txq = 0x7f08086c;
    public static final int txt = 0x7f08086d;
    public static final int type = 0x7f08086e;
    public static final int uid = 0x7f08086f;
    public static final int uniform = 0x7f080870;
    public static final int unlabeled = 0x7f080871;
    public static final int unmap_webview_reserved = 0x7f080872;
    public static final int up = 0x7f080873;
    public static final int upload_data = 0x7f080874;
    public static final int upload_event = 0x7f080875;
    /**
     * useLogo precedes use_online_so for the same character-code reason: 'L' is below '_'.
     */
    public static final int useLogo = 0x7f080876;
    public static final int use_online_so = 0x7f080877;
    public static final int use_ttwebview = 0x7f080878;
    public static final int userinfo = 0x7f080879;
    public static final int username = 0x7f08087a;
    public static final int version_info = 0x7f08087b;
    public static final int version_name = 0x7f08087c;
    /**
     * version_name, versionname and version_info are separate ids. "version_name" sorts first
     * because '_' (0x5f) is below 'n' (0x6e).
     */
    public static final int versionname = 0x7f08087d;
    /**
     * This is an id like the rest, 0x7f08087e. It does not equal LinearLayout.VERTICAL (1), so it
     * must not be passed where an orientation is expected.
     */
    public static final int vertical = 0x7f08087e;
    public static final int verticalRollingView = 0x7f08087f;
    public static final int video = 0x7f080880;
    public static final int video_container = 0x7f080881;
    public static final int video_cover = 0x7f080882;
    public static final int video_parent_view = 0x7f080883;
    public static final int video_player = 0x7f080884;
    public static final int video_tips = 0x7f080885;
    public static final int view = 0x7f080886;
    public static final int view_cancel = 0x7f080887;
    public static final int view_offset_helper = 0x7f080888;
    public static final int view_stub_action_bar = 0x7f080889;
    public static final int view_stub_action_bar_landscape = 0x7f08088a;
    public static final int viewpager = 0x7f08088b;
    /**
     * This holds 0x7f08088c, not View.VISIBLE (0). Passing it to setVisibility does not make a
     * view visible.
     */
    public static final int visible = 0x7f08088c;
    public static final int warm_up = 0x7f08088d;
    public static final int warm_up_render_process_host = 0x7f08088e;
    public static final int web_view = 0x7f08088f;
    /**
     * web_view, webview and the three webview_moku_ names are five distinct ids. findViewById with
     * one never returns a view tagged with another.
     */
    public static final int webview = 0x7f080890;
    public static final int webview_moku_arbitration = 0x7f080891;
    public static final int webview_moku_qqservice = 0x7f080892;
    public static final int webview_moku_taskdetail = 0x7f080893;
    public static final int wechat = 0x7f080894;
    public static final int wechat_design = 0x7f080895;
    public static final int withText = 0x7f080896;
    public static final int wodesuipian = 0x7f080897;
    public static final int wodeyaoqing = 0x7f080898;
    public static final int worm = 0x7f080899;
    /**
     * wrap and wrap_content are view ids, positive values near 0x7f08089a. They are not the
     * negative size ViewGroup.LayoutParams.WRAP_CONTENT uses and must not be given as a layout
     * width or height.
     */
    public static final int wrap = 0x7f08089a;
    public static final int wrap_content = 0x7f08089b;
    public static final int wx = 0x7f08089c;
    public static final int wx_copy = 0x7f08089d;
    public static final int wx_right = 0x7f08089e;
    public static final int wx_right_arrow = 0x7f08089f;
    public static final int wx_sel = 0x7f0808a0;
    public static final int wx_text = 0x7f0808a1;
    public static final int wx_username = 0x7f0808a2;
    public static final int xiazai = 0x7f0808a3;
    public static final int xieyi = 0x7f0808a4;
    public static final int xix_voice_rv_guide = 0x7f0808a5;
    public static final int xlx_layout_video = 0x7f0808a6;
    public static final int xlx_vice_tv_ad_name = 0x7f0808a7;
    public static final int xlx_voice_ad_hint = 0x7f0808a8;
    public static final int xlx_voice_ad_name = 0x7f0808a9;
    public static final int xlx_voice_ad_tag = 0x7f0808aa;
    public static final int xlx_voice_back = 0x7f0808ab;
    public static final int xlx_voice_bottom_app_icon = 0x7f0808ac;
    public static final int xlx_voice_cb_mute = 0x7f0808ad;
    /**
     * The three step checkbox ids are consecutive, 0x7f0808ae to 0x7f0808b0, while no name sorts
     * between them.
     */
    public static final int xlx_voice_cb_step1 = 0x7f0808ae;
    public static final int xlx_voice_cb_step2 = 0x7f0808af;
    public static final int xlx_voice_cb_step3 = 0x7f0808b0;
    public static final int xlx_voice_cd_ad_poster = 0x7f0808b1;
    public static final int xlx_voice_cl_ad_info = 0x7f0808b2;
    public static final int xlx_voice_cl_ad_introduce = 0x7f0808b3;
    public static final int xlx_voice_cl_app_info = 0x7f0808b4;
    public static final int xlx_voice_cl_content = 0x7f0808b5;
    public static final int xlx_voice_close_subtitle = 0x7f0808b6;
    public static final int xlx_voice_commitment_pic = 0x7f0808b7;
    public static final int xlx_voice_confirm_click = 0x7f0808b8;
    public static final int xlx_voice_content = 0x7f0808b9;
    public static final int xlx_voice_count_down_divider = 0x7f0808ba;
    /**
     * The detail_ad_ ids run contiguously from 0x7f0808bb to 0x7f0808c0. A new detail_ad_ name
     * inserted here renumbers every id after it.
     */
    public static final int xlx_voice_detail_ad_content = 0x7f0808bb;
    public static final int xlx_voice_detail_ad_icon = 0x7f0808bc;
    public static final int xlx_voice_detail_ad_poster = 0x7f0808bd;
    public static final int xlx_voice_detail_ad_poster_mask = 0x7f0808be;
    public static final int xlx_voice_detail_ad_sub_title = 0x7f0808bf;
    public static final int xlx_voice_detail_ad_tip = 0x7f0808c0;
    public static final int xlx_voice_detail_record_btn = 0x7f0808c1;
    public static final int xlx_voice_detail_voice_btn = 0x7f0808c2;
    public static final int xlx_voice_detail_voice_btn_layout = 0x7f0808c3;
    public static final int xlx_voice_detail_voice_decoration_animation = 0x7f0808c4;
    public static final int xlx_voice_detail_voice_ripple = 0x7f0808c5;
    public static final int xlx_voice_dialog_action_button = 0x7f0808c6;
    public static final int xlx_voice_dialog_app_desc_tv = 0x7f0808c7;
    public static final int xlx_voice_dialog_app_name_tv = 0x7f0808c8;
    public static final int xlx_voice_dialog_close_tv = 0x7f0808c9;
    public static final int xlx_voice_dialog_icon_iv = 0x7f0808ca;
    public static final int xlx_voice_dialog_title_tv = 0x7f0808cb;
    public static final int xlx_voice_divider_line = 0x7f0808cc;
    public static final int xlx_voice_download_button = 0x7f0808cd;
    public static final int xlx_voice_download_button_bg = 0x7f0808ce;
    public static final int xlx_voice_edt_send_msg = 0x7f0808cf;
    public static final int xlx_voice_fl_refresh = 0x7f0808d0;
    public static final int xlx_voice_goods_feature_divider = 0x7f0808d1;
    public static final int xlx_voice_goods_promotion_divider = 0x7f0808d2;
    public static final int xlx_voice_gp_feature = 0x7f0808d3;
    public static final int xlx_voice_group_ad_info = 0x7f0808d4;
    public static final int xlx_voice_group_ad_info_v2 = 0x7f0808d5;
    public static final int xlx_voice_group_download_num = 0x7f0808d6;
    public static final int xlx_voice_group_guide_go_experience = 0x7f0808d7;
    public static final int xlx_voice_group_guide_go_upload = 0x7f0808d8;
    public static final int xlx_voice_guide_first_step = 0x7f0808d9;
    public static final int xlx_voice_guide_first_step_hint = 0x7f0808da;
    public static final int xlx_voice_guide_first_step_icon = 0x7f0808db;
    public static final int xlx_voice_guide_first_step_mask = 0x7f0808dc;
    public static final int xlx_voice_guide_first_step_space = 0x7f0808dd;
    public static final int xlx_voice_guide_first_step_space1 = 0x7f0808de;
    public static final int xlx_voice_guide_microphone = 0x7f0808df;
    public static final int xlx_voice_guide_second_step = 0x7f0808e0;
    public static final int xlx_voice_guide_second_step_hint = 0x7f0808e1;
    public static final int xlx_voice_guide_second_step_icon = 0x7f0808e2;
    public static final int xlx_voice_guide_second_step_mask = 0x7f0808e3;
    public static final int xlx_voice_guide_second_step_space1 = 0x7f0808e4;
    public static final int xlx_voice_guide_start_icon = 0x7f0808e5;
    public static final int xlx_voice_guide_start_mask = 0x7f0808e6;
    public static final int xlx_voice_guide_start_reword = 0x7f0808e7;
    /**
     * The subtitle ids 1 to 3 occupy 0x7f0808e8 to 0x7f0808ea in name order. Code stepping through
     * them by adding one relies on that order holding.
     */
    public static final int xlx_voice_guide_start_subtitle_1 = 0x7f0808e8;
    public static final int xlx_voice_guide_start_subtitle_2 = 0x7f0808e9;
    public static final int xlx_voice_guide_start_subtitle_3 = 0x7f0808ea;
    public static final int xlx_voice_guide_third_step = 0x7f0808eb;
    public static final int xlx_voice_guide_third_step_close = 0x7f0808ec;
    public static final int xlx_voice_guide_third_step_icon = 0x7f0808ed;
    public static final int xlx_voice_guide_third_step_space1 = 0x7f0808ee;
    public static final int xlx_voice_icon_back = 0x7f0808ef;
    public static final int xlx_voice_indicator_view = 0x7f0808f0;
    public static final int xlx_voice_iv_ad_icon = 0x7f0808f1;
    public static final int xlx_voice_iv_ad_icon_anim = 0x7f0808f2;
    public static final int xlx_voice_iv_ad_tag = 0x7f0808f3;
    public static final int xlx_voice_iv_back = 0x7f0808f4;
    public static final int xlx_voice_iv_behavior = 0x7f0808f5;
    public static final int xlx_voice_iv_bg = 0x7f0808f6;
    public static final int xlx_voice_iv_bottom_icon = 0x7f0808f7;
    public static final int xlx_voice_iv_buffering = 0x7f0808f8;
    public static final int xlx_voice_iv_close = 0x7f0808f9;
    /**
     * xlx_voice_iv_close, xlx_voice_iv_close3 and xlx_voice_iv_close_img are separate ids.
     * "close3" sorts before "close_img" because '3' (0x33) is below '_'.
     */
    public static final int xlx_voice_iv_close3 = 0x7f0808fa;
    public static final int xlx_voice_iv_close_img = 0x7f0808fb;
    public static final int xlx_voice_iv_comment_icon = 0x7f0808fc;
    public static final int xlx_voice_iv_confirm = 0x7f0808fd;
    public static final int xlx_voice_iv_dash_line = 0x7f0808fe;
    public static final int xlx_voice_iv_delete_picture = 0x7f0808ff;
    public static final int xlx_voice_iv_divider_line = 0x7f080900;
    public static final int xlx_voice_iv_download = 0x7f080901;
    public static final int xlx_voice_iv_download_bg = 0x7f080902;
    public static final int xlx_voice_iv_expand_up = 0x7f080903;
    public static final int xlx_voice_iv_gesture = 0x7f080904;
    public static final int xlx_voice_iv_goods_feature = 0x7f080905;
    public static final int xlx_voice_iv_goods_logo = 0x7f080906;
    public static final int xlx_voice_iv_goods_logo3 = 0x7f080907;
    public static final int xlx_voice_iv_google_introduce_bg = 0x7f080908;
    public static final int xlx_voice_iv_guid = 0x7f080909;
    public static final int xlx_voice_iv_guide_long_click = 0x7f08090a;
    /**
     * This is the highest value in the class. A new name sorting after it would take 0x7f08090c,
     * leaving every existing value unchanged.
     */
    public static final int xlx_voice_iv_guide_microphone = 0x7f08090b;
}
