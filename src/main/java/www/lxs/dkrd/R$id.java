/*
 * Maps 1,511 names to fixed `int` values, as `public static final` fields with no methods, no
 * mutable state and no call order to respect. Read top to bottom, the names run in ascending
 * character-code order: names starting with an uppercase letter come first, then lowercase ones,
 * and underscores and digits fall where their codes put them. The values strictly increase down
 * the list, so no two names share a value. Every value keeps the same top 16 bits, `0x7f08`; only
 * the low 16 bits vary, from `0x0000` at the first field to `0x090b` at the last. Because each
 * initializer is a literal, every field is a compile-time constant that other classes copy into
 * their own code when compiled.
 */
package www.lxs.dkrd;

/**
 * Declared `final`, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would hold nothing because every member is static. Since
 * each field is a constant `int` with a literal initializer, the compiler copies the number into
 * every class that names it. A class compiled against an older value therefore keeps that older
 * number until it is recompiled. These constants are also legal as `case` labels in a `switch`.
 */
public final class R$id {
    /**
     * This is the lowest value here: `0x7f080000` is 2131230720 in decimal. The high byte `0x7f`
     * is below `0x80`, so this value and every later one stays positive as a Java `int`; the
     * largest, `0x7f08090b`, is 2131233035. Only the low 16 bits change from field to field, which
     * makes hex the readable form for comparing two of these constants.
     */
    public static final int ALT = 0x7f080000;
    /**
     * Names here are case-sensitive. `CENTER` is `0x7f080001`, while lowercase `center` further
     * down is `0x7f080092`, 145 higher. Writing the wrong case still compiles and quietly selects
     * the other number, so the exact spelling decides which value a caller gets.
     */
    public static final int CENTER = 0x7f080001;
    public static final int CIRCLE = 0x7f080002;
    public static final int CTRL = 0x7f080003;
    public static final int FUNCTION = 0x7f080004;
    /**
     * This placement shows the ordering rule: `FUNCTION` comes before `FixedBehind` because the
     * second characters compare as 'U' (0x55) against 'i' (0x69). Ordering is by character code,
     * not dictionary order that ignores case. A new field keeps the layout consistent only if it
     * goes where its name sorts and takes a value between its neighbours.
     */
    public static final int FixedBehind = 0x7f080005;
    public static final int FixedFront = 0x7f080006;
    /**
     * `LEFT` is `0x7f080007`; the lowercase `left` much further down is `0x7f080453`. These two
     * constants are unrelated numbers despite sharing letters, so code comparing against one will
     * never match the other.
     */
    public static final int LEFT = 0x7f080007;
    public static final int META = 0x7f080008;
    public static final int MatchLayout = 0x7f080009;
    public static final int NO_DEBUG = 0x7f08000a;
    public static final int RECT = 0x7f08000b;
    public static final int RIGHT = 0x7f08000c;
    public static final int SHIFT = 0x7f08000d;
    public static final int SHOW_ALL = 0x7f08000e;
    public static final int SHOW_PATH = 0x7f08000f;
    public static final int SHOW_PROGRESS = 0x7f080010;
    public static final int SYM = 0x7f080011;
    public static final int Scale = 0x7f080012;
    /**
     * This is the last name that starts with an uppercase letter, at offset `0x13`, which is 19,
     * so it is the twentieth entry counting from zero at `ALT`. The next name starts lowercase,
     * and 'a' (0x61) sorts after every uppercase letter (0x41 to 0x5A).
     */
    public static final int Translate = 0x7f080013;
    /**
     * The first lowercase name continues the count without a break: `0x7f080014` is offset 20, one
     * past `Translate`. From here to `jd`, each value is exactly one above the one before it.
     */
    public static final int accelerate = 0x7f080014;
    /**
     * `action0` sorts before `action_bar` because the digit '0' (0x30) is lower than the
     * underscore '_' (0x5F). So a name that adds a digit after a shared stem lands ahead of the
     * underscore-extended names.
     */
    public static final int action0 = 0x7f080015;
    public static final int action_bar = 0x7f080016;
    public static final int action_bar_activity_content = 0x7f080017;
    public static final int action_bar_container = 0x7f080018;
    public static final int action_bar_root = 0x7f080019;
    public static final int action_bar_spinner = 0x7f08001a;
    public static final int action_bar_subtitle = 0x7f08001b;
    public static final int action_bar_title = 0x7f08001c;
    public static final int action_container = 0x7f08001d;
    public static final int action_context_bar = 0x7f08001e;
    public static final int action_divider = 0x7f08001f;
    public static final int action_image = 0x7f080020;
    public static final int action_menu_divider = 0x7f080021;
    public static final int action_menu_presenter = 0x7f080022;
    public static final int action_mode_bar = 0x7f080023;
    public static final int action_mode_bar_stub = 0x7f080024;
    public static final int action_mode_close_button = 0x7f080025;
    public static final int action_search = 0x7f080026;
    public static final int action_text = 0x7f080027;
    /**
     * `actions` follows `action_text` because, after the shared "action", '_' (0x5F) sorts before
     * 's' (0x73). A plural form therefore sits after the whole underscore family of its stem, not
     * next to the singular.
     */
    public static final int actions = 0x7f080028;
    public static final int activity_chooser_view_content = 0x7f080029;
    public static final int ad = 0x7f08002a;
    public static final int ad_close = 0x7f08002b;
    public static final int ad_info_space = 0x7f08002c;
    public static final int ad_source_logo_iv = 0x7f08002d;
    public static final int ad_source_logo_tv = 0x7f08002e;
    public static final int ad_view = 0x7f08002f;
    public static final int add = 0x7f080030;
    public static final int add_date = 0x7f080031;
    public static final int add_time = 0x7f080032;
    public static final int adlogo = 0x7f080033;
    public static final int adlogo2 = 0x7f080034;
    public static final int alertTitle = 0x7f080035;
    public static final int aligned = 0x7f080036;
    public static final int all = 0x7f080037;
    public static final int allcates = 0x7f080038;
    public static final int always = 0x7f080039;
    public static final int animateToEnd = 0x7f08003a;
    public static final int animateToStart = 0x7f08003b;
    /**
     * `appNameTV` (`0x7f08003c`) and `app_name` (`0x7f08003d`) are separate constants one apart.
     * 'N' (0x4E) sorts before '_' (0x5F), which puts the camel-case name first.
     */
    public static final int appNameTV = 0x7f08003c;
    public static final int app_name = 0x7f08003d;
    public static final int app_ver = 0x7f08003e;
    /**
     * The `applog_tag_*` names come after `app_ver` because '_' (0x5F) sorts below 'l' (0x6C) at
     * the fourth character. So every `app_*` name precedes every `appl*` name.
     */
    public static final int applog_tag_ignore = 0x7f08003f;
    public static final int applog_tag_view_id = 0x7f080040;
    public static final int applog_tag_view_name = 0x7f080041;
    public static final int asConfigured = 0x7f080042;
    public static final int async = 0x7f080043;
    public static final int auto = 0x7f080044;
    public static final int autoComplete = 0x7f080045;
    public static final int autoCompleteToEnd = 0x7f080046;
    public static final int autoCompleteToStart = 0x7f080047;
    public static final int avatar = 0x7f080048;
    public static final int back = 0x7f080049;
    public static final int badge = 0x7f08004a;
    public static final int baidu_content = 0x7f08004b;
    public static final int baiyuan = 0x7f08004c;
    public static final int banner_container = 0x7f08004d;
    public static final int banner_indicator = 0x7f08004e;
    public static final int barrier = 0x7f08004f;
    public static final int baseline = 0x7f080050;
    public static final int beginOnFirstDraw = 0x7f080051;
    public static final int beginning = 0x7f080052;
    public static final int beizi_ad_action = 0x7f080053;
    public static final int beizi_ad_container = 0x7f080054;
    public static final int beizi_ad_cover_image_container = 0x7f080055;
    public static final int beizi_ad_cover_image_container_parent = 0x7f080056;
    public static final int beizi_ad_logo = 0x7f080057;
    public static final int beizi_close = 0x7f080058;
    public static final int beizi_close_view = 0x7f080059;
    public static final int beizi_dislike_item_multi_one_title = 0x7f08005a;
    public static final int beizi_dislike_item_multi_two_recycleview = 0x7f08005b;
    public static final int beizi_dislike_item_multi_two_recycleview_item = 0x7f08005c;
    public static final int beizi_dislike_item_multi_two_title = 0x7f08005d;
    public static final int beizi_dislike_reasons_list_recycleview = 0x7f08005e;
    public static final int beizi_media_view = 0x7f08005f;
    public static final int beizi_right_view = 0x7f080060;
    public static final int beizi_root_container = 0x7f080061;
    public static final int beizi_twist_describe_text = 0x7f080062;
    public static final int beizi_twist_go_imageview = 0x7f080063;
    public static final int beizi_twist_right_first_image = 0x7f080064;
    public static final int beizi_twist_right_second_image = 0x7f080065;
    public static final int beizi_twist_right_third_image = 0x7f080066;
    public static final int beizi_twist_right_total_layout = 0x7f080067;
    public static final int beizi_twist_shake_total_layout = 0x7f080068;
    public static final int beizi_twist_title_text = 0x7f080069;
    public static final int beizi_twist_top_view = 0x7f08006a;
    public static final int beizi_twist_total_layout = 0x7f08006b;
    public static final int bg = 0x7f08006c;
    public static final int bg_line = 0x7f08006d;
    public static final int bg_line2 = 0x7f08006e;
    public static final int bind = 0x7f08006f;
    public static final int bindphone = 0x7f080070;
    public static final int bindphone_text = 0x7f080071;
    public static final int bindwx = 0x7f080072;
    public static final int bindwx_text = 0x7f080073;
    public static final int blocking = 0x7f080074;
    public static final int bold = 0x7f080075;
    public static final int bonus = 0x7f080076;
    public static final int border_left = 0x7f080077;
    public static final int bottom = 0x7f080078;
    public static final int bottom2 = 0x7f080079;
    /**
     * `bottom_00first_text` leads the `bottom_*` family: after "bottom_", the digit '0' (0x30)
     * beats any letter, so it takes `0x7f08007a` ahead of the `bottom_container_*` names.
     */
    public static final int bottom_00first_text = 0x7f08007a;
    public static final int bottom_container_PitLocation = 0x7f08007b;
    public static final int bottom_container_adlogo = 0x7f08007c;
    public static final int bottom_container_mislike = 0x7f08007d;
    public static final int bottom_container_mislike2 = 0x7f08007e;
    public static final int bottom_first_text = 0x7f08007f;
    public static final int bottom_info_container = 0x7f080080;
    public static final int bottom_second_text = 0x7f080081;
    public static final int bottom_tip = 0x7f080082;
    public static final int bounce = 0x7f080083;
    public static final int btn = 0x7f080084;
    public static final int btn_action = 0x7f080085;
    public static final int btn_lingqu = 0x7f080086;
    public static final int btn_start_task = 0x7f080087;
    public static final int btn_submit = 0x7f080088;
    public static final int buttonPanel = 0x7f080089;
    public static final int bx = 0x7f08008a;
    public static final int cache_measures = 0x7f08008b;
    public static final int cancel_action = 0x7f08008c;
    public static final int cancel_tv = 0x7f08008d;
    public static final int caref_tip = 0x7f08008e;
    public static final int cates = 0x7f08008f;
    public static final int cc = 0x7f080090;
    public static final int ccc = 0x7f080091;
    /**
     * This lowercase `center` sits at offset `0x92`, which is 146, far from `CENTER` at offset 1.
     * The `center*` variants that follow take consecutive values because each extends the shared
     * prefix: `centerBottom` is `0x93`, `centerBottomCrop` is `0x94`, and so on.
     */
    public static final int center = 0x7f080092;
    public static final int centerBottom = 0x7f080093;
    public static final int centerBottomCrop = 0x7f080094;
    public static final int centerCrop = 0x7f080095;
    public static final int centerInside = 0x7f080096;
    public static final int centerTop = 0x7f080097;
    public static final int centerTopCrop = 0x7f080098;
    public static final int center_horizontal = 0x7f080099;
    public static final int center_vertical = 0x7f08009a;
    public static final int cg_btn = 0x7f08009b;
    public static final int cg_title = 0x7f08009c;
    public static final int cg_title_layout = 0x7f08009d;
    public static final int cg_tx = 0x7f08009e;
    public static final int chain = 0x7f08009f;
    public static final int chains = 0x7f0800a0;
    public static final int changgui = 0x7f0800a1;
    public static final int channel = 0x7f0800a2;
    public static final int checkbox = 0x7f0800a3;
    public static final int chronometer = 0x7f0800a4;
    public static final int clamp = 0x7f0800a5;
    public static final int clamp_heap = 0x7f0800a6;
    public static final int classtype = 0x7f0800a7;
    public static final int click_container = 0x7f0800a8;
    public static final int clip_horizontal = 0x7f0800a9;
    public static final int clip_vertical = 0x7f0800aa;
    public static final int close = 0x7f0800ab;
    public static final int close_ad = 0x7f0800ac;
    public static final int close_iv = 0x7f0800ad;
    public static final int code = 0x7f0800ae;
    public static final int collapseActionView = 0x7f0800af;
    public static final int color = 0x7f0800b0;
    public static final int con = 0x7f0800b1;
    public static final int confirm_tv = 0x7f0800b2;
    public static final int container = 0x7f0800b3;
    /**
     * `content` (`0x7f0800b4`) is a prefix of the next names. `contentPanel` (`0xb5`) precedes
     * `content_layout` (`0xb6`) because 'P' (0x50) sorts below '_' (0x5F), the same rule that
     * splits `appNameTV` from `app_name`.
     */
    public static final int content = 0x7f0800b4;
    public static final int contentPanel = 0x7f0800b5;
    public static final int content_layout = 0x7f0800b6;
    public static final int content_line1 = 0x7f0800b7;
    public static final int content_status = 0x7f0800b8;
    public static final int content_text = 0x7f0800b9;
    public static final int coordinator = 0x7f0800ba;
    public static final int cos = 0x7f0800bb;
    public static final int count = 0x7f0800bc;
    public static final int cover = 0x7f0800bd;
    public static final int coverr = 0x7f0800be;
    public static final int cpu_video_container = 0x7f0800bf;
    public static final int cpv = 0x7f0800c0;
    public static final int cpv_content = 0x7f0800c1;
    public static final int cpv_hongbao = 0x7f0800c2;
    public static final int cpv_jinbi = 0x7f0800c3;
    public static final int csjad = 0x7f0800c4;
    public static final int custom = 0x7f0800c5;
    public static final int customPanel = 0x7f0800c6;
    public static final int custom_view = 0x7f0800c7;
    public static final int d1 = 0x7f0800c8;
    public static final int d2 = 0x7f0800c9;
    public static final int d3 = 0x7f0800ca;
    public static final int d4 = 0x7f0800cb;
    public static final int d5 = 0x7f0800cc;
    public static final int d6 = 0x7f0800cd;
    public static final int d7 = 0x7f0800ce;
    public static final int d7_jine = 0x7f0800cf;
    public static final int daitixian = 0x7f0800d0;
    public static final int dangqianyue = 0x7f0800d1;
    public static final int dash_line = 0x7f0800d2;
    public static final int date_line = 0x7f0800d3;
    public static final int day = 0x7f0800d4;
    public static final int day_num = 0x7f0800d5;
    public static final int decelerate = 0x7f0800d6;
    public static final int decelerateAndComplete = 0x7f0800d7;
    public static final int decor_content_parent = 0x7f0800d8;
    public static final int default_activity_button = 0x7f0800d9;
    public static final int deltaRelative = 0x7f0800da;
    public static final int dependency_ordering = 0x7f0800db;
    public static final int desc = 0x7f0800dc;
    public static final int design_bottom_sheet = 0x7f0800dd;
    public static final int design_menu_item_action_area = 0x7f0800de;
    public static final int design_menu_item_action_area_stub = 0x7f0800df;
    public static final int design_menu_item_text = 0x7f0800e0;
    public static final int design_navigation_view = 0x7f0800e1;
    public static final int details = 0x7f0800e2;
    public static final int dialog_view = 0x7f0800e3;
    public static final int dimensions = 0x7f0800e4;
    public static final int direct = 0x7f0800e5;
    public static final int disableHome = 0x7f0800e6;
    public static final int disablePostScroll = 0x7f0800e7;
    public static final int disableScroll = 0x7f0800e8;
    public static final int divider1 = 0x7f0800e9;
    public static final int divider2 = 0x7f0800ea;
    public static final int divider3 = 0x7f0800eb;
    public static final int down = 0x7f0800ec;
    public static final int download = 0x7f0800ed;
    public static final int download_confirm_close = 0x7f0800ee;
    public static final int download_confirm_confirm = 0x7f0800ef;
    public static final int download_confirm_content = 0x7f0800f0;
    public static final int download_confirm_holder = 0x7f0800f1;
    public static final int download_confirm_progress_bar = 0x7f0800f2;
    public static final int download_confirm_reload_button = 0x7f0800f3;
    public static final int download_confirm_root = 0x7f0800f4;
    public static final int download_container = 0x7f0800f5;
    public static final int dragDown = 0x7f0800f6;
    public static final int dragEnd = 0x7f0800f7;
    public static final int dragLeft = 0x7f0800f8;
    public static final int dragRight = 0x7f0800f9;
    public static final int dragStart = 0x7f0800fa;
    public static final int dragUp = 0x7f0800fb;
    public static final int drop = 0x7f0800fc;
    public static final int dsp = 0x7f0800fd;
    public static final int dt1 = 0x7f0800fe;
    public static final int dt2 = 0x7f0800ff;
    public static final int dt3 = 0x7f080100;
    public static final int dt4 = 0x7f080101;
    public static final int dt5 = 0x7f080102;
    public static final int dt6 = 0x7f080103;
    public static final int dt7 = 0x7f080104;
    public static final int dw = 0x7f080105;
    /**
     * A digit right after a prefix's underscore sorts ahead of every letter. That is why this name
     * opens its prefix's block at `0x7f080106`, before the names whose next character is 'b', 'c'
     * and so on.
     */
    public static final int dy_8_copy_tv = 0x7f080106;
    public static final int dy_back_iv = 0x7f080107;
    public static final int dy_bottom_layout = 0x7f080108;
    public static final int dy_cancel_tv = 0x7f080109;
    public static final int dy_circle_loading_view = 0x7f08010a;
    public static final int dy_close_iv = 0x7f08010b;
    public static final int dy_confirm_tv = 0x7f08010c;
    public static final int dy_copy_tv = 0x7f08010d;
    public static final int dy_current_length_tv = 0x7f08010e;
    public static final int dy_exit_tv = 0x7f08010f;
    public static final int dy_game_icon_iv = 0x7f080110;
    public static final int dy_game_tv = 0x7f080111;
    public static final int dy_grid_view = 0x7f080112;
    public static final int dy_guide_layout = 0x7f080113;
    public static final int dy_helper_delete_at_here_layout = 0x7f080114;
    public static final int dy_helper_loading_iv = 0x7f080115;
    public static final int dy_helper_red_iv = 0x7f080116;
    public static final int dy_i_know_iv = 0x7f080117;
    public static final int dy_icon_iv = 0x7f080118;
    public static final int dy_join_num_tv = 0x7f080119;
    public static final int dy_little_game_top = 0x7f08011a;
    public static final int dy_loading_tv = 0x7f08011b;
    public static final int dy_message_tv = 0x7f08011c;
    public static final int dy_parent_layout = 0x7f08011d;
    public static final int dy_pbLarge = 0x7f08011e;
    public static final int dy_price_desc = 0x7f08011f;
    public static final int dy_progressBar = 0x7f080120;
    public static final int dy_progress_bar = 0x7f080121;
    public static final int dy_progress_bar_layout = 0x7f080122;
    public static final int dy_recommend_bg = 0x7f080123;
    public static final int dy_root_layout = 0x7f080124;
    public static final int dy_speed_tv = 0x7f080125;
    public static final int dy_splash_iv = 0x7f080126;
    public static final int dy_splash_layout = 0x7f080127;
    public static final int dy_status_tv = 0x7f080128;
    public static final int dy_swipe_refresh_layout = 0x7f080129;
    public static final int dy_tips_tv = 0x7f08012a;
    public static final int dy_title_bar_layout = 0x7f08012b;
    public static final int dy_title_tv = 0x7f08012c;
    public static final int dy_web_view = 0x7f08012d;
    public static final int dy_web_view_layout = 0x7f08012e;
    public static final int dymg_refresh_iv = 0x7f08012f;
    public static final int easeIn = 0x7f080130;
    public static final int easeInOut = 0x7f080131;
    public static final int easeOut = 0x7f080132;
    public static final int edit_query = 0x7f080133;
    public static final int enable_debug = 0x7f080134;
    public static final int end = 0x7f080135;
    public static final int endInside = 0x7f080136;
    public static final int end_padder = 0x7f080137;
    public static final int enterAlways = 0x7f080138;
    public static final int enterAlwaysCollapsed = 0x7f080139;
    public static final int et_input = 0x7f08013a;
    public static final int ewm = 0x7f08013b;
    public static final int exitUntilCollapsed = 0x7f08013c;
    public static final int expand_activities_button = 0x7f08013d;
    public static final int expanded_menu = 0x7f08013e;
    public static final int fade = 0x7f08013f;
    public static final int fanbei = 0x7f080140;
    public static final int fanbei_text = 0x7f080141;
    public static final int fangshi = 0x7f080142;
    public static final int feed_content = 0x7f080143;
    public static final int ff_ad = 0x7f080144;
    public static final int fill = 0x7f080145;
    public static final int fill_horizontal = 0x7f080146;
    public static final int fill_vertical = 0x7f080147;
    public static final int filled = 0x7f080148;
    public static final int fit = 0x7f080149;
    public static final int fitCenter = 0x7f08014a;
    public static final int fitEnd = 0x7f08014b;
    public static final int fitStart = 0x7f08014c;
    public static final int fitXY = 0x7f08014d;
    public static final int fixed = 0x7f08014e;
    public static final int fixed_height = 0x7f08014f;
    public static final int fixed_width = 0x7f080150;
    public static final int fl_comment = 0x7f080151;
    public static final int fl_container_mask = 0x7f080152;
    public static final int fl_event_container = 0x7f080153;
    public static final int fl_img_container = 0x7f080154;
    public static final int fl_logo = 0x7f080155;
    public static final int fl_submit_container = 0x7f080156;
    public static final int flip = 0x7f080157;
    public static final int forever = 0x7f080158;
    public static final int fragment_container = 0x7f080159;
    /**
     * `frameLayout` (`0x7f08015a`) and `frame_layout` (`0x7f08015b`) differ only in case and an
     * underscore, yet they are distinct constants one apart. The camel-case spelling comes first
     * because 'L' (0x4C) sorts below '_' (0x5F).
     */
    public static final int frameLayout = 0x7f08015a;
    public static final int frame_layout = 0x7f08015b;
    public static final int free_phone = 0x7f08015c;
    public static final int fudai = 0x7f08015d;
    public static final int fudai_state = 0x7f08015e;
    public static final int gaoe = 0x7f08015f;
    public static final int gaoe_leiji = 0x7f080160;
    public static final int gaoe_today = 0x7f080161;
    public static final int get_code = 0x7f080162;
    public static final int getquan = 0x7f080163;
    public static final int ghost_view = 0x7f080164;
    public static final int glide_custom_view_target_tag = 0x7f080165;
    public static final int go = 0x7f080166;
    public static final int go_qiandao = 0x7f080167;
    public static final int go_wx = 0x7f080168;
    public static final int gone = 0x7f080169;
    public static final int gouxuan = 0x7f08016a;
    public static final int graph = 0x7f08016b;
    public static final int graph_wrap = 0x7f08016c;
    public static final int group_divider = 0x7f08016d;
    public static final int grouping = 0x7f08016e;
    public static final int groups = 0x7f08016f;
    public static final int guanghuan = 0x7f080170;
    public static final int guanyuwomen = 0x7f080171;
    public static final int guize = 0x7f080172;
    public static final int hand = 0x7f080173;
    public static final int has_count = 0x7f080174;
    public static final int hb_bg = 0x7f080175;
    public static final int hb_btn = 0x7f080176;
    public static final int hb_count = 0x7f080177;
    public static final int hb_img = 0x7f080178;
    public static final int hb_qy = 0x7f080179;
    public static final int hb_target = 0x7f08017a;
    public static final int hb_text = 0x7f08017b;
    public static final int hby = 0x7f08017c;
    public static final int hby_img = 0x7f08017d;
    public static final int hd_tx = 0x7f08017e;
    public static final int header = 0x7f08017f;
    public static final int help = 0x7f080180;
    public static final int hognbao = 0x7f080181;
    public static final int home = 0x7f080182;
    public static final int homeAsUp = 0x7f080183;
    public static final int hongbaoyu = 0x7f080184;
    public static final int honorRequest = 0x7f080185;
    public static final int horizontal = 0x7f080186;
    public static final int huan = 0x7f080187;
    public static final int huodong = 0x7f080188;
    public static final int iavatar = 0x7f080189;
    public static final int icon = 0x7f08018a;
    public static final int icon_group = 0x7f08018b;
    public static final int ifRoom = 0x7f08018c;
    public static final int ignore = 0x7f08018d;
    public static final int ignoreRequest = 0x7f08018e;
    public static final int image = 0x7f08018f;
    public static final int imageView = 0x7f080190;
    public static final int image_button = 0x7f080191;
    public static final int image_cc = 0x7f080192;
    public static final int image_left = 0x7f080193;
    public static final int image_mid = 0x7f080194;
    public static final int image_right = 0x7f080195;
    public static final int img = 0x7f080196;
    public static final int img_copy = 0x7f080197;
    public static final int img_empty = 0x7f080198;
    public static final int img_jb = 0x7f080199;
    public static final int img_qun = 0x7f08019a;
    public static final int img_task1 = 0x7f08019b;
    public static final int img_task2 = 0x7f08019c;
    public static final int info = 0x7f08019d;
    public static final int interval_view = 0x7f08019e;
    public static final int invisible = 0x7f08019f;
    public static final int italic = 0x7f0801a0;
    public static final int item = 0x7f0801a1;
    public static final int item_bottom = 0x7f0801a2;
    public static final int item_layout = 0x7f0801a3;
    public static final int item_sel = 0x7f0801a4;
    public static final int item_touch_helper_previous_elevation = 0x7f0801a5;
    public static final int iusername = 0x7f0801a6;
    public static final int iv_app_icon = 0x7f0801a7;
    public static final int iv_arbitrament_icon = 0x7f0801a8;
    public static final int iv_browser = 0x7f0801a9;
    public static final int iv_close = 0x7f0801aa;
    public static final int iv_detail_back = 0x7f0801ab;
    public static final int iv_empty = 0x7f0801ac;
    public static final int iv_follow_up_bg = 0x7f0801ad;
    public static final int iv_guide = 0x7f0801ae;
    public static final int iv_icon = 0x7f0801af;
    public static final int iv_imageview = 0x7f0801b0;
    public static final int iv_moku_image = 0x7f0801b1;
    public static final int iv_no_surplus_num = 0x7f0801b2;
    public static final int iv_privacy_back = 0x7f0801b3;
    public static final int iv_sample = 0x7f0801b4;
    public static final int iv_save = 0x7f0801b5;
    public static final int iv_slide_down_arrow = 0x7f0801b6;
    public static final int iv_submit = 0x7f0801b7;
    public static final int iv_tag = 0x7f0801b8;
    public static final int iv_title_image = 0x7f0801b9;
    public static final int iv_upload_image = 0x7f0801ba;
    public static final int iv_we_chat = 0x7f0801bb;
    public static final int jad_ad = 0x7f0801bc;
    public static final int jad_banner_pointId = 0x7f0801bd;
    public static final int jad_close = 0x7f0801be;
    public static final int jad_download = 0x7f0801bf;
    public static final int jad_glide_custom_view_target_tag = 0x7f0801c0;
    public static final int jad_image = 0x7f0801c1;
    public static final int jad_logo = 0x7f0801c2;
    public static final int jad_native_insert_ad_img = 0x7f0801c3;
    public static final int jad_native_insert_ad_root = 0x7f0801c4;
    public static final int jad_source = 0x7f0801c5;
    public static final int jad_splash_click_area_container = 0x7f0801c6;
    public static final int jad_splash_container = 0x7f0801c7;
    public static final int jad_splash_image = 0x7f0801c8;
    public static final int jad_splash_skip_btn = 0x7f0801c9;
    public static final int jad_src = 0x7f0801ca;
    public static final int jad_title = 0x7f0801cb;
    public static final int jad_toolbar_back = 0x7f0801cc;
    public static final int jad_toolbar_title = 0x7f0801cd;
    public static final int jad_webView = 0x7f0801ce;
    public static final int jb = 0x7f0801cf;
    /**
     * Here ends the first stretch of values that rise by exactly one. From `ALT` at `0x7f080000`
     * to this field at `0x7f0801d0` is 464 steps, so 465 fields, matching the count of
     * declarations from `ALT` through here.
     */
    public static final int jd = 0x7f0801d0;
    /**
     * The next value is `0x7f080335`, 357 above the previous `0x7f0801d0`, so a field's position
     * in this list does not give its value; only its literal does. From here to
     * `ll_task_group_rv_content` (`0x7f080490`), values again rise by one each: `0x490 - 0x335` is
     * 347 steps, which makes 348 fields.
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
     * This name stands after `..._task_step_item_text` because the strings first differ at "te"
     * against "ta", and 'e' (0x65) is above 'a' (0x61). The ordering follows the characters
     * exactly as spelled.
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
     * Three names share the stem "slide" and are ordered by the next character: 'T' (0x54) in
     * `slideTouchView`, then 'V' (0x56) in `slideView`, then '_' (0x5F) in `slide_actiontext`.
     * This gives the consecutive values `0x3f2`, `0x3f3` and `0x3f4` in the low half.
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
    public static final int ksad_video_thumb_img = 0x7f080436;
    public static final int ksad_video_thumb_left = 0x7f080437;
    public static final int ksad_video_thumb_mid = 0x7f080438;
    public static final int ksad_video_thumb_right = 0x7f080439;
    /**
     * `..._webView` (`0x7f08043a`) and `..._webview` (`0x7f08043b`) differ only in the case of one
     * letter. 'V' (0x56) sorts below 'v' (0x76), so the capitalised one comes first; referencing
     * the wrong one compiles without complaint.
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
    public static final int kwad_actionbar_des_text = 0x7f08044c;
    public static final int kwad_actionbar_title = 0x7f08044d;
    public static final int labeled = 0x7f08044e;
    public static final int largeLabel = 0x7f08044f;
    public static final int layout = 0x7f080450;
    public static final int layout_cg = 0x7f080451;
    public static final int layout_jine = 0x7f080452;
    /**
     * This lowercase `left` (`0x7f080453`) sits 1,100 above `LEFT` (`0x7f080007`), since `0x453 -
     * 0x007` is `0x44c`, which is 1100. It is also a stem: `leftBottom` (`0x454`) through
     * `leftTopCrop` (`0x459`) follow it in order before `left_icon` (`0x45a`).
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
     * The last value of the second stretch, `0x7f080490`. The next declared value is `0x7f080652`,
     * 450 higher (`0x1c2`), so again neighbouring declarations need not hold neighbouring numbers.
     */
    public static final int ll_task_group_rv_content = 0x7f080490;

	/**
	 * Values from here on rise by exactly one all the way to the final field. `0x7f080652` through
	 * `0x7f08090b` is `0x2b9`, which is 697 steps, so 698 fields. The tab indentation in this
	 * block, like the blank line further down, has no effect on the values.
	 */
	public static final int ttdp_author2_hover_close = 0x7f080652;
	public static final int ttdp_author2_hover_follow = 0x7f080653;
	public static final int ttdp_author2_hover_layout = 0x7f080654;
	public static final int ttdp_author2_hover_menu = 0x7f080655;
	public static final int ttdp_author2_hover_name = 0x7f080656;
	public static final int ttdp_author2_hover_works = 0x7f080657;
	public static final int ttdp_author2_loading = 0x7f080658;
	/**
	 * `..._recycler` (`0x659`) precedes `..._recycler_mix` (`0x65a`) because a name that is a
	 * strict prefix of another always sorts first when compared by characters.
	 */
	public static final int ttdp_author2_recycler = 0x7f080659;
	public static final int ttdp_author2_recycler_mix = 0x7f08065a;
	public static final int ttdp_author2_scroller_layout = 0x7f08065b;
	public static final int ttdp_author2_title_close = 0x7f08065c;
	public static final int ttdp_author2_title_cover = 0x7f08065d;
	public static final int ttdp_author2_title_hover = 0x7f08065e;
	public static final int ttdp_author2_title_layout = 0x7f08065f;
	public static final int ttdp_author2_title_menu = 0x7f080660;
	/**
	 * The `author_*` names follow every `author2_*` name because, after "author", '2' (0x32) sorts
	 * below '_' (0x5F). So the numbered family takes the lower values, `0x653` to `0x660`, and
	 * `author_browser` starts at `0x661`.
	 */
	public static final int ttdp_author_browser = 0x7f080661;
	public static final int ttdp_author_close = 0x7f080662;
	public static final int ttdp_author_error_view = 0x7f080663;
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
	 * `..._l11` (`0x6e7`) sorts before `..._l2` (`0x6e8`) because names are compared one character
	 * at a time: '1' beats '2' at the first difference, whatever digits follow. A new name ending
	 * in `l10` would land before both, not after `l2`.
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
	public static final int ttdp_id_dpplayer_view_host = 0x7f08074f;
	public static final int ttdp_id_draw_video_music = 0x7f080750;
	public static final int ttdp_id_guide_line = 0x7f080751;
	public static final int ttdp_id_guide_link_image_view = 0x7f080752;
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
	public static final int ttdp_news_ll_source = 0x7f080796;

    /**
     * The blank line above does not interrupt the numbering: this value, `0x7f080797`, is exactly
     * one above the previous `0x7f080796`, and the single run that began at `0x7f080652` continues
     * unbroken to the end.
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
    public static final int ttdp_share_layout_cancel1 = 0x7f0807d0;
    public static final int ttdp_share_layout_cancel2 = 0x7f0807d1;
    public static final int ttdp_step_skip = 0x7f0807d2;
    public static final int ttdp_switch_personalized_recommendation = 0x7f0807d3;
    public static final int ttdp_text_chain_item_count = 0x7f0807d4;
    public static final int ttdp_text_chain_item_text = 0x7f0807d5;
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
    /**
     * This name sorts after the whole preceding block because its third character is 'p' (0x70)
     * where theirs is 'd' (0x64). It therefore takes `0x7f08080d`, one past `..._word_layout` at
     * `0x80c`, rather than a slot among its lookalike names.
     */
    public static final int ttpd_author2_draw_mix_layout = 0x7f08080d;
    public static final int tuichu = 0x7f08080e;
    /**
     * `tvTitle` (`0x7f08080f`) precedes every `tv_*` name because 'T' (0x54) sorts below '_'
     * (0x5F). It is a different constant from `tv_title` further down (`0x7f080861`), `0x52` (82)
     * higher.
     */
    public static final int tvTitle = 0x7f08080f;
    /**
     * The `tv_*` family fills `0x810` through `0x86a` with one value per name. Inside it, a stem
     * always precedes its extensions: `tv_money` (`0x840`) comes before `tv_money1` to `tv_money3`
     * (`0x841` to `0x843`).
     */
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
    public static final int useLogo = 0x7f080876;
    public static final int use_online_so = 0x7f080877;
    public static final int use_ttwebview = 0x7f080878;
    public static final int userinfo = 0x7f080879;
    public static final int username = 0x7f08087a;
    public static final int version_info = 0x7f08087b;
    /**
     * `version_name` (`0x7f08087c`) and `versionname` (`0x7f08087d`) are two constants. The
     * underscore form is first because '_' (0x5F) sorts below 'n' (0x6E).
     */
    public static final int version_name = 0x7f08087c;
    public static final int versionname = 0x7f08087d;
    public static final int vertical = 0x7f08087e;
    /**
     * `verticalRollingView` follows `vertical` because `vertical` is its prefix. The uppercase 'R'
     * does not move it ahead of `vertical`, since a shorter prefix always sorts first.
     */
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
    public static final int visible = 0x7f08088c;
    public static final int warm_up = 0x7f08088d;
    public static final int warm_up_render_process_host = 0x7f08088e;
    /**
     * `web_view` (`0x7f08088f`) and `webview` (`0x7f080890`) are adjacent but distinct values. As
     * with the other underscore-versus-joined pairs, the underscore form sorts first.
     */
    public static final int web_view = 0x7f08088f;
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
    /**
     * This name precedes the `xlx_*` block because its second character 'i' (0x69) sorts below 'l'
     * (0x6C), giving it `0x7f0808a5` just ahead of that block's first value, `0x8a6`.
     */
    public static final int xix_voice_rv_guide = 0x7f0808a5;
    public static final int xlx_layout_video = 0x7f0808a6;
    /**
     * `xlx_vice_*` sorts ahead of the `xlx_voice_*` names because the strings first differ at 'c'
     * (0x63) against 'o' (0x6F), one character after "xlx_vi". The name is kept as spelled.
     */
    public static final int xlx_vice_tv_ad_name = 0x7f0808a7;
    public static final int xlx_voice_ad_hint = 0x7f0808a8;
    public static final int xlx_voice_ad_name = 0x7f0808a9;
    public static final int xlx_voice_ad_tag = 0x7f0808aa;
    public static final int xlx_voice_back = 0x7f0808ab;
    public static final int xlx_voice_bottom_app_icon = 0x7f0808ac;
    public static final int xlx_voice_cb_mute = 0x7f0808ad;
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
    /**
     * Three names on one stem show the whole ordering rule at once: `..._iv_close` (`0x8f9`), then
     * `..._iv_close3` (`0x8fa`), because the bare stem sorts first, then `..._iv_close_img`
     * (`0x8fb`), because '3' (0x33) is below '_' (0x5F).
     */
    public static final int xlx_voice_iv_close = 0x7f0808f9;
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
    /**
     * `..._goods_logo3` (`0x907`) comes before `..._google_introduce_bg` (`0x908`) because "goods"
     * and "googl" first differ at 'd' against 'g'. The digit suffix plays no part, since the
     * comparison ends earlier.
     */
    public static final int xlx_voice_iv_goods_logo3 = 0x7f080907;
    public static final int xlx_voice_iv_google_introduce_bg = 0x7f080908;
    public static final int xlx_voice_iv_guid = 0x7f080909;
    public static final int xlx_voice_iv_guide_long_click = 0x7f08090a;
    /**
     * This is the highest value, `0x7f08090b`, or 2131233035. Across all 1,511 fields, every value
     * is larger than the one declared before it. That is what keeps each number unique, so any set
     * of these constants can serve as `switch` case labels without a duplicate-label compile
     * error.
     */
    public static final int xlx_voice_iv_guide_microphone = 0x7f08090b;
}
